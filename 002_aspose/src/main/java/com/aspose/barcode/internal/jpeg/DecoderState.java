/*
 * Holds the mutable state of one JPEG decode: Huffman and quantization tables keyed by integer id,
 * frame and scan headers, MCU geometry, coefficients and a bit reader. JpegDecoder.decodeImage
 * creates it around a JpegStream, attaches the image buffer and any JpegData options, then gives
 * it to a JpegDecoder2. The two table maps and the bit reader exist from construction and have no
 * setters, so they are filled in place. The other fields keep Java defaults (null, 0, false) until
 * set. Getters hand back the stored references, so changes made through them are shared by every
 * holder.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.collections.Map2;
import com.aspose.barcode.internal.io2.ByteArraySource;

class DecoderState {
    private int componentCount;
    private Map2<Integer,HuffmanTable> huffmanTables;
    private boolean progressive;
    /**
     * decodeImage sets this buffer before reading markers, and APP2 ICC_PROFILE payloads are
     * appended to it.
     */
    private ByteArraySource image;
    private boolean hasAdobe;
    private FrameHeader frameHeader;
    /**
     * Keeps decodeImage's options when they are a JpegData; otherwise it stays null.
     */
    private JpegData scanHeader;
    private ScanHeader scanDecoder;
    private int mcuCount;
    private int mcuWidth;
    private int mcuHeight;
    private int[][] coefficients;
    private Map2<Integer,QuantTable> quantTables;
    /**
     * This field also stores the range-limit table, so setIccProfile and the range-limit getter
     * share one array and each write replaces the other's value.
     */
    private byte[] iccProfile;
    private JpegBitReader reader;
    /**
     * Doubles as the range-limit offset, so setRestartCount changes what getRangeLimitOffset
     * returns as well.
     */
    private int restartCount;
    private int resetCount;

    /**
     * The bit reader is bound here to the given stream for the life of this state.
     */
    public DecoderState(JpegStream reader) {
        this.huffmanTables = new Map2<Integer, HuffmanTable>();
        this.quantTables = new Map2<Integer, QuantTable>();
        this.reader = new JpegBitReader(reader);
    }

    public int getComponentCount() {
        return componentCount;
    }

    public void setComponentCount(int componentCount) {
		this.componentCount = componentCount;
	}

    public Map2<Integer,HuffmanTable> getHuffmanTables() {
        return huffmanTables;
    }

    public void setProgressive(boolean progressive) {
		this.progressive = progressive;
	}

    public ByteArraySource getImage() {
        return image;
    }

    public void setImage(ByteArraySource image) {
    	this.image = image;
    }

    public boolean isAdobe() {
        return hasAdobe;
    }
    
    public void setAdobe(boolean adobe) {
    	this.hasAdobe = adobe;
    }

    public FrameHeader getFrameHeader() {
        return frameHeader;
    }

    public void setFrameHeader(FrameHeader frameHeader) {
        this.frameHeader = frameHeader;
    }

    public JpegData getScanHeader() {
        return scanHeader;
    }

    public void setScanHeader(JpegData scanHeader) {
        this.scanHeader = scanHeader;
    }

    public ScanHeader getScanDecoder() {
        return scanDecoder;
    }

    public void setScanDecoder(ScanHeader scanDecoder) {
        this.scanDecoder = scanDecoder;
    }

    public void setMcuCount(int mcuCount) {
		this.mcuCount = mcuCount;
	}

    public int getMcuWidth() {
        return mcuWidth;
    }

    public void setMcuWidth(int mcuWidth) {
        this.mcuWidth = mcuWidth;
    }

    public int getMcuHeight() {
        return mcuHeight;
    }

    public void setMcuHeight(int mcuHeight) {
        this.mcuHeight = mcuHeight;
    }

    public int[][] getCoefficients() {
        return coefficients;
    }

    public void setCoefficients(int[][] coefficients) {
        this.coefficients = coefficients;
    }

    public Map2<Integer,QuantTable> getQuantTables() {
        return quantTables;
    }

    public byte[] getIccProfile() {
        return iccProfile;
    }

    public void setIccProfile(byte[] iccProfile) {
        this.iccProfile = iccProfile;
    }

    public JpegBitReader getReader() {
        return reader;
    }

    /**
     * The range-limit table JpegDecoder2.initLookupTables stores with setIccProfile.
     */
    public byte[] getRangeLimitTable() {
        return getIccProfile();
    }

    /**
     * Where sample value 0 sits in the range-limit table (stored with setRestartCount).
     */
    public int getRangeLimitOffset() {
        return getRestartCount();
    }

    public int getRestartCount() {
        return restartCount;
    }

    public void setRestartCount(int restartCount) {
        this.restartCount = restartCount;
    }

    public int getResetCount() {
        return resetCount;
    }

    public void setResetCount(int resetCount) {
        this.resetCount = resetCount;
    }

}
