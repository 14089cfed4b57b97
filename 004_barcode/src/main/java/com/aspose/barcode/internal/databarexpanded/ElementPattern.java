/*
 * Wraps one element-width array and can copy it into an IntList.
 */
package com.aspose.barcode.internal.databarexpanded;

import com.aspose.barcode.internal.numeric.IntList;

public class ElementPattern {
    public int[] elements;

    public ElementPattern(int[] elements) {
        this.elements = elements;
    }

    /**
     * Each call fills a new IntList in array order, so changing the result leaves the stored array
     * untouched.
     */
    public IntList toIntList() {
        IntList numbers = new IntList();

        for (int number : this.elements) {
            numbers.add(number);
        }

        return numbers;
    }
}
