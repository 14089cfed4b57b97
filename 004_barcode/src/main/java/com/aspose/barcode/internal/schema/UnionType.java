/*
 * Datatype for a union of simple types. A value is valid if one of the member types accepts it,
 * trying them in array order, and the accepted value is wrapped in a TypedValue that records which
 * member matched. Text goes through the union's lexical facets and then each member's parseString.
 * Other objects go through each member's parseObject and are turned back into text only when
 * lexical facets exist. Both paths end with the value facets from Datatype.UNION_FACETS, and
 * compareValues relies on the TypedValue wrapper so it only compares values of the same member
 * type.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.blobs.NameTable;
import com.aspose.barcode.internal.blobs.NamespaceResolver;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.InvalidFormatException;
import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.math.NumberUtil;

public class UnionType extends BuiltinDatatype {
   public static final RuntimeType VALUE_TYPE = NumberUtil.typeOf(Object.class);
   public static final RuntimeType ARRAY_VALUE_TYPE = NumberUtil.typeOf(Object[].class);
   /**
    * Member types in the order they are tried; the first one that accepts wins, so this order
    * decides the type a value gets when several members could accept it.
    */
   public SimpleType[] memberTypes;

   public UnionType(SimpleType[] memberTypes) {
      this.memberTypes = memberTypes;
   }

   @Override
   public ValueConverter createAccessor(SchemaType schemaType) {
      return ComplexTypeConverter.create(schemaType);
   }

   @Override
   public int compareValues(Object first, Object second) {
      TypedValue firstValue;
      TypedValue secondValue;
      // Anything other than two TypedValues, or two whose member types differ by reference, yields
      // -1; a matching pair is compared by that member's own datatype.
      if ((firstValue = NumberUtil.safeCast(first, TypedValue.class)) != null && (secondValue = NumberUtil.safeCast(second, TypedValue.class)) != null) {
         SchemaType type = firstValue.getSimpleType();
         return type == secondValue.getSimpleType() ? type.getDatatype().compareValues(firstValue.getValue(), secondValue.getValue()) : -1;
      } else {
         return -1;
      }
   }

   @Override
   public RuntimeType getJavaType() {
      return VALUE_TYPE;
   }

   @Override
   public int getTypeCode() {
      return 10;
   }

   @Override
   public ValueSpaceChecker getValueSpace() {
      return Datatype.UNION_FACETS;
   }

   @Override
   public RuntimeType getJavaArrayType() {
      return ARRAY_VALUE_TYPE;
   }

   @Override
   public int getBuiltinId() {
      return 24;
   }

   public final SimpleType[] getMemberTypes() {
      return this.memberTypes;
   }

   /**
    * Returns false as soon as any member's datatype has variety 1; an empty member array gives
    * true.
    */
   public final boolean isAllSimple() {
      for(int i = 0; i < this.memberTypes.length; ++i) {
         if (this.memberTypes[i].getDatatype().getVariety() == 1) {
            return false;
         }
      }

      return true;
   }

   /**
    * True when the given datatype is compatible with at least one member, checked as
    * datatype.isCompatibleWith(member); an empty member array gives false.
    */
   public final boolean containsType(Datatype datatype) {
      for(int i = 0; i < this.memberTypes.length; ++i) {
         if (datatype.isCompatibleWith(this.memberTypes[i].getDatatype())) {
            return true;
         }
      }

      return false;
   }

   @Override
   public RuntimeException parseString(String text, NameTable nameTable, NamespaceResolver resolver, Object[] result) {
      SimpleType matchedType = null;
      result[0] = null;
      // The lexical check may rewrite the text, and the rewritten text is what the members parse
      // and what the error message quotes.
      String[] normalized = new String[]{text};
      RuntimeException error = Datatype.UNION_FACETS.checkLexicalFacets(normalized, this);
      text = normalized[0];
      if (error == null) {
         // the first member type that accepts the text wins
         for(int i = 0; i < this.memberTypes.length; ++i) {
            if (this.memberTypes[i].getDatatype().parseString(text, nameTable, resolver, result) == null) {
               matchedType = this.memberTypes[i];
               break;
            }
         }

         if (matchedType == null) {
            return new SchemaException("The value '{0}' is not valid according to any of the memberTypes of the union.", text);
         } else {
            // Example: with members A and B, where A rejects the text and B accepts it, result[0]
            // becomes TypedValue(B, B's parsed value) before the value facets run, so it stays set
            // even if that check fails.
            TypedValue typedValue = new TypedValue(matchedType, result[0]);
            result[0] = typedValue;
            error = Datatype.UNION_FACETS.checkValueFacets(typedValue, this);
            return error != null ? error : null;
         }
      } else {
         return error;
      }
   }

   @Override
   public RuntimeException parseObject(Object value, NameTable nameTable, NamespaceResolver resolver, Object[] result) {
      // A null value throws ArgumentNullException instead of returning an error; a String is
      // routed to parseString, so all text follows one path.
      if (value != null) {
         result[0] = null;
         String text = NumberUtil.safeCast(value, String.class);
         if (text != null) {
            return this.parseString(text, nameTable, resolver, result);
         } else {
            Object memberValue = null;
            SimpleType matchedType = null;

            for(int i = 0; i < this.memberTypes.length; ++i) {
               // The previous member's output is passed in as the starting value, so a failed
               // member may leave it set; the check below also requires a matched type.
               Object[] memberResult = new Object[]{memberValue};
               boolean accepted = this.memberTypes[i].getDatatype().parseObject(value, nameTable, resolver, memberResult) == null;
               memberValue = memberResult[0];
               if (accepted) {
                  matchedType = this.memberTypes[i];
                  break;
               }
            }

            if (matchedType == null || memberValue == null) {
               return new SchemaException("The value '{0}' is not valid according to any of the memberTypes of the union.", value.toString());
            } else {
               RuntimeException error;
               try {
                  // The value is converted to text only when lexical facets must be checked; a
                  // failing conversion comes back as the returned error instead of propagating.
                  if (this.hasLexicalFacets()) {
                     text = (String)this.getValueConverter().changeType(memberValue, NumberUtil.typeOf(String.class), resolver);
                     error = Datatype.UNION_FACETS.checkLexicalFacets(new String[]{text}, this);
                     if (error != null) {
                        return error;
                     }
                  }

                  result[0] = new TypedValue(matchedType, memberValue);
                  // Without value facets, the wrapped value is reported as a success at once.
                  if (!this.hasValueFacets()) {
                     return null;
                  }

                  error = Datatype.UNION_FACETS.checkValueFacets(result[0], this);
               } catch (ClassCastException | InvalidFormatException | OverflowException | ArgumentException e) {
                  return e;
               }

               return error != null ? error : null;
            }
         }
      } else {
         throw new ArgumentNullException("value");
      }
   }
}
