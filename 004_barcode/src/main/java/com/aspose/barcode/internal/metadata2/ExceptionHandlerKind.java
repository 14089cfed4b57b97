package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;

/**
 Specifies how an exception handler is invoked.
 @exclude
*/
@Marker
@SuppressWarnings("UnusedDeclaration")
public final class ExceptionHandlerKind extends EnumBase {

    static {
        // Registers the four kinds by name so they can be handled as a flag set.
        register(new FlagEnumInfo(ExceptionHandlerKind.class, Integer.class) {
            {
                // CLAUSE is zero, so as a flag it has no bits; it can be matched only by equality,
                // never by masking.
                addValue("Clause", (long) ExceptionHandlerKind.CLAUSE);
                addValue("Filter", (long) ExceptionHandlerKind.FILTER);
                addValue("Finally", (long) ExceptionHandlerKind.FINALLY);
                addValue("Fault", (long) ExceptionHandlerKind.FAULT);
              }
        });
    }

    /**
     Specifies a catch handler.
     @exclude
    */
    public static final int CLAUSE = 0x0;
    /**
     Specifies an exception filter based handler.
     @exclude
    */
    public static final int FILTER = 0x1;
    /**
     Specifies a finally handler.
     @exclude
    */
    public static final int FINALLY = 0x2;
    /**
     Specifies a fault handler.
     @exclude
    */
    public static final int FAULT = 0x4;
}
