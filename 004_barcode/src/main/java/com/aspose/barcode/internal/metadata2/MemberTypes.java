/*
 * Registers member-kind values as a flag enum, one bit per kind from Constructor (1) to NestedType
 * (128). All is 191, the OR of every kind except Custom (64): 1+2+4+8+16+32+128 = 191, so All &
 * Custom is 0.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;

@Marker
public final class MemberTypes extends EnumBase {
   /**
    * ConstructorInfoBase and MethodInfoBase return Constructor and Method from getMemberType.
    */
   public static final int Constructor = 1;
   public static final int Event = 2;
   public static final int Field = 4;
   public static final int Method = 8;
   public static final int Property = 16;
   public static final int TypeInfo = 32;
   public static final int Custom = 64;
   public static final int NestedType = 128;
   public static final int All = 191;

   static {
      register(new FlagEnumInfo(MemberTypes.class, Integer.class) {
         {
            this.addValue("Constructor", 1L);
            this.addValue("Event", 2L);
            this.addValue("Field", 4L);
            this.addValue("Method", 8L);
            this.addValue("Property", 16L);
            this.addValue("TypeInfo", 32L);
            this.addValue("Custom", 64L);
            this.addValue("NestedType", 128L);
            this.addValue("All", 191L);
         }
      });
   }
}
