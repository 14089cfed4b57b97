/*
 * Builds PDF417-family symbols as text, one line of '1' bar and '0' space modules per row. encode
 * checks that macro characters, Code 128 emulation, reader initialization and linkage are not
 * combined. It then turns the input into codewords through either the segment codec or
 * Pdf417SpecialEncoder. fitToSymbol picks the smallest matching size from Pdf417Tables and lays
 * out data, padding, macro codewords and error correction, which buildRows renders. The static
 * methods share no state; an instance carries only the options read from settings at construction
 * and the compaction mode that toDataCodewords writes back.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.galois.GaloisField;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.segmentcodec.CodewordConstants;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.segmentcodec.Pdf417SpecialEncoder;
import com.aspose.barcode.internal.symbology2.Pdf417Settings;
import com.aspose.barcode.internal.symbology3.Dimensions;
import com.aspose.barcode.internal.symbology3.PatternEntry;
import com.aspose.barcode.internal.symbology3.Pdf417Tables;
import com.aspose.barcode.internal.symbology3.SymbolGeometry;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.Iterator;

public class Pdf417Encoder extends CodewordEncoder {
    /**
     * Upper bound for the macro segment id, checked only in isValid.
     */
    public static final int MAX_DATA_LENGTH = 99998;
    public final boolean code128Emulation;
    public final MacroCharacter macroCharacter;

    public Pdf417Encoder(Pdf417Settings settings) {
        super(settings);
        this.macroCharacter = settings.getMacroCharacter();
        this.code128Emulation = settings.isCode128Emulation();
    }

    /**
     * Columns and rows of 0 let findSymbolSize choose any size that fits.
     */
    public static String encode(IntList data, IntList macro) {
        return encode(data, macro, 0, 0);
    }

    public static String encode(IntList data, IntList macro, int columns) {
        return encode(data, macro, columns, 0);
    }

    public static String encode(IntList data, IntList macro, int columns, int rows) {
        Pair<Integer[], Dimensions> tuple = fitToSymbol(data, macro, columns, rows);
        return buildRows(tuple.first, tuple.second.getColumns(), tuple.second.getRows());
    }

    // Each row: row pattern, data codewords (split by a centre pattern for 3 or 4 columns),
    // closing pattern, a final '1' bar and a line break.
    public static String buildRows(Integer[] data, int columns, int rows) {
        SymbolGeometry geometry = SymbolGeometry.forColumnsAndRows(columns, rows);
        int[] cluster0Indices = geometry.getCluster0Indices();
        int[] cluster1Indices = geometry.getCluster1Indices();
        int[] cluster2Indices = geometry.getCluster2Indices();
        String result = "";
        // dataIndex runs across rows without resetting, so data is read row by row and must hold
        // at least columns * rows codewords.
        int dataIndex = 0;
        for (int i = 0; i < rows; i++) {
            PatternEntry entry = Pdf417Tables.getTableB().getEntry(cluster0Indices[i] % 52);
            String pattern = expandPattern(entry.getPattern());
            String stringBuilder = StringHelper.concat(new String[]{result, pattern});
            // The cluster of the left row pattern picks which patternRows table converts this
            // row's codewords. Each codeword value indexes that table, and the entry is written as
            // 17 binary digits.
            int[] patternRow = CodewordEncoder.patternRows[(entry.getCluster() - 1) % 3];
            if (columns == 1 || columns == 2) {
                for (int j = 0; j < columns; j++) {
                    stringBuilder = StringHelper.concat(new String[]{stringBuilder, CodewordEncoder.toBinaryString(patternRow[data[dataIndex].intValue()], 17)});
                    dataIndex++;
                }
            }
            if (columns == 3 || columns == 4) {
                // For 3 columns the centre pattern follows the first codeword; for 4 columns it
                // follows the second. Column counts other than 1 to 4 write no codewords at all.
                int splitIndex = columns - 2;
                int[] table = Pdf417Tables.getTableC().getEntry(cluster2Indices[i] % 52).getPattern();
                String codewords = expandPattern(table);
                for (int j2 = 0; j2 < splitIndex; j2++) {
                    stringBuilder = StringHelper.concat(new String[]{stringBuilder, CodewordEncoder.toBinaryString(patternRow[data[dataIndex].intValue()], 17)});
                    dataIndex++;
                }
                String stringBuilder2 = StringHelper.concat2(stringBuilder, codewords);
                for (int j3 = splitIndex; j3 < columns; j3++) {
                    stringBuilder2 = StringHelper.concat(new String[]{stringBuilder2, CodewordEncoder.toBinaryString(patternRow[data[dataIndex].intValue()], 17)});
                    dataIndex++;
                }
                stringBuilder = stringBuilder2;
            }
            int[] table2 = Pdf417Tables.getTableB().getEntry(cluster1Indices[i] % 52).getPattern();
            String codewords2 = expandPattern(table2);
            String stringBuilder3 = StringHelper.concat(new String[]{stringBuilder, codewords2});
            result = StringHelper.concatObjects(new Object[]{stringBuilder3, NumberUtil.toChar('1'), NumberUtil.toChar('\n')});
        }
        return result;
    }

    public static Pair<Integer[], Dimensions> fitToSymbol(IntList data, IntList macro, int columns, int rows) {
        if (macro == null) {
            macro = new IntList();
        }
        // Macro codewords count toward the required size, so the chosen symbol must hold data and
        // macro together.
        Dimensions dimensions = findSymbolSize(data.size() + macro.size(), columns, rows);
        int capacity = dimensions.getRows() * dimensions.getColumns();
        // For example, a 2x8 symbol holds 16 codewords; with 5 data codewords, no macro and an ECC
        // count of 7, paddingCount is 4. A negative value means the chosen size leaves too little
        // room, and the exception below reports both sizes.
        int paddingCount = capacity - (data.size() + macro.size() + dimensions.getEccCount());
        if (paddingCount >= 0) {
            IntList padding = CodewordEncoder.createPadding(paddingCount);
            // The order is data, then padding, then macro codewords, then one zero per ECC
            // codeword as a placeholder.
            ObjectList<Integer> list = new IntList();
            list.addRange(data);
            list.addRange(padding);
            list.addRange(macro);
            for (int i = 0; i < dimensions.getEccCount(); i++) {
                list.addItem(0);
            }
            Integer[] array = list.toArray(new Integer[0]);
            ReedSolomonEncoder encoder = new ReedSolomonEncoder(GaloisField.getField929());
            // Only the array object is returned afterwards, so whatever the Reed-Solomon encoder
            // over GF(929) writes into it is what buildRows renders.
            encoder.encode(array, dimensions.getEccCount());
            return new Pair<>(array, dimensions);
        }
        int actualSize = dimensions.getRows() * dimensions.getColumns();
        int requiredSize = data.size() + macro.size() + dimensions.getEccCount();
        throw new InvalidCodeException(StringHelper.concat(new String[]{"BarCode cannot be fit. Actual Size:", Int32Helper.toText(actualSize), ", Required Size:", Int32Helper.toText(requiredSize), ", Rows:", Int32Helper.toText(dimensions.getRows()), ", Columns:", Int32Helper.toText(dimensions.getColumns())}));
    }

    public static Dimensions findSymbolSize(int requiredSize, int columns, int rows) {
        // Validation runs first, so an impossible columns/rows pair fails with the size message
        // rather than "Very large data".
        validateSymbolSize(columns, rows);
        Dimensions result = null;
        int smallestCapacity = Integer.MAX_VALUE;
        for (int i = 0; i < Pdf417Tables.getElements().size(); i++) {
            int capacity;
            // An entry qualifies when its columns and rows match the requested values (or those
            // are 0) and its data count covers requiredSize. The strict less-than keeps the
            // earliest entry among equal surpluses. For example, with requiredSize 10 and
            // unconstrained entries holding 8, 12 and 15, the 12 entry wins with a surplus of 2.
            if ((columns == 0 || Pdf417Tables.getElements().getItem(i).getColumns() == columns) && ((rows == 0 || Pdf417Tables.getElements().getItem(i).getRows() == rows) && (capacity = Pdf417Tables.getElements().getItem(i).getDataCount() - requiredSize) >= 0 && capacity < smallestCapacity)) {
                result = Pdf417Tables.getElements().getItem(i);
                smallestCapacity = capacity;
            }
        }
        if (result != null) {
            return result;
        }
        throw new BarCodeException("Very large data");
    }

    /**
     * Returns quietly when a table entry matches: on rows alone when columns is 0, on columns
     * alone when rows is 0, or on both exactly. A pair of 0 and 0 also passes after the scan. Any
     * other pair throws, for example columns 0 with a row count that no entry has.
     */
    public static void validateSymbolSize(int columns, int rows) {
        boolean sizeUnspecified = false;
        if (columns == 0 && rows == 0) {
            sizeUnspecified = true;
        }
        Iterator<Dimensions> it = Pdf417Tables.getElements().iterator();
        while (it.hasNext()) {
            Dimensions dimensions = it.next();
            if (columns != 0 || rows != dimensions.getRows()) {
                if (columns != dimensions.getColumns() || rows != 0) {
                    if (columns == dimensions.getColumns() && rows == dimensions.getRows()) {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        if (sizeUnspecified) {
            return;
        }
        throw new BarCodeException("Incorrect MicroPDF417 symbol size. Allowed columns and rows pairs are: \n1x11, 1x14, 1x17, 1x20, 1x24, 1x28,\n2x8, 2x11, 2x14, 2x17, 2x20, 2x23, 2x26,\n3x6, 3x8, 3x10, 3x12, 3x15, 3x20, 3x26, 3x32, 3x38, 3x44,\n4x4, 4x6, 4x8, 4x10, 4x12, 4x15, 4x20, 4x26, 4x32, 4x38, 4x44");
    }

    /**
     * Widths alternate bar and space, starting with a bar: {2, 1, 3} expands to "110111".
     */
    public static String expandPattern(int[] pattern) {
        String result = "";
        for (int i = 0; i < pattern.length; i++) {
            if (i % 2 == 0) {
                for (int j = 0; j < pattern[i]; j++) {
                    result = StringHelper.concat2(result, "1");
                }
            } else {
                for (int j2 = 0; j2 < pattern[i]; j2++) {
                    result = StringHelper.concat2(result, "0");
                }
            }
        }
        return result;
    }

    /**
     * MACRO_05 puts 916 and MACRO_06 puts 917 at the front of the list; NONE or any other value
     * leaves it unchanged.
     */
    public static void appendMacroCharacter(IntList list, MacroCharacter character) {
        if (MacroCharacter.NONE != character) {
            if (MacroCharacter.MACRO_05 == character) {
                list.insert(0, 916);
            }
            if (MacroCharacter.MACRO_06 == character) {
                list.insert(0, 917);
            }
        }
    }

    /**
     * Values 900 to 1799 become a single codeword reduced modulo 900, so 905 is inserted as 5.
     * Anything else is expanded by CodewordConstants.toEciSequence, and that list goes in at the
     * front.
     */
    public static void appendCodeword(IntList list, int codeword) {
        if (codeword >= 900 && codeword <= 1799) {
            list.insert(0, Integer.valueOf(codeword % 900));
        } else {
            list.insert(0, ArrayBase.toList(ArrayBase.wrapArray(CodewordConstants.toEciSequence(codeword))));
        }
    }

    @Override
    public boolean isValid() {
        // Segment id is capped at MAX_DATA_LENGTH, and both file id and segment id must be
        // non-negative.
        return this.macro != null && this.macro.getNumericFileId() >= 0 && this.macro.getSegmentId() >= 0 && this.macro.getSegmentId() <= MAX_DATA_LENGTH;
    }

    @Override
    public String encode(String value) {
        setEncodedText(value);
        // Option conflicts are rejected before any input is converted.
        validateOptions();
        String valueForEncoding = prepareInput(value, this.mode);
        // Plain data goes through the segment codec; macro-character or Code 128 emulation input
        // goes through toCodewords. The macro codewords and the configured columns and rows are
        // then handed to the static encode.
        return encode(MacroCharacter.NONE == this.macroCharacter && !this.code128Emulation ? toDataCodewords(valueForEncoding) : toCodewords(valueForEncoding), getMacroCodewords(), this.columns, this.rows);
    }

    public IntList toCodewords(String text) {
        IntList list = new IntList();
        // A macro character takes precedence over Code 128 emulation; with neither set, the list
        // stays empty.
        if (MacroCharacter.NONE != this.macroCharacter) {
            Pdf417SpecialEncoder.encodeMacroCharacter(list, text, this.macroCharacter);
        } else if (this.code128Emulation) {
            Pdf417SpecialEncoder.encodeCode128Emulation(list, text);
        }
        return list;
    }

    public void validateOptions() {
        // A macro character excludes every other special flag, and Code 128 emulation excludes
        // reader initialization and linkage. The checks run in this order, so macro plus emulation
        // reports the first message.
        if (MacroCharacter.NONE != this.macroCharacter && (this.code128Emulation || this.readerInitialization || this.linked)) {
            throw new BarCodeException("Enabled MacroCharacters mode does not allow to use other flags like IsReaderInitialization, IsLinked, IsCode128Emulation");
        }
        if (this.code128Emulation && (MacroCharacter.NONE != this.macroCharacter || this.readerInitialization || this.linked)) {
            throw new BarCodeException("Enabled IsCode128Emulation mode does not allow to use other flags like IsReaderInitialization, IsLinked, MacroCharacters");
        }
    }

    @Override
    public IntList toDataCodewords(String value) {
        com.aspose.barcode.internal.segmentcodec.Pdf417Encoder encoder = new com.aspose.barcode.internal.segmentcodec.Pdf417Encoder(value, this.compactionMode, this.eciEnabled);
        IntList result = encoder.encode();
        // Storing the encoder's compaction mode keeps this field in step with the mode the
        // codewords were produced in.
        this.compactionMode = encoder.getCompactionMode();
        // A first codeword below 900 is not a mode latch, so 900 (the PDF417 text compaction
        // latch) is put in front to state the mode explicitly.
        if (result.get(0).intValue() < 900) {
            result.insert(0, 900);
        }
        // Linkage is handled before reader initialization, and both helpers receive the list after
        // the leading latch is in place.
        if (this.linked) {
            appendLinkage(result);
        }
        if (this.readerInitialization) {
            appendReaderInitialization(result);
        }
        return result;
    }
}
