/*
 * Converts list values between three shapes: a space-joined string, an array of a specific element
 * type, and a general object list. Each element is converted by the item converter held in
 * converter, so the list code only decides the shape and delegates per-item work. convert checks
 * its arguments and calls convertValue. convertValue normalizes the input, requires it to be
 * Enumerable with a target that isConvertible accepts, then picks joining, splitting,
 * toRuntimeCollection or convertToArray. Failures are CastFailureExceptions built by
 * createConversionError.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.blobs.BinaryType;
import com.aspose.barcode.internal.core.FormatProvider;
import com.aspose.barcode.internal.blobs.IsmnDecoder;
import com.aspose.barcode.internal.blobs.TextParser;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.collections3.StringList;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.CastFailureException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.DateTimeOffset;
import com.aspose.barcode.internal.core.Decimal;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.ms.System.TimeSpan;
import com.aspose.barcode.internal.core.UriReference;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.xpath.XPathItem;
import com.aspose.barcode.internal.xpath.XPathValue;

import java.util.Iterator;

public class ListConverter extends TypeConverter {
   /**
    * Item converter used for every element. The two TypeConverter constructors set it; the
    * SchemaComponent constructor does not assign it.
    */
   public ValueConverter converter;

   public ListConverter(TypeConverter baseType) {
      super(baseType);
      this.converter = baseType;
   }

   public ListConverter(TypeConverter baseType, RuntimeType defaultType) {
      super(baseType, defaultType);
      this.converter = baseType;
   }

   public ListConverter(SchemaComponent options) {
      super(options);
   }

   /**
    * The two known item converters map to their prebuilt list counterparts, so those share one
    * instance. Any other converter is wrapped in a new ListConverter, which needs it to be a
    * TypeConverter or the cast throws ClassCastException.
    */
   public static ValueConverter resolveAlias(ValueConverter m) {
      if (m == AnyAtomicConverters.ITEM) {
         return AnyAtomicConverters.LIST;
      } else if (m == ItemConverters.DEFAULT) {
         return ItemListConverters.DEFAULT;
      } else {
         return (ValueConverter)(m == ItemConverters.ALTERNATE ? ItemListConverters.ALTERNATE : new ListConverter((TypeConverter)m));
      }
   }

   @Override
   public Object convert(Object value, RuntimeType destinationType, FormatProvider provider) {
      if (value != null) {
         if (destinationType != null) {
            return this.convertValue(value, destinationType, provider);
         } else {
            throw new ArgumentNullException("destinationType");
         }
      } else {
         throw new ArgumentNullException("value");
      }
   }

   @Override
   public Object convertValue(Object value, RuntimeType sourceType, FormatProvider provider) {
      RuntimeType clrSourceType;
      RuntimeType clrDestinationType;
      // Java arrays are wrapped before their type is inspected
      if (value.getClass().getName().startsWith("[")) {
         value = ArrayBase.wrapArray(value);
      }

      clrSourceType = ObjectUtil.typeOf(value);
      // OBJECT_TYPE is both the marker for no specific target and the element type for plain
      // object arrays.
      clrDestinationType = TypeConverter.OBJECT_TYPE;
      // Asking for Object means using this converter's default type.
      if (sourceType == clrDestinationType) {
         sourceType = this.getDefaultType();
      }

      // Only Enumerable values are accepted, and only targets that isConvertible allows.
      if (!NumberUtil.isInstance(value, Enumerable.class)) {
         throw this.createConversionError(clrSourceType, sourceType);
      } else if (!this.isConvertible(sourceType)) {
         throw this.createConversionError(clrSourceType, sourceType);
      } else if (sourceType == TypeConverter.STRING_TYPE) {
         // A string value is returned unchanged for a string target. Any other enumerable is
         // joined with single spaces by joinToString.
         return clrSourceType == TypeConverter.STRING_TYPE ? value : this.joinToString((Enumerable)value, provider);
      } else {
         if (clrSourceType == TypeConverter.STRING_TYPE) {
            // From here on, a string source is handled as the list of its tokens.
            value = this.splitToList((String)value);
         }

         if (!sourceType.isGenericType()) {
            // For a non-generic target, the value is returned as it is when it already has the
            // default type and that type is not void. Otherwise each element is converted to an
            // object and collected by toRuntimeCollection.
            return clrSourceType == this.getDefaultType() && clrSourceType != TypeConverter.VOID_TYPE ? value : this.toRuntimeCollection(value, provider);
         } else {
            // For a generic target, the underlying type picks the element class. For example, an
            // underlying INT32_TYPE with a three-element ObjectList yields an Integer[] of length
            // 3, each element converted by converter.
            RuntimeType t = sourceType.getUnderlyingType();
            if (t == clrDestinationType) {
               return this.convertToArray(Object.class, value, provider);
            } else if (clrSourceType == sourceType) {
               return value;
            } else if (t == TypeConverter.BOOLEAN_TYPE) {
               return this.convertToArray(Boolean.class, value, provider);
            } else if (t == TypeConverter.BYTE_TYPE) {
               return this.convertToArray(Byte.class, value, provider);
            } else if (t == TypeConverter.BYTE_ARRAY_TYPE) {
               return this.convertToArray(byte[].class, value, provider);
            } else if (t == TypeConverter.DATETIME_TYPE) {
               return this.convertToArray(DateTime.class, value, provider);
            } else if (t == TypeConverter.DATETIME_OFFSET_TYPE) {
               return this.convertToArray(DateTimeOffset.class, value, provider);
            } else if (t == TypeConverter.DECIMAL_TYPE) {
               return this.convertToArray(Decimal.class, value, provider);
            } else if (t == TypeConverter.DOUBLE_TYPE) {
               return this.convertToArray(Double.class, value, provider);
            } else if (t == TypeConverter.SHORT_TYPE) {
               return this.convertToArray(Short.class, value, provider);
            } else if (t == TypeConverter.INT32_TYPE) {
               return this.convertToArray(Integer.class, value, provider);
            } else if (t == TypeConverter.INT64_TYPE) {
               return this.convertToArray(Long.class, value, provider);
            } else if (t == TypeConverter.SBYTE_TYPE) {
               // SBYTE_TYPE shares Byte with BYTE_TYPE, and UINT32_TYPE and UINT64_TYPE share
               // Integer and Long with their signed forms. INT64_ALT_TYPE also maps to Long.
               return this.convertToArray(Byte.class, value, provider);
            } else if (t == TypeConverter.FLOAT_TYPE) {
               return this.convertToArray(Float.class, value, provider);
            } else if (t == TypeConverter.STRING_TYPE) {
               return this.convertToArray(String.class, value, provider);
            } else if (t == TypeConverter.TIMESPAN_TYPE) {
               return this.convertToArray(TimeSpan.class, value, provider);
            } else if (t == TypeConverter.UINT32_TYPE) {
               return this.convertToArray(Integer.class, value, provider);
            } else if (t == TypeConverter.UINT64_TYPE) {
               return this.convertToArray(Long.class, value, provider);
            } else if (t == TypeConverter.INT64_ALT_TYPE) {
               return this.convertToArray(Long.class, value, provider);
            } else if (t == TypeConverter.URI_TYPE) {
               return this.convertToArray(UriReference.class, value, provider);
            } else if (t == TypeConverter.ANY_SIMPLE_TYPE) {
               return this.convertToArray(SimpleTypeValue.class, value, provider);
            } else if (t == TypeConverter.BINARY_TYPE) {
               return this.convertToArray(BinaryType.class, value, provider);
            } else if (t == TypeConverter.XPATH_TYPE) {
               return this.convertToArray(XPathValue.class, value, provider);
            } else if (t == TypeConverter.XPATH_ITEM_TYPE) {
               return this.convertToArray(XPathItem.class, value, provider);
            } else {
               // Any underlying type not listed above is rejected.
               throw this.createConversionError(clrSourceType, sourceType);
            }
         }
      }
   }

   /**
    * Accepts the atomic, normalized string, token and string types, and every generic type. Any
    * other type makes convertValue throw.
    */
   public final boolean isConvertible(RuntimeType sourceType) {
      return sourceType == TypeConverter.ATOMIC_TYPE || sourceType == TypeConverter.NORMALIZED_STRING_TYPE || sourceType == TypeConverter.TOKEN_TYPE || sourceType == TypeConverter.STRING_TYPE || sourceType.isGenericType();
   }

   /**
    * An ObjectList is converted by index into an array of exact size. Any other value must be an
    * Enumerable; it is converted while iterating and collected through GenericList.copyTo.
    */
   public final <T> T[] convertToArray(Class<T> componentType, Object value, FormatProvider provider) {
      ObjectList userCollection = (ObjectList)NumberUtil.asType(value, ObjectList.class);
      Object[] temp;
      int i;
      if (userCollection != null) {
         temp = NumberUtil.newArray(componentType, userCollection.size());

         for(i = 0; i < userCollection.size(); ++i) {
            temp[i] = this.converter.convert(userCollection.get(i), NumberUtil.typeOf(componentType), provider);
         }

         return (T[]) temp;
      } else {
         Enumerable stringCollection = (Enumerable)NumberUtil.asType(value, Enumerable.class);
         GenericList arrayList = new GenericList<>();

         Object obj;
         // The element is fetched in the loop body and then converted and added in the update
         // step, so each element is converted once, in order.
         for(Iterator iterator = stringCollection.iterator(); iterator.hasNext(); arrayList.add(this.converter.convert(obj, NumberUtil.typeOf(componentType), provider))) {
            obj = iterator.next();
         }

         // The array is sized from the collected count, after iteration has finished.
         temp = NumberUtil.newArray(componentType, arrayList.size());
         arrayList.copyTo(temp);
         return (T[]) temp;
      }
   }

   /**
    * Works like convertToArray but converts each element to OBJECT_TYPE. An ObjectList comes back
    * as a wrapped Object[] of the same size; any other Enumerable comes back as a new StringList.
    */
   public final ObjectList toRuntimeCollection(Object value, FormatProvider provider) {
      ObjectList userCollection = (ObjectList)NumberUtil.asType(value, ObjectList.class);
      Object[] temp;
      int i;
      if (userCollection != null) {
         temp = new Object[userCollection.size()];

         for(i = 0; i < userCollection.size(); ++i) {
            temp[i] = this.converter.convert(userCollection.get(i), TypeConverter.OBJECT_TYPE, provider);
         }

         return ArrayBase.wrapArray(temp);
      } else {
         Enumerable stringCollection = (Enumerable)NumberUtil.asType(value, Enumerable.class);
         ObjectList arrayList = new StringList();

         Object obj;
         for(Iterator iterator = stringCollection.iterator(); iterator.hasNext(); arrayList.add(this.converter.convert(obj, TypeConverter.OBJECT_TYPE, provider))) {
            obj = iterator.next();
         }

         return arrayList;
      }
   }

   /**
    * Splits with TextParser.split and wraps the tokens. convertValue uses this before converting a
    * string source element by element.
    */
   public final GenericList<String> splitToList(String value) {
      return new GenericList<>(ArrayBase.wrapStrings(TextParser.split(value)));
   }

   /**
    * Null elements are skipped, and a space is written only when the result already holds text. So
    * [1, null, 2] becomes "1 2", with no doubled or trailing space. A leading element that
    * converts to an empty string adds no separator before the next one.
    */
   public final String joinToString(Enumerable values, FormatProvider provider) {
      TextBuilder result = new TextBuilder();
      Iterator iterator = values.iterator();

      while(iterator.hasNext()) {
         Object obj = iterator.next();
         if (obj != null) {
            if (result.getLength() != 0) {
               result.appendChar(' ');
            }

            result.append(this.converter.convertToString(obj, provider));
         }
      }

      return result.toString();
   }

   /**
    * Applies the same joining rules as joinToString, over a plain array.
    */
   public final String joinValues(Object[] values, FormatProvider provider) {
      TextBuilder result = new TextBuilder();
      Object[] items = values;
      int count = values.length;

      for(int index = 0; index < count; ++index) {
         Object obj = items[index];
         if (obj != null) {
            if (result.getLength() != 0) {
               result.appendChar(' ');
            }

            result.append(this.converter.convertToString(obj, provider));
         }
      }

      return result.toString();
   }

   /**
    * Builds the error but does not throw it; the callers throw it. When the two types are the same
    * the message names one type, otherwise it names both.
    */
   public final RuntimeException createConversionError(RuntimeType sourceType, RuntimeType destinationType) {
      return (RuntimeException)(sourceType == destinationType ? new CastFailureException(IsmnDecoder.format("Xml type 'List of {0}' does not support Clr type '{1}'.", new Object[]{this.getTypeName(), sourceType.getFullName()})) : new CastFailureException(IsmnDecoder.format("Xml type 'List of {0}' does not support a conversion from Clr type '{1}' to Clr type '{2}'.", new Object[]{this.getTypeName(), sourceType.getFullName(), destinationType.getFullName()})));
   }
}
