/*
 * Name-based type that reports a fixed type code of 39 and flags of 4.
 */
package com.aspose.barcode.internal.schema;

public class AnySimpleInfo extends NameBasedType {
   @Override
   public int getTypeCode() {
      return 39;
   }

   @Override
   public int getFlags() {
      return 4;
   }
}
