package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Класс, в котором хранится кодируемая строка MaxiCode в режиме 3
 * Class for keeping MaxiCode codetext in mode 3
 */
public class MaxiCodeCodetextMode3 extends MaxiCodeStructuredCodetext {

    /**
     * Creates object
     */
    public MaxiCodeCodetextMode3() {
        // Starts with an empty standard second message so getConstructedCodetext can run before a
        // second message is assigned.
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
        return 3;
    }

    @java.lang.Override
    public void storePostalCode(java.lang.String postalCode) {
        // Only the length is checked here. The characters themselves are not validated.
        if (postalCode.length() > 6) {
            throw new BarCodeException("Incorrect data for the primary message: postal code for mode 3 must be up to 6 symbols A..Z, 1..9 and punctuation (from codeset A).");
        }
        if (postalCode.length() < 6) {
            // Pads on the right with spaces to exactly 6 characters, e.g. "AB12" becomes "AB12"
            // plus two spaces.
            postalCode += StringHelper.repeat(' ', 6 - postalCode.length());
        }
        super.postalCode = postalCode;
    }
}
