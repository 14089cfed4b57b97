package com.aspose.barcode.internal.imaging;

/**
 * The layout of one colour component of a block-coded image, as the sampling stages read it: the
 * 8x8 blocks in a row and the horizontal and vertical sampling factors.
 */
public class ComponentInfo {
    public int blocksPerRow;
    private final byte horizontalSampling;
    private final byte verticalSampling;

    public ComponentInfo(int blocksPerRow, byte horizontalSampling, byte verticalSampling) {
        this.blocksPerRow = blocksPerRow;
        this.horizontalSampling = horizontalSampling;
        this.verticalSampling = verticalSampling;
    }

    public byte getHorizontalSampling() {
        return horizontalSampling;
    }

    public byte getVerticalSampling() {
        return verticalSampling;
    }
}
