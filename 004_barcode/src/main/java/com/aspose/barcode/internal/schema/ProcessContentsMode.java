/*
 * Int constants for the none, skip, lax and strict modes, registered with EnumBase so that each
 * value maps to its name.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.annotations.EnumMarker;
import com.aspose.barcode.internal.annotations.EnumMember;
import com.aspose.barcode.internal.core.EnumBase;

public final class ProcessContentsMode extends EnumBase {
   @EnumMarker
   public static final int NONE = 0;
   @EnumMember(name = "skip")
   public static final int SKIP = 1;
   @EnumMember(name = "lax")
   public static final int LAX = 2;
   @EnumMember(name = "strict")
   public static final int STRICT = 3;

   static {
      // The static block registers the names when the class loads. None is 0 and carries
      // EnumMarker instead of EnumMember.
      EnumBase.register(new EnumBase.SequentialEnumInfo(ProcessContentsMode.class, Integer.class) {
         {
            this.addEntry("None", Long.valueOf(0L));
            this.addEntry("Skip", Long.valueOf(1L));
            this.addEntry("Lax", Long.valueOf(2L));
            this.addEntry("Strict", Long.valueOf(3L));
         }
      });
   }
}
