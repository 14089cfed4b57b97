/*
 * Builds the macro control block of a PDF417 segment from the file ID, segment index and segment
 * count in the settings. buildCodewords emits the 928 marker, the five-digit segment index as
 * compacted digits, the file ID as three-digit codewords, the 923 field with the count, and 922 on
 * the last segment; hasValidMacro reports whether the IDs are in range.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.ms.System.StringFormatter;

class MacroPdf417Barcode extends Pdf417EncoderBase {

    private int getFileId() {
        return getSettings().getMacroPdf417FileID();
    }

    private int getSegmentId() {
        return getSettings().getMacroPdf417SegmentID();
    }

    private int getSegmentsCount() {
        return getSettings().getMacroPdf417SegmentsCount();
    }

    public MacroPdf417Barcode(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    protected boolean hasValidMacro() {
        return getFileId() >= 0
                && getSegmentId() >= 0 && getSegmentId() <= 99998;
    }

    @Override
    protected IntegerList buildCodewords() {
        IntegerList list = new IntegerList();

        list.addItem(928);

        // Segment 7 becomes "00007" before compaction, so the index always fills five digits.
        GenericList<Integer> segmentCodes = toNumericCodewords(StringFormatter.padLeft(IntHelper.format(getSegmentId()), 5, '0'));
        list.addRange(segmentCodes);
        // File ID 1234 splits into "001" and "234", giving codewords 1 and 234.
        for (String code : splitTriplets(IntHelper.format(getFileId()))) {
            list.addItem(IntHelper.parse(code));
        }

        GenericList<Integer> macroTerminator = toNumericCodewords(IntHelper.format(getSegmentsCount()));

        // 923 with field 1 carries the segment count. 922 ends the macro block of the last segment.
        list.addItem(923);
        list.addItem(1);
        list.addRange(macroTerminator);
        // Segment indexes count from zero, so with a count of 3 the terminator follows segment 2
        // or any higher index.
        if (getSegmentId() >= getSegmentsCount() - 1) {
            list.addItem(922);
        }

        return list;
    }

    /**
     * Compacts a digit string with CompactionEncoder and drops a leading 902 codeword, so only the
     * digit codewords go into the macro block.
     */
    private static GenericList<Integer> toNumericCodewords(String value) {
        CompactionEncoder numberCompaction = new CompactionEncoder(value, 2);
        IntegerList codewords = numberCompaction.encode();
        if (codewords.size() > 0 && codewords.getItem(0) == 902) {
            codewords.removeAt(0);
        }
        return codewords;
    }

    /**
     * Left-pads to a multiple of three digits, cuts three-digit groups, and splits any group of
     * 899 or more into 899 and the remainder, so "950" gives "899" and "51".
     */
    private static GenericList<String> splitTriplets(String value) {
        ObjectList list = new ObjectList<>();

        if (value.length() % 3 > 0) {
            value = StringFormatter.padLeft(value, value.length() + (3 - value.length() % 3), '0');
        }
        while (value.length() > 0) {
            list.append(StringFormatter.padLeft(StringFormatter.substring(value, 0, 3), 3, '0'));
            value = StringFormatter.remove(value, 0, 3);
        }
        for (int index = 0; index < list.size(); index++) {
            int codeword = IntHelper.parse((String) list.itemAt(index));
            if (codeword >= 899) {
                if (codeword >= 899) {
                    list.setAt(index, IntHelper.format(899));
                    list.insertAt(index + 1, IntHelper.format((codeword - 899)));
                    index++;
                }
            }
        }
        return list;
    }

}
