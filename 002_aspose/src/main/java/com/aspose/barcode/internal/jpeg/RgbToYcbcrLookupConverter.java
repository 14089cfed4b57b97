/*
 * Converts packed RGB pixels into 8-bit Y, Cb and Cr planes using a table of 16.16 fixed-point
 * products, built once in the constructor. Each output sample is therefore three lookups, an add
 * and a shift. The planes sit at indices 1 to 3 of an array sized `BlockConstants.limit`, and
 * index 0 is left null.
 */
package com.aspose.barcode.internal.jpeg;

class RgbToYcbcrLookupConverter
extends ScanDecoder {
    private int[] table;

    public RgbToYcbcrLookupConverter(JpegFrame encoderFactory) {
        super(encoderFactory);
        this.initTables();
    }

    @Override
    public short[][] decodeRows(int[] pixels) {
        return toYcc(pixels);
    }

    public short[][] toYcc(int[] pixels) {
        short[][] shortArray = new short[BlockConstants.limit][];
        shortArray[1] = new short[pixels.length];
        shortArray[2] = new short[pixels.length];
        shortArray[3] = new short[pixels.length];
        for (int p = 0; p < pixels.length; ++p) {
            // Red comes from bits 16 to 23, green from bits 8 to 15 and blue from bits 0 to 7; the
            // top byte is ignored.
            int redPixel = pixels[p] >> 16 & 255;
            int greencb = pixels[p] >> 8 & 255;
            int bluecr = pixels[p] >> 0 & 255;
            // Shifting right by 16 keeps the integer part. The 32768 added in the blue segment
            // rounds the luma sum to nearest.
            shortArray[1][p] = (short)((byte)(this.table[redPixel + 0] + this.table[greencb + 256] + this.table[bluecr + 512] >> 16) & 255);
            if (shortArray[1][p] < 0) {
                throw new com.aspose.barcode.internal.Exceptions.Exception("alarm!");
            }
            shortArray[2][p] = (short)((byte)(this.table[redPixel + 768] + this.table[greencb + 1024] + this.table[bluecr + 1280] >> 16) & 255);
            // Segment 1280 serves twice: the 0.5 factor applies to blue in Cb and to red in Cr.
            shortArray[3][p] = (short)((byte)(this.table[redPixel + 1280] + this.table[greencb + 1536] + this.table[bluecr + 1792] >> 16) & 255);
        }
        return shortArray;
    }

    // 16.16 fixed-point value
    private static int toFixed(double x) {
        // toFixed(0.5) is 32768, half of the 65536 scale.
        return (int)(x * 65536.0 + 0.5);
    }

    private void initTables() {
        // Eight segments of 256 entries, one per coefficient, each indexed by the channel value.
        this.table = new int[2048];
        for (int i = 0; i <= 255; ++i) {
            this.table[i + 0] = RgbToYcbcrLookupConverter.toFixed(0.299) * i;
            this.table[i + 256] = RgbToYcbcrLookupConverter.toFixed(0.587) * i;
            this.table[i + 512] = RgbToYcbcrLookupConverter.toFixed(0.114) * i + 32768;
            this.table[i + 768] = -RgbToYcbcrLookupConverter.toFixed(0.16874) * i;
            this.table[i + 1024] = -RgbToYcbcrLookupConverter.toFixed(0.33126) * i;
            // 8388608 is 128<<16, the chroma offset of 128. 32768-1 adds just under one half for
            // rounding. The same segment is read for both Cb and Cr, so both chroma planes get the
            // offset.
            this.table[i + 1280] = RgbToYcbcrLookupConverter.toFixed(0.5) * i + 8388608 + 32768 - 1;
            this.table[i + 1536] = -RgbToYcbcrLookupConverter.toFixed(0.41869) * i;
            this.table[i + 1792] = -RgbToYcbcrLookupConverter.toFixed(0.08131) * i;
        }
    }
}
