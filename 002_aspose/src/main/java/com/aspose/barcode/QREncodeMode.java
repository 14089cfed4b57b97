/*
 * Int constants for QR encoding modes, registered with EnumRegistry. The values are 0, 1, 2 and 4;
 * no constant has the value 3.
 */
package com.aspose.barcode;

public final class QREncodeMode {
   private QREncodeMode() {
   }
   
   /**
   Will automatically encode the qr
    */
   public final static int Auto = 0;
   public final static int Numeric = 1;
   public final static int AlphaNumber = 2;
   public final static int Binary = 4;
   
   static {
      // Each registered value must match the literal of its constant above.
      com.aspose.barcode.internal.enums.EnumRegistry.register(new com.aspose.barcode.internal.enums.EnumRegistry.SimpleEnum(QREncodeMode.class, Integer.class) {
         {
            addConstant("Auto", 0);
            addConstant("Numeric", 1);
            addConstant("AlphaNumber", 2);
            addConstant("Binary", 4);
         }
      });
   }
}
