/*
 * Registers parameter attribute values as a flag enum: In, Out, Lcid, Retval and Optional are the
 * low bits 1 to 16, and None (0) means no flags.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;

@Marker
public final class ParameterAttributes2 extends EnumBase {
   public static final int None = 0;
   public static final int In = 1;
   public static final int Out = 2;
   public static final int Lcid = 4;
   public static final int Retval = 8;
   public static final int Optional = 16;
   /**
    * 61440 (0xF000) is exactly HasDefault (4096), HasFieldMarshal (8192), Reserved3 (16384) and
    * Reserved4 (32768) together, so attrs & ReservedMask isolates those four.
    */
   public static final int ReservedMask = 61440;
   public static final int HasDefault = 4096;
   public static final int HasFieldMarshal = 8192;
   public static final int Reserved3 = 16384;
   public static final int Reserved4 = 32768;

   static {
      register(new FlagEnumInfo(ParameterAttributes2.class, Integer.class) {
         {
            this.addValue("None", 0L);
            this.addValue("In", 1L);
            this.addValue("Out", 2L);
            this.addValue("Lcid", 4L);
            this.addValue("Retval", 8L);
            this.addValue("Optional", 16L);
            this.addValue("ReservedMask", 61440L);
            this.addValue("HasDefault", 4096L);
            this.addValue("HasFieldMarshal", 8192L);
            this.addValue("Reserved3", 16384L);
            this.addValue("Reserved4", 32768L);
         }
      });
   }
}
