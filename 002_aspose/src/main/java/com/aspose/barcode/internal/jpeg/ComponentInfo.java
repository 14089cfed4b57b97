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
    private int interval;
    private int bits;
    private int stride;
    private byte tableSelector;

    private int length;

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

    public int getRatio() {
        return this.ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getInterval() {
        return this.interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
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
