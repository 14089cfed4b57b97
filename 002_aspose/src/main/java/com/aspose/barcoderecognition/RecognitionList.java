package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

/**
 Defines common utility methods and properties for lists of recognition objects.
 */
abstract class RecognitionList<T> extends ArrayList2<T> {
    /**
     Default constructor.
     */
    protected RecognitionList() {
        super();
    }

    /**
     Initializes the list with a specified collection.
     
     @param collection The collection.
     */
    protected RecognitionList(Iterable<? extends T> collection) {
        super(collection);
    }

    // #region Methods
    /**
     Returns a range of objects contained inside this list.
     
     @param fromIndex Start index. Specified value is included.
     @param toIndex End index. Specified value is included.
     @return The new collection.
     */
    public ArrayList2<T> getRange(int fromIndex, int toIndex) {
        // Both indexes are inclusive. Any index outside 0..size()-1 yields null rather than an
        // exception, so an empty list always gives null.
        if (fromIndex < 0 || toIndex < 0) {
            return null;
        }

        if (fromIndex > size() - 1 || toIndex > size() - 1) {
            return null;
        }

        // Reversed bounds are accepted: getRange(5, 2) returns items 2 through 5 in ascending
        // order.
        if (toIndex < fromIndex) {
            int temp = fromIndex;
            fromIndex = toIndex;
            toIndex = temp;
        }

        ArrayList2<T> sublist = new ArrayList2<T>();
        for (int i = fromIndex; i <= toIndex; i++) {
            sublist.addItem(this.getItem(i));
        }

        return sublist;
    }

    /**
     Returns a number of occurrences of the specified object in this list.
     
     @param item The object.
     @return The number of occurrences.
     */
    public int countOf(Object item) {
        int count = 0;

        // equals is called on each stored element, so the stored element's equals decides the
        // match.
        for (Object element : this) {
            if (element.equals(item)) {
                count++;
            }
        }
        return count;
    }

    /**
     Compares this list with another and determines if their elements are identical.
     
     @param other The list to compare with.
     @return True if collections are equal, otherwise False.
     */
    public boolean contentEquals(ArrayList2 other) {
        boolean result = true;
        if (other == null) {
            return false;
        }

        if (this.size() != other.size()) {
            return false;
        }

        // Order matters: lists holding the same items at different positions are not equal.
        for (int i = 0; i < this.size(); i++) {
            if (this.getItem(i).equals(other.getItem(i)) == false) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     Copies the current list.
     
     @return The new collection.
     */
    public ArrayList2 copy() {
        // The result is a plain ArrayList2, not this list's subtype.
        ArrayList2 result = new ArrayList2();
        for (Object item : this) {
            result.addItem(item);
        }

        return result;
    }
    // #endregion
}
