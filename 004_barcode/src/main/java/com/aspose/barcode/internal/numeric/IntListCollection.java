/*
 * Holds IntLists and checks whether any stored list matches a given one element by element,
 * skipping lists of a different length before comparing.
 */
package com.aspose.barcode.internal.numeric;

import com.aspose.barcode.internal.collections.ObjectList;

public class IntListCollection extends ObjectList<IntList> {
    public boolean containsSameList(IntList subList) {
        for (IntList list : this) {
            if (list.size() != subList.size()) {
                continue;
            }
            if (list.sameElements(subList)) {
                return true;
            }
        }
        return false;
    }
}
