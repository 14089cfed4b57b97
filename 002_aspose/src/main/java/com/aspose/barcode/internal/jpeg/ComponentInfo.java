package com.aspose.barcode.internal.jpeg;

public class ComponentInfo {

    /**
     * Packs two nibbles, high and low; FrameHeader reads and writes this byte directly.
     */
    public int tableIndex;
    public byte samplingFactors;
    private int samplingH;
    private int samplingV;
    private int width;
    private int height;
    private byte componentId;
    private int density;
    private int ratio;
    private int bits;
    private int stride;
    private byte tableSelector;

    private int length;
    private int blockCount;
    private int column;
    private int row;
    private int scaledWidth;
    private int scaledHeight;

    public ComponentInfo() {
    }

    /**
     * The low sampling nibble is ORed in without a 4-bit mask, so samplingFactorLow must be 0..15.
     */
    public ComponentInfo(byte componentId, byte samplingFactorHi, byte samplingFactorLow,
                         byte tableSelector, byte widthHigh, byte widthLow) {
        this.componentId = componentId;
        setSamplingFactorsHigh(samplingFactorHi);
        setSamplingFactorsLow(samplingFactorLow);
        this.tableSelector = tableSelector;
        setWidthHigh(widthHigh);
        setWidthLow(widthLow);

    }
    
    /**
     * @return low four bits of the width
     */
    public byte getWidthLow() {
        return (byte)(getWidth() & 0xF);
    }
    
    public void setWidthLow(byte lowByte) {
        setWidth((byte)(getWidth() & 0xF0 | lowByte & 0xFF));
    }
    
    public byte getWidthHigh() {
        return (byte)(getWidth() >> 4);
    }
    
    public void setWidthHigh(byte highByte) {
        setWidth((byte)(getWidth() | ((highByte & 0xFF) << 4)));
    }

    /**
     * The DC Huffman table of the component: the high nibble of the scan's table selector byte,
     * which setWidth stores.
     */
    public byte getDcTableId() {
        return getWidthHigh();
    }

    /**
     * The AC Huffman table: the low nibble of the table selector byte.
     */
    public byte getAcTableId() {
        return getWidthLow();
    }

    public void setSamplingH(int samplingH) {
        this.samplingH = samplingH;
    }

    public void setSamplingV(int samplingV) {
        this.samplingV = samplingV;
    }

    /**
     * The horizontal sampling factor: the high nibble of the frame header's sampling byte.
     */
    public int getSamplingH() {
        return getSamplingFactorsHigh() & 0xFF;
    }

    /**
     * The vertical sampling factor: the low nibble of the frame header's sampling byte.
     */
    public int getSamplingV() {
        return getSamplingFactorsLow() & 0xFF;
    }

    /**
     * The horizontal factor as a byte (callers mask it with 255).
     */
    public byte getHorizontalSampling() {
        return getSamplingFactorsHigh();
    }

    public byte getVerticalSampling() {
        return getSamplingFactorsLow();
    }

    /**
     * The upsampling mode JpegDecoder2.assignBlockModes stores with setLength: 0 by the factors,
     * 1 doubled both ways, 2 doubled horizontally, 3 full resolution.
     */
    public int getUpsamplingMode() {
        return getLength();
    }

    public int getBlockCount() {
        return this.blockCount;
    }

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }

    /**
     * Blocks in the last MCU column of the component (0 is never stored: a full column).
     */
    public void setColumn(int column) {
        this.column = column;
    }

    /**
     * Blocks in the last MCU row of the component.
     */
    public void setRow(int row) {
        this.row = row;
    }

    /**
     * Blocks in the last MCU column (the encoder's name for setColumn).
     */
    public void setX(int column) {
        setColumn(column);
    }

    /**
     * Blocks in the last MCU row (the encoder's name for setRow).
     */
    public void setY(int row) {
        setRow(row);
    }

    public int getY() {
        return this.row;
    }

    public void setScaledWidth(int scaledWidth) {
        this.scaledWidth = scaledWidth;
    }

    public void setScaledHeight(int scaledHeight) {
        this.scaledHeight = scaledHeight;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The high nibble is 0..15; for example, 0x21 gives 2, and getSamplingFactorsLow gives 1.
     */
    public byte getSamplingFactorsHigh() {
        return (byte)((this.samplingFactors & 0xFF) >> 4);
    }
    
    /**
     * New bits are ORed in and existing high-nibble bits are not cleared, so set the high nibble
     * only once per value.
     */
    public void setSamplingFactorsHigh(byte high) {
        this.samplingFactors = (byte)((samplingFactors & 0xFF) | ((high & 0xFF) << 4));
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public byte getComponentId() {
        return this.componentId;
    }

    public void setComponentId(byte componentId) {
        this.componentId = componentId;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public int getDensity() {
        return this.density;
    }

    public int getRatio() {
        return this.ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    /**
     * Blocks per MCU row of the component: the value the layout code stores with setDensity.
     */
    public int getInterval() {
        return this.density;
    }

    public void setInterval(int interval) {
        this.density = interval;
    }

    public int getBits() {
        return this.bits;
    }

    public void setBits(int bits) {
        this.bits = bits;
    }

    public int getStride() {
        return this.stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public byte getTableSelector() {
        return this.tableSelector;
    }

    public void setTableSelector(byte tableSelector) {
        this.tableSelector = tableSelector;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte getSamplingFactorsLow() {
        return (byte)(samplingFactors & 0xFF & 0xF);
    }
    
    /**
     * The high nibble is kept, but low is ORed unmasked, so values above 15 alter the high nibble.
     */
    public void setSamplingFactorsLow(byte low) {
        this.samplingFactors = (byte)((samplingFactors & 0xFF & 0xF0) | (low & 0xFF));
    }

}
