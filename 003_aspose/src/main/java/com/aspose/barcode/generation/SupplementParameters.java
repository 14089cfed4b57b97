package com.aspose.barcode.generation;

import com.aspose.barcode.internal.binding.PropertyName;
import com.aspose.barcode.internal.util.StringUtils;

public class SupplementParameters {

    SupplementParameters() {
    }

    private String supplementData;

    /**
     * Gets the Supplementary barcode data string.
     *
     * @return the String
     */
    public String getSupplementData() {
        return supplementData;
    }

    /**
     * Sets the Supplementary barcode data string.
     *
     * @param value – the String
     */
    public void setSupplementData(String value) {
        supplementData = value;
    }

    /**
     * Starts null, and only setSupplementSpace assigns it.
     */
    private Unit supplementSpace;

    /**
     * Gets the Specifies the gap between the bars in the main barcode symbol and the bars in the supplement symbol.
     *
     * @return the Unit
     */
    public Unit getSupplementSpace() {
        return supplementSpace;
    }

    /**
     * Sets the gap between the bars in the main barcode symbol and the bars in the supplement symbol.
     *
     * @param value – the Unit
     */
    void setSupplementSpace(Unit value) {
        // A null value is ignored, so the old space is kept. The given Unit is tagged with a
        // property name, which changes the caller's object itself.
        if (value != null) {
            supplementSpace = value;
            supplementSpace.setPropertyName(new PropertyName("SupplementSpace"));
        }
    }

    /**
     * Returns a String that represents the current Object.
     *
     * @return A String that represents the current Object.
     */
    @Override
    public String toString() {
        // The supplement data is printed inside double quotes.
        return StringUtils.format("\"{0}\"; {1}", new Object[]{getSupplementData(), getSupplementSpace()});
    }

    int computeHashCode() {
        int hash = -830831890;

        // Null and empty data both contribute 0, so they hash alike.
        hash = (hash * -1521134295) + (StringUtils.isNullOrEmpty(getSupplementData()) ? 0 : getSupplementData().hashCode());
        // An unset supplement space counts as 0.
        hash = (hash * -1521134295) + (getSupplementSpace() == null ? 0 : getSupplementSpace().hashCode());

        return hash;
    }
}
