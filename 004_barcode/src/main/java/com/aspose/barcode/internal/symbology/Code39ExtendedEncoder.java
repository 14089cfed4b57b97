/*
 * Turns text into Code 39 Extended bar patterns by rewriting each character as one or two basic
 * Code 39 symbols, using a lookup table indexed by character code. encode records the original
 * text and trims it with normalize. It then wraps the rewritten symbols in '*' start and stop
 * marks, optionally inserts a check value between them, and hands the result to the inherited
 * encodeBarPattern.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class Code39ExtendedEncoder extends Code39Encoder {
    /**
     * The index is the character code: for example 'a' (97) maps to "+A" and space (32) stays " ",
     * so only codes below the table length can be encoded.
     */
    public static String[] extendedTable = {"%U", "$A", "$B", "$C", "$D", "$E", "$F", "$G", "$H", "$I", "$J", "$K", "$L", "$M", "$N", "$O", "$P", "$Q", "$R", "$S", "$T", "$U", "$V", "$W", "$X", "$Y", "$Z", "%A", "%B", "%C", "%D", "%E", " ", "/A", "/B", "/C", "/D", "/E", "/F", "/G", "/H", "/I", "/J", "/K", "/L", "-", ".", "/O", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "/Z", "%F", "%G", "%H", "%I", "%J", "%V", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "%K", "%L", "%M", "%N", "%O", "%W", "+A", "+B", "+C", "+D", "+E", "+F", "+G", "+H", "+I", "+J", "+K", "+L", "+M", "+N", "+O", "+P", "+Q", "+R", "+S", "+T", "+U", "+V", "+W", "+X", "+Y", "+Z", "%P", "%Q", "%R", "%S", "%T"};
    public static final char startChar = '*';
    public static final char stopChar = '*';

    public Code39ExtendedEncoder(BarcodeSettings2 settings) {
        super(settings);
    }

    /**
     * Builds the symbol string one character at a time: "ab" gives "+A+B", and empty text gives
     * "". Any code at or past the table length throws rather than being skipped.
     */
    public static String encodeExtended(String text) {
        String result = "";
        char[] arr$ = StringHelper.toCharArray(text);
        for (char ch : arr$) {
            if (ch >= extendedTable.length) {
                throw new BarCodeException("Code39 Extended Encoder - Incorrect char error.");
            }
            result = StringHelper.concat2(result, extendedTable[(short) ch]);
        }
        return result;
    }

    @Override
    public String normalize(String text) {
        // Keeps the text up to the first character outside the table. With
        // throwExceptionWhenCodeTextIncorrect set, a changed result means bad input and it throws.
        String result = LinearPatterns.keepUpToChar(text, extendedTable.length - 1);
        if (!StringHelper.isEqual(result, text) && getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return result;
    }

    @Override
    public String encode(String text) {
        // The original text is recorded before normalize may shorten it.
        setEncodedText(text);
        // Validates the text and keeps only the part that can be encoded.
        text = normalize(text);
        String extCode2 = StringHelper.concatObjects(new Object[]{NumberUtil.toChar('*'), encodeExtended(text)});
        if (getChecksumMode() == EnableChecksum.YES) {
            ChecksumFactory factory = new ChecksumFactory();
            // The check value is computed from the normalized text, not from the extended symbols,
            // and is placed after them but before the stop '*'.
            ChecksumCalculator checksum = factory.createEncoder(getSettings().getEncodeType(), text);
            if (checksum != null) {
                String checkSum = checksum.calculate();
                if (checkSum != null) {
                    setCheckDigits(checkSum);
                    extCode2 = StringHelper.concat2(extCode2, checkSum);
                }
            }
        }
        return encodeBarPattern(StringHelper.append(extCode2, NumberUtil.toChar('*')));
    }
}
