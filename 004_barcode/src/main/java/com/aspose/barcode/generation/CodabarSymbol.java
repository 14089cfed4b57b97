/*
 * Maps the four Codabar start and stop symbols between short codes and names, with A to D as 65 to
 * 68, registered with EnumBase in a static block so that the name and value lookups below know
 * them.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.math.NumberUtil;

public final class CodabarSymbol extends EnumBase {
    public static final short A = (short) 65;
    public static final short B = (short) 66;
    public static final short C = (short) 67;
    public static final short D = (short) 68;

    static {
        register(new SequentialEnumInfo(CodabarSymbol.class, Short.class) {
            {
                addValue("A", 65L);
                addValue("B", 66L);
                addValue("C", 67L);
                addValue("D", 68L);
            }
        });
    }

    /**
     * Returns the registered name, for example 67 gives "C"; any code outside 65 to 68, such as
     * the default 0, throws IllegalArgumentException quoting the number.
     */
    public static String getCodabarSymbolName(short codabarSymbol) {
        if (EnumBase.isDefined(NumberUtil.typeOf(CodabarSymbol.class), (long) codabarSymbol)) {
            return EnumBase.getName(CodabarSymbol.class, (long) codabarSymbol);
        }
        throw new IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
    }

    /**
     * Looks up the code by name, for example "B" gives 66; an unknown name becomes an
     * IllegalArgumentException quoting it, and any other failure is rethrown as one with its
     * message.
     */
    public static short getCodabarSymbolValue(String codabarSymbol) {
        try {
            return (short) EnumBase.getValue(CodabarSymbol.class, codabarSymbol);
        } catch (ArgumentException argumentException) {
            throw new IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
        } catch (Exception exception) {
            throw new IllegalArgumentException(exception.getMessage());
        }
    }
}
