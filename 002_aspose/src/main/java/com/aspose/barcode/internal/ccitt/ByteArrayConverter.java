/*
 * Converts between raw byte arrays and numeric arrays in big-endian byte order, supplying the
 * element conversions that DecodeContext leaves abstract. Each to... method cuts its input into
 * fixed-width units (8 bytes per double, 4 per float or int, 2 per short) and reads unit i at byte
 * offset i times the width. Each encode... method runs the other way, writing value i at the same
 * offset into an array the caller supplies. All byte-order work is delegated to BigEndianBytes,
 * and the class declares no fields of its own.
 */
package com.aspose.barcode.internal.ccitt;

public final class ByteArrayConverter extends DecodeContext {
    public ByteArrayConverter(com.aspose.barcode.internal.io2.InputSource source) {
        super(source);
    }

    @Override
    protected double[] toDoubles(byte[] byteArray) {
        // Integer division drops any tail shorter than one unit: a 20-byte array yields 2 doubles,
        // and its last 4 bytes are never read.
        final double[] values = new double[byteArray.length / 8];
        for (int i = 0; i < byteArray.length / 8; i++) {
            values[i] = com.aspose.barcode.internal.raster.BigEndianBytes.readDouble(byteArray, i * 8);
        }
        return values;
    }

    @Override
    protected float[] toFloats(byte[] byteArray) {
        final float[] values = new float[byteArray.length / 4];
        for (int i = 0; i < byteArray.length / 4; i++) {
            values[i] = com.aspose.barcode.internal.raster.BigEndianBytes.readFloat(byteArray, i * 4);
        }
        return values;
    }

    @Override
    protected int[] toInts(byte[] byteArray) {
        // A 10-byte array gives 2 ints read from offsets 0 and 4; bytes 8 and 9 are ignored.
        final int[] values = new int[byteArray.length / 4];
        for (int i = 0; i < byteArray.length / 4; i++) {
            values[i] = com.aspose.barcode.internal.raster.BigEndianBytes.readInt(byteArray, i * 4);
        }
        return values;
    }

    @Override
    protected short[] toShorts(byte[] byteArray) {
        // An odd length loses its final byte, so 5 bytes produce 2 shorts.
        final short[] values = new short[byteArray.length / 2];
        for (int i = 0; i < byteArray.length / 2; i++) {
            values[i] = com.aspose.barcode.internal.raster.BigEndianBytes.readShort(byteArray, i * 2);
        }
        return values;
    }

    @Override
    protected long[] toUnsignedInts(byte[] byteArray) {
        final long[] values = new long[byteArray.length / 4];
        for (int i = 0; i < byteArray.length / 4; i++) {
            values[i] = com.aspose.barcode.internal.raster.BigEndianBytes.readLong(byteArray, i * 4);
        }
        return values;
    }

    @Override
    protected int[] toUnsignedShorts(byte[] byteArray) {
        // Results are held in ints so that values from 0 to 65535 stay positive instead of
        // wrapping as a short would.
        final int[] values = new int[byteArray.length / 2];
        for (int i = 0; i < byteArray.length / 2; i++) {
            values[i] = com.aspose.barcode.internal.raster.BigEndianBytes.readUnsignedShort(byteArray, i * 2);
        }
        return values;
    }

    @Override
    protected void encodeInts(int[] values, byte[] byteArray) {
        for (int i = 0; i < values.length; i++) {
            com.aspose.barcode.internal.raster.BigEndianBytes.writeInt(values[i], byteArray, i * 4);
        }
    }

    @Override
    protected void encodeUnsignedInts(long[] values, byte[] byteArray) {
        for (int i = 0; i < values.length; i++) {
            com.aspose.barcode.internal.raster.BigEndianBytes.writeLong(values[i], byteArray, i * 4);
        }
    }

    @Override
    protected void encodeShorts(short[] values, byte[] byteArray) {
        // Two bytes per value, most significant first, so 3 shorts need a 6-byte target.
        for (int i = 0; i < values.length; i++) {
            com.aspose.barcode.internal.raster.BigEndianBytes.writeShort(values[i], byteArray, i * 2);
        }
    }

    @Override
    protected void encodeUnsignedShorts(int[] values, byte[] byteArray) {
        for (int i = 0; i < values.length; i++) {
            com.aspose.barcode.internal.raster.BigEndianBytes.writeUnsignedShort(values[i], byteArray, i * 2);
        }
    }

    @Override
    protected void encodeFloats(float[] values, byte[] byteArray) {
        for (int i = 0; i < values.length; i++) {
            com.aspose.barcode.internal.raster.BigEndianBytes.writeFloat(values[i], byteArray, i * 4);
        }
    }

    @Override
    protected void encodeDoubles(double[] values, byte[] byteArray) {
        for (int i = 0; i < values.length; i++) {
            // Each double takes 8 bytes, so 2 values fill offsets 0 to 15 of the target.
            com.aspose.barcode.internal.raster.BigEndianBytes.writeDouble(values[i], byteArray, i * 8);
        }
    }

}
