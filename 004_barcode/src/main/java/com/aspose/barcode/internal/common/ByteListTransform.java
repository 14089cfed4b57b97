/*
 * Wraps one encoding step over a byte list: set the input with either setInput overload, call
 * transform to pass it to the converter's encode, then read getOutput, which returns null until
 * transform has run.
 */
package com.aspose.barcode.internal.common;

import com.aspose.barcode.internal.j2.BitEncoder;

import java.util.ArrayList;
import java.util.List;

public class ByteListTransform {
    public BitEncoder converter;
    public List<Byte> input;
    public List<Byte> output;

    public ByteListTransform(BitEncoder converter) {
        this.converter = converter;
    }

    public void transform() {
        output = converter.encode(input);
    }

    public void setInput(List<Byte> input) {
        this.input = input;
    }

    public void setInput(byte[] input) {
        this.input = new ArrayList<>();

        for (int i = 0; i < input.length; i++) {
            this.input.add(i, Byte.valueOf(input[i]));
        }
    }

    public List<Byte> getOutput() {
        return output;
    }
}
