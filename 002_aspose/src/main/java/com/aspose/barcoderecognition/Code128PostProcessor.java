/*
 * Turns raw narrow-bar decode results for a scan row into accepted Code 128 text. processAll gets
 * its candidates from filterRecords, which decodes the row, checks and strips the check character
 * unless the binarizer's checksum validation mode is 2, and converts symbol values to text through
 * decodeCodeSet. processAll then rewrites a leading 'f' marker through splitFnc, tags the record
 * with key 64 and adds it back to the row.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Integers;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.text.TextBuffer;

/**
 * Post processor for Code 128 results.
 */
class Code128PostProcessor {

    /**
     * Process records from given row.
     *
     * @param row
     * @return the number of valid records
     */
    static int processAll(final PatternRange row) {
        int validCounter = 0;
        final Iterable<BarcodeResult> iterable = filterRecords(row, SingletonProvider.getCode128Patterns());
        for (final BarcodeResult result2 : iterable) {
            if (Strings.isNullOrEmpty(result2.getText()))
                continue;

            // handle a leading FNC1 character
            final Pair<Boolean, String> r = splitFnc(row, result2.getText());
            if (r.getFirst())
                result2.setText(r.getSecond());

            // The key is set only after filterRecords has finished, and checkSumValid chose the
            // checksum kind from the key the decoder assigned.
            result2.key = 64;
            row.add(result2);
            validCounter++;
        }
        return validCounter;
    }

    static BarcodeResultList filterRecords(final PatternRange row, final Code128Patterns patterns) {
        final Iterable<BarcodeResult> iterable = NarrowBarReader.getInstance().decode(row, patterns);

        final BarcodeResultList barcodeRecordsSet = new BarcodeResultList();
        for (BarcodeResult record : iterable) {

            // checksum checks are skipped when the quiet zone is 2
           if (TypeHelper.cast(row, ScanLine2.class).binarizer.getChecksumValidation() != 2) {
                // A text that starts with 'g', 'h' or 'i' (values 103 to 105) already holds its
                // start value. Any other text gets the record's endChar put in front, so the
                // checksum covers that value too.
                if (!startsWithFnc(record.getText()))
                    record.setText(Strings.concat(new Object[]{record.endChar, record.getText()}));
                // Failing records are dropped. On success the check character has been removed
                // from the text and stored as the label.
                if (!checkSumValid(record))
                    continue;
                // Drops the leading start value again, except when patterns is a Code128Singleton,
                // which keeps it.
                if (startsWithFnc(record.getText()) && !(patterns instanceof Code128Singleton)) {
                    record.setText(Strings.remove(record.getText(), 0, 1));
                }
            }

            // Only records whose start value maps to code set 1, 2 or 3 are kept, and their text
            // is replaced by the decoded characters.
            if (decodeCodeSet(record))
                barcodeRecordsSet.add(record);
        }
        return barcodeRecordsSet;
    }

    /**
     * Returns true with rewritten text when d starts with 'f', otherwise false with d unchanged.
     * For example, "fAB" becomes "<FNC1>AB", or "AB" when FNC1 suppression is on; suppression also
     * removes every other 'f'.
     */
    static Pair<Boolean, String> splitFnc(final PatternRange row, final String d) {
        char firstChar = d.charAt(0);
        if (d.length() > 0 && firstChar == 'f') {
            String tmpd = Strings.remove(d, 0, 1);
            if (TypeHelper.cast(row, ScanLine2.class).binarizer.isSuppressFnc1()) {
                // strip the remaining FNC1 characters
                final String value = Strings.replace(tmpd, Chars.toText('f'), "");
                return new Pair<>(true, value);
            }
            if (firstChar == 'f')
                tmpd = Strings.concat(new String[] {"<FNC1>", tmpd});
            if (firstChar == 'a')
                tmpd = Strings.concat(new String[] {"<FNC2>", tmpd});
            if (firstChar == '`')
                tmpd = Strings.concat(new String[] {"<FNC3>", tmpd});
            return new Pair<>(true, tmpd);
        }
        return new Pair<>(false, d);
    }

    private static boolean decodeCodeSet(final BarcodeResult record) {
        final char[] bs = record.getTextChars();

        // code set 1, 2 or 3 derived from the start character
        int endChar = record.endChar - 103 + 1;
        if (endChar > 3 || endChar < 1) {
            return false;
        }

        final TextBuffer data = new TextBuffer();

        for (int i = 0; i < bs.length; i++) {
            final char b = bs[i];
            if (b < 96) {
                data.append(translateChar(b, endChar));
            } else {

                // In set 3 the values 96 to 99 are still digit pairs, so they never reach the
                // switch.
                if (endChar == 3 && b < 100) {
                    data.appendNumeric(b);
                } else {

                    switch (b) {
                        case 96:   // `
                        case 97:   // a
                        case 102:  // f
                            data.append(b);
                            break;
                        case 98:   // b
                            // A shift reads only the next value in the other of sets 1 and 2: set
                            // 2 when coming from set 1, otherwise set 1. The index then skips past
                            // that value, and a trailing 98 yields nothing.
                            if (i + 1 < bs.length)
                                data.append(translateChar(bs[++i], endChar == 1 ? 2 : 1));
                            break;
                        // 99, 100 and 101 switch the set for all later values. 100 and 101 are
                        // instead kept as text when the current set is already the target set.
                        case 99:   // c
                            endChar = 3;
                            break;
                        case 100:   // d
                            if (endChar == 2)
                                data.append(b);
                            else
                                endChar = 2;
                            break;
                        case 101:   // e
                            if (endChar == 1)
                                data.append(b);
                            else
                                endChar = 1;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        record.setText(data.toString());

        return true;
    }

    private static boolean startsWithFnc(String text) {
        // True when the first character is 'g', 'h' or 'i', the same values 103 to 105 that
        // decodeCodeSet accepts as start values. Null or blank text gives false.
        return text != null && !Strings.trim(text).equals("") && (text.charAt(0) == 'g' || text.charAt(0) == 'h' || text.charAt(0) == 'i');
    }

    private static boolean checkSumValid(final BarcodeResult result2) {
        final String data = result2.getText();
        // get last character for checksum
        final String expectedCheck = Strings.substring(data, data.length() - 1/*get 1 symbol*/, 1);
        String subResult = null;
        // get original symbol
        final String str = Strings.substring(data, 0, data.length() - 1);
        final DecodeResult checksum = new Decoder().create(result2.key, str);
        if (checksum != null) {
            final String sum2Value = checksum.getValue();
            if (sum2Value != null) {
                subResult = sum2Value;
            }
        }
        // A null checksum object or a null value counts as a mismatch.
        if (subResult != null && Strings.areEqual(subResult, expectedCheck)) {
            result2.setLabel(subResult);
            result2.setText(str);
            return true;
        } else {
            return false;
        }
    }

    private static String translateChar(final char b, int endChar) {
        if (endChar == 1) {
            // In set 1, values up to 63 map to b+32, so 33 becomes 'A'; higher values map to b-64,
            // so 65 becomes char 1.
            if (b <= 63)
                return Chars.toText((char) (b + 32));
            return Chars.toText((char) (b - 64));
        } else if (endChar == 2) {
            // Set 2 maps every value to b+32, so 65 becomes 'a'.
            return Chars.toText((char) (b + 32));
        }
        // pad single digits with '0'
        if (b < 10)
            return Strings.concat(new String[] {"0", Integers.toText(b)});
        // For example, 7 becomes "07" and 42 becomes "42".
        return Integers.toText(b);
    }
}
