/*
 * Implements a shift-register convolutional encoder over bits held as lists of Byte values, plus
 * helpers that add a prefix and pad the output to a square. The register is a
 * rows-by-registerLength array. Each step shifts one input bit into every row, then emits
 * outputsPerStep parity bits computed from the register and the tap table in outputTable. convolve
 * starts from a zeroed register, while initialize snapshots the register together with a known bit
 * prefix and its output, so that encodeFrom can resume from that point without encoding the prefix
 * again. Subclasses set the sizes, fill outputTable and override createPrefix.
 */
package com.aspose.barcode.internal.j2;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class ConvolutionalEncoder {
    /**
     * The number of parity bits emitted after each shift step.
     */
    public int outputsPerStep;
    /**
     * The number of input bits consumed per step, one per register row.
     */
    public int rows;
    public int registerLength;

    public byte[][] state;
    public List<List<List<Byte>>> outputTable = new ArrayList<List<List<Byte>>>();
    /**
     * Zero means no fixed side, so padToSquare grows the list to the next odd square; otherwise
     * the output is padded to exactly matrixSize squared.
     */
    public int matrixSize;

    /**
     * initialBits, initialOutput and savedState are set only by initialize and read by encodeFrom,
     * so initialize must run first.
     */
    public List<Byte> initialBits;
    public List<Byte> initialOutput;
    public byte[][] savedState;

    public byte[][] getState() {
        return state;
    }

    public void setState(byte[][] value) {
        state = value;
    }

    public int getOutputsPerStep() {
        return outputsPerStep;
    }

    public void setOutputsPerStep(int value) {
        outputsPerStep = value;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        rows = value;
    }

    public int getRegisterLength() {
        return registerLength;
    }

    public void setRegisterLength(int value) {
        registerLength = value;
    }

    public List<List<List<Byte>>> getOutputTable() {
        return outputTable;
    }

    public int getMatrixSize() {
        return matrixSize;
    }

    public void setMatrixSize(int value) {
        matrixSize = value;
    }

    /**
     * Mutates the list in place. For example, with matrixSize 4, a 10-bit list gets 6 zeros to
     * reach 16, and a 17-bit list throws.
     */
    public void padToSquare(List<Byte> codeText) {
        if (getMatrixSize() != 0) {
            if (codeText.size() <= (getMatrixSize() * getMatrixSize())) {
                while (codeText.size() != (getMatrixSize() * getMatrixSize())) {
                    codeText.add((byte) 0);
                }
            } else {
                throw new InvalidCodeException(StringHelper.format("The codetext is too big for this barcode size."));
            }
        } else {
            // no fixed size: pad up to the next odd square side, starting at 5
            int size = 5;
            // Sides grow by 2, so only odd squares are reached. For example, 30 bits moves the
            // side from 5 to 7, then 19 zeros are appended to reach 49; an empty list is padded to
            // 25.
            while ((size * size) != codeText.size()) {
                if ((size * size) < codeText.size()) {
                    size += 2;
                } else {
                    codeText.add((byte) 0);
                }
            }
        }
    }

    /**
     * Copies the input so the caller's list stays unchanged. The output length is ceil(n / rows) *
     * outputsPerStep: with rows 2 and three outputs, 5 bits give 3 steps and 9 output bits, and
     * the last step reads a zero for the missing bit.
     */
    public List<Byte> convolve(List<Byte> input) {
        List<Byte> hold;
        hold = new ArrayList<Byte>();
        hold.addAll(input);
        List<Byte> output = new ArrayList<Byte>();

        // Zeroing first keeps each call independent of any state left behind by earlier convolve
        // or encodeFrom runs.
        resetState(getRegisterLength(), getRows());

        for (int i = 0; i < hold.size(); i += getRows()) {
            shiftIn(i, hold);
            for (int j = 0; j < getOutputsPerStep(); j++) {
                output.add(Byte.valueOf(parityOutput(j)));
            }
        }

        return output;
    }

    /**
     * Restores savedState into the existing state arrays, which must already have matching shape,
     * then steps from index initialBits.size(). The input is assumed to begin with those bits. For
     * example, 4 saved bits, rows 2 and 8 input bits give steps at 4 and 6.
     */
    public List<Byte> encodeFrom(List<Byte> input) {
        List<Byte> temp = new ArrayList<Byte>(input);
        List<Byte> output = new ArrayList<Byte>(initialOutput);

        for (int i = 0; i < savedState.length; i++) {
            for (int j = 0; j < savedState[i].length; j++) {
                getState()[i][j] = savedState[i][j];
            }
        }

        for (int i = initialBits.size(); i < temp.size(); i += getRows()) {
            shiftIn(i, temp);
            for (int j = 0; j < getOutputsPerStep(); j++) {
                output.add(Byte.valueOf(parityOutput(j)));
            }
        }

        return output;
    }

    /**
     * The state is deep-copied, so later shifts cannot alter the snapshot.
     */
    public void initialize(List<Byte> bits, List<Byte> out) {
        initialBits = new ArrayList<Byte>(bits);
        initialOutput = new ArrayList<Byte>(out);

        savedState = new byte[getState().length][];
        for (int i = 0; i < getState().length; i++) {
            savedState[i] = new byte[getState()[i].length];
            for (int j = 0; j < getState()[i].length; j++) {
                savedState[i][j] = getState()[i][j];
            }
        }
    }

    /**
     * convolve passes (registerLength, rows), so the first index of state is the row.
     */
    public void resetState(int rowSize, int colSize) {
        setState(new byte[colSize][]);

        for (int i = 0; i < colSize; i++) {
            getState()[i] = new byte[rowSize];
            for (int j = 0; j < rowSize; j++) {
                getState()[i][j] = 0;
            }
        }
    }

    /**
     * Sums state times tap over every row and cell, masking both to unsigned, then takes the sum
     * mod 2 as XOR parity. For example, three matching 1-taps give 3 % 2 = 1.
     */
    public byte parityOutput(int Parity) {
        int output = 0;

        for (int i = 0; i < getRows(); i++) {
            for (int j = 0; j < getRegisterLength(); j++) {
                output += (getState()[i][j] & 0xFF) * (outputTable.get(i).get(Parity).get(j).byteValue() & 0xFF);
            }
        }

        output = output % 2;

        return (byte) output;
    }

    /**
     * Each row drops its oldest cell at registerLength - 1 and moves the others up one place. Cell
     * 0 then takes input[position + i], or 0 past the end; with rows 3 and 7 bits, the step at 6
     * loads bit 6 and then two zeros.
     */
    public void shiftIn(int position, List<Byte> input) {
        for (int i = 0; i < getRows(); i++) {
            for (int j = getRegisterLength() - 1; j > 0; j--) {
                getState()[i][j] = getState()[i][j - 1];
            }
            if ((position + i) < input.size()) {
                getState()[i][0] = input.get(position + i).byteValue();
            }
            else {
                getState()[i][0] = 0;
            }
        }
    }

    /**
     * The base version always throws, so any encoder whose encode calls prependPrefix must
     * override this.
     */
    public List<Byte> createPrefix() {
        throw new NotImplementedException("Heirs must override CreatePrefix method");
    }

    /**
     * Inserts at the front, so codeText must be a growable list.
     */
    public void prependPrefix(List<Byte> codeText) {
        codeText.addAll(0, createPrefix());
    }
}
