/*
 * Parses text into a Decimal and checks it with the range validator. parse throws on failure,
 * while tryParse returns the error instead. Both methods call validate with the same fixed
 * arguments, so a value accepted by one is accepted by the other.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.core.FormatProvider;
import com.aspose.barcode.internal.blobs.IsmnDecoder;
import com.aspose.barcode.internal.blobs.ParseContext;
import com.aspose.barcode.internal.blobs.TextParser;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.core.Decimal;
import com.aspose.barcode.internal.core.SystemException;

public class DataTypeParser extends TypeParserBase {
   @Override
   public Object parse(String value, ParseContext context, FormatProvider provider) {
      try {
         Decimal v = com.aspose.barcode.internal.blobs.TextParser.parseValue(value).Clone();
         // getValidator() is cast to RangeValidator, so this parser needs that kind of validator.
         // The arguments 18, 4, true and true are passed unchanged in both methods.
         SystemException error = NumberUtil.<RangeValidator>asType(
                 this.getValidator(),
                 RangeValidator.class)
                 .validate(v.Clone(), 18,
                         4,
                            true,
                         true);
         if (error != null) {
            throw error;
         } else {
            return v;
         }
      } catch (ValueException e) {
         throw e;
      } catch (RuntimeException e) {
         throw new ValueException(IsmnDecoder.format("The value '{0}' is invalid according to its data type.", new Object[]{value}), e);
      }
   }

   @Override
   public RuntimeException tryParse(String value, ParseContext context, FormatProvider provider, Object[] output) {
      // The output slot is cleared first, so every failing return leaves null in it.
      output[0] = null;
      Decimal[] parsed = new Decimal[]{new Decimal()};
      SystemException error = TextParser.tryParse(value, parsed);
      Decimal v = parsed[0];
      if (error != null) {
         return error;
      } else {
         error = NumberUtil.<RangeValidator>asType(
                 this.getValidator(),
                 RangeValidator.class)
                 .validate(v.Clone(), 18,
                         4,
                            true,
                         true);
         if (error != null) {
            return error;
         }

         output[0] = v.Clone();
         return null;
      }
   }
}
