/*
 * Holds the fixed MicroPDF417 decode configuration: the ratio bounds and step read by the decode
 * strategy, and one decode table merged from two pattern tables. Values from the second table are
 * shifted by 1000, so a single value tells which table it came from.
 */
package com.aspose.barcode.internal.micropdf2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.patterns.TestVector;
import com.aspose.barcode.internal.patterns.TestVectors;
import com.aspose.barcode.internal.decoder.Codeword;
import com.aspose.barcode.internal.decoder.ScanConfig;

import java.util.ArrayList;
import java.util.List;

public class DecodeSettings {
    public SingleDecodeType decodeType = DecodeType.NONE;
    public ScanConfig decodeTable = null;
    /**
     * Built by the class's static initialiser, so the shared table is made once when the class
     * loads.
     */
    public static final DecodeSettings DEFAULT = new DecodeSettings();

    public float getMinRatio() {
        return 0.5f;
    }

    public float getMaxRatio() {
        return 0.82f;
    }

    public float getBias() {
        return 0.0f;
    }

    public int getStep() {
        return 1;
    }

    /**
     * Replaces the NONE field default with MICRO_PDF_417 before building the table, because the
     * table is created with this decode type.
     */
    public DecodeSettings() {
        decodeType = DecodeType.MICRO_PDF_417;
        List<Codeword> entries = new ArrayList<>();
        entries.addAll(toDecodeEntries(TestVectors.firstTable(), 0));
        entries.addAll(toDecodeEntries(TestVectors.secondTable(), SECOND_TABLE_OFFSET));
        decodeTable = new ScanConfig(entries, decodeType);
    }

    public static final int SECOND_TABLE_OFFSET = 1000;

    /**
     * With offset 1000, the value 1003 belongs to the second table and maps to local index 3; this
     * split holds only while first-table values stay below 1000.
     */
    public static boolean isSecondTable(int offsetIndex) {
        return SECOND_TABLE_OFFSET <= offsetIndex;
    }

    public static int toLocalIndex(int globalIndex) {
        return globalIndex % SECOND_TABLE_OFFSET;
    }

    /**
     * Narrows each pattern element to a byte, so elements outside -128..127 wrap around.
     */
    protected Codeword toDecodeEntry(TestVector vector, int codewordOffset) {
        byte[] patternBytes = new byte[vector.getPattern().length];
        for (int i = 0; i < patternBytes.length; i++)
            patternBytes[i] = (byte) vector.getPattern()[i];
        return new Codeword(patternBytes, vector.getValue() + codewordOffset);
    }

    protected List<Codeword> toDecodeEntries(List<TestVector> vectors, int codewordOffset) {
        List<Codeword> entries = new ArrayList<>(vectors.size());
        for (int i = 0; i < vectors.size(); i++)
            entries.add(toDecodeEntry(vectors.get(i), codewordOffset));
        return entries;
    }

}
