/*
 * Built-in double datatype that turns text into a boxed double in three stages: a lexical facet
 * check, a numeric conversion and a value facet check. Both facet stages go through the shared
 * Datatype.DOUBLE_FACETS checker, which getValueSpace also returns, and values are read through a
 * number converter created for each schema type.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.blobs.NameTable;
import com.aspose.barcode.internal.blobs.NamespaceResolver;
import com.aspose.barcode.internal.blobs.XmlConvert;
import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.math.NumberUtil;

public class DoubleType extends BuiltinDatatype {
   /**
    * Runtime type descriptors for a single value and for an array, created once and returned by
    * getJavaType and getJavaArrayType.
    */
   public static final RuntimeType VALUE_TYPE = NumberUtil.typeOf(double.class);
   public static final RuntimeType ARRAY_VALUE_TYPE = NumberUtil.typeOf(double[].class);

   @Override
   public ValueConverter createAccessor(SchemaType schemaType) {
      return NumberTypeConverter.create(schemaType);
   }

   @Override
   public ValueSpaceChecker getValueSpace() {
      return Datatype.DOUBLE_FACETS;
   }

   @Override
   public int getTypeCode() {
      return 16;
   }

   @Override
   public RuntimeType getJavaType() {
      return VALUE_TYPE;
   }

   @Override
   public RuntimeType getJavaArrayType() {
      return ARRAY_VALUE_TYPE;
   }

   @Override
   public int getPrimitiveKind() {
      return 2;
   }

   @Override
   public int getBuiltinId() {
      return 1016;
   }

   @Override
   public int compareValues(Object first, Object second) {
      // Only the first operand is unboxed here; the second is passed to DoubleHelper.compare as an
      // Object.
      double value = NumberUtil.unbox(first, double.class).doubleValue();
      return DoubleHelper.compare(value, second);
   }

   @Override
   public RuntimeException parseString(String text, NameTable nameTable, NamespaceResolver resolver, Object[] result) {
      result[0] = null;
      // The one-slot array lets the lexical check hand back normalized text, and that normalized
      // text is what gets converted.
      String[] normalized = new String[]{text};
      RuntimeException error = Datatype.DOUBLE_FACETS.checkLexicalFacets(normalized, this);
      String normalizedText = normalized[0];
      if (error != null) {
         return error;
      }

      double[] parsed = new double[]{0.0};
      SystemException parseError = XmlConvert.tryToDouble(normalizedText, parsed);
      double value = parsed[0];
      if (parseError != null) {
         return parseError;
      }

      RuntimeException facetError = Datatype.DOUBLE_FACETS.checkValueFacets(value, this);
      if (facetError != null) {
         return facetError;
      }

      result[0] = value;
      return null;
   }
}
