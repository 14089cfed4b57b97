package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.Pdf417Patterns;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.encoding2.EciEncoder;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.symbology2.Pdf417MacroInfo;
import com.aspose.barcode.internal.symbology2.Pdf417Settings;

import java.util.List;

/**
 * Shared part of the PDF417 family encoders: the options read from {@link Pdf417Settings}, the
 * codeword clusters 0, 3 and 6 as 17-module bar patterns, the text to data codewords step, the
 * padding and the macro block that follows the data.
 */
public abstract class CodewordEncoder extends SymbologyBase {
    public static final int LATIN1_ECI = 3;
    public static final int PAD_CODEWORD = 900;
    public static final int READER_INITIALIZATION = 921;
    public static final int LINKAGE = 918;

    /**
     * The bar patterns of codewords 0..928 in the clusters 0, 3 and 6 (index 0, 1 and 2), bit 16
     * the first module and 1 a bar, drawn from the recognition tables.
     */
    public static final int[][] clusterPatterns = buildClusterPatterns();
    public static final int[][] patternRows = clusterPatterns;

    public int columns;
    public int rows;
    public Pdf417EncodeMode mode;
    public Pdf417CompactionMode compactionMode;
    public boolean eciEnabled;
    public int eciEncoding;
    public boolean readerInitialization;
    public boolean linked;
    public boolean encodeAsGs1Data;
    public boolean reverse;
    public boolean mirror;
    public final Pdf417MacroInfo macro;
    public final Pdf417MacroInfo macroInfo;

    public CodewordEncoder(Pdf417Settings settings) {
        super(settings);
        this.columns = settings.getColumns();
        this.rows = settings.getRows();
        this.mode = settings.getEncodeMode();
        this.compactionMode = settings.getCompactionMode();
        this.eciEnabled = settings.isEciEnabled();
        this.eciEncoding = settings.eciEncoding;
        this.readerInitialization = settings.readerInitialization;
        this.linked = settings.linked;
        // Linked GS1 symbols take the GS1 data modes; standalone ones the GTIN sequence modes.
        this.encodeAsGs1Data = settings.linked;
        this.macro = settings.getMacro();
        this.macroInfo = settings.getMacro();
    }

    public static int[][] buildClusterPatterns() {
        int[][] result = new int[3][929];
        for (int cluster = 0; cluster < 3; cluster++) {
            for (int codeword = 0; codeword < 929; codeword++) {
                result[cluster][codeword] = Pdf417Patterns.get(cluster, codeword);
            }
        }
        return result;
    }

    /** The low {@code width} bits of the value as '1' and '0', the highest first. */
    public static String toPatternString(long value, int width) {
        StringBuilder sb = new StringBuilder(width);
        for (int i = width - 1; i >= 0; i--) {
            sb.append(((value >> i) & 1) != 0 ? '1' : '0');
        }
        return sb.toString();
    }

    public static String toBinaryString(int value, int width) {
        return toPatternString(value, width);
    }

    public static String toBits(int value, int width) {
        return toPatternString(value, width);
    }

    /** Pad codewords (900) that fill the data region up to its capacity. */
    public static IntList createPadding(int count) {
        IntList padding = new IntList();
        for (int i = 0; i < count; i++) {
            padding.addItem(PAD_CODEWORD);
        }
        return padding;
    }

    public static void reverseCodewords(IntList codewords) {
        codewords.reverse();
    }

    /** Each codeword becomes its counterpart from the other end of the range 0..928. */
    public static void mirrorCodewords(IntList codewords) {
        for (int i = 0; i < codewords.size(); i++) {
            codewords.setAt(i, 928 - codewords.get(i));
        }
    }

    /** Whether a macro block goes with the symbol; a plain symbol has none. */
    public boolean isValid() {
        return false;
    }

    public int getColumns() {
        return columns;
    }

    /**
     * The text as the compaction encoder takes it: characters 0..255 are bytes, and a change of
     * character set is an ECI marker followed by the ECI number.
     */
    public String preprocess(String text, Pdf417EncodeMode mode) {
        List<EciEncoder.Segment> segments;
        switch (mode) {
            case BINARY:
                return text;
            case ECI:
                segments = new java.util.ArrayList<>();
                segments.add(new EciEncoder.Segment(eciEncoding, text));
                break;
            case EXTENDED:
                segments = EciEncoder.splitEciSegments(text, LATIN1_ECI);
                break;
            default:
                segments = EciEncoder.splitByEci(text, LATIN1_ECI, eciEncoding);
                break;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < segments.size(); i++) {
            EciEncoder.Segment segment = segments.get(i);
            // Latin-1 is the default at the start and needs no marker there.
            if (i != 0 || segment.eci != LATIN1_ECI) {
                result.append(com.aspose.barcode.internal.segmentcodec.Pdf417Encoder.ECI_MARKER).append((char) segment.eci);
            }
            String bytes = EciEncoder.encodeToString(segment.eci, segment.text);
            if (bytes == null) {
                throw new InvalidCodeException(StringHelper.format("String \"{0}\" cannot be encoded with selected {1} ECI encoding.", segment.text, segment.eci));
            }
            result.append(bytes);
        }
        return result.toString();
    }

    public String prepareInput(String text, Pdf417EncodeMode mode) {
        return preprocess(text, mode);
    }

    /** The text as data codewords in the compaction mode chosen. */
    public IntList buildDataCodewords(String text) {
        com.aspose.barcode.internal.segmentcodec.Pdf417Encoder encoder = new com.aspose.barcode.internal.segmentcodec.Pdf417Encoder(text, compactionMode, eciEnabled);
        IntList result = encoder.encode();
        compactionMode = encoder.getCompactionMode();
        return result;
    }

    public IntList toDataCodewords(String text) {
        return buildDataCodewords(text);
    }

    public IntList encodeData(String text) {
        return toDataCodewords(text);
    }

    /** The macro control block that follows the data when {@link #isValid()}; else none. */
    public IntList getExtraCodewords() {
        if (!isValid()) {
            return new IntList();
        }
        return com.aspose.barcode.internal.segmentcodec.Pdf417Encoder2.buildMacroCodewords(macroInfo, reverse);
    }

    public IntList getMacroCodewords() {
        return getExtraCodewords();
    }

    /** The linkage flag in front of the data. */
    public void appendLinkage(IntList codewords) {
        codewords.insert(0, LINKAGE);
    }

    /** Reader initialization must be the first codeword of the symbol. */
    public void appendReaderInitialization(IntList codewords) {
        codewords.insert(0, READER_INITIALIZATION);
    }
}
