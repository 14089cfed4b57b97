/*
 * Maps the four Codabar start/stop symbol codes to their letter names and back, using the EnumBase
 * registry that the static block fills.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.core.EnumBase;

public final class CodabarSymbol extends EnumBase {
    public final static short A = 0x41;
    public final static short B = 0x42;
    public final static short C = 0x43;
    public final static short D = 0x44;


    static {
        register(new EnumEntry(CodabarSymbol.class, Short.class) {
            {
                add("A", (long) A);
                add("B", (long) B);
                add("C", (long) C);
                add("D", (long) D);
            }
        });
    }

    private CodabarSymbol() {
    }

    /**
     * Throws IllegalArgumentException quoting the value when the short is not a registered code.
     * For example, 0x41 gives A, while 0x45 throws.
     */
    public static String getCodabarSymbolName(short codabarSymbol) {

        if (isDefined(Iterators.typeOf(CodabarSymbol.class), codabarSymbol)) {
            return getName(CodabarSymbol.class, codabarSymbol);
        } else {
            throw new java.lang.IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
        }
    }

    /**
     * Looks the name up in the registry and narrows the result to short, so B yields 0x42. An
     * unknown name becomes an IllegalArgumentException that quotes the input. Any other failure is
     * rethrown as IllegalArgumentException carrying only its message.
     */
    public static short getCodabarSymbolValue(String codabarSymbol) {
        try {
            return (short) (int) getValue(CodabarSymbol.class, codabarSymbol);
        } catch (ArgumentException ex) {
            throw new java.lang.IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
        } catch (Exception e) {
            throw new java.lang.IllegalArgumentException(e.getMessage());
        }
    }

}
