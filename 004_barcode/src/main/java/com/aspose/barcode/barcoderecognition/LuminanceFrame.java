package com.aspose.barcode.barcoderecognition;

/**
 * Represents a single grayscale frame. <p>
 * The grayscale luma data is stored row-by-row in {@link #getData()}
 */
public final class LuminanceFrame {
    
    /**
     * These public fields can be reassigned after construction without passing the constructor
     * checks.
     */
    public byte[] data;
    public int width;
    public int height;
    public int rowStride;
    public int rotationDegrees;

    public LuminanceFrame(byte[] data, int width, int height)
    {
        this(data, width, height, 0);
    }

    public LuminanceFrame(byte[] data, int width, int height, int rotationDegrees)
    {
        // With no stride given, rows are assumed tightly packed, so the stride equals the width.
        this(data, width, height, width, rotationDegrees);
    }

    public LuminanceFrame(byte[] data, int width, int height, int rowStride, int rotationDegrees)
    {
        if (data == null)
            throw new BarCodeRecognitionException("Data cannot be null");
        if (width <= 0)
            throw new BarCodeRecognitionException("Width must be greater than zero.");
        if (height <= 0)
            throw new BarCodeRecognitionException("Height must be greater than zero.");
        // A stride below width would make rows overlap; equal to width means no padding.
        if (rowStride < width)
            throw new BarCodeRecognitionException("Row stride cannot be less than the image width.");
        if (!isValidRotation(rotationDegrees))
            throw new BarCodeRecognitionException("Rotation must be 0, 90, 180 or 270 degrees.");
        // The last row needs only width bytes, not a full stride, so the minimum is (height - 1) *
        // rowStride + width; e.g. 3 rows of width 10 with stride 16 need 42 bytes. The long cast
        // keeps the product from overflowing int for large frames.
        if (data.length < (long)(height - 1) * rowStride + width)
            throw new BarCodeRecognitionException("The data array is too small for the specified width, height and row stride.");
        this.data = data;
        this.width = width;
        this.height = height;
        this.rowStride = rowStride;
        this.rotationDegrees = rotationDegrees;
    }

    public static boolean isValidRotation(int rotationDegrees)
    {
        // Only the four right angles are accepted; negative values and 360 are rejected.
        if (rotationDegrees != 0 && rotationDegrees != 90 && rotationDegrees != 180)
            return rotationDegrees == 270;
        return true;
    }

    /**
     * Luma data array in row-by-row order
     */
    public final byte[] getData() {
        return data;
    }

    /**
     * Image width in pixels
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Image height in pixels
     */
    public final int getHeight() {
        return height;
    }

    /**
     * Length of a row including padding, in bytes
     */
    public final int getRowStride() {
        return rowStride;
    }

    /**
     * Capturing rotation degrees to pass the image to the decoder upright
     */
    public final int getRotationDegrees() {
        return rotationDegrees;
    }
}
