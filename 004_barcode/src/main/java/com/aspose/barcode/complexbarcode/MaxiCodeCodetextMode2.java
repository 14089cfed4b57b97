/*
 * Fixes the structured MaxiCode codetext to mode 2 and starts it with an empty standard secondary
 * message, so getConstructedCodetext has a message to append before one is set.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.common.TextUtils;

/**
 * Class for keeping MaxiCode codetext in mode 2
 */
public class MaxiCodeCodetextMode2 extends MaxiCodeStructuredCodetext {

    /**
     * Init object
     */
    public MaxiCodeCodetextMode2() {
        MaxiCodeStandartSecondMessage secondMessage = new MaxiCodeStandartSecondMessage() ;
        secondMessage.setMessage("");
        setSecondMessage(secondMessage);
    }

    /**
     * Returns MaxiCode encode mode
     *
     * @return  MaxiCode mode
     */
    @java.lang.Override
    public int getMode() {
        return 2;
    }

    @java.lang.Override
    public void storePostalCode(java.lang.String postalCode) {
        // A null code throws NullPointerException at the length check, and a shorter digit string
        // such as "12345" is stored unpadded.
        if (postalCode.length() > 9 || !TextUtils.isDigits(postalCode)) {
            throw new BarCodeException("Incorrect data for the primary message: postal code for mode 2 must be 9 digits.");
        }
        super.postalCode = postalCode;
    }
}
