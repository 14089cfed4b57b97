/*
 * Dequantizes and inverse-transforms coefficient blocks into 8-bit samples for the components of
 * one frame. The constructor copies, per component id, the quantization table whose id equals the
 * component's table selector into a cached Entry; decodeBlock then runs a two-pass fixed-point
 * transform, first down each column and then across each row, and maps every result through a byte
 * table taken from the shared DecoderState. The cache is filled once, so the frame's components
 * and quant tables must already be in the state when the decoder is built.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.collections.Map2;

class DctDecoder {
    /**
     * Keyed by component id read unsigned (id & 0xFF); the componentIndex passed to decodeBlock
     * must use the same key.
     */
    private final Map2<Integer, Entry> cache;
    
    private final DecoderState reader;
    private final int[] blockCounts = new int[BlockConstants.limit];
    
    private static class Entry {
        public final float[] weights = new float[BlockConstants.blockArea];
        public final int[] coefficients = new int[BlockConstants.blockArea];
    }
    
	public DctDecoder(DecoderState reader) {
        this.reader = reader;
        this.cache = new Map2<Integer, Entry>();

        for (int i =0; i < blockCounts.length; i++) {
            blockCounts[i] = 4;
        }

        Map2.ValueCollection.ValueIterator components = (Map2.ValueCollection.ValueIterator) reader.getFrameHeader().getComponentTables().getValues().valueIterator();
        while (components.hasNext()) {
            ComponentInfo component = (ComponentInfo) components.next();
            if (component == null) {
				continue;
			}
            // The entry exists before the table search, so a component with no matching quant
            // table keeps all-zero coefficients and every dequantized product is 0.
            cache.add(component.getComponentId() & 0xFF, new Entry());

            Map2.ValueCollection.ValueIterator tables = (Map2.ValueCollection.ValueIterator) reader.getQuantTables().getValues().valueIterator();
            while (tables.hasNext()) {
                QuantTable table = (QuantTable) tables.next();
                if (table == null){
					continue;
				}
                if (table.getId() != component.getTableSelector()) {
					continue;
				}
                for (int u = 0; u < BlockConstants.blockArea; u++) {
                    // Table values are read as unsigned 16-bit, so a stored short of -1 becomes
                    // 65535, not a negative factor.
                    cache.get(component.getComponentId() & 0xFF).coefficients[u] = table.values[u] & 0xFFFF;
                }

                // Only the first table whose id equals the selector is copied; later tables with
                // the same id are never reached.
                break;
            }
        }
    }
    
    public short[] decodeBlock(short[] data, int componentIndex) {
        return transformBlock(componentIndex, data);
    }
    
    /**
     * Both passes are unrolled for eight entries per line (offsets blockSize*0..7 and ptr+0..7),
     * so blockSize must be 8 and data must hold blockArea coefficients laid out row by row.
     */
    private short[] transformBlock(int componentIndex, short[] data) {
        final short[] result = new short[BlockConstants.blockArea];
        final int[] intermediateResult = new int[BlockConstants.blockArea];
        
        int dataIndex = 0;
        int coefficientsIndex = 0;
        int intermediateIndex = 0;
        
        final int[] temp = cache.get(componentIndex).coefficients;
        
        // First pass: each iteration handles one column, moving dataIndex, coefficientsIndex and
        // intermediateIndex together so each coefficient is scaled by the quant entry at the same
        // position.
        for (int x = BlockConstants.blockSize; x > 0; x--)
        {
            // When every AC term of the column is zero the transform reduces to the DC term alone,
            // so the multiplies are skipped.
            if (data[dataIndex + BlockConstants.blockSize*1] == 0
                && data[dataIndex + BlockConstants.blockSize*2] == 0
                && data[dataIndex + BlockConstants.blockSize*3] == 0
                && data[dataIndex + BlockConstants.blockSize*4] == 0
                && data[dataIndex + BlockConstants.blockSize*5] == 0
                && data[dataIndex + BlockConstants.blockSize*6] == 0
                && data[dataIndex + BlockConstants.blockSize*7] == 0
                ) {

                // The shift by 2 matches the full path, which shifts even terms left by 13 and
                // rounds right by 11; a coefficient of 10 with quantizer 16 gives 160, and 640
                // lands in all eight rows of the column.
                final int dc = multiply(data[dataIndex + BlockConstants.blockSize*0], temp[coefficientsIndex + BlockConstants.blockSize*0]) << 2;

                intermediateResult[intermediateIndex + BlockConstants.blockSize*0] = dc;
                intermediateResult[intermediateIndex + BlockConstants.blockSize*1] = dc;
                intermediateResult[intermediateIndex + BlockConstants.blockSize*2] = dc;
                intermediateResult[intermediateIndex + BlockConstants.blockSize*3] = dc;
                intermediateResult[intermediateIndex + BlockConstants.blockSize*4] = dc;
                intermediateResult[intermediateIndex + BlockConstants.blockSize*5] = dc;
                intermediateResult[intermediateIndex + BlockConstants.blockSize*6] = dc;
                intermediateResult[intermediateIndex + BlockConstants.blockSize*7] = dc;
                
                dataIndex++;
                coefficientsIndex++;
                intermediateIndex++;
                continue;
            }              
            
            //even part
            final int a2 = multiply(data[dataIndex + BlockConstants.blockSize*2], temp[coefficientsIndex + BlockConstants.blockSize*2]);
            final int a6 = multiply(data[dataIndex + BlockConstants.blockSize*6], temp[coefficientsIndex + BlockConstants.blockSize*6]);

            // The integer multipliers carry 13 fractional bits, the same scale tmp0 and tmp4 reach
            // through their shift, so even and odd terms can be summed directly.
            final int tmp1 = (a2 + a6)*4433;

            final int tmp3 = tmp1 + (a6)*-15137;
            final int tmp2 = tmp1 + (a2)*6270;

            final int a0 = multiply(data[dataIndex + BlockConstants.blockSize*0], temp[coefficientsIndex + BlockConstants.blockSize*0]);
            final int a4 = multiply(data[dataIndex + BlockConstants.blockSize*4], temp[coefficientsIndex + BlockConstants.blockSize*4]);

            final int tmp0 = (a0 + a4) << 13;
            final int tmp4 = (a0 - a4) << 13;

            final int tmp12 = tmp0 + tmp2;
            final int tmp10 = tmp0 - tmp2;
            final int tmp11 = tmp4 + tmp3;
            final int tmp13 = tmp4 - tmp3;

            //odd part
            final int b7 = multiply(data[dataIndex + BlockConstants.blockSize*7], temp[coefficientsIndex + BlockConstants.blockSize*7]);
            final int b5 = multiply(data[dataIndex + BlockConstants.blockSize*5], temp[coefficientsIndex + BlockConstants.blockSize*5]);
            final int b3 = multiply(data[dataIndex + BlockConstants.blockSize*3], temp[coefficientsIndex + BlockConstants.blockSize*3]);
            final int b1 = multiply(data[dataIndex + BlockConstants.blockSize*1], temp[coefficientsIndex + BlockConstants.blockSize*1]);

            final int z1 = b7 + b1;
            final int z2 = b5 + b3;
            final int z3 = b7 + b3;
            final int z4 = b5 + b1;
            // z5 feeds both z3_2 and z4_2, so the four odd outputs are built from sums of the same
            // shared products.
            final int z5 = (z3 + z4)*9633;

            final int tmp4_1 = b7*2446;
            final int tmp5_1 = b5*16819;
            final int tmp6_1 = b3*25172;
            final int tmp7_1 = b1*12299;
            final int z1_1 = z1*-7373;
            final int z2_1 = z2*-20995;
            final int z3_1 = z3*-16069;
            final int z4_1 = z4*-3196;

            final int z3_2 = z3_1 + z5;
            final int z4_2 = z4_1 + z5;

            final int tmp4_2 = tmp4_1 + (z1_1 + z3_2);
            final int tmp5_2 = tmp5_1 + (z2_1 + z4_2);
            final int tmp6_2 = tmp6_1 + (z2_1 + z3_2);
            final int tmp7_2 = tmp7_1 + (z1_1 + z4_2);

            // Rounding away 11 bits leaves 2 extra bits of precision in the intermediate values,
            // which the second pass removes with its larger shift.
            intermediateResult[intermediateIndex + BlockConstants.blockSize*0] = IntMath.roundedShiftRight((tmp12 + tmp7_2), 11);
            intermediateResult[intermediateIndex + BlockConstants.blockSize*7] = IntMath.roundedShiftRight((tmp12 - tmp7_2), 11);
            intermediateResult[intermediateIndex + BlockConstants.blockSize*1] = IntMath.roundedShiftRight((tmp11 + tmp6_2), 11);
            intermediateResult[intermediateIndex + BlockConstants.blockSize*6] = IntMath.roundedShiftRight((tmp11 - tmp6_2), 11);
            intermediateResult[intermediateIndex + BlockConstants.blockSize*2] = IntMath.roundedShiftRight((tmp13 + tmp5_2), 11);
            intermediateResult[intermediateIndex + BlockConstants.blockSize*5] = IntMath.roundedShiftRight((tmp13 - tmp5_2), 11);
            intermediateResult[intermediateIndex + BlockConstants.blockSize*3] = IntMath.roundedShiftRight((tmp10 + tmp4_2), 11);
            intermediateResult[intermediateIndex + BlockConstants.blockSize*4] = IntMath.roundedShiftRight((tmp10 - tmp4_2), 11);

            dataIndex++;
            coefficientsIndex++;
            intermediateIndex++;
        }

        // Second pass: row x of the intermediate block is transformed and written down column x of
        // result, so the output is transposed against the input layout.
        int ptr = 0;
        final byte[] limit = reader.getIccProfile();
        // Every sample is offset before the lookup, and since + binds tighter than & the index is
        // (offset + value) & 0x3ff; the table needs at least 1024 entries, and each sample is its
        // byte read unsigned, 0..255.
        int restartMarkers = reader.getRestartCount() + 128;

        for (int x = 0; x < BlockConstants.blockSize; x++) {
            int p2 = x;
                
            // A row with any nonzero entry after the first needs the full transform; otherwise it
            // is flat and takes the DC-only path below.
            if (intermediateResult[ptr + 1] != 0
                || intermediateResult[ptr + 2] != 0
                || intermediateResult[ptr + 3] != 0
                || intermediateResult[ptr + 4] != 0
                || intermediateResult[ptr + 5] != 0
                || intermediateResult[ptr + 6] != 0
                || intermediateResult[ptr + 7] != 0) {
                final int b2 = intermediateResult[ptr + 2];
                final int b6 = intermediateResult[ptr + 6];

                final int tmp1 = (b2 + b6)*4433;

                final int tmp3 = tmp1 + (b6)*-15137;
                final int tmp2 = tmp1 + (b2)*6270;

                final int b0 = intermediateResult[ptr + 0];
                final int b4 = intermediateResult[ptr + 4];

                final int tmp0 = (b0 + b4) << 13;
                final int tmp4 = (b0 - b4) << 13;

                final int tmp12 = tmp0 + tmp2;
                final int tmp10 = tmp0 - tmp2;
                final int tmp11 = tmp4 + tmp3;
                final int tmp13 = tmp4 - tmp3;
                final int c7 = intermediateResult[ptr + 7];
                final int c5 = intermediateResult[ptr + 5];

                final int c3 = intermediateResult[ptr + 3];
                final int c1 = intermediateResult[ptr + 1];

                final int z1 = c7 + c1;
                final int z2 = c5 + c3;
                final int z3 = c7 + c3;
                final int z4 = c5 + c1;
                final int z5 = (z3 + z4)*9633;
                final int tmp4_1 = c7*2446;
                final int tmp5_1 = c5*16819;

                final int tmp6_1 = c3*25172;
                final int tmp7_1 = c1*12299;

                final int z1_1 = z1*-7373;
                final int z2_1 = z2*-20995;

                final int z3_1 = z3*-16069;
                final int z4_1 = z4*-3196;

                final int z3_2 = z3_1 + z5;
                final int z4_2 = z4_1 + z5;

                final int tmp4_2 = tmp4_1 + (z1_1 + z3_2);
                final int tmp5_2 = tmp5_1 + (z2_1 + z4_2);
                final int tmp6_2 = tmp6_1 + (z2_1 + z3_2);
                final int tmp7_2 = tmp7_1 + (z1_1 + z4_2);
                    
                // The shift by 18 removes the 13 fractional bits of the multipliers, the 2 extra
                // bits kept by the first pass and 3 more bits of overall scaling.
                result[p2] = (short)(limit[restartMarkers + IntMath.roundedShiftRight((tmp12 + tmp7_2), 18) & 0x3ff] & 0xff);
                result[p2 + BlockConstants.blockSize*7] = (short)(limit[restartMarkers + IntMath.roundedShiftRight((tmp12 - tmp7_2), 18) & 0x3ff] & 0xff);
                result[p2 + BlockConstants.blockSize*1] = (short)(limit[restartMarkers + IntMath.roundedShiftRight((tmp11 + tmp6_2), 18) & 0x3ff] & 0xff);
                result[p2 + BlockConstants.blockSize*6] = (short)(limit[restartMarkers + IntMath.roundedShiftRight((tmp11 - tmp6_2), 18) & 0x3ff] & 0xff);
                result[p2 + BlockConstants.blockSize*2] = (short)(limit[restartMarkers + IntMath.roundedShiftRight((tmp13 + tmp5_2), 18) & 0x3ff] & 0xff);
                result[p2 + BlockConstants.blockSize*5] = (short)(limit[restartMarkers + IntMath.roundedShiftRight((tmp13 - tmp5_2), 18) & 0x3ff] & 0xff);
                result[p2 + BlockConstants.blockSize*3] = (short)(limit[restartMarkers + IntMath.roundedShiftRight((tmp10 + tmp4_2), 18) & 0x3ff] & 0xff);
                result[p2 + BlockConstants.blockSize*4] = (short)(limit[restartMarkers + IntMath.roundedShiftRight((tmp10 - tmp4_2), 18) & 0x3ff] & 0xff);

                ptr += BlockConstants.blockSize;
                continue;
            }

            // 5 is 18 minus the 13 bits the full path adds by shifting tmp0, so a flat row yields
            // what the full transform would; an intermediate 640 rounds to 20 before the offset is
            // added.
            int dcval = limit[restartMarkers + IntMath.roundedShiftRight(intermediateResult[ptr + 0], 5) & 0x3ff] & 0xff;

            result[p2] = (short)dcval;
            result[p2 + BlockConstants.blockSize*1] = (short)dcval;
            result[p2 + BlockConstants.blockSize*2] = (short)dcval;
            result[p2 + BlockConstants.blockSize*3] = (short)dcval;
            result[p2 + BlockConstants.blockSize*4] = (short)dcval;
            result[p2 + BlockConstants.blockSize*5] = (short)dcval;
            result[p2 + BlockConstants.blockSize*6] = (short)dcval;
            result[p2 + BlockConstants.blockSize*7] = (short)dcval;

            ptr += BlockConstants.blockSize;
        } 
            
        return result;
    }

    private static double[] scaleFactors = {1.0, 1.387039845,  1.306562965,  1.175875602,
        1.0,  0.785694958,  0.5411961,  0.275899379
    };
    
    private int multiply(int value1, int value2) {
        return value1*value2;
    }
    
    private static short[] cosineTable = {
        16384, 22725, 21407, 19266,
        16384, 12873,  8867,  4520,
        22725, 31521, 29692, 26722,
        22725, 17855, 12299,  6270,
        21407, 29692, 27969, 25172,
        21407, 16819, 11585,  5906,
        19266, 26722, 25172, 22654,
        19266, 15137, 10426,  5315,
        16384, 22725, 21407, 19266,
        16384, 12873,  8867,  4520,
        12873, 17855, 16819, 15137,
        12873, 10114,  6967,  3552,
        8867, 12299, 11585, 10426,
         8867,  6967,  4799,  2446,
        4520,  6270,  5906,  5315,
        4520,  3552,  2446,  1247
    };
}
