/*
 * Builds a GS1 text made of (01), the digits and a check digit, then passes it to the inherited
 * Code 128 GS1 encoding. The two subclasses tested in encode bypass this.
 */
package com.aspose.barcode;

class Gs1Ean13Encoder extends Gs1Code128Encoder {
    int digitCount = 13;

    Gs1Ean13Encoder(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String formatCodeText(String codeText) {
        String formatted = EanPatterns.padDigits(codeText, "0123456789", digitCount);
        if (!com.aspose.barcode.internal.ms.System.Strings.areEqual(formatted, codeText) && this.getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(this.getInvalidCodeTextMessage());
        } else {
            return formatted;
        }
    }

    /**
     * Example: digits d followed by check c become 01dc; inserting ( at index 0 and then ) at
     * index 3 gives (01)dc.
     */
    String buildGs1Text(String val) {
        String fullUcc = formatCodeText(val);
        ChecksumProvider provider = new ChecksumProvider();
        EncodeResult result = provider.createChecksum(512L, fullUcc);
        if (result != null) {
            String checksum = result.getText();
            if (checksum != null) {
                fullUcc = com.aspose.barcode.internal.ms.System.Strings.appendChar(fullUcc, checksum.charAt(0));
            }
        }
        // "01" + digits, with the AI wrapped as "(01)"
        return com.aspose.barcode.internal.ms.System.Strings.insert(com.aspose.barcode.internal.ms.System.Strings.insert(com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{"01", fullUcc}), 0, "("), 3, ")");
    }

    @Override
    String encode(String val) {
        // Gs1SsccBarcode and Gs1Ean13Barcode skip buildGs1Text and pass val unchanged to the
        // parent encode.
        if (this instanceof Gs1SsccBarcode) return super.encode(val);
        if (this instanceof Gs1Ean13Barcode) return super.encode(val);

        setBaseText(buildGs1Text(val));
        return super.encode(getFullText());
    }
}
