/*
 * Four int constants, 0 to 3, naming image output formats, with no EnumRegistry registration.
 */
package com.aspose.barcode;

public class RenderFormat {

   private RenderFormat() {
   }

   public final static int Jpeg = 0;
   public final static int Gif = 1;
   public final static int Bmp = 2;
   public final static int Png = 3;
}
