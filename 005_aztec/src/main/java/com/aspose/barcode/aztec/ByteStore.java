package com.aspose.barcode.aztec;

/**
 * Growable byte buffer with a separate read cursor: appends go at Length, reads come from
 * position, and rewind only resets the cursor.
 */
final class ByteStore {

    /************ PUBLIC METHODS      *****************/

    public final void appendByte(byte bite)
    {

        // Capacity is multiplied by ten on each resize, so starting from 1000 it goes 1000, 10000,
        // 100000.
        final int incSize = 10;

        //resize if needed
        if (this.Length + 1 >= this.max)
        {
            // Grows by a single factor, so one append after the check always fits because Length +
            // 1 is below the new max.
            this.max = this.max * incSize;
            byte[] newBite = new byte[this.max ];
            for (int i = 0; i < this.bytes.length; i++)
            {
                newBite[i] = this.bytes[i];
            }
            this.bytes = newBite;
        }
        // Because the check uses >=, Length always stays below max and one slot is always free
        // after an append.
        this.bytes[this.Length++] = bite;

    }//end: appendByte(bite)

    /**
     * Writes bytes at the end of stream
     * @param bites
     */
    public final void write(byte[] bites) {
        final int incSize = 10;
        //resize if needed
        if (this.Length + bites.length >= this.max)
        {
            // Grows only once, so a write with bites.length at or beyond ten times the current max
            // throws an index error in the copy loop below.
            this.max = this.max * incSize;
            byte[] newBite = new byte[this.max ];
            for (int i = 0; i < this.bytes.length; i++)
            {
                newBite[i] = this.bytes[i];
            }
            this.bytes = newBite;
        }
        for (int i = 0; i < bites.length; i++)
        {
            this.bytes[this.Length++] = bites[i];
        }

    }

    /**
     * Writes the closing bytes of a symbol at the end of the stream.
     */
    public final void writeEnd(byte[] bites) {
        write(bites);
    }

    public final byte readByte()
    {
        // Returns -1 at end of data, which can't be told apart from a stored byte of 0xFF.
        if (this.position >= this.Length) return -1;

        return this.bytes[this.position++];
    }//end: readByte()

    public final void rewind()
    {
        this.position = 0;
    }//end: rewind()

    public final int getPosition()
    {
        return position;
    }//end: Position property

    public final int getLength() {
        return this.Length;
    }

    @Override
    public final String toString()
    {
        StringBuffer buff = new StringBuffer();
        // Walks the backing array only up to Length, so unused capacity slots are not included
        // in the output.
        for (int i = 0; i < this.Length; i++)
            buff.append(bytes[i]);
        return "" + buff;
    }

    /************ PRIVATE PROPERTEIS  & VARIABLES   *****************/

    private byte[] bytes;
    private int Length;
    private int position;
    private int max;

    /********************** CONSTRUCTOR  ***********************/

    ByteStore() {
        this.max = 1000;
        this.bytes = new byte[max];
        this.Length = 0;
        this.position = 0;

    }//end: constructor

}//end: class
