package com.aspose.barcode.internal.geometry;

public class TileCell {
    public int label;

    /**
     * getStart reads the field named label, and setStart writes it.
     */
    public int getStart() {
        return label;
    }

    public void setStart(int value) {
        label = value;
    }

    public int length;

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        length = value;
    }

    public int start;

    /**
     * getLabel reads the field named start, and setLabel writes it.
     */
    public int getLabel() {
        return start;
    }

    public void setLabel(int value) {
        start = value;
    }

    public double weight;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double value) {
        weight = value;
    }

}
