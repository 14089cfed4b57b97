/*
 * Pairs a value with the simple type that produced it; UnionType uses it to record which member
 * type parsed a union value.
 */
package com.aspose.barcode.internal.schema;

public class TypedValue {
   public SimpleType simpleType;
   public Object value;

   public TypedValue(SimpleType simpleType, Object value) {
      this.simpleType = simpleType;
      this.value = value;
   }

   public final SimpleType getSimpleType() {
      return this.simpleType;
   }

   public final Object getValue() {
      return this.value;
   }
}
