/*
 * Four int constants, 0 to 3, for the QR error recovery levels. Each name and value is registered
 * with EnumRegistry when the class first initializes.
 */
package com.aspose.barcode;

/**
 QR Error Recovery level
 */
public final class QRErrorLevel {
   private QRErrorLevel() {
   }
   
   /**
   7%
    */
   public final static int LevelL = 0;
   /**
   15%
    */
   public final static int LevelM = 1;
   /**
   25%
    */
   public final static int LevelQ = 2;
   /**
   30%
    */
   public final static int LevelH = 3;
   
   static {
      // The registered values repeat the constants' literals.
      com.aspose.barcode.internal.enums.EnumRegistry.register(new com.aspose.barcode.internal.enums.EnumRegistry.SimpleEnum(QRErrorLevel.class, Integer.class) {
         {
            addConstant("LevelL", 0);
            addConstant("LevelM", 1);
            addConstant("LevelQ", 2);
            addConstant("LevelH", 3);
         }
      });
   }
}
