/*
 * Fills a list of symbol results once, during construction, by running a SymbolScanner over the
 * decode context from the base decoder's scan start. getSymbols then hands out that same list.
 */
package com.aspose.barcoderecognition;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class SymbolListDecoder extends BaseDecoder
{
    private final com.aspose.barcode.internal.collections.ObjectList<ResultIterator> symbols;

    com.aspose.barcode.internal.collections.ObjectList<ResultIterator> getSymbols() {
        return this.symbols;
    }
    
    public SymbolListDecoder(final DecodeContext decodeContext) {
        super(decodeContext);
        SymbolScanner symbolScanner = null;
        // Only a RuntimeException thrown while constructing the scanner is caught. One thrown
        // during scanSymbols or the iteration that follows propagates out of this constructor.
        try {
            symbolScanner = new SymbolScanner(decodeContext, super.scanStart);
        }
        catch (RuntimeException ex) {
            // A scanner that cannot be created leaves the list empty.
        }
        this.symbols = new com.aspose.barcode.internal.collections.ObjectList<ResultIterator>();
        if (symbolScanner != null) {
            final Iterator iterator = _Iterable.iterator(symbolScanner.scanSymbols());
            while (iterator.hasNext()) {
                final ResultIterator symbol = (ResultIterator)iterator.next();
                this.symbols.addItem(symbol);
            }
        }
    }
}
