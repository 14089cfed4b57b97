/*
 * Holds the state of one JPEG frame: its size and precision, Huffman and quantization tables keyed
 * by Byte, the frame header, a JpegQuality, the restart interval, the bit writer for sample data
 * and a list of ScanHeader entries. componentIndex is a public cursor that getCurrentComponent
 * reads from that list.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.collections.Map2;

/**
 * Represents frame of JPEG image
 */
class JpegFrame {
    private int width;
    private Map2<Byte, HuffmanTable> huffmanTables;
    private FrameHeader frameHeader;
    private JpegQuality scanHeader;
    private int precision;
    private int restartInterval;
    private Map2<Byte, QuantTable> quantTables;
    private JpegBitWriter sampleData;
    /**
     * Starts as an empty list, so getComponents never returns null unless setComponents is given
     * null.
     */
    private ArrayList2<ScanHeader> components = new ArrayList2<ScanHeader>();

    /**
     * Cursor into components read by getCurrentComponent; callers move it directly and must keep
     * it within the list size.
     */
    public int componentIndex = 0;

    public ScanHeader getCurrentComponent() {
        return components.get(componentIndex);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public Map2<Byte, HuffmanTable> getHuffmanTables() {
        return huffmanTables;
    }

    public void setHuffmanTables(Map2<Byte, HuffmanTable> value) {
        huffmanTables = value;
    }

    /**
     * Same value as getFrameHeader.
     */
    public FrameHeader getFrame() {
        return getFrameHeader();
    }

    public FrameHeader getFrameHeader() {
        return frameHeader;
    }

    public void setFrameHeader(FrameHeader value) {
        frameHeader = value;
    }

    public void setScanHeader(JpegQuality value) {
        scanHeader = value;
    }

    public void setRestartInterval(int value) {
        restartInterval = value;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int value) {
        precision = value;
    }

    public Map2<Byte, QuantTable> getQuantTables() {
        return quantTables;
    }

    public void setQuantTables(Map2<Byte, QuantTable> value) {
        quantTables = value;
    }

    public JpegBitWriter getSampleData() {
        return sampleData;
    }

    /**
     * Same effect as setSampleData: the writer is stored as the frame's sample data.
     */
    public void setBitWriter(JpegBitWriter value) {
        setSampleData(value);
    }

    public void setSampleData(JpegBitWriter value) {
        sampleData = value;
    }

    public ArrayList2<ScanHeader> getComponents() {
        return components;
    }

    public void setComponents(ArrayList2<ScanHeader> value) {
        components = value;
    }
}
