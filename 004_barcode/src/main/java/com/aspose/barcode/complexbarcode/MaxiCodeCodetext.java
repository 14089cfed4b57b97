package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.MaxiCodeEncodeMode;

/**
 * Class for keeping MaxiCode codetext
 */
public abstract class MaxiCodeCodetext implements IComplexCodetext {

    /**
     * Defaults to AUTO, so a caller that never sets an encode mode still has a valid one.
     */
    public MaxiCodeEncodeMode encodeMode = MaxiCodeEncodeMode.AUTO;



    /**
     * Starts at 3. It is stored as given, with no range check in this class.
     */
    public int eciEncoding = 3;

    /**
     * Returns MaxiCode encode mode
     *
     * @return  MaxiCode mode
     */
    public abstract int getMode();

    /**
     * Returns MaxiCodeEncodeMode value
     *
     * @return  MaxiCodeEncodeMode value
     */
    public MaxiCodeEncodeMode getMaxiCodeEncodeMode() {
        return this.encodeMode;
    }


    /**
     * Sets MaxiCodeEncodeMode value
     *
     * @param value input value
     */
    public void setMaxiCodeEncodeMode(MaxiCodeEncodeMode value) {
        this.encodeMode = value;
    }

    /**
     * Returns the ECI (Extended Channel Interpretation) encoding system.
     */
    public int getECIEncoding()
    {
        return eciEncoding;
    }

    /**
     * Sets the ECI (Extended Channel Interpretation) encoding system.
     * @param value The ECI (Extended Channel Interpretation) encoding system.
     */
    public void setECIEncoding(int value)
    {
        eciEncoding = value;
    }

    @Override
    public abstract String getConstructedCodetext();

    @Override
    public abstract void initFromString(String constructedCodetext);


    @Override
    public BaseEncodeType getBarcodeType() {
        // All subclasses report MAXI_CODE, so the MaxiCode mode number comes from getMode and not
        // from the barcode type.
        return EncodeTypes.MAXI_CODE;
    }
}
