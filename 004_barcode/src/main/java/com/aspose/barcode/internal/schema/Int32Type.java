/*
 * Integral schema type that only sets its width to 3 when constructed.
 */
package com.aspose.barcode.internal.schema;

public class Int32Type extends IntegralTypeBase {
   public Int32Type() {
      this.setWidth(3);
   }
}
