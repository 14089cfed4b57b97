/*
 * Keeps Segment objects in an untyped ArrayList, appended with add and read or removed by index;
 * get casts each element back to Segment.
 */
package com.aspose.barcode.aztec;

import java.util.ArrayList;

final class SymbolList {
    ArrayList list;
    
    SymbolList(Parent owner) {
        list = new ArrayList();
    }
    
    final Segment get(int index) {
        return (Segment) list.get(index);
    }
    
    final void removeAt(int index) {
        list.remove(index);
    }
    
    final boolean add(Segment segment) {
        return list.add(segment);
    }
}
