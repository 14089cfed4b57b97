/*
 * Schema type for list values whose items all share one item type. tryParse normalizes and checks
 * the text with ANY_VALIDATOR, splits it, and parses each token with itemType. It then checks the
 * item count against minLength and validates the whole array. tryValidate converts non-string
 * input to an array, validates it item by item, then validates it as a list. The CLR array type,
 * precision and byte size are taken from itemType.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.core.FormatProvider;
import com.aspose.barcode.internal.blobs.ParseContext;
import com.aspose.barcode.internal.blobs.TextParser;
import com.aspose.barcode.internal.collections3.StringList;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.InvalidFormatException;
import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;

public class ListType extends DerivedTypeBase {
   public XmlTypes itemType;
   /**
    * Fewest items tryParse accepts; the one-argument constructor sets it to 0.
    */
   public int minLength;

   public ListType(XmlTypes baseType) {
      this(baseType, 0);
   }

   public ListType(XmlTypes baseType, int minLength) {
      this.itemType = baseType;
      this.minLength = minLength;
   }

   @Override
   public ValueConverter findSimpleType(SchemaComponent schemaInfo) {
      SchemaComponent actualType = null;
      ParentNode partialTypeImpl;
      ElementNode e;
      if ((partialTypeImpl = (ParentNode)NumberUtil.asType(schemaInfo, ParentNode.class)) != null) {
         do {
            e = NumberUtil.asType(partialTypeImpl.getParent(), ElementNode.class);
         } while (e == null && (partialTypeImpl = (ParentNode)NumberUtil.asType(partialTypeImpl.getParent(), ParentNode.class)) != null && partialTypeImpl != ParentNode.getRoot());
      } else {
         e = NumberUtil.asType(schemaInfo, ElementNode.class);
      }

      if (e != null) {
         do {
            AttributeHolder attr;
            if ((attr = NumberUtil.asType(e.getChildNode(), AttributeHolder.class)) != null) {
               actualType = attr.getSchemaType();
               break;
            }
         } while ((e = NumberUtil.asType(e.getParent(), ElementNode.class)) != null && e != XmlTypes.getRootElement());
      }

      if (actualType == null) {
         actualType = XmlTypes.getBuiltIn(schemaInfo.getPrimary().getByteSize());
      }

      // The chosen type's converter target is mapped to its list form, reusing the shared list
      // converters where resolveAlias has them.
      return ListConverter.resolveAlias(actualType.getConverterTarget());
   }

   @Override
   public int compare(Object left, Object right) {
      ArrayBase list1 = (ArrayBase)NumberUtil.castTo(left, ArrayBase.class);
      ArrayBase list2 = (ArrayBase)NumberUtil.castTo(right, ArrayBase.class);
      if (list1.getLength() != list2.getLength()) {
         return -1;
      } else {
         // Arrays of SimpleTypeValue items are compared by schema type identity, then by the
         // primary type's valueEquals. Other arrays are compared with itemType.compare at each
         // position.
         SimpleTypeValue[] valueList1 = (SimpleTypeValue[])NumberUtil.asType(ArrayBase.getData(list1), SimpleTypeValue[].class);
         if (valueList1 != null) {
            SimpleTypeValue[] valueList2 = (SimpleTypeValue[])NumberUtil.asType(ArrayBase.getData(list2), SimpleTypeValue[].class);

            for(int i = 0; i < valueList1.length; ++i) {
               SchemaComponent t;
               if ((t = valueList1[i].getSchemaType()) != valueList2[i].getSchemaType() || !t.getPrimary().valueEquals(valueList1[i].getValue(), valueList2[i].getValue())) {
                  return -1;
               }
            }

            return 0;
         } else {
            for(int i = 0; i < list1.getLength(); ++i) {
               if (this.itemType.compare(list1.getValueAt(i), list2.getValueAt(i)) != 0) {
                  return -1;
               }
            }

            return 0;
         }
      }
   }

   @Override
   public RuntimeType getClrType() {
      return this.getClrArrayType();
   }

   @Override
   public int getPrecision() {
      return this.itemType.getPrecision();
   }

   @Override
   public RuntimeType getClrArrayType() {
      return this.itemType.getClrArrayType();
   }

   @Override
   public ValueValidator getValidator() {
      return XmlTypes.ANY_VALIDATOR;
   }

   @Override
   public int getByteSize() {
      return this.itemType.getByteSize();
   }

   @Override
   public int getTypeCode() {
      return 63;
   }

   public final XmlTypes getItemType() {
      return this.itemType;
   }

   @Override
   public RuntimeException tryValidate(Object obj, ParseContext context, FormatProvider provider, Object[] output) {
      if (obj != null) {
         String temp = (String)NumberUtil.asType(obj, String.class);
         output[0] = null;
         if (temp != null) {
            return this.tryParse(temp, context, provider, output);
         } else {
            try {
               Object list;
               ArrayBase valueArray = (ArrayBase)NumberUtil.asType(list = this.getConverter().convert(obj, this.getClrType(), provider), ArrayBase.class);
               // These flags decide whether each item is checked as text, as a value, or both,
               // using the item type's validator and converter.
               boolean validateItem = this.itemType.isStringValidated();
               boolean validateType = this.itemType.isObjectValidated();
               ValueValidator validator = this.itemType.getValidator();
               ValueConverter converter = this.itemType.getConverter();

               for(int i = 0; i < valueArray.getLength(); ++i) {
                  Object item = valueArray.getValueAt(i);
                  if (validateItem) {
                     String e = (String)converter.convert(item, NumberUtil.typeOf(String.class), provider);
                     RuntimeException e1 = validator.validateText(new String[]{e}, this.itemType);
                     if (e1 != null) {
                        return e1;
                     }
                  }

                  if (validateType) {
                     RuntimeException e1 = validator.validateValue(item, this.itemType);
                     if (e1 != null) {
                        return e1;
                     }
                  }
               }

               // Once every item passes, the whole list is checked with ANY_VALIDATOR: as text
               // after conversion back to a string, and as a value.
               if (this.isStringValidated()) {
                  temp = (String)this.getConverter().convert(list, NumberUtil.typeOf(String.class), provider);
                  RuntimeException e1 = XmlTypes.ANY_VALIDATOR.validateText(new String[]{temp}, this);
                  if (e1 != null) {
                     return e1;
                  }
               }

               if (this.isObjectValidated()) {
                  RuntimeException e1 = XmlTypes.ANY_VALIDATOR.validateValue(list, this);
                  if (e1 != null) {
                     return e1;
                  }
               }

               output[0] = list;
               return null;
            } catch (ArgumentException | InvalidFormatException | ClassCastException | OverflowException e) {
               return e;
            }
         }
      } else {
         throw new ArgumentNullException("value");
      }
   }

   @Override
   public RuntimeException tryParse(String value, ParseContext context, FormatProvider provider, Object[] output) {
      output[0] = null;
      String[] text = new String[]{value};
      // validateText works on the array in place, so text[0] afterwards holds the normalized form
      // that gets split.
      RuntimeException error = XmlTypes.ANY_VALIDATOR.validateText(text, this);
      String normalized = text[0];
      if (error != null) {
         return error;
      } else {
         StringList genericList = new StringList();
         ArrayBase list;
         // When the item list kind is 2, each token must parse to a TypedValue, which is rewrapped
         // as a SimpleTypeValue keeping its own simple type. The array is then typed as
         // SimpleTypeValue.
         if (this.itemType.getListKind() == 2) {
            Object converted = null;
            String[] items = TextParser.split(normalized);

            for(int i = 0; i < items.length; ++i) {
               // The previous item's parsed value seeds the result slot for the next token.
               Object[] result = new Object[]{converted};
               error = this.itemType.tryParse(items[i], context, provider, result);
               Object parsed = result[0];
               if (error != null) {
                  return error;
               }

               TypedValue t = (TypedValue)parsed;
               genericList.add(new SimpleTypeValue(t.getValue(), t.getSimpleType(), provider));
               converted = parsed;
            }

            list = genericList.toTypedArray(NumberUtil.typeOf(SimpleTypeValue.class));
         } else {
            String[] temp = TextParser.split(normalized);

            for(int i = 0; i < temp.length; ++i) {
               // Here output is scratch space for each item; on success it is replaced with the
               // whole array at the end.
               error = this.itemType.tryParse(temp[i], context, provider, output);
               if (error != null) {
                  return error;
               }

               genericList.add(output[0]);
            }

            list = genericList.toTypedArray(this.itemType.getClrType());
         }

         // Checked only after every token has parsed. With minLength 1, input that splits into no
         // tokens returns this error.
         if (genericList.size() < this.minLength) {
            return new ValueException("The attribute value cannot be empty.", StringHelper.EMPTY);
         } else {
            // Facet checks on the finished array run last, and output is set only if they pass.
            error = XmlTypes.ANY_VALIDATOR.validateValue(list, this);
            if (error != null) {
               return error;
            } else {
               output[0] = list;
               return null;
            }
         }
      }
   }
}
