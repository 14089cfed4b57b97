/*
 * Two int constants for rotation direction, Clockwise 0 and AntiClockwise 1, each registered by
 * name and value with EnumRegistry when the class initializes.
 */
package com.aspose.barcode;

public final class RotationDirection {
   private RotationDirection() {
   }
   
   /**
   Clockwise rotation.
    */
   public final static int Clockwise = 0;
   /**
   Anti Clockwise rotation.
    */
   public final static int AntiClockwise = 1;
   
   static {
      com.aspose.barcode.internal.enums.EnumRegistry.register(new com.aspose.barcode.internal.enums.EnumRegistry.SimpleEnum(RotationDirection.class, Integer.class) {
         {
            addConstant("Clockwise", 0);
            addConstant("AntiClockwise", 1);
         }
      });
   }
}
