/*
 * Integral schema type that only sets its width to 11 when constructed.
 */
package com.aspose.barcode.internal.schema;

public class Int64Type extends IntegralTypeBase {
   public Int64Type() {
      this.setWidth(11);
   }
}
