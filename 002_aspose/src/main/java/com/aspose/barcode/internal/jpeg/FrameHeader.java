/*
 * Holds the frame header fields of a JPEG stream and converts them to and from the marker segment.
 * read checks the two marker bytes, then fills the header and one ComponentInfo per component,
 * keyed in componentTables by unsigned id; write emits the same fields in the same order, with a
 * length computed from the component count. That map is what DctDecoder walks to find components
 * and their quant table selectors.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.collections.Map2;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

/**
 * Frame type, width and height, bit depth, color-model, sub sampling
 */
public class FrameHeader {
    /**
     * Keyed by componentId & 0xFF; write iterates its values, so the map's count, not
     * componentCount, decides how many components are written.
     */
    private final Map2<Integer, ComponentInfo> componentTables;
    private byte precision;
    private byte frameType;
    private int frameWidth;
    private int frameHeight;
    private int restartInterval;
    private int componentCount;
    private int scanCount;
    private int quantSelector;

    /**
     * Precision starts at 8 and changes only through setPrecision.
     */
    public FrameHeader(byte frameType) {
        precision = 8;
        this.frameType = frameType;
        componentTables = new Map2<Integer, ComponentInfo>();
    }

    public void setPrecision(byte value) {
        this.precision = value;
    }

    Map2<Integer, ComponentInfo> getComponentTables() { return componentTables; }

    Map2<Integer, ComponentInfo> getComponents() { return componentTables; }

    /**
     * The largest horizontal sampling factor: the MCU width in blocks (frameWidth).
     */
    int getMaxHorizontalSampling() { return getFrameWidth(); }

    /**
     * The largest vertical sampling factor: the MCU height in blocks (componentCount).
     */
    int getMaxVerticalSampling() { return getComponentCount(); }

    public byte getFrameType() {
        return this.frameType;
    }

    public int getFrameWidth() {
        return this.frameWidth;
    }

    public void setFrameWidth(int value) {
        this.frameWidth = value;
    }

    /**
     * frameType is a signed byte, so these four values are 0xC2, 0xC6, 0xCA and 0xCE read
     * unsigned.
     */
    public boolean isBaseline() {
        return frameType == -62 ||
               frameType == -58 || 
               frameType == -54 || 
               frameType == -50;
    }

    public int getFrameHeight() {
        return this.frameHeight;
    }

    public void setFrameHeight(int value) {
        this.frameHeight = value;
    }

    public int getRestartInterval() {
        return this.restartInterval;
    }

    public void setRestartInterval(int value) {
        this.restartInterval = value;
    }

    public int getComponentCount() {
        return this.componentCount;
    }

    public void setComponentCount(int value) {
        this.componentCount = value;
    }

    public int getScanCount() {
        return this.scanCount;
    }

    public void setScanCount(int value) {
        this.scanCount = value;
    }

    public int getQuantSelector() {
        return this.quantSelector;
    }

    public void setQuantSelector(int value) {
        this.quantSelector = value;
    }
    
    static FrameHeader read(JpegStream reader) {
        byte prefix = (byte)reader.readByte();
        byte markerNumber = (byte)reader.readByte();

        // Accepted only when the first byte is 0xFF and the second is a value defined in
        // JpegSofMarkers; anything else reaches the corrupt-frame exception below.
        if ((prefix & 0xFF) == 0xFF && EnumHelper.isDefined(TypeHelper.getTypeInfo(JpegSofMarkers.class), markerNumber)) {
            FrameHeader frameHeader = new FrameHeader((byte)(markerNumber & 0xFF));
            // This result is dropped; with the two below, the three calls line up with the three
            // 16-bit fields write emits: the length, the quant selector and the scan count.
            reader.disposeStream();

            frameHeader.setPrecision((byte)reader.readByte());
            int strideSelector1 = reader.disposeStream();
            frameHeader.setQuantSelector(strideSelector1);
            int strideSelector2 = reader.disposeStream();
            frameHeader.setScanCount(strideSelector2);

            // Each component then takes three bytes: id, packed sampling nibbles and table
            // selector.
            int componentCount = reader.readByte();

            for (int componentIndex = 0; componentIndex < componentCount; componentIndex++) {
                ComponentInfo info = new ComponentInfo();
                info.setComponentId((byte)reader.readByte());
                info.samplingFactors = (byte)reader.readByte();
                info.setTableSelector((byte)reader.readByte());

                frameHeader.getComponentTables().set(info.getComponentId() & 0xFF, info);
            }

            return frameHeader;
        }

        throw new com.aspose.barcode.internal.Exceptions.Exception("Corrupt frame segment.");
    }
    
    static void write(JpegStream stream, FrameHeader frameHeader) {
        stream.writeByte((byte)0xFF);
        stream.writeByte(frameHeader.getFrameType());
        // The 8 fixed bytes are the length itself (2), precision (1), two 16-bit fields (4) and
        // the count (1), plus 3 per component; three components give 17.
        stream.writeUInt16(8 + frameHeader.getComponentTables().getCount() * 3);
        stream.writeByte(frameHeader.precision);
        stream.writeUInt16(frameHeader.getQuantSelector());
        stream.writeUInt16(frameHeader.getScanCount());
        stream.writeByte((byte)frameHeader.getComponentTables().getCount());
        
        for (ComponentInfo componentInfo : frameHeader.getComponentTables().getValues()) {
            stream.writeByte(componentInfo.getComponentId());
            stream.writeByte(componentInfo.samplingFactors);
            stream.writeByte(componentInfo.getTableSelector());
        }
    }
}
