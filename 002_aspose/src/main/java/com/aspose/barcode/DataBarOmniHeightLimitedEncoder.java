/*
 * Renders the same symbol as DataBarOmniEncoder, but first caps the builder's bar height at 13
 * times the x-dimension before the inherited height calculation.
 */
package com.aspose.barcode;

class DataBarOmniHeightLimitedEncoder extends DataBarOmniEncoder {
    DataBarOmniHeightLimitedEncoder(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    void calculateBarHeight() {
        if (getBuilder().getBarHeight() > getBuilder().getxDimension() * 13)
            getBuilder().setBarHeight(getBuilder().getxDimension() * 13);
        super.calculateBarHeight();
    }

}
