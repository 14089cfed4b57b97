/*
 * Holds a simple-type restriction as bound to XML: a base type name from the base attribute, an
 * optional inline simpleType child, and the facet children gathered into one collection. The
 * binding annotations map each XML name to the property that reads or writes it. copy produces a
 * clone that gets its own base name.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.serialization.XmlAttributeBinding;
import com.aspose.barcode.internal.serialization.XmlElementBinding;

public class SimpleRestriction extends SimpleTypeContent implements Cloneable {
   /**
    * Starts as QualifiedName.EMPTY, and setBaseType also maps null to EMPTY, so null appears here
    * only if the public field is assigned directly.
    */
   public com.aspose.barcode.internal.blobs.QualifiedName baseTypeName = com.aspose.barcode.internal.blobs.QualifiedName.EMPTY;
   public SimpleType simpleType;
   public FacetCollection facets = new FacetCollection();

   @XmlAttributeBinding(attributeName = "base")
   public final com.aspose.barcode.internal.blobs.QualifiedName getBaseType() {
      return this.baseTypeName;
   }

   @XmlAttributeBinding(attributeName = "base")
   public final void setBaseType(com.aspose.barcode.internal.blobs.QualifiedName baseType) {
      if (baseType == null) {
         baseType = com.aspose.barcode.internal.blobs.QualifiedName.EMPTY;
      }

      this.baseTypeName = baseType;
   }

   @XmlElementBinding(elementName = "simpleType", type = SimpleType.class)
   public final SimpleType getSimpleType() {
      return this.simpleType;
   }

   @XmlElementBinding(elementName = "simpleType", type = SimpleType.class)
   public final void setSimpleType(SimpleType simpleType) {
      this.simpleType = simpleType;
   }

   /**
    * Twelve facet element names each map to their own facet class, and all of them go into this
    * one collection. There is no setter, so the collection created with the object is the one that
    * gets filled.
    */
   @XmlElementBinding.Elements({@XmlElementBinding(elementName = "length", type = LengthFacet.class), @XmlElementBinding(elementName = "minLength", type = MinLengthFacet.class), @XmlElementBinding(elementName = "maxLength", type = MaxLengthFacet.class), @XmlElementBinding(elementName = "pattern", type = PatternFacet.class), @XmlElementBinding(elementName = "enumeration", type = EnumerationFacet.class), @XmlElementBinding(elementName = "maxInclusive", type = MaxInclusiveFacet.class), @XmlElementBinding(elementName = "maxExclusive", type = MaxExclusiveFacet.class), @XmlElementBinding(elementName = "minInclusive", type = MinInclusiveFacet.class), @XmlElementBinding(elementName = "minExclusive", type = MinExclusiveFacet.class), @XmlElementBinding(elementName = "totalDigits", type = TotalDigitsFacet.class), @XmlElementBinding(elementName = "fractionDigits", type = FractionDigitsFacet.class), @XmlElementBinding(elementName = "whiteSpace", type = WhiteSpaceFacet.class)})
   public final FacetCollection getFacets() {
      return this.facets;
   }

   @Override
   public SchemaObject copy() {
      // Object.clone is shallow, so the copy shares simpleType and the facets collection with this
      // object; only the base name is replaced, by the result of its copy().
      SimpleRestriction copy = (SimpleRestriction)this.cloneValue();
      copy.setBaseType(this.baseTypeName.copy());
      return copy;
   }

   @Override
   public Object cloneValue() {
      try {
         return this.clone();
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }
   }
}
