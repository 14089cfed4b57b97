/*
 * Configures the convolutional encoder for one input bit per step, two parity bits per step and
 * sixteen register cells, and supplies fixed trellis parameters through TrellisSpec. encode
 * convolves the input, puts the prefix in front and pads to a square, while encodeBits returns the
 * convolution alone. Because rows is 1, every input bit is its own step, so the output is always
 * twice the input length before the prefix and padding are added.
 */
package com.aspose.barcode.internal.j2;

import java.util.ArrayList;
import java.util.List;

public class NarrowEncoder extends ConvolutionalEncoder implements BitEncoder, TrellisSpec {
    private static List<Byte> toByteList(byte[] input) {
        List<Byte> output = new ArrayList<Byte>();
        for (byte elem : input)
            output.add(Byte.valueOf(elem));

        return output;
    }

    public NarrowEncoder() {
        setOutputsPerStep(2);
        setRows(1);
        setRegisterLength(16);

        buildTrellis();
    }

    @Override
    public void initialize(List<Byte> bits, List<Byte> out) {
        super.initialize(bits, out);
    }

    /**
     * Adds one row entry holding two tap lists, matching rows 1 and outputsPerStep 2.
     */
    private void buildTrellis() {
        getOutputTable().clear();

        List<List<Byte>> temp = new ArrayList<List<Byte>>();
        temp.add(new ArrayList<Byte>(toByteList(new byte[]{})));
        temp.add(new ArrayList<Byte>(toByteList(new byte[]{})));
        getOutputTable().add(temp);
    }

    @Override
    public List<Byte> encode(List<Byte> codeText) {
        // For example, 10 bits give 20 convolved bits, which are padded to 25 when matrixSize is
        // 0.
        List<Byte> output = convolve(codeText);
        prependPrefix(output);
        padToSquare(output);
        return output;
    }

    public List<Byte> encodeBits(List<Byte> codeText) {
        return super.convolve(codeText);
    }

    @Override
    public List<Byte> encodeFrom(List<Byte> codeText) {
        return super.encodeFrom(codeText);
    }

    // get prefix
    @Override
    public List<Byte> createPrefix() {
        return new ArrayList<Byte>(toByteList(new byte[]{}));
    }

    @Override
    public int getRowCount() {
        return getRows();
    }

    @Override
    public List<List<Byte>> buildBranches() {
        List<List<Byte>> branches = new ArrayList<List<Byte>>();
        branches.add(new ArrayList<Byte>(toByteList(new byte[]{})));
        branches.add(new ArrayList<Byte>(toByteList(new byte[]{})));

        return branches;
    }

    @Override
    public int getMaxLength() {
        return 6;
    }

    @Override
    public int getBlockSize() {
        return 8;
    }

    @Override
    public int getStepCount() {
        return 2;
    }
}
