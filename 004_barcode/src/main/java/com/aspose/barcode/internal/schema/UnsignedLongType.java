/*
 * Schema type for unsigned 64-bit integers stored in a Java long, so values above Long.MAX_VALUE
 * are held with the sign bit set. RANGE_VALIDATOR normalizes and checks the text, which is then
 * parsed. The value is range-checked again before being returned as a Long.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.core.FormatProvider;
import com.aspose.barcode.internal.blobs.ParseContext;
import com.aspose.barcode.internal.blobs.TextParser;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.core.Int64Helper;
import com.aspose.barcode.internal.core.RuntimeType;

public class UnsignedLongType extends ValueTypeBase {
   /**
    * Shared type descriptors returned by getClrType and getClrArrayType.
    */
   public static final RuntimeType CLR_LONG_TYPE = NumberUtil.typeOf(long.class);
   public static final RuntimeType CLR_LONG_ARRAY_TYPE = NumberUtil.typeOf(long[].class);
   public static final ValueValidator RANGE_VALIDATOR;

   @Override
   public ValueValidator getValidator() {
      return RANGE_VALIDATOR;
   }

   @Override
   public int getByteSize() {
      return 48;
   }

   @Override
   public int compare(Object left, Object right) {
      // left must unbox to a long; right is passed as it is to Int64Helper.compare.
      return Int64Helper.compare(NumberUtil.<Long>castOrThrow(left, long.class).longValue(), right);
   }

   @Override
   public RuntimeType getClrType() {
      return CLR_LONG_TYPE;
   }

   @Override
   public RuntimeType getClrArrayType() {
      return CLR_LONG_ARRAY_TYPE;
   }

   @Override
   public RuntimeException tryParse(String value, ParseContext context, FormatProvider provider, Object[] output) {
      output[0] = null;
      String[] text = new String[]{value};
      RuntimeException error = RANGE_VALIDATOR.validateText(text, this);
      String s = text[0];
      if (error != null) {
         return error;
      } else {
         long[] parsed = new long[]{0L};
         // A signed parse is tried first, and if it fails an unsigned parse retries. So
         // "18446744073709551615" fails the signed step and becomes -1L. A signed result below
         // zero, such as from "-5", is rejected.
         error = TextParser.tryParseLong(s, parsed);
         if (error != null) {
            try {
               parsed[0] = Long.parseUnsignedLong(s);
               error = null;
            } catch (NumberFormatException e) {
               // keep the error from the signed parse
            }
         } else if (parsed[0] < 0L) {
            error = new NumberFormatException("Value was either too large or too small for an unsigned 64-bit value.");
         }
         long v = parsed[0];
         if (error != null) {
            return error;
         }

         // The value is wrapped with the same second argument, 12, as the bounds built in the
         // static block.
         error = RANGE_VALIDATOR.validateValue(NumberUtil.wrapValue(Long.valueOf(v), 12).Clone(), this);
         if (error != null) {
            return error;
         }

         output[0] = v;
         return null;
      }
   }

   static {
      // the unsigned range spans 0 up to the all-ones bit pattern
      RANGE_VALIDATOR = new RangeValidator(NumberUtil.wrapValue(Long.valueOf(0L), 12).Clone(), NumberUtil.wrapValue(Long.valueOf(-1L), 12).Clone());
   }
}
