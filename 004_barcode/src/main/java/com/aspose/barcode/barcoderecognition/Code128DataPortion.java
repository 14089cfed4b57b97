package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Class containing information about result of data portion parameters
 */
public class Code128DataPortion {
    public String data;
    public int code128SubType;

    /**
     * Initializes a new instance of the DataPortion class
     *
     * @param subType The code128 subtype
     * @param data    The code128 image portion
     */
    public Code128DataPortion(int subType, String data) {
        // The setters are used so that any override of them also applies during construction.
        this.setCode128SubType(subType);
        this.setData(data);
    }

    /**
     * Data
     *
     * @return The Data
     */
    public String getData() {
        return data;
    }

    public void setData(String value) {
        this.data = value;
    }

    /**
     * Subtype
     *
     * @return Subtype code128.
     */
    public int getCode128SubType() {
        return code128SubType;
    }

    public void setCode128SubType(int value) {
        this.code128SubType = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Code128DataPortion)) {
            return false;
        }
        Code128DataPortion codePortion = (Code128DataPortion)obj;
        // The data comparison is delegated to StringHelper.isEqual. hashCode, however, calls
        // getData().hashCode() and so fails when data is null.
        return getCode128SubType() == codePortion.getCode128SubType() && StringHelper.isEqual(getData(), codePortion.getData());
    }

    @Override
    public int hashCode() {
        // Example: subtype 2 with data "" gives 2 + 31 + 0 = 33.
        return Int32Helper.identity(getCode128SubType()) + 0x1F + getData().hashCode();
    }

    @Override
    public String toString() {
        return StringHelper.format("SubType = {0}, Codetext = \"{1}\"", NumberUtil.boxInt(getCode128SubType()), getData());
    }
}
