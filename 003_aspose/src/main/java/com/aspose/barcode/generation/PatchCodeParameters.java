package com.aspose.barcode.generation;

import com.aspose.barcode.internal.util.StringUtils;

public class PatchCodeParameters {

    /**
     * Package-private, so only code in this package creates instances.
     */
    PatchCodeParameters() {
    }

    private String extraBarcodeText;

    /**
     * Gets the barcode data string.
     *
     * @return the String barcode data string.
     */
    public String getExtraBarcodeText() {
        return extraBarcodeText;
    }

    /**
     * Sets the barcode data string.
     *
     * @param value – the String
     */
    public void setExtraBarcodeText(String value) {
        extraBarcodeText = value;
    }

    /**
     * PATCH_ONLY is the default until setPatchFormat is called. The setter does not reject null.
     */
    private PatchFormat patchFormat = PatchFormat.PATCH_ONLY;

    /**
     * Gets PatchCode patch format.
     *
     * @return PatchCode patch format.
     */
    public PatchFormat getPatchFormat() {
        return patchFormat;
    }

    /**
     * Sets PatchCode patch format.
     *
     * @param value PatchFormat object.
     */
    public void setPatchFormat(PatchFormat value) {
        patchFormat = value;
    }

    /**
     * Terms are folded in order with wrapping int multiplication. extraBarcodeText starts null, and
     * a null value contributes zero to the hash.
     */
    int computeHashCode() {
        int hash = 579377932;
        hash = (hash * -1521134295) + (getExtraBarcodeText() == null ? 0 : getExtraBarcodeText().hashCode());
        hash = (hash * -1521134295) + getPatchFormat().hashCode();
        return hash;
    }

    /**
     * Returns a String that represents the current Object.
     *
     * @return A String that represents the current Object.
     */
    @Override
    public String toString() {
        // Only the patch format is printed, and the extra text is left out.
        return StringUtils.format("{0}", new Object[]{getPatchFormat()});
    }
}
