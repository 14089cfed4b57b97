/*
 * Does no convolution: encode copies the input, puts a fixed seven-bit prefix in front and pads
 * the result to a square.
 */
package com.aspose.barcode.internal.j2;

import java.util.ArrayList;
import java.util.List;

public class TailEncoder extends ConvolutionalEncoder implements BitEncoder {
    public static List<Byte> toByteList(byte[] input) {
        List<Byte> output = new ArrayList<Byte>();
        for (byte elem : input)
            output.add(Byte.valueOf(elem));

        return output;
    }

    @Override
    public List<Byte> encode(List<Byte> codeText) {
        // For example, 20 bits plus the prefix make 27, which is padded to 49.
        ArrayList<Byte> output = new ArrayList<Byte>(codeText);

        prependPrefix(output);
        padToSquare(output);

        return output;
    }

    @Override
    public List<Byte> createPrefix() {
        return new ArrayList<Byte>(toByteList(new byte[]{0, 1, 1, 1, 1, 1, 1}));
    }
}
