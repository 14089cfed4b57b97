package com.aspose.barcode.internal.segmentcodec;

import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417MacroTerminator;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.Int64Utilities;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.symbology2.Pdf417MacroInfo;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Builds the macro PDF417 control block that each segment of a split message carries.
 */
public class Pdf417Encoder2 {

    public static final int NUMERIC_LATCH = 902;
    public static final int MACRO_OPTIONAL_FIELD = 923;
    /**
     * Designators written after 923 to say which optional macro field follows.
     */
    public static final int SEGMENT_COUNT_FIELD = 1;
    public static final int FILE_NAME_FIELD = 0;
    public static final int FILE_TIME_FIELD = 2;
    public static final int SENDER_FIELD = 3;
    public static final int ADDRESSEE_FIELD = 4;
    public static final int FILE_SIZE_FIELD = 5;
    public static final int CHECKSUM_FIELD = 6;
    // Start of macro PDF417 in codewords
    public static final int MACRO_PDF417_START = 928;
    // End of macro PDF417
    public static final int MACRO_TERMINATOR = 922;

    /**
     * Return list of codewords for building one macroPDF element.
     *
     * @param macroInfo Macro PDF element description
     * @param isReversed Reversed direction
     * @return List of codewords
     */
    public static IntList buildMacroCodewords(Pdf417MacroInfo macroInfo, boolean isReversed) {
        IntList macroCodewords = new IntList();

        // The order is fixed: 928, the segment id, the file id, then optional fields 1,
        // 0, 3, 4, 2, 5 and 6, then the terminator if any. The id is padded on the left with
        // '0' to at least five characters before numeric encoding.
        macroCodewords.addItem(MACRO_PDF417_START);
        //[1] Segment id
        macroCodewords.addRange(encodeNumericString(StringHelper.padLeft(Int32Helper.toText(macroInfo.getSegmentId()), 5, '0'), isReversed));

        //[2] File id
        macroCodewords.addRange(toBase900(macroInfo.getNumericFileId()));

        //[3] Segments count
        if (macroInfo.getSegmentsCount() > 0) {
            // Written only for a positive count, under designator 1.
            GenericList<Integer> field3Codewords = encodeNumericString(Int32Helper.toText(macroInfo.getSegmentsCount()), isReversed);
            macroCodewords.addItem(MACRO_OPTIONAL_FIELD);
            macroCodewords.addItem(SEGMENT_COUNT_FIELD);
            macroCodewords.addRange(field3Codewords);
        }

        //[4] File name
        if (!StringHelper.isNullOrEmpty(macroInfo.getFileName())) {
            // Text fields keep whatever the AUTO encoder emits. Numeric fields go through
            // encodeNumericString, which drops a leading 902.
            IntList field4Codewords = (new Pdf417Encoder(
                    macroInfo.getFileName(), Pdf417CompactionMode.AUTO, isReversed)).encode();

            macroCodewords.add(MACRO_OPTIONAL_FIELD);
            macroCodewords.add(FILE_NAME_FIELD);
            macroCodewords.addRange(field4Codewords);
        }

        //[5] Sender
        if (!StringHelper.isNullOrEmpty(macroInfo.getSender())) {
            IntList field5Codewords = (new Pdf417Encoder(
                    macroInfo.getSender(), Pdf417CompactionMode.AUTO, isReversed)).encode();

            macroCodewords.add(MACRO_OPTIONAL_FIELD);
            macroCodewords.add(SENDER_FIELD);
            macroCodewords.addRange(field5Codewords);
        }

        //[6] Addressee
        if (!StringHelper.isNullOrEmpty(macroInfo.getAddressee())) {
            IntList field6Codewords = (new Pdf417Encoder(
                    macroInfo.getAddressee(), Pdf417CompactionMode.AUTO, isReversed)).encode();

            macroCodewords.add(MACRO_OPTIONAL_FIELD);
            macroCodewords.add(ADDRESSEE_FIELD);
            macroCodewords.addRange(field6Codewords);
        }

        //[7] File time
        if (macroInfo.getFileTime() != null && !macroInfo.getFileTime().equals(Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime())) {
            // File time is whole seconds from the Unix epoch, with both sides taken as local
            // date-times. One day after the epoch gives 86400. The epoch itself is treated as no
            // file time.
            LocalDateTime localDateTime = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
            long totalSeconds = Duration.between(localDateTime, macroInfo.getFileTime()).getSeconds();
            GenericList<Integer> field7Codewords = encodeNumericString(Int64Utilities.toText(totalSeconds), isReversed);
            macroCodewords.addItem(MACRO_OPTIONAL_FIELD);
            macroCodewords.addItem(FILE_TIME_FIELD);
            macroCodewords.addRange(field7Codewords);
        }

        //[8] File size
        if (macroInfo.getFileSize() > 0) {
            GenericList<Integer> field8Codewords = encodeNumericString(Int32Helper.toText(macroInfo.getFileSize()), isReversed);
            macroCodewords.addItem(MACRO_OPTIONAL_FIELD);
            macroCodewords.addItem(FILE_SIZE_FIELD);
            macroCodewords.addRange(field8Codewords);
        }

        //[9] segment size
        if (macroInfo.getSegmentSize() > 0) {
            // Segment size is written under designator 6.
            GenericList<Integer> field9Codewords = encodeNumericString(Int32Helper.toText(macroInfo.getSegmentSize()), isReversed);
            macroCodewords.addItem(MACRO_OPTIONAL_FIELD);
            macroCodewords.addItem(CHECKSUM_FIELD);
            macroCodewords.addRange(field9Codewords);
        }

        //Terminator
        if (macroInfo.getTerminator() == Pdf417MacroTerminator.AUTO &&
                macroInfo.getSegmentId() >= 0 &&
                macroInfo.getSegmentsCount() >= 1 &&
                macroInfo.getSegmentId() == macroInfo.getSegmentsCount() - 1
        ) {
            // AUTO adds 922 only when the segment id equals the segments count minus one, for
            // example an id of 4 with a count of 5.
            macroCodewords.addItem(MACRO_TERMINATOR);
        }
        // SET always adds 922. AUTO and SET exclude each other, so at most one terminator is
        // written.
        if (macroInfo.getTerminator() == Pdf417MacroTerminator.SET) {
            macroCodewords.addItem(MACRO_TERMINATOR);
        }

        return macroCodewords;
    }

    /**
     * Encode input string to codewords in numeric compaction, without a leading numeric latch.
     *
     * @param str Input string
     * @param isReversed If it is necessary to encode in Reverse mode.
     * @return List of codewords
     */
    public static GenericList<Integer> encodeNumericString(String str, boolean isReversed) {
        ObjectList<Integer> codewords = new Pdf417Encoder(str, Pdf417CompactionMode.NUMERIC, isReversed).encode();
        // Removes the 902 latch because the caller places its own field markers before these
        // codewords. An empty result is returned unchanged.
        if (codewords.size() > 0 && codewords.getItem(0) == NUMERIC_LATCH) {
            codewords.removeItemAt(0);
        }
        return codewords;
    }

    // Converts a value to base-900 codewords, most significant first.
    public static GenericList<Integer> toBase900(int value) {
        ObjectList<Integer> codewords = new ObjectList<>();
        // Zero needs an explicit single codeword; the loop below would produce none for it.
        if (value == 0) {
            codewords.addItem(0);
            return codewords;
        }

        int current = value;
        while (current != 0) {
            codewords.addItem(current % 900);
            current = current / 900;
        }
        // Digits come out least significant first and are then reversed. For example, 1000 gives
        // [1, 100] because 1*900 + 100 = 1000.
        codewords.reverse();
        return codewords;
    }
}
