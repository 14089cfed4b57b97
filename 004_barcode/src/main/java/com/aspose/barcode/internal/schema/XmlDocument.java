/*
 * Element declaration that stores attribute declarations keyed by qualified name, together with
 * content, nillable, abstract, block and identity-constraint settings, and answers the
 * ElementDeclarationInfo queries. addAttribute keeps the derived state in step: it flags required
 * attributes and collects defaultable ones into a list that is created only when first needed.
 * checkAttributes compares the declarations against the attributes present on an element and
 * throws SchemaException on the first problem. Cloning is shallow, so a clone shares the attribute
 * dictionaries and lists with its source.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.blobs.AttributeDeclarationInfo;
import com.aspose.barcode.internal.blobs.DefaultAttributeInfo;
import com.aspose.barcode.internal.blobs.ElementDeclarationInfo;
import com.aspose.barcode.internal.blobs.QualifiedName;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.Hashtable2;
import com.aspose.barcode.internal.math.NumberUtil;

public final class XmlDocument extends SchemaDeclaration implements ElementDeclarationInfo, Cloneable {
   /**
    * Declared attributes by qualified name; fill this through addAttribute so that
    * hasRequiredAttribute and defaultAttributes stay consistent with it.
    */
   public Dictionary<QualifiedName, SchemaAttributeDef> attributes = new Dictionary<>();
   public boolean declared;
   public boolean emptyContent = false;
   public boolean abstractElement = false;
   public boolean nillable = false;
   public boolean notationDeclared;
   /**
    * Null until addAttribute sees an attribute with usage 0 or 3, so getDefaultAttributes and
    * getDefaultAttributeList return null for declarations without such attributes.
    */
   public ObjectList<DefaultAttributeInfo> defaultAttributes;
   public boolean hasRequiredAttribute = false;
   public ContentModel contentModel;
   public AttributeWildcard anyAttribute;
   public int block;
   public IdentityConstraint[] constraints;
   public SchemaElement schemaElement;
   public Dictionary<QualifiedName, QualifiedName> attributeNameMap = new Dictionary<>();
   /**
    * One shared instance; every caller gets the same object, so changing its public fields affects
    * all users.
    */
   public static final XmlDocument EMPTY = new XmlDocument();

   public XmlDocument() {
   }

   /**
    * Only this constructor sets contentModel to ContentModel.DEFAULT; the other constructors leave
    * it unset here.
    */
   public XmlDocument(DatatypeInfo datatype) {
      this.setDatatype(datatype);
      this.contentModel = ContentModel.DEFAULT;
   }

   public XmlDocument(QualifiedName name, String prefix) {
      super(name, prefix);
   }

   /**
    * Takes its datatype from the built-in anySimpleType; the content model is left unset.
    */
   public static XmlDocument createDefault() {
      XmlDocument declaration = new XmlDocument();
      declaration.setDatatype(Datatype.getAnySimpleType().getDatatype());
      return declaration;
   }

   @Override
   public final String getName() {
      return this.getFullName();
   }

   @Override
   public final String getLocalName() {
      return this.getQualifiedName().getName();
   }

   @Override
   public final boolean isEmpty() {
      return this.emptyContent;
   }

   @Override
   public final AttributeDeclarationInfo getAttribute(String namespace, String localName) {
      // QualifiedName takes the local name first and the namespace second; a name not in the
      // dictionary gives null.
      QualifiedName name = new QualifiedName(localName, namespace);
      SchemaAttributeDef[] found = new SchemaAttributeDef[]{null};
      boolean exists = this.attributes.tryGetValue(name, found);
      SchemaAttributeDef attribute = found[0];
      return exists ? attribute : null;
   }

   @Override
   public final GenericEnumerable<DefaultAttributeInfo> getDefaultAttributes() {
      return this.defaultAttributes;
   }

   @Override
   public final AttributeDeclarationInfo getIdAttribute() {
      // Returns the first attribute, in the order the values enumerator yields them, whose
      // attribute type is 1, or null if none has it. The enumerator is disposed in finally on
      // every exit, including the early return.
      Dictionary.ValueCollection.Enumerator iterator = this.attributes.getValues().iterator();

      try {
         while(iterator.hasNext()) {
            SchemaAttributeDef attribute = (SchemaAttributeDef)iterator.next();
            if (attribute.getAttributeType() == 1) {
               return attribute;
            }
         }

         return null;
      } finally {
         if (NumberUtil.isInstance(iterator, Disposable.class)) {
            iterator.dispose();
         }
      }
   }

   public final boolean isDeclared() {
      return this.declared;
   }

   public final void setDeclared(boolean declared) {
      this.declared = declared;
   }

   public final boolean hasEmptyContent() {
      return this.emptyContent;
   }

   public final void setEmptyContent(boolean emptyContent) {
      this.emptyContent = emptyContent;
   }

   public final XmlDocument cloneElement() {
      return (XmlDocument)this.cloneValue();
   }

   public final boolean isAbstractElement() {
      return this.abstractElement;
   }

   public final void setAbstractElement(boolean abstractElement) {
      this.abstractElement = abstractElement;
   }

   public final boolean isNillable() {
      return this.nillable;
   }

   public final void setNillable(boolean nillable) {
      this.nillable = nillable;
   }

   public final int getBlock() {
      return this.block;
   }

   public final void setBlock(int block) {
      this.block = block;
   }

   public final boolean isNotationDeclared() {
      return this.notationDeclared;
   }

   public final void setNotationDeclared(boolean notationDeclared) {
      this.notationDeclared = notationDeclared;
   }

   public final boolean hasDefaultAttributes() {
      return this.defaultAttributes != null;
   }

   public final boolean hasRequiredAttribute() {
      return this.hasRequiredAttribute;
   }

   public final void setHasRequiredAttribute(boolean hasRequiredAttribute) {
      this.hasRequiredAttribute = hasRequiredAttribute;
   }

   public final ContentModel getContentModel() {
      return this.contentModel;
   }

   public final void setContentModel(ContentModel contentModel) {
      this.contentModel = contentModel;
   }

   public final AttributeWildcard getAnyAttribute() {
      return this.anyAttribute;
   }

   public final void setAnyAttribute(AttributeWildcard anyAttribute) {
      this.anyAttribute = anyAttribute;
   }

   public final IdentityConstraint[] getConstraints() {
      return this.constraints;
   }

   public final void setConstraints(IdentityConstraint[] constraints) {
      this.constraints = constraints;
   }

   public final SchemaElement getSchemaElement() {
      return this.schemaElement;
   }

   public final void setSchemaElement(SchemaElement schemaElement) {
      this.schemaElement = schemaElement;
   }

   public final void addAttribute(SchemaAttributeDef attribute) {
      this.attributes.add(attribute.getQualifiedName(), attribute);
      // Usage 1 or 4 marks the declaration as having a required attribute, and usage 0 or 3 adds
      // the attribute to the default list, which is created here when first needed. Any other
      // usage only goes into the dictionary.
      if (attribute.getUsage() == 1 || attribute.getUsage() == 4) {
         this.hasRequiredAttribute = true;
      }

      if (attribute.getUsage() == 0 || attribute.getUsage() == 3) {
         if (this.defaultAttributes == null) {
            this.defaultAttributes = new ObjectList<>();
         }

         this.defaultAttributes.add(attribute);
      }

   }

   public final SchemaAttributeDef getAttribute(QualifiedName name) {
      SchemaAttributeDef[] found = new SchemaAttributeDef[]{null};
      boolean exists = this.attributes.tryGetValue(name, found);
      SchemaAttributeDef attribute = found[0];
      return exists ? attribute : null;
   }

   public final GenericList<DefaultAttributeInfo> getDefaultAttributeList() {
      return this.defaultAttributes;
   }

   public final Dictionary<QualifiedName, SchemaAttributeDef> getAttributes() {
      return this.attributes;
   }

   public final Dictionary<QualifiedName, QualifiedName> getAttributeNameMap() {
      return this.attributeNameMap;
   }

   /**
    * Throws on the first declared attribute that breaks a rule, so later problems are not reported
    * until that one is gone; the enumerator is disposed in finally either way.
    */
   public final void checkAttributes(Hashtable2 presentAttributes, boolean standalone) {
      Dictionary.ValueCollection.Enumerator iterator = this.attributes.getValues().iterator();

      try {
         while(iterator.hasNext()) {
            SchemaDeclaration attribute;
            // only declared attributes that are absent from the element are checked
            if (presentAttributes.get((attribute = (SchemaAttributeDef)iterator.next()).getQualifiedName()) == null) {
               // Only usage 1 throws here; usage 4, which addAttribute also counts as required,
               // does not reach this error.
               if (attribute.getUsage() == 1) {
                  throw new SchemaException("The required attribute '{0}' is missing.", attribute.getQualifiedName().toString());
               }

               // Example: with standalone true, a usage 3 attribute that isDeclaredInExternal
               // reports and that is absent from the element throws the standalone error; with
               // standalone false it passes.
               if (standalone && attribute.isDeclaredInExternal() && (attribute.getUsage() == 0 || attribute.getUsage() == 3)) {
                  throw new SchemaException("The standalone document declaration must have a value of 'no'.", StringHelper.empty);
               }
            }
         }
      } finally {
         if (NumberUtil.isInstance(iterator, Disposable.class)) {
            iterator.dispose();
         }

      }

   }

   /**
    * Shallow clone via Object.clone: attributes, attributeNameMap, defaultAttributes and
    * constraints are shared with the original, so adding an attribute to a clone also changes the
    * source.
    */
   public Object cloneValue() {
      try {
         return this.clone();
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }
   }
}
