package com.aspose.barcode.generation;

import com.aspose.barcode.internal.util.StringUtils;

public class PostalParameters {


    PostalParameters() {
    }

    /**
     * Starts null, and nothing here assigns a default.
     */
    private Unit postalShortBarHeight;

    /**
     * Gets the height.
     *
     * @return the Unit postal short bar height
     */
    public Unit getPostalShortBarHeight() {
        return postalShortBarHeight;
    }

    /**
     * Sets the height.
     *
     * @param value the Unit postal short bar height
     */
    public void setPostalShortBarHeight(Unit value) {
        postalShortBarHeight = value;
    }

    /**
     * Unlike the other parameter classes here, the height hash is added to the seed without a
     * multiplier. A null height counts as 0.
     */
    int computeHashCode() {
        int hash = -214972706;

        hash = hash + (getPostalShortBarHeight() == null ? 0 : getPostalShortBarHeight().hashCode());

        return hash;
    }

    /**
     * Returns a String that represents the current Object.
     *
     * @return A String that represents the current Object.
     */
    @Override
    public String toString() {
        return StringUtils.format("{0}", new Object[]{getPostalShortBarHeight()});
    }
}
