/*
 * Registers calling-convention values as a flag enum, so they combine with bitwise OR. Any (3)
 * equals Standard (1) OR VarArgs (2), HasThis (32) and ExplicitThis (64) are separate bits, and
 * MethodBase reports Standard by default.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;

@Marker
public final class CallingConventions extends EnumBase {
   public static final int Standard = 1;
   public static final int VarArgs = 2;
   public static final int Any = 3;
   public static final int HasThis = 32;
   public static final int ExplicitThis = 64;

   static {
      register(new FlagEnumInfo(CallingConventions.class, Integer.class) {
         {
            this.addValue("Standard", 1L);
            this.addValue("VarArgs", 2L);
            this.addValue("Any", 3L);
            this.addValue("HasThis", 32L);
            this.addValue("ExplicitThis", 64L);
         }
      });
   }
}
