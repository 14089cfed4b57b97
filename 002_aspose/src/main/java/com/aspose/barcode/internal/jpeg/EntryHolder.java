/*
 * Holds an array of ShortTable slots, sized at construction with every slot null, that the setter
 * can replace as a whole.
 */
package com.aspose.barcode.internal.jpeg;

class EntryHolder {
    public EntryHolder(int count) {
        entries = new ShortTable[count];
    }

    public ShortTable[] getEntries() {
        return entries;
    }

    public void setEntries(ShortTable[] value) {
        entries = value;
    }

    private ShortTable[] entries;

}
