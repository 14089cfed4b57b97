/*
 * Holds an ordered list of integer symbols together with a float weight that this class only
 * stores and returns. Symbols come in through the constructors or the add and insert methods,
 * several of which simply forward to one another, and toString renders them as one comma-separated
 * string.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.IndexOutOfRangeException;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.ms.System.Int32;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Strings;

import java.util.Iterator;

class IntegerWeightedList {
    private final IntList values = new IntList();
    private float weight;

    public IntList getValues() {
        return values;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float value) {
        weight = value;
    }

    public IntegerWeightedList() {
    }

    public IntegerWeightedList(Enumerable<Integer> symbols) {
        Iterator<Integer> iterator = symbols.iterator();
        while (iterator.hasNext()) {
            int symbol = iterator.next();
            values.addItem(Integer.valueOf(symbol));
        }
    }

    public void add(int symbol) {
        values.addItem(Integer.valueOf(symbol));
    }

    public void addAll(Integer[] symbols) {
        values.addRange(MemoryStream.asList(symbols));
    }

    public void addValue(int symbol) {
        add(symbol);
    }

    public void addValues(Integer[] symbols) {
        addAll(symbols);
    }

    public void insertValue(int index, int symbol) {
        insertAt(index, symbol);
    }

    /**
     * Only positions of existing items are accepted, from 0 to size minus one. An index equal to
     * the size is rejected, and so is every index when the list is empty.
     */
    public void insertAt(int index, int symbol) {
        if (index < 0 || index > (values.size() - 1)) {
            throw new IndexOutOfRangeException(Strings
                    .concat(new String[]{"Zebra unable to insert at position ", Int32.toString(index)}));
        }
        values.insertItem(index, Integer.valueOf(symbol));
    }

    /**
     * Puts a comma after every value except the last, so the values 3, 1, 2 give "3,1,2" and an
     * empty list gives an empty string.
     */
    @Override
    public String toString() {
        String values = "";
        for (int x = 0; x < this.values.size(); x++) {
            if (x == (this.values.size() - 1)) {
                values = Strings.concat(values, (Object) this.values.getItem(x));
            } else {
                values = Strings.concat(values, Strings.concat(new String[]{Int32.toString((this.values.getItem(x)).intValue()), ","}));
            }
        }
        return values;
    }
}
