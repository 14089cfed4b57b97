/*
 * Builds the macro control codewords for a PDF417 symbol from the builder's file ID, segment ID
 * and segment count. buildCodewords emits 928, then the segment ID as five padded digits after
 * numeric compaction, then the file ID as three-digit groups. After that it adds 923 and 1
 * followed by the compacted segment count, and a closing 922 on the last segment. hasValidMacro
 * accepts only non-negative IDs with a segment ID of at most 99998.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.ms.System.Ints;
import com.aspose.barcode.internal.ms.System.Strings;

class MacroPdf417Encoder extends Pdf417EncoderBase {
    /**
     * These getters read the builder on every call, so builder changes made after construction are
     * seen at encoding time.
     */
    private int getFileId() {
        return getBuilder().getMacroPdf417FileID();
    }

    private int getSegmentId() {
        return getBuilder().getMacroPdf417SegmentID();
    }

    private int getSegmentsCount() {
        return getBuilder().getMacroPdf417SegmentsCount();
    }

    public MacroPdf417Encoder(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    protected boolean hasValidMacro() {
        return getFileId() >= 0 && getSegmentId() >= 0
                && getSegmentId() <= 99998;
    }

    @Override
    protected IntegerList buildCodewords() {
        IntegerList codewords = new IntegerList();
        codewords.addItem(928);
        // The segment ID is left-padded to five digits before compaction, for example 7 becomes
        // "00007".
        String segment = Strings.padLeft(Ints.toString(getSegmentId()), 5, '0');
        codewords.addRange(toNumericCodewords(segment));
        // The file ID groups are added as raw codeword values, not compacted.
        GenericList<String> fileGroups = splitNumericGroups(Ints.toString(getFileId()));
        for (String groupStr : fileGroups) {
            int groupCw = Ints.parse(groupStr);
            codewords.addItem(groupCw);
        }

        GenericList<Integer> segmentsCountCodewords = toNumericCodewords(Ints
                .toString(getSegmentsCount()));
        codewords.addItem(923);
        codewords.addItem(1);
        codewords.addRange(segmentsCountCodewords);
        // The last-segment codeword is added when the segment ID is at or past count−1, for
        // example count 3 and ID 2. A count of 0 adds it on every segment.
        if (getSegmentId() >= getSegmentsCount() - 1) {
            codewords.addItem(922);
        }
        return codewords;
    }

    /**
     * Runs CompactionEncoder with argument 2 and drops a leading 902 codeword, keeping only the
     * values after it.
     */
    private static GenericList<Integer> toNumericCodewords(String numericCodeText) {
        IntegerList res = new CompactionEncoder(numericCodeText, 2).encode();
        if (res.size() > 0 && res.getItem(0) == 902) {
            res.removeAt(0);
        }

        return res;
    }

    /**
     * Left-pads the text to a multiple of three digits and cuts it into three-digit groups. Any
     * group of 899 or more is split into 899 plus the remainder, so no value exceeds 899. For
     * example, "1950" becomes "001","950", and then "001","899","51".
     */
    private static GenericList<String> splitNumericGroups(String numericString) {
        ArrayList2<String> res = new ArrayList2<String>();
        if ((numericString.length() % 3) > 0) {
            numericString = Strings.padLeft(numericString,
                    numericString.length() + (3 - numericString.length() % 3),
                    '0');
        }
        while (numericString.length() > 0) {
            res.addItem(Strings.padLeft(Strings.substring(numericString, 0, 3), 3, '0'));
            numericString = Strings.remove(numericString, 0, 3);
        }
        for (int i = 0; i < res.size(); i++) {
            int groupCw = Ints.parse(res.getItem(i));
            if (groupCw < 899) {
                continue;
            }
            if (groupCw >= 899) {
                res.setItem(i, Ints.toString(899));
                res.insertItem(i + 1, Ints.toString(groupCw - 899));
                // The counter skips over the remainder that was just inserted, which is at most
                // 100 and needs no further split.
                i++;
            }
        }
        return res;
    }
}
