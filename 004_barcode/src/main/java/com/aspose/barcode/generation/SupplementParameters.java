package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.validation.NonNegativeCheck;

/**
 * Provides additional encoding parameters for UPC</>-</>SUP, EAN</>-</>SUP
 */
public class SupplementParameters{
    public String supplementData;
    public Unit supplementSpace;

    /**
     * Supplement for an EAN13, EAN8, UPC-A, or UPC-E.
     */
    public String getSupplementData(){
        return supplementData;
    }

    public void setSupplementData(String value){
        supplementData = value;
    }

    /**
     * Valid values:  >= 0.
     */
    public Unit getSupplementSpace(){
        return supplementSpace;
    }

    /**
     * A null is ignored and the previous value is kept. The validator goes on the passed instance
     * itself and replaces any validator it had.
     */
    public void setSupplementSpace(Unit value){
        if (value != null){
            supplementSpace = value;
            supplementSpace.setValidator(new NonNegativeCheck("SupplementSpace"));
        }
    }

    @Override
    public String toString() {
		return StringHelper.format("\"{0}\"; {1}", new Object[]{getSupplementData(), getSupplementSpace()});
	}

    public int getStateHash() {

        int result = -1642201570;
        // Null and empty data both count as 0.
        result = result + (StringHelper.isNullOrEmpty(getSupplementData()) ? 0 : getSupplementData().hashCode());
        // An unset supplementSpace counts as 0. No default is assigned in this class.
        result = result * -1521134295 + (getSupplementSpace() == null ? 0 : getSupplementSpace().hashCode());
        return result;
    }

}
