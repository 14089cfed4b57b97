/*
 * A SearchStrategy that does no searching: search returns a new list with the input bits and
 * ignores the limit, and trimToBlock leaves the data as it is.
 */
package com.aspose.barcode.internal.searchpath;

import java.util.ArrayList;
import java.util.List;

public class PassThroughSearch implements SearchStrategy {
    @Override
    public List<Byte> search(List<Byte> data, int limit) {
        return new ArrayList<Byte>(data);
    }

    @Override
    public void trimToBlock(List<Byte> data) {
    }
}
