/*
 * Int constants for PDF417 compaction modes, each registered by name with EnumRegistry when the
 * class initializes.
 */
package com.aspose.barcode;

public final class Pdf417CompactionMode {
   private Pdf417CompactionMode() {
   }
   
   /**
   Chooses the compaction mode automatically.
    */
   public final static int Auto = 0;
   public final static int Text = 1;
   public final static int Numeric = 2;
   public final static int Binary = 3;
   
   static {
      // The registered values repeat the literals above, so changing a constant requires the same
      // change here.
      com.aspose.barcode.internal.enums.EnumRegistry.register(new com.aspose.barcode.internal.enums.EnumRegistry.SimpleEnum(Pdf417CompactionMode.class, Integer.class) {
         {
            addConstant("Auto", 0);
            addConstant("Text", 1);
            addConstant("Numeric", 2);
            addConstant("Binary", 3);
         }
      });
   }
}
