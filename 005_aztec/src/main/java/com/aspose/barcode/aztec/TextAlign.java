package com.aspose.barcode.aztec;

/**
 * Text aligns. Available only for some linear codes.
 */
public class TextAlign {

   /**
    * Plain int constants, so values outside 0 to 2 are not rejected here.
    */
   public static final int LEFT = 0;
   
	
   public static final int RIGHT = 1;


   public static final int CENTER = 2;


}
