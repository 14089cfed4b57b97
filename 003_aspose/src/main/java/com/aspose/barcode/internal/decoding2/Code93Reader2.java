/*
 * Reads Code 93 symbol runs into text. decode takes the inner run of symbols, verifyChecksum
 * splits off the last two characters as check characters and matches them unless validation is
 * off, and decodeChecked then folds bracketed sequences back into single characters through the
 * shared ExtendedTable. encodeExtended and decodeExtended work as a pair: characters 0x0100 to
 * 0x0103 become "($)", "(%)", "(/)" and "(+)" before the checksum is matched, and decodeExtended
 * later looks up each bracket together with the character after it. isDecodable repeats the
 * checksum match without any options. The table is static and built once, so every instance reads
 * the same one.
 */
package com.aspose.barcode.internal.decoding2;

class Code93Reader2 extends com.aspose.barcode.internal.decoding2.Decoder {
    /**
     * Lookup table from the four-character extended sequences to the characters they stand for.
     */
    protected static class ExtendedTable {
        /**
         * Keys are the four-character strings that decodeExtended cuts out of the text, and values
         * are the characters it appends in their place; the constructor fills it.
         */
        public com.aspose.barcode.internal.collections.KeyedMap<String, Character> charMap = null;

        /**
         * Writes into the map it is given, boxing the character as the value, so the constructor
         * can fill charMap before anything reads it.
         */
        protected void addMapping(com.aspose.barcode.internal.collections.KeyedMap<String, Character> map, char charIndex, String extCode) {
            map.set(extCode, Character.valueOf(charIndex));
        }

        public ExtendedTable() {
            // The map has to exist before the addMapping calls below, because they write into it.
            charMap = new com.aspose.barcode.internal.collections.KeyedMap<String, Character>();

            /* Control chars. */
            addMapping(charMap, (char) 0x00, "");
            addMapping(charMap, (char) 0x01, "");
            addMapping(charMap, (char) 0x02, "");
            addMapping(charMap, (char) 0x03, "");
            addMapping(charMap, (char) 0x04, "");
            addMapping(charMap, (char) 0x05, "");
            addMapping(charMap, (char) 0x06, "");
            addMapping(charMap, (char) 0x07, "");
            addMapping(charMap, (char) 0x08, "");
            addMapping(charMap, (char) 0x09, "");
            addMapping(charMap, (char) 0x0A, "");
            addMapping(charMap, (char) 0x0B, "");
            addMapping(charMap, (char) 0x0C, "");
            addMapping(charMap, (char) 0x0D, "");
            addMapping(charMap, (char) 0x0E, "");
            addMapping(charMap, (char) 0x0F, "");

            addMapping(charMap, (char) 0x10, "");
            addMapping(charMap, (char) 0x11, "");
            addMapping(charMap, (char) 0x12, "");
            addMapping(charMap, (char) 0x13, "");
            addMapping(charMap, (char) 0x14, "");
            addMapping(charMap, (char) 0x15, "");
            addMapping(charMap, (char) 0x16, "");
            addMapping(charMap, (char) 0x17, "");
            addMapping(charMap, (char) 0x18, "");
            addMapping(charMap, (char) 0x19, "");
            addMapping(charMap, (char) 0x1A, "");
            addMapping(charMap, (char) 0x1B, "");
            addMapping(charMap, (char) 0x1C, "");
            addMapping(charMap, (char) 0x1D, "");
            addMapping(charMap, (char) 0x1E, "");
            addMapping(charMap, (char) 0x1F, "");

            // The listed codes jump over 0x20, 0x2D, 0x2E, the digits 0x30 to 0x39 and the
            // capitals 0x41 to 0x5A, so none of those gets an entry of its own here.
            addMapping(charMap, (char) 0x21, "");
            addMapping(charMap, (char) 0x22, "");
            addMapping(charMap, (char) 0x23, "");
            addMapping(charMap, (char) 0x24, "");
            addMapping(charMap, (char) 0x25, "");
            addMapping(charMap, (char) 0x26, "");
            addMapping(charMap, (char) 0x27, "");
            addMapping(charMap, (char) 0x28, "");
            addMapping(charMap, (char) 0x29, "");
            addMapping(charMap, (char) 0x2A, "");
            addMapping(charMap, (char) 0x2B, "");
            addMapping(charMap, (char) 0x2C, "");
            addMapping(charMap, (char) 0x2F, "");

            addMapping(charMap, (char) 0x3A, "");
            addMapping(charMap, (char) 0x3B, "");
            addMapping(charMap, (char) 0x3C, "");
            addMapping(charMap, (char) 0x3D, "");
            addMapping(charMap, (char) 0x3E, "");
            addMapping(charMap, (char) 0x3F, "");
            addMapping(charMap, (char) 0x40, "");

            addMapping(charMap, (char) 0x5B, "");
            addMapping(charMap, (char) 0x5C, "");
            addMapping(charMap, (char) 0x5D, "");
            addMapping(charMap, (char) 0x5E, "");
            addMapping(charMap, (char) 0x5F, "");
            addMapping(charMap, (char) 0x60, "");

            addMapping(charMap, (char) 0x61, "");
            addMapping(charMap, (char) 0x62, "");
            addMapping(charMap, (char) 0x63, "");
            addMapping(charMap, (char) 0x64, "");
            addMapping(charMap, (char) 0x65, "");
            addMapping(charMap, (char) 0x66, "");
            addMapping(charMap, (char) 0x67, "");
            addMapping(charMap, (char) 0x68, "");
            addMapping(charMap, (char) 0x69, "");
            addMapping(charMap, (char) 0x6A, "");
            addMapping(charMap, (char) 0x6B, "");
            addMapping(charMap, (char) 0x6C, "");
            addMapping(charMap, (char) 0x6D, "");
            addMapping(charMap, (char) 0x6E, "");
            addMapping(charMap, (char) 0x6F, "");
            addMapping(charMap, (char) 0x70, "");
            addMapping(charMap, (char) 0x71, "");
            addMapping(charMap, (char) 0x72, "");
            addMapping(charMap, (char) 0x73, "");
            addMapping(charMap, (char) 0x74, "");
            addMapping(charMap, (char) 0x75, "");
            addMapping(charMap, (char) 0x76, "");
            addMapping(charMap, (char) 0x77, "");
            addMapping(charMap, (char) 0x78, "");
            addMapping(charMap, (char) 0x79, "");
            addMapping(charMap, (char) 0x7A, "");

            addMapping(charMap, (char) 0x7B, "");
            addMapping(charMap, (char) 0x7C, "");
            addMapping(charMap, (char) 0x7D, "");
            addMapping(charMap, (char) 0x7E, "");
            addMapping(charMap, (char) 0x7F, "");

            addMapping(charMap, (char) 0x7F, "");
            addMapping(charMap, (char) 0x7F, "");

            addMapping(charMap, (char) 0x7F, "");
        }
    }

    /**
     * Returns a fresh reader and copies nothing, because the only data the class holds is the
     * static table.
     */
    @Override
    public Decoder newInstance() {
        return new com.aspose.barcode.internal.decoding2.Code93Reader2();
    }

    @Override
    public DecodeResult decode(Integer[] data, com.aspose.barcode.barcoderecognition.BaseDecodeType type,
                               DecodeOptions options) {
        // The result is tagged CODE_93 and carries the raw data from the start, but it is returned
        // only when every step below succeeds; any failure returns null instead.
        com.aspose.barcode.internal.decoding2.Decoder.DecodeResult decodeResult = new
                com.aspose.barcode.internal.decoding2.Decoder.DecodeResult(com.aspose.barcode
                .barcoderecognition.DecodeType.CODE_93, data);
        // Takes the symbols starting at index 1, which leaves out the first element and trims the
        // tail.
        String extractString = IntegerArrayUtils.subString(data, 1, data.length - 2);
        if (com.aspose.barcode.internal.util.StringUtils.isNullOrEmpty(extractString)) {
            return null;
        }
        // Text shorter than two characters cannot hold the two check characters that
        // verifyChecksum splits off; with "A", for example, the length passed for the data part
        // would be -1.
        if (extractString.length() < 2) {
            return null;
        }
        // The type argument is passed along, but decodeChecked always verifies against CODE_93.
        DecodeCheck decodeCheck = decodeChecked(extractString, type, options);
        if (null == decodeCheck) {
            return null;
        }
        // When checksum validation is OFF, verifyChecksum leaves checksum and status at their
        // DecodeCheck defaults, so those defaults are what get copied here.
        decodeResult.checksum = decodeCheck.checksum;
        decodeResult.codeText = decodeCheck.text;
        decodeResult.status = decodeCheck.status;
        return decodeResult;
    }

    protected DecodeCheck decodeChecked(String value, com.aspose.barcode.barcoderecognition.BaseDecodeType type,
                                        DecodeOptions options) {
        com.aspose.barcode.internal.decoding2.Decoder.DecodeCheck decodeCheck = verifyChecksum(value, com
                .aspose.barcode.barcoderecognition.DecodeType.CODE_93, options);
        if (null == decodeCheck) {
            return null;
        }
        // Extended decoding runs after the checksum because the checksum was matched against the
        // bracketed form of the text.
        String decoded = decodeExtended(decodeCheck.text);
        // An empty result is rejected, for example when the text is a single '(' followed by fewer
        // than three characters.
        if (com.aspose.barcode.internal.util.StringUtils.isNullOrEmpty(decoded)) {
            return null;
        }
        decodeCheck.text = decoded;
        return decodeCheck;
    }

    protected DecodeCheck verifyChecksum(String value, com.aspose.barcode.barcoderecognition.SingleDecodeType type,
                                         DecodeOptions options) {
        DecodeCheck check = new DecodeCheck();
        // StringUtils.substring takes a start and a length here, as the second call shows: for
        // "ABCDE", data is "ABC" and c is "DE". Both parts pass through encodeExtended first.
        String data = encodeExtended(com.aspose.barcode.internal.util.StringUtils.substring(value, 0, value.length()
                - 2));
        String c = encodeExtended(com.aspose.barcode.internal.util.StringUtils.substring(value, value.length() - 2, 2));

        if (com.aspose.barcode.barcoderecognition.ChecksumValidation.OFF != options.checksumValidation) {
            // The last two symbols are the check characters.
            String[] data2 = {data, c};
            if (null == matchChecksum(com.aspose.barcode.internal.util.StringUtils.concat(data2), type, c.length
                    ())) {
                return null;
            }
            check.checksum = c;
            check.text = data;
            // Status 3 marks a checksum that was matched; in both branches the check characters
            // are left out of text.
            check.status = 3;
        } else {
            check.text = data;
        }
        return check;
    }

    /**
     * Replaces the extended shift characters with their bracketed forms.
     */
    protected String encodeExtended(String source) {
        com.aspose.barcode.internal.text.TextBuilder builder = new com.aspose.barcode.internal.ms.System.Text
                .TextBuilder();
        for (int i = 0; i < source.length(); ++i) {
            switch (source.charAt(i)) {
                case 0x0100:
                    builder.append("($)");
                    break;
                case 0x0101:
                    builder.append("(%)");
                    break;
                case 0x0102:
                    builder.append("(/)");
                    break;
                case 0x0103:
                    builder.append("(+)");
                    break;
                default:
                    builder.append(source.charAt(i));
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public boolean isDecodable(Integer[] data) {
        // Runs with fewer than five elements are rejected before any substring is taken.
        if (data.length < 5) {
            return false;
        }

        String extractString = IntegerArrayUtils.subString(data, 1, data.length - 2);
        if (com.aspose.barcode.internal.util.StringUtils.isNullOrEmpty(extractString)) {
            return false;
        }
        // Splits the text the same way verifyChecksum does, but always checks the checksum
        // whatever the options say, and always against CODE_93.
        String dataCheck = encodeExtended(com.aspose.barcode.internal.util.StringUtils.substring(extractString, 0, extractString
                .length() - 2));
        String c = encodeExtended(com.aspose.barcode.internal.util.StringUtils.substring(extractString, extractString.length()
                - 2, 2));
        String[] parts = {dataCheck, c};
        return null != matchChecksum(com.aspose.barcode.internal.util.StringUtils.concat(parts), com.aspose.barcode.barcoderecognition
                .DecodeType.CODE_93, c.length());
    }

    /**
     * Turns the bracketed four-character sequences back into single characters.
     */
    protected String decodeExtended(String encoded) {
        com.aspose.barcode.internal.text.TextBuilder builder = new com.aspose.barcode.internal.ms.System.Text
                .TextBuilder();
        // The index is advanced by hand because a bracket sequence uses up four characters in one
        // step.
        int i = 0;
        while (i < encoded.length()) {
            if (encoded.charAt(i) != '(') {
                builder.append(encoded.charAt(i));
                ++i;
            } else {
                // A '(' with fewer than three characters after it ends the loop, and that tail is
                // dropped: "AB(%" gives "AB".
                if (encoded.length() <= i + 3) {
                    break;
                }
                // The key is the '(' plus the three characters after it.
                String key = com.aspose.barcode.internal.util.StringUtils.substring(encoded, i, 4);
                // A one-element array serves as the out parameter that tryGetValue fills when it
                // finds the key.
                Character[] iResult = {'\0'};
                boolean found = tables.charMap.tryGetValue(key, iResult);
                char c = iResult[0];
                if (found)
                    builder.append(c);
                // The index moves past all four characters whether or not the key was found, so an
                // unknown sequence adds nothing. For "X(%)AY": X is copied, i=1 looks up "(%)A",
                // then i=5 copies Y.
                i += 4;
            }
        }
        return builder.toString();
    }

    /**
     * Built when the class is initialized and shared by every instance; decodeExtended only reads
     * it.
     */
    protected static ExtendedTable tables = new ExtendedTable();
}
