/*
 * Mutable segment record. CandidateSplitter reads its start and length to histogram and bucket
 * segments and to place them on diagonals as start + length or start − length; it also carries an
 * integer label and a double weight.
 */
package com.aspose.barcode.internal.geometry;

public class TileCell {
    public int start;

    public int getStart() {
        return start;
    }

    public void setStart(int value) {
        start = value;
    }

    public int length;

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        length = value;
    }

    public int label;

    public int getLabel() {
        return label;
    }

    public void setLabel(int value) {
        label = value;
    }

    public double weight;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double value) {
        weight = value;
    }

}
