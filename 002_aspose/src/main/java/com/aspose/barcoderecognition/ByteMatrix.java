package com.aspose.barcoderecognition;

class ByteMatrix
{
    private final byte[] data;
    private final int width;
    private final int height;
    
    public void set(int x, int y, byte value)
    {
        // Storage is row-major with no bounds check. An x at or past width lands in the next row.
        data[y * width + x] = value;
    }

    /**
     * Gets the internal data of the matrix.
     */
    public byte[] getData()
    {
        // This is the backing array, so writes to it change the matrix.
        return  data;
    }
    
    /**
     * Gets the width of the matrix.
     */
    public int getWidth() 
    {
        return width;
    }

    /**
     * Gets the height of the matrix.
     */
    public int getHeight()  
    {
        return height;
    }

    /**
     * A matrix of the given size with every element 0.
     */
    public ByteMatrix(int width, int height)
    {
        this(width, height, (byte) 0);
    }

    /**
     * Initializes a new instance of the <see cref="ByteMatrix"/> class.
     * 
     * @param width The width of the matrix.
     * @param height The height of the matrix.
     * @param value The value every element starts with.
     */
    public ByteMatrix(int width, int height, byte value)
    {
        this.width = width;
        this.height = height;
        data = new byte[this.width * this.height];
        // A new array is already zero, so only other values need the fill.
        if (value != 0)
            for (int i = 0; i < data.length; i++)
                data[i] = value;
    }

    /**
     * A copy of other with its own data array (001's Quadrilateral2 copies itself this way).
     */
    public ByteMatrix(ByteMatrix other)
    {
        this.width = other.width;
        this.height = other.height;
        this.data = other.data.clone();
    }
}
