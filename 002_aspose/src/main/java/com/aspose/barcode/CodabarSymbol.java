/*
 * Names the four Codabar symbols A to D, each as the short code of its letter, so A is 65, and
 * registers each name and code with EnumRegistry under Short.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class CodabarSymbol {
    public static final short A = (short) 'A';
    public static final short B = (short) 'B';
    public static final short C = (short) 'C';
    public static final short D = (short) 'D';

    private CodabarSymbol() {}

    static {
        EnumRegistry.register(new EnumRegistry.EnumDescriptor(CodabarSymbol.class, Short.class) {
            {
                addValue("A", A);
                addValue("B", B);
                addValue("C", C);
                addValue("D", D);
            }
        });
    }
}
