package com.aspose.barcode.generation;

/** 
 Specifies the encode mode of the DotCode barcode.
*/
public enum DotCodeEncodeMode
{
   /** 
    The DotCode encode mode is Auto.
   */
   AUTO(0),

   /** 
    The DotCode encode mode is Bytes.
   */
   @Deprecated
   BYTES(1),

   /** 
    The DotCode encode mode is Extended codetext.
   */
   @Deprecated
   EXTENDED_CODETEXT(2),

   /** 
    The DotCode encode mode is Binary.
   */
   BINARY(3),

   /** 
    The DotCode encode mode is ECI.
   */
   ECI(4),

   /** 
    The DotCode encode mode is Extended.
   */
   EXTENDED(5);

   /** 
    @param value - The underlying integer value of the enum value.
   */
   DotCodeEncodeMode(int value)
   {
      // Values run from 0 to 5 in declaration order.
      this.value = value;
   }

   /** 
    @return All supported encoding modes of the barcode.
   */
   public static DotCodeEncodeMode[] allModes()
   {
      // This returns a new array on each call. The deprecated BYTES and EXTENDED_CODETEXT modes
      // are still included.
      return new DotCodeEncodeMode[]
              {
                      AUTO,
                      BYTES,
                      EXTENDED_CODETEXT,
                      BINARY,
                      ECI,
                      EXTENDED
              };
   }

   /** 
    The underlying integer value of the enum value.
   */
   public final int value;

   /** 
    The underlying integer value of the enum value.
   */
   public int getValue()
   {
      return value;
   }
}
