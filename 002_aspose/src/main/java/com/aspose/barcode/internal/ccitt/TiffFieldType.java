/*
 * Registers the field-type codes 1 to 12 with EnumBase under their names, so that a type code from
 * an entry can be printed with EnumBase.getName(TiffFieldType.class, code), as TiffDataType does
 * in toString and in its write error message; the class has no instances.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.EnumBase;

final class TiffFieldType extends EnumBase {
    private TiffFieldType() {
    }

    static {
        EnumBase.register(new EnumBase.ValueMap(TiffFieldType.class, Integer.class) {
            {
                this.addValue("Byte", 1L);
                this.addValue("Ascii", 2L);
                this.addValue("Short", 3L);
                this.addValue("Long", 4L);
                this.addValue("Rational", 5L);
                this.addValue("Sbyte", 6L);
                this.addValue("Undefined", 7L);
                this.addValue("Sshort", 8L);
                this.addValue("Slong", 9L);
                this.addValue("Srational", 10L);
                this.addValue("Float", 11L);
                this.addValue("Double", 12L);
            }
        });
    }
}
