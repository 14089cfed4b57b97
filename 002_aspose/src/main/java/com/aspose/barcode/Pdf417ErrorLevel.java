/*
 * Nine int constants, Level0 to Level8 with values 0 to 8, naming PDF417 error levels. The static
 * block registers each name and value with EnumRegistry.
 */
package com.aspose.barcode;

public final class Pdf417ErrorLevel {
   private Pdf417ErrorLevel() {
   }
   
   public final static int Level0 = 0;
   public final static int Level1 = 1;
   public final static int Level2 = 2;
   public final static int Level3 = 3;
   public final static int Level4 = 4;
   public final static int Level5 = 5;
   public final static int Level6 = 6;
   public final static int Level7 = 7;
   public final static int Level8 = 8;
   
   static {
      // The names and values here are written out again rather than read from the constants, so
      // both lists must be kept identical.
      com.aspose.barcode.internal.enums.EnumRegistry.register(new com.aspose.barcode.internal.enums.EnumRegistry.SimpleEnum(Pdf417ErrorLevel.class, Integer.class) {
         {
            addConstant("Level0", 0);
            addConstant("Level1", 1);
            addConstant("Level2", 2);
            addConstant("Level3", 3);
            addConstant("Level4", 4);
            addConstant("Level5", 5);
            addConstant("Level6", 6);
            addConstant("Level7", 7);
            addConstant("Level8", 8);
         }
      });
   }
}
