/*
 * Three int constants, Graphics 0, Customized 1 and Printer 2, held in the mode field of
 * Resolution and registered by name with EnumRegistry.
 */
package com.aspose.barcode;

public final class ResolutionMode {
   private ResolutionMode() {
   }
   
   public final static int Graphics = 0;
   public final static int Customized = 1;
   public final static int Printer = 2;
   
   static {
      com.aspose.barcode.internal.enums.EnumRegistry.register(new com.aspose.barcode.internal.enums.EnumRegistry.SimpleEnum(ResolutionMode.class, Integer.class) {
         {
            // Registration reads the constants themselves, so the registered values cannot differ
            // from them.
            addConstant("Graphics", Graphics);
            addConstant("Customized", Customized);
            addConstant("Printer", Printer);
         }
      });
   }
}
