/*
 * A search over a list of bits with an iteration limit, plus trimToBlock, which cuts a message in
 * place to a block boundary. BestPathSearch and PassThroughSearch implement it.
 */
package com.aspose.barcode.internal.searchpath;

import java.util.List;

public interface SearchStrategy {
    List<Byte> search(List<Byte> data, int limit);

    void trimToBlock(List<Byte> data);
}
