/*
 * Serializes an in-memory XML Schema object model into XSD markup, one write method per schema
 * construct, all using output helpers inherited from the base class. writeRoot starts the document
 * and passes the root XmlSchema to writeSchema, which recurses down through includes, top-level
 * items, types, particles, attributes and facets. Most write methods follow the same steps: handle
 * null, check the exact runtime type, optionally open a tag and add xsi:type, emit namespace
 * declarations and extra attributes, emit their own attributes, then write child elements. Integer
 * enumeration fields become XSD keywords through formatForm, formatDerivation, formatUse and
 * formatProcessContents.
 */
package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.blobs.Node;
import com.aspose.barcode.internal.blobs.TextNode;
import com.aspose.barcode.internal.blobs.XmlAttribute;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.math.StringIndexMap;
import com.aspose.barcode.internal.schema.AllGroup;
import com.aspose.barcode.internal.schema.Annotation;
import com.aspose.barcode.internal.schema.AnyAttribute;
import com.aspose.barcode.internal.schema.AnyElement;
import com.aspose.barcode.internal.schema.AppInfo;
import com.aspose.barcode.internal.schema.AttributeDecl;
import com.aspose.barcode.internal.schema.AttributeGroup;
import com.aspose.barcode.internal.schema.ChoiceGroup;
import com.aspose.barcode.internal.schema.ComplexContent;
import com.aspose.barcode.internal.schema.ComplexContentExtension;
import com.aspose.barcode.internal.schema.ComplexContentRestriction;
import com.aspose.barcode.internal.schema.ComplexType;
import com.aspose.barcode.internal.schema.DerivationControl;
import com.aspose.barcode.internal.schema.Documentation;
import com.aspose.barcode.internal.schema.ElementDecl;
import com.aspose.barcode.internal.schema.EntityDeclaration;
import com.aspose.barcode.internal.schema.EnumerationFacet;
import com.aspose.barcode.internal.schema.FractionDigitsFacet;
import com.aspose.barcode.internal.schema.Group;
import com.aspose.barcode.internal.schema.GroupReference;
import com.aspose.barcode.internal.schema.Key;
import com.aspose.barcode.internal.schema.Keyref;
import com.aspose.barcode.internal.schema.LengthFacet;
import com.aspose.barcode.internal.schema.MaxExclusiveFacet;
import com.aspose.barcode.internal.schema.MaxInclusiveFacet;
import com.aspose.barcode.internal.schema.MaxLengthFacet;
import com.aspose.barcode.internal.schema.MinExclusiveFacet;
import com.aspose.barcode.internal.schema.MinInclusiveFacet;
import com.aspose.barcode.internal.schema.MinLengthFacet;
import com.aspose.barcode.internal.schema.PatternFacet;
import com.aspose.barcode.internal.schema.RefAttributeHolder;
import com.aspose.barcode.internal.schema.SchemaImport;
import com.aspose.barcode.internal.schema.SchemaInclude;
import com.aspose.barcode.internal.schema.SchemaRedefine;
import com.aspose.barcode.internal.schema.Sequence;
import com.aspose.barcode.internal.schema.SimpleContent;
import com.aspose.barcode.internal.schema.SimpleContentExtension;
import com.aspose.barcode.internal.schema.SimpleContentRestriction;
import com.aspose.barcode.internal.schema.SimpleType;
import com.aspose.barcode.internal.schema.SimpleTypeList;
import com.aspose.barcode.internal.schema.SimpleTypeRestriction;
import com.aspose.barcode.internal.schema.SimpleTypeUnion;
import com.aspose.barcode.internal.schema.TotalDigitsFacet;
import com.aspose.barcode.internal.schema.Unique;
import com.aspose.barcode.internal.schema.WhiteSpaceFacet;
import com.aspose.barcode.internal.schema.XPathExpr;
import com.aspose.barcode.internal.schema.XmlSchema;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.Int64Utilities;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * Holds no instance fields of its own. Every element, attribute and null-tag write goes through
 * helpers it inherits (writeStartElement, writeAttributeValue, writeEndElement,
 * writeNullTagLiteral, writeXsiType, fromXmlQualifiedName, createUnknownTypeException, getWriter),
 * so all output state lives in the inherited writer. Every nested write call in this class passes
 * isNullable false, isCompositeProperty false and isDefined true. A missing child is therefore
 * dropped silently, no xsi:type is emitted below the root, and each child gets its own element
 * named after its XSD keyword in the XSD namespace.
 */
public class SchemaWriter extends Ean13Decoder {
    /**
     * Namespace URI that marks namespace-declaration attributes. The attribute loops in the write
     * methods compare each extra attribute's namespace with it and skip any match. Declarations
     * are emitted separately through writeNamespaceDeclarations, and skipping them here keeps them
     * from appearing twice on the same start tag.
     */
    public static final String XMLNS_NAMESPACE = "http://www.w3.org/2000/xmlns/";
    /**
     * Lookup table used only in formatDerivation's combined-value branch, where the index of a
     * trimmed enum member name selects the keyword to append: 0 gives an empty string, 1
     * "substitution", 2 "extension", 3 "restriction", 4 "list", 5 "union", 6 "#all". The order
     * must stay in step with the case labels there, because inserting or reordering a name shifts
     * every later index onto the wrong keyword.
     */
    public static final StringIndexMap DERIVATION_NAMES = new StringIndexMap(new String[]{"Empty", "Substitution", "Extension", "Restriction", "List", "Union", "All"});

    /**
     * Writes the root schema element and everything below it. The include list is written before
     * the item list, matching the XSD rule that include, import and redefine come before other
     * top-level components. Entries in both lists are dispatched by exact runtime type to the
     * matching writer. A null entry is skipped. An entry of any other type throws from
     * createUnknownTypeException, which leaves the start tag and any earlier children already
     * written to the output.
     */
    public final void writeSchema(XmlSchema value, String name, String ns, boolean isNullable,
                                  boolean isCompositeProperty, boolean isDefined) {
        // A null schema produces a null-tag literal only when the caller marks the slot nullable;
        // otherwise nothing is written at all. writeRoot passes true here, so a null root still
        // yields a tag.
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            // The type is compared by key equality rather than by instanceof, so only an object
            // whose type key equals XmlSchema's is accepted. The same pattern guards every write
            // method below.
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(XmlSchema.class)) {
                // With isDefined false the caller owns the surrounding element, and only
                // attributes and children are written into whatever element is currently open. The
                // matching end tag further down is skipped under the same flag, so the start and
                // end tags stay paired.
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                // Adds an xsi:type attribute naming the schema type. This must follow the start
                // tag and precede any child element, because attributes can only be attached while
                // the start tag is still open.
                if (isCompositeProperty) {
                    writeXsiType("XmlSchema", "http://www.w3.org/2001/XMLSchema");
                }
                // Namespace declarations and the extra attributes come before the schema's own
                // attributes and before any child is written. Once a child element starts, the
                // start tag is closed and later attribute writes could no longer land on it.
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        // Extra attributes in the namespace-declaration namespace are dropped,
                        // because writeNamespaceDeclarations has already emitted the declarations.
                        // All other extra attributes are copied through writeXmlAttribute with the
                        // owning object passed as context.
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                // A form value of 0 is left out entirely. Other values go through formatForm,
                // where 1 becomes "qualified" and 2 becomes "unqualified"; for example, a schema
                // with attributeFormDefault 1 gets attributeFormDefault="qualified".
                if (value.getAttributeFormDefault() != 0) {
                    writeAttributeValue("attributeFormDefault", "", formatForm(value.getAttributeFormDefault()));
                }
                // The value 256 is treated as unset and produces no attribute. Any other value is
                // turned into keywords by formatDerivation; for example, 4 yields
                // blockDefault="restriction" and 255 yields "#all".
                if (value.getBlockDefault() != 256) {
                    writeAttributeValue("blockDefault", "", formatDerivation(value.getBlockDefault()));
                }
                // Uses the same 256-means-absent rule and the same formatDerivation mapping as
                // blockDefault.
                if (value.getFinalDefault() != 256) {
                    writeAttributeValue("finalDefault", "", formatDerivation(value.getFinalDefault()));
                }
                // Like attributeFormDefault, 0 is omitted. Only non-zero form values reach
                // formatForm, so its numeric fallback handles values other than 1 and 2.
                if (value.getElementFormDefault() != 0) {
                    writeAttributeValue("elementFormDefault", "", formatForm(value.getElementFormDefault()));
                }
                // targetNamespace, version and id are passed to writeAttributeValue without a null
                // check here. Any handling of a missing value is left to that inherited helper,
                // unlike the explicit null checks used for default and fixed in writeElement.
                writeAttributeValue("targetNamespace", "", value.getTargetNamespace());
                writeAttributeValue("version", "", value.getVersion());
                writeAttributeValue("id", "", value.getId());
                // The list is re-read through getIncludes on every step. The loop bound is
                // evaluated on each pass, so the list's current size controls how many entries are
                // written.
                if (value.getIncludes() != null) {
                    for (int index = 0; index < value.getIncludes().size(); index++) {
                        // Null entries are skipped before the type dispatch, so a gap in the list
                        // produces no output rather than an exception.
                        if (value.getIncludes().get(index) != null) {
                            // The three allowed include kinds are tried in turn by exact type. The
                            // order of the tests does not affect the result, because at most one
                            // type key can match.
                            if (ObjectUtil.getType(value.getIncludes().get(index)) == NumberUtil.typeKey(SchemaInclude.class)) {
                                writeSchemaInclude((SchemaInclude) value.getIncludes().get(index), "include", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getIncludes().get(index)) == NumberUtil.typeKey(SchemaImport
                                        .class)) {
                                    writeSchemaImport((SchemaImport) value.getIncludes().get(index), "import", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    if (ObjectUtil.getType(value.getIncludes().get(index)) ==
                                            NumberUtil.typeKey(SchemaRedefine.class)) {
                                        writeSchemaRedefine((SchemaRedefine) value.getIncludes().get(index), "redefine", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    } else {
                                        // Any include entry of another type aborts serialization
                                        // through createUnknownTypeException.
                                        throw createUnknownTypeException(value.getIncludes().get(index));
                                    }
                                }
                            }
                        }
                    }
                }
                // Top-level items are written in list order, so the order of the object model's
                // list is preserved in the document. Allowed kinds are element, simpleType,
                // attribute, annotation, attributeGroup, group, complexType and notation.
                if (value.getElements() != null) {
                    for (int index = 0; index < value.getElements().size(); index++) {
                        if (value.getElements().get(index) != null) {
                            // Each test compares exact type keys. A subtype of one of these
                            // classes whose key differs would fall through every test and reach
                            // the throw at the end of the chain.
                            if (ObjectUtil.getType(value.getElements().get(index)) == NumberUtil.typeKey(ElementDecl
                                    .class)) {
                                writeElement((ElementDecl) value.getElements().get(index), "element", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getElements().get(index)) == NumberUtil.typeKey(SimpleType
                                        .class)) {
                                    writeSimpleType((SimpleType) value.getElements().get(index), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    if (ObjectUtil.getType(value.getElements().get(index)) == NumberUtil.typeKey(AttributeDecl
                                            .class)) {
                                        writeAttribute((AttributeDecl) value.getElements().get(index), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    } else {
                                        if (ObjectUtil.getType(value.getElements().get(index)) == NumberUtil.typeKey(Annotation
                                                .class)) {
                                            writeAnnotation((Annotation) value.getElements().get(index), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                        } else {
                                            if (ObjectUtil.getType(value.getElements().get(index)) == NumberUtil.typeKey(AttributeGroup
                                                    .class)) {
                                                writeAttributeGroup((AttributeGroup) value.getElements().get(index), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                            } else {
                                                if (ObjectUtil.getType(value.getElements().get(index)) == NumberUtil.typeKey(Group
                                                        .class)) {
                                                    writeGroup((Group) value.getElements().get(index), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                } else {
                                                    if (ObjectUtil.getType(value.getElements().get(index)) ==
                                                            NumberUtil.typeKey(ComplexType.class)) {
                                                        writeComplexType((ComplexType) value.getElements().get(index), "complexType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                    } else {
                                                        if (ObjectUtil.getType(value.getElements().get(index)) ==
                                                                NumberUtil.typeKey(EntityDeclaration.class)) {
                                                            // A top-level EntityDeclaration is written under the
                                                            // local name "notation" by writeNotation.
                                                            writeNotation((EntityDeclaration) value.getElements().get(index), "notation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                        } else {
                                                            // An item matching none of the eight kinds throws,
                                                            // and output stops partway through the schema
                                                            // element.
                                                            throw createUnknownTypeException(value.getElements().get(index));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Closes the schema element only if this call opened it, keeping start and end
                // tags balanced for callers that pass isDefined false.
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                // A non-null value whose exact type is not XmlSchema is rejected before anything
                // is written for it.
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Maps an integer form value to its XSD keyword: 1 gives "qualified", 2 gives "unqualified".
     * Any other value is rendered as number text through Int64Utilities.formatStyled with the
     * current culture's number format instead of failing. Callers skip 0 before calling, so in
     * practice only unexpected non-zero values reach the fallback.
     */
    public final String formatForm(int form) {
        String name;
        switch (form) {
            case 1:
                name = "qualified";
                break;
            case 2:
                name = "unqualified";
                break;
            // The fallback keeps serialization going for values outside the known pair by writing
            // the number itself as the attribute value.
            default:
                name = Int64Utilities.formatStyled(form, CultureInfo.getNumberFormatInfo());
                break;
        }
        return name;
    }

    /**
     * Turns a derivation value into the space-separated keyword list XSD expects. Exact single
     * values are handled by direct cases: 0 gives an empty string, 1 "substitution", 2
     * "extension", 4 "restriction", 8 "list", 16 "union", 255 "#all". Any other value, such as 6
     * (2 plus 4), goes to the default branch. There it is expanded through the enum's member names
     * and each name is mapped separately.
     */
    public final String formatDerivation(int derivation) {
        String name;
        switch (derivation) {
            // Zero maps to an empty string rather than being omitted. Callers only filter 256, so
            // a derivation of 0 still writes the attribute with an empty value.
            case 0:
                name = "";
                break;
            case 1:
                name = "substitution";
                break;
            case 2:
                name = "extension";
                break;
            case 4:
                name = "restriction";
                break;
            case 8:
                name = "list";
                break;
            case 16:
                name = "union";
                break;
            // 255 is matched on its own before the default branch, so it yields the single keyword
            // "#all" rather than a list of every flag.
            case 255:
                name = "#all";
                break;
            // Reached for any value without its own case, including combined bit values and values
            // that match nothing known.
            default:
                // combined flags: map each enum member name to its schema keyword
                TextBuilder buffer = new TextBuilder();
                // EnumHelper.toEnumName renders the value as enum member names. The result is
                // split on commas, and each piece is trimmed before lookup, so a piece with
                // surrounding spaces still matches its table entry.
                for (String kw : StringHelper.split(EnumHelper.toEnumName(DerivationControl.class, derivation), ',')) {
                    String v = kw;
                    // The position of the trimmed name in DERIVATION_NAMES picks the keyword. For
                    // example, if the pieces are "Extension" and " Restriction", they trim to
                    // indexes 2 and 3 and append "extension " and "restriction ", and the final
                    // trim yields "extension restriction".
                    switch (DERIVATION_NAMES.indexOf(StringHelper.trim(kw))) {
                        // Index 0 appends an empty keyword followed by a space. Only the trailing
                        // space survives into the buffer, and the final trim removes it if nothing
                        // follows.
                        case 0:
                            buffer.append("").append(' ');
                            break;
                        case 1:
                            buffer.append("substitution").append(' ');
                            break;
                        case 2:
                            buffer.append("extension").append(' ');
                            break;
                        case 3:
                            buffer.append("restriction").append(' ');
                            break;
                        case 4:
                            buffer.append("list").append(' ');
                            break;
                        case 5:
                            buffer.append("union").append(' ');
                            break;
                        case 6:
                            buffer.append("#all").append(' ');
                            break;
                        // A name missing from the table is appended as its own trimmed text, so
                        // unrecognised names pass through unchanged instead of being dropped.
                        default:
                            buffer.append(StringHelper.trim(v)).append(' ');
                            break;
                    }
                }
                // Each keyword was appended with a trailing space, so trimming the whole buffer
                // removes the last separator. For a single piece "Union" the buffer "union "
                // becomes "union".
                name = StringHelper.trim(buffer.toString());
                break;
        }
        return name;
    }

    /**
     * Writes an include element with schemaLocation and id attributes followed by an optional
     * annotation child. The annotation is passed with isNullable false, so a schema include
     * without an annotation produces no annotation element at all.
     */
    public final void writeSchemaInclude(SchemaInclude value, String name, String ns, boolean isNullable,
                                         boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(SchemaInclude.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaInclude", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                // Both attributes are written before the annotation child, because attributes must
                // be attached while the start tag is still open.
                writeAttributeValue("schemaLocation", "", value.getSchemaLocation());
                writeAttributeValue("id", "", value.getId());
                // writeAnnotation wraps the annotation in its own annotation element in the XSD
                // namespace, nested inside the include element opened above.
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                // Any non-null value whose exact type is not SchemaInclude throws before anything
                // is written for it.
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes an import element. It is the same as writeSchemaInclude except that it adds a
     * namespace attribute naming the imported namespace, written after id.
     */
    public final void writeSchemaImport(SchemaImport value, String name, String ns, boolean isNullable,
                                        boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(SchemaImport.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaImport", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                // The attribute order in the output follows the order of these calls:
                // schemaLocation, id, then namespace.
                writeAttributeValue("schemaLocation", "", value.getSchemaLocation());
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("namespace", "", value.getNamespace());
                // The optional annotation child comes after all three attributes, for the same
                // start-tag reason as in writeSchemaInclude.
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                // Any non-null value whose exact type is not SchemaImport throws before anything
                // is written for it.
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a redefine element with schemaLocation and id, then its item list. A redefine has no
     * separate annotation property here; annotations arrive as ordinary items in the list and are
     * written in list order alongside the redefined components.
     */
    public final void writeSchemaRedefine(SchemaRedefine value, String name, String ns, boolean isNullable,
                                          boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(SchemaRedefine.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaRedefine", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("schemaLocation", "", value.getSchemaLocation());
                writeAttributeValue("id", "", value.getId());
                // The allowed item kinds are group, complexType, simpleType, annotation and
                // attributeGroup. Null items are skipped, and any other type throws, leaving the
                // redefine element partly written.
                if (value.getItems() != null) {
                    for (int index = 0; index < value.getItems().size(); index++) {
                        if (value.getItems().get(index) != null) {
                            if (ObjectUtil.getType(value.getItems().get(index)) == NumberUtil.typeKey(Group.class)) {
                                writeGroup((Group) value.getItems().get(index), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getItems().get(index)) == NumberUtil.typeKey(ComplexType
                                        .class)) {
                                    writeComplexType((ComplexType) value.getItems().get(index), "complexType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    if (ObjectUtil.getType(value.getItems().get(index)) == NumberUtil.typeKey(SimpleType
                                            .class)) {
                                        writeSimpleType((SimpleType) value.getItems().get(index), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    } else {
                                        if (ObjectUtil.getType(value.getItems().get(index)) == NumberUtil.typeKey(Annotation
                                                .class)) {
                                            writeAnnotation((Annotation) value.getItems().get(index), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                        } else {
                                            if (ObjectUtil.getType(value.getItems().get(index)) == NumberUtil.typeKey(AttributeGroup
                                                    .class)) {
                                                writeAttributeGroup((AttributeGroup) value.getItems().get(index), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                            } else {
                                                // Element and attribute declarations are not
                                                // accepted as redefine items, so an ElementDecl here
                                                // reaches this throw.
                                                throw createUnknownTypeException(value.getItems().get(index));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes an element declaration, the writer with the most attributes. Boolean flags appear
     * only when true, and derivation values only when not 256. default, fixed and name appear only
     * when non-null, and form only when non-zero. Children follow in XSD content order:
     * annotation, then at most one inline type, then identity constraints.
     */
    public final void writeElement(ElementDecl value, String name, String ns, boolean isNullable,
                                   boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(ElementDecl.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaElement", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                // minOccurs and maxOccurs are passed straight through from the getters with no
                // filter, so whatever those getters return decides what appears in the output.
                writeAttributeValue("minOccurs", "", value.getMinOccurs());
                writeAttributeValue("maxOccurs", "", value.getMaxOccurs());
                // abstract is written only when true, so the ternary always produces "true" here.
                // A false value is expressed by leaving the attribute out.
                if (value.isAbstract()) {
                    writeAttributeValue("abstract", "", value.isAbstract() ? "true" : "false");
                }
                // 256 means no block constraint and suppresses the attribute. Other values are
                // turned into keywords by formatDerivation, e.g. 2 gives block="extension".
                if (value.getBlock() != 256) {
                    writeAttributeValue("block", "", formatDerivation(value.getBlock()));
                }
                // default and fixed are each guarded by their own null check and are independent.
                // Nothing here prevents both being written on the same element.
                if (value.getDefault() != null) {
                    writeAttributeValue("default", "", value.getDefault());
                }
                if (value.getFinal() != 256) {
                    writeAttributeValue("final", "", formatDerivation(value.getFinal()));
                }
                if (value.getFixed() != null) {
                    writeAttributeValue("fixed", "", value.getFixed());
                }
                // A form of 0 is omitted. Otherwise formatForm gives "qualified" for 1 and
                // "unqualified" for 2.
                if (value.getForm() != 0) {
                    writeAttributeValue("form", "", formatForm(value.getForm()));
                }
                if (value.getName() != null) {
                    writeAttributeValue("name", "", value.getName());
                }
                // nillable follows the same true-only rule as abstract.
                if (value.isNillable()) {
                    writeAttributeValue("nillable", "", value.isNillable() ? "true" : "false");
                }
                // ref, substitutionGroup and type hold qualified names that fromXmlQualifiedName
                // converts to attribute text. They are not guarded by null checks here.
                writeAttributeValue("ref", "", fromXmlQualifiedName(value.getRef()));
                writeAttributeValue("substitutionGroup", "", fromXmlQualifiedName(value.getSubstitutionGroup()));
                writeAttributeValue("type", "", fromXmlQualifiedName(value.getType()));
                // The annotation comes before the inline type, matching the XSD content model for
                // element.
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // The inline type is chosen by instanceof. A typeDef that is neither a SimpleType
                // nor a ComplexType, including null, writes no inline type element.
                if (value.getTypeDef() instanceof SimpleType) {
                    writeSimpleType((SimpleType) value.getTypeDef(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getTypeDef() instanceof ComplexType) {
                    writeComplexType((ComplexType) value.getTypeDef(), "complexType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
                // Identity constraints are written last, in list order. Keyref is tested first,
                // but because the tests compare exact type keys, the order of the tests does not
                // change the result.
                if (value.getKeys() != null) {
                    for (int index = 0; index < value.getKeys().size(); index++) {
                        if (value.getKeys().get(index) != null) {
                            if (ObjectUtil.getType(value.getKeys().get(index)) == NumberUtil.typeKey(Keyref
                                    .class)) {
                                writeKeyref((Keyref) value.getKeys().get(index), "keyref", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getKeys().get(index)) == NumberUtil.typeKey(Key.class)) {
                                    writeKey((Key) value.getKeys().get(index), "key", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    if (ObjectUtil.getType(value.getKeys().get(index)) == NumberUtil.typeKey(Unique
                                            .class)) {
                                        writeUnique((Unique) value.getKeys().get(index), "unique", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    } else {
                                        // A constraint of any other type throws after the
                                        // element's attributes and earlier children have already
                                        // been written.
                                        throw createUnknownTypeException(value.getKeys().get(index));
                                    }
                                }
                            }
                        }
                    }
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a simpleType element with id, name and an optional final attribute, then the
     * annotation, then exactly one derivation child chosen by the runtime type of getContent:
     * union, list or restriction. A content of any other type, including null, is skipped rather
     * than rejected.
     */
    public final void writeSimpleType(SimpleType value, String name, String ns, boolean isNullable,
                                      boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(SimpleType.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaSimpleType", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("name", "", value.getName());
                // final follows the shared derivation rule: 256 is omitted, and other values pass
                // through formatDerivation, e.g. 16 gives final="union".
                if (value.getFinal() != 256) {
                    writeAttributeValue("final", "", formatDerivation(value.getFinal()));
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // The content tests use instanceof rather than exact type keys, so they differ
                // from the list dispatch elsewhere. The nested writer then applies its own exact
                // type check and throws for a subtype.
                if (value.getContent() instanceof SimpleTypeUnion) {
                    writeSimpleTypeUnion((SimpleTypeUnion) value.getContent(), "union", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getContent() instanceof SimpleTypeList) {
                    writeSimpleTypeList((SimpleTypeList) value.getContent(), "list", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getContent() instanceof SimpleTypeRestriction) {
                    writeSimpleTypeRestriction((SimpleTypeRestriction) value.getContent(), "restriction", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes an attribute declaration. default and fixed appear only when non-null, form only when
     * non-zero and use only when non-zero. The annotation is written before an optional inline
     * simpleType, which both go after all attributes.
     */
    public final void writeAttribute(AttributeDecl value, String name, String ns, boolean isNullable,
                                     boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(AttributeDecl.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaAttribute", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                // id is written unconditionally. As with the other unguarded values, handling of
                // null is left to writeAttributeValue.
                writeAttributeValue("id", "", value.getId());
                if (value.getDefault() != null) {
                    writeAttributeValue("default", "", value.getDefault());
                }
                if (value.getFixed() != null) {
                    writeAttributeValue("fixed", "", value.getFixed());
                }
                if (value.getForm() != 0) {
                    writeAttributeValue("form", "", formatForm(value.getForm()));
                }
                // name, ref and type are written without guards. ref and type first pass through
                // fromXmlQualifiedName to become text.
                writeAttributeValue("name", "", value.getName());
                writeAttributeValue("ref", "", fromXmlQualifiedName(value.getRef()));
                writeAttributeValue("type", "", fromXmlQualifiedName(value.getType()));
                // use 0 is omitted. formatUse turns 1, 2 and 3 into "optional", "prohibited" and
                // "required", so an attribute with use 3 gets use="required".
                if (value.getUse() != 0) {
                    writeAttributeValue("use", "", formatUse(value.getUse()));
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // A null inline simple type writes nothing because it is passed with isNullable
                // false. The type attribute and the inline type are not checked against each
                // other.
                writeSimpleType(value.getSimpleType(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes an annotation element with an id and its appinfo and documentation items in list
     * order. Most other writers call this for their annotation child, often with null, which the
     * isNullable false argument turns into no output.
     */
    public final void writeAnnotation(Annotation value, String name, String ns, boolean isNullable,
                                      boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(Annotation.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaAnnotation", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                // Items are dispatched by exact type to writeAppInfo or writeDocumentation. Null
                // items are skipped, and any other type throws.
                if (value.getItems() != null) {
                    for (int index = 0; index < value.getItems().size(); index++) {
                        if (value.getItems().get(index) != null) {
                            if (ObjectUtil.getType(value.getItems().get(index)) == NumberUtil.typeKey(AppInfo.class)) {
                                writeAppInfo((AppInfo) value.getItems().get(index), "appinfo", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getItems().get(index)) == NumberUtil.typeKey(Documentation
                                        .class)) {
                                    writeDocumentation((Documentation) value.getItems().get(index), "documentation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    throw createUnknownTypeException(value.getItems().get(index));
                                }
                            }
                        }
                    }
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a named attributeGroup definition: id, name, the annotation, each attribute or
     * attribute-group reference in list order, then the anyAttribute wildcard last. This order
     * follows the XSD content model, where the wildcard follows all attribute uses.
     */
    public final void writeAttributeGroup(AttributeGroup value, String name, String ns, boolean isNullable,
                                          boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(AttributeGroup.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaAttributeGroup", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("name", "", value.getName());
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // AttributeDecl entries become attribute elements. RefAttributeHolder entries
                // become attributeGroup elements carrying a ref attribute through
                // writeAttributeGroupRef.
                if (value.getAttributeList() != null) {
                    for (int index = 0; index < value.getAttributeList().size(); index++) {
                        if (value.getAttributeList().get(index) != null) {
                            if (ObjectUtil.getType(value.getAttributeList().get(index)) == NumberUtil.typeKey(AttributeDecl
                                    .class)) {
                                writeAttribute((AttributeDecl) value.getAttributeList().get(index), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getAttributeList().get(index)) == NumberUtil.typeKey(RefAttributeHolder
                                        .class)) {
                                    writeAttributeGroupRef((RefAttributeHolder) value.getAttributeList().get(index), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    // Any other entry type throws, so the list may hold only the
                                    // two accepted kinds or nulls.
                                    throw createUnknownTypeException(value.getAttributeList().get(index));
                                }
                            }
                        }
                    }
                }
                // The wildcard is written even when the attribute list is null. A null wildcard
                // produces nothing.
                writeAnyAttribute(value.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a named model group: id, name, the annotation, then a single particle chosen by
     * instanceof among sequence, choice and all. A GroupReference or any other particle type is
     * not among the tests and writes nothing.
     */
    public final void writeGroup(Group value, String name, String ns, boolean isNullable, boolean isCompositeProperty,
                                 boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(Group.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaGroup", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("name", "", value.getName());
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // Only the first matching branch runs, so at most one compositor is written for
                // the group.
                if (value.getParticle() instanceof Sequence) {
                    writeSequence((Sequence) value.getParticle(), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getParticle() instanceof ChoiceGroup) {
                    writeChoice((ChoiceGroup) value.getParticle(), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getParticle() instanceof AllGroup) {
                    writeAll((AllGroup) value.getParticle(), "all", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a complexType. Optional flags come first: final and block unless 256, abstract and
     * mixed only when true. Then come the annotation, the content model (complexContent or
     * simpleContent), a particle (all, group reference, sequence or choice), attribute uses, and
     * the anyAttribute wildcard. The content slot and the particle slot are tested independently,
     * so both are written if both are set.
     */
    public final void writeComplexType(ComplexType value, String name, String ns, boolean isNullable,
                                       boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(ComplexType.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaComplexType", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("name", "", value.getName());
                // final and block share the 256-means-unset rule; other values map through
                // formatDerivation.
                if (value.getFinal() != 256) {
                    writeAttributeValue("final", "", formatDerivation(value.getFinal()));
                }
                if (value.isAbstract()) {
                    writeAttributeValue("abstract", "", value.isAbstract() ? "true" : "false");
                }
                if (value.getBlock() != 256) {
                    writeAttributeValue("block", "", formatDerivation(value.getBlock()));
                }
                // mixed appears only when true here, whereas writeComplexContent writes its own
                // mixed flag as either "true" or "false".
                if (value.isMixed()) {
                    writeAttributeValue("mixed", "", value.isMixed() ? "true" : "false");
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // The content slot is checked by instanceof. A null or unrecognised content writes
                // nothing and falls through to the particle tests.
                if (value.getContent() instanceof ComplexContent) {
                    writeComplexContent((ComplexContent) value.getContent(), "complexContent", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getContent() instanceof SimpleContent) {
                    writeSimpleContent((SimpleContent) value.getContent(), "simpleContent", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
                // The particle check covers four kinds, including GroupReference, which
                // writeGroup's particle check does not accept.
                if (value.getParticle() instanceof AllGroup) {
                    writeAll((AllGroup) value.getParticle(), "all", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getParticle() instanceof GroupReference) {
                    writeGroupRef((GroupReference) value.getParticle(), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getParticle() instanceof Sequence) {
                    writeSequence((Sequence) value.getParticle(), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getParticle() instanceof ChoiceGroup) {
                    writeChoice((ChoiceGroup) value.getParticle(), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
                // RefAttributeHolder is tested before AttributeDecl. With exact type keys at most
                // one test matches, so reordering these tests does not change the output.
                if (value.getAttributeList() != null) {
                    for (int index = 0; index < value.getAttributeList().size(); index++) {
                        if (value.getAttributeList().get(index) != null) {
                            if (ObjectUtil.getType(value.getAttributeList().get(index)) == NumberUtil.typeKey(RefAttributeHolder
                                    .class)) {
                                writeAttributeGroupRef((RefAttributeHolder) value.getAttributeList().get(index), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getAttributeList().get(index)) == NumberUtil.typeKey(AttributeDecl
                                        .class)) {
                                    writeAttribute((AttributeDecl) value.getAttributeList().get(index), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    throw createUnknownTypeException(value.getAttributeList().get(index));
                                }
                            }
                        }
                    }
                }
                // The wildcard comes after all attribute uses, as in writeAttributeGroup.
                writeAnyAttribute(value.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes an EntityDeclaration as a notation element with id, name, public and system
     * attributes and an optional annotation. The public and system values come from getPublicId
     * and getSystemId and are written without null checks.
     */
    public final void writeNotation(EntityDeclaration value, String name, String ns, boolean isNullable,
                                    boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(EntityDeclaration.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaNotation", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("name", "", value.getName());
                writeAttributeValue("public", "", value.getPublicId());
                writeAttributeValue("system", "", value.getSystemId());
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a keyref identity constraint: id and name, a refer attribute converted from a
     * qualified name, the annotation, then one selector and each field. writeXPath writes both,
     * differing only in the local name passed.
     */
    public final void writeKeyref(Keyref value, String name, String ns, boolean isNullable, boolean isCompositeProperty,
                                  boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(Keyref.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaKeyref", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("name", "", value.getName());
                // refer is the only attribute that distinguishes a keyref from key and unique. It
                // goes through fromXmlQualifiedName like other qualified-name attributes.
                writeAttributeValue("refer", "", fromXmlQualifiedName(value.getRefer()));
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // The selector is written before the fields. A null selector produces nothing,
                // because it is passed with isNullable false.
                writeXPath(value.getSelector(), "selector", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // Each field is cast to XPathExpr with no type test, so the list is expected to
                // hold only XPathExpr objects. A null field is passed to writeXPath and writes
                // nothing.
                if (value.getFields() != null) {
                    for (int index = 0; index < value.getFields().size(); index++) {
                        writeXPath((XPathExpr) value.getFields().get(index), "field", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    }
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a key identity constraint. It is the same layout as writeKeyref without the refer
     * attribute: id, name, annotation, selector, then fields in list order.
     */
    public final void writeKey(Key value, String name, String ns, boolean isNullable, boolean isCompositeProperty,
                               boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(Key.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaKey", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("name", "", value.getName());
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                writeXPath(value.getSelector(), "selector", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (value.getFields() != null) {
                    // Fields are written one per list entry, each as a separate field element, so
                    // their order in the list is their order in the output.
                    for (int index = 0; index < value.getFields().size(); index++) {
                        writeXPath((XPathExpr) value.getFields().get(index), "field", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    }
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a unique identity constraint. Its structure is identical to writeKey except for the
     * element name and the xsi:type string used when isCompositeProperty is set.
     */
    public final void writeUnique(Unique value, String name, String ns, boolean isNullable, boolean isCompositeProperty,
                                  boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(Unique.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaUnique", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("name", "", value.getName());
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                writeXPath(value.getSelector(), "selector", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (value.getFields() != null) {
                    for (int index = 0; index < value.getFields().size(); index++) {
                        writeXPath((XPathExpr) value.getFields().get(index), "field", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    }
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a union: an id, a memberTypes attribute built from the member type names, the
     * annotation, then any inline simple types in list order.
     */
    public final void writeSimpleTypeUnion(SimpleTypeUnion value, String name, String ns, boolean isNullable,
                                           boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(SimpleTypeUnion.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaSimpleTypeUnion", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                // memberTypesString stays null when there is no member type array, so in that case
                // the attribute is passed null.
                String memberTypesString = null;
                if (value.getMemberTypes() != null) {
                    // Each qualified name is converted to text and followed by a space, and the
                    // trailing space is trimmed off. For two names converting to "a" and "b", the
                    // buffer "a b " becomes "a b". An empty array gives an empty string rather
                    // than null.
                    TextBuilder buffer = new TextBuilder();
                    for (int index = 0; index < value.getMemberTypes().length; index++) {
                        buffer.append(fromXmlQualifiedName(value.getMemberTypes()[index])).append(" ");
                    }
                    memberTypesString = StringHelper.trim(buffer.toString());
                }
                writeAttributeValue("memberTypes", "", memberTypesString);
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // Inline types are cast to SimpleType without a type test. writeSimpleType then
                // applies its own exact type check and throws for anything else.
                if (value.getSimpleTypes() != null) {
                    for (int index = 0; index < value.getSimpleTypes().size(); index++) {
                        writeSimpleType((SimpleType) value.getSimpleTypes().get(index), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    }
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a list type: id, an itemType attribute from a qualified name, the annotation, then an
     * optional inline simpleType. itemType and the inline type are written independently of each
     * other.
     */
    public final void writeSimpleTypeList(SimpleTypeList value, String name, String ns, boolean isNullable,
                                          boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(SimpleTypeList.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaSimpleTypeList", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("itemType", "", fromXmlQualifiedName(value.getItemType()));
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                writeSimpleType(value.getSimpleType(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a simple-type restriction: id, the base type name, the annotation, an optional inline
     * base simpleType, then each facet in list order. Each facet is dispatched by exact type to
     * its own writer under the facet's XSD local name.
     */
    public final void writeSimpleTypeRestriction(SimpleTypeRestriction value, String name, String ns, boolean isNullable,
                                                 boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(SimpleTypeRestriction.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaSimpleTypeRestriction", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("base", "", fromXmlQualifiedName(value.getBaseType()));
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                writeSimpleType(value.getSimpleType(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // Twelve facet kinds are accepted. Null facets are skipped, and any other facet
                // type throws after the restriction's attributes and earlier facets have been
                // written.
                if (value.getFacets() != null) {
                    for (int index = 0; index < value.getFacets().size(); index++) {
                        if (value.getFacets().get(index) != null) {
                            if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(MaxLengthFacet
                                    .class)) {
                                writeMaxLengthFacet((MaxLengthFacet) value.getFacets().get(index), "maxLength", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(MinLengthFacet
                                        .class)) {
                                    writeMinLengthFacet((MinLengthFacet) value.getFacets().get(index), "minLength", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(LengthFacet
                                            .class)) {
                                        writeLengthFacet((LengthFacet) value.getFacets().get(index), "length", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    } else {
                                        if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(FractionDigitsFacet
                                                .class)) {
                                            writeFractionDigitsFacet((FractionDigitsFacet) value.getFacets().get(index), "fractionDigits", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                        } else {
                                            if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(MaxInclusiveFacet
                                                    .class)) {
                                                writeMaxInclusiveFacet((MaxInclusiveFacet) value.getFacets().get(index), "maxInclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                            } else {
                                                if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(MaxExclusiveFacet
                                                        .class)) {
                                                    writeMaxExclusiveFacet((MaxExclusiveFacet) value.getFacets().get(index), "maxExclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                } else {
                                                    if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(MinExclusiveFacet
                                                            .class)) {
                                                        writeMinExclusiveFacet((MinExclusiveFacet) value.getFacets().get(index), "minExclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                    } else {
                                                        if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(EnumerationFacet
                                                                .class)) {
                                                            writeEnumerationFacet((EnumerationFacet) value.getFacets().get(index), "enumeration", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                        } else {
                                                            if (ObjectUtil.getType(value.getFacets().get(index)) ==
                                                                    NumberUtil.typeKey(TotalDigitsFacet.class)) {
                                                                writeTotalDigitsFacet((TotalDigitsFacet) value.getFacets().get(index), "totalDigits", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                            } else {
                                                                if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(MinInclusiveFacet
                                                                        .class)) {
                                                                    writeMinInclusiveFacet((MinInclusiveFacet) value.getFacets().get(index), "minInclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                                } else {
                                                                    if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(WhiteSpaceFacet
                                                                            .class)) {
                                                                        writeWhiteSpaceFacet((WhiteSpaceFacet) value.getFacets().get(index), "whiteSpace", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                                    } else {
                                                                        if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(PatternFacet
                                                                                .class)) {
                                                                            writePatternFacet((PatternFacet) value.getFacets().get(index), "pattern", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                                        } else {
                                                                            throw createUnknownTypeException(value.getFacets().get(index));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Maps an attribute use value to its keyword: 1 "optional", 2 "prohibited", 3 "required". Any
     * other value, including 0 if a caller passes it, is rendered as number text through
     * Int64Utilities.formatStyled with the current culture's number format.
     */
    public final String formatUse(int form) {
        String name;
        switch (form) {
            case 1:
                name = "optional";
                break;
            case 2:
                name = "prohibited";
                break;
            case 3:
                name = "required";
                break;
            default:
                name = Int64Utilities.formatStyled(form, CultureInfo.getNumberFormatInfo());
                break;
        }
        return name;
    }

    /**
     * Writes an appinfo element. It has no extra-attribute loop: only namespace declarations and a
     * source attribute are written before the mixed content nodes.
     */
    public final void writeAppInfo(AppInfo value, String name, String ns, boolean isNullable, boolean isCompositeProperty,
                                   boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(AppInfo.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaAppInfo", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                writeAttributeValue("source", "", value.getSource());
                // Text nodes go through writeElementLiteral, while all other nodes write
                // themselves straight to the writer returned by getWriter. Either way they appear
                // inside the element opened above, in list order.
                if (value.getContent() != null) {
                    for (Node item : value.getContent()) {
                        if (item instanceof TextNode) {
                            writeElementLiteral(item, "", "", false, true);
                        } else {
                            // Non-text nodes bypass this class's helpers, so whatever they emit is
                            // passed to the output as the node produces it.
                            item.write(getWriter());
                        }
                    }
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a documentation element with source and xml:lang attributes followed by the same
     * mixed text and node content handling as writeAppInfo.
     */
    public final void writeDocumentation(Documentation value, String name, String ns, boolean isNullable,
                                         boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(Documentation.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaDocumentation", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                writeAttributeValue("source", "", value.getSource());
                // The prefix is part of the attribute name and the namespace argument is empty, so
                // the attribute is emitted under the literal name "xml:lang" as passed.
                writeAttributeValue("xml:lang", "", value.getLang());
                if (value.getContent() != null) {
                    for (Node item : value.getContent()) {
                        if (item instanceof TextNode) {
                            writeElementLiteral(item, "", "", false, true);
                        } else {
                            item.write(getWriter());
                        }
                    }
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a reference to an attribute group: an attributeGroup element whose ref attribute
     * holds the referenced qualified name, plus id and an optional annotation. It is called by
     * every writer that accepts RefAttributeHolder entries in an attribute list.
     */
    public final void writeAttributeGroupRef(RefAttributeHolder value, String name, String ns, boolean isNullable,
                                             boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(RefAttributeHolder.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaAttributeGroupRef", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("ref", "", fromXmlQualifiedName(value.getRef()));
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes an anyAttribute wildcard: id, the namespace constraint string as given, and
     * processContents when non-zero, then the annotation.
     */
    public final void writeAnyAttribute(AnyAttribute value, String name, String ns, boolean isNullable,
                                        boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(AnyAttribute.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaAnyAttribute", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("namespace", "", value.getNamespace());
                // processContents 0 is omitted. formatProcessContents maps 1, 2 and 3 to "skip",
                // "lax" and "strict", e.g. 3 gives processContents="strict".
                if (value.getProcessContents() != 0) {
                    writeAttributeValue("processContents", "", formatProcessContents(value.getProcessContents()));
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a sequence compositor: id, minOccurs, maxOccurs, the annotation, then its particles
     * in order. Nested sequences and choices recurse back into writeSequence and writeChoice, so
     * nesting depth follows the object model.
     */
    public final void writeSequence(Sequence value, String name, String ns, boolean isNullable, boolean isCompositeProperty,
                                    boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(Sequence.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaSequence", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("minOccurs", "", value.getMinOccurs());
                writeAttributeValue("maxOccurs", "", value.getMaxOccurs());
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // Accepted particle kinds are sequence, choice, group reference, element and any.
                // Null entries are skipped, and any other kind throws.
                if (value.getParticles() != null) {
                    for (int index = 0; index < value.getParticles().size(); index++) {
                        if (value.getParticles().get(index) != null) {
                            if (ObjectUtil.getType(value.getParticles().get(index)) == NumberUtil.typeKey(Sequence
                                    .class)) {
                                writeSequence((Sequence) value.getParticles().get(index), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getParticles().get(index)) == NumberUtil.typeKey(ChoiceGroup
                                        .class)) {
                                    writeChoice((ChoiceGroup) value.getParticles().get(index), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    if (ObjectUtil.getType(value.getParticles().get(index)) == NumberUtil.typeKey(GroupReference
                                            .class)) {
                                        writeGroupRef((GroupReference) value.getParticles().get(index), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    } else {
                                        if (ObjectUtil.getType(value.getParticles().get(index)) == NumberUtil.typeKey(ElementDecl
                                                .class)) {
                                            writeElement((ElementDecl) value.getParticles().get(index), "element", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                        } else {
                                            if (ObjectUtil.getType(value.getParticles().get(index)) == NumberUtil.typeKey(AnyElement
                                                    .class)) {
                                                writeAny((AnyElement) value.getParticles().get(index), "any", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                            } else {
                                                throw createUnknownTypeException(value.getParticles().get(index));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a choice compositor. Its attributes and particle kinds are the same as writeSequence,
     * tested in a different order. Because the tests compare exact type keys, the order has no
     * effect on which writer runs.
     */
    public final void writeChoice(ChoiceGroup value, String name, String ns, boolean isNullable, boolean isCompositeProperty,
                                  boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(ChoiceGroup.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaChoice", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("minOccurs", "", value.getMinOccurs());
                writeAttributeValue("maxOccurs", "", value.getMaxOccurs());
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // Choices and sequences can contain each other, so a deeply nested object model
                // drives correspondingly deep recursion between the two writers.
                if (value.getParticles() != null) {
                    for (int index = 0; index < value.getParticles().size(); index++) {
                        if (value.getParticles().get(index) != null) {
                            if (ObjectUtil.getType(value.getParticles().get(index)) == NumberUtil.typeKey(GroupReference
                                    .class)) {
                                writeGroupRef((GroupReference) value.getParticles().get(index), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getParticles().get(index)) == NumberUtil.typeKey(ElementDecl
                                        .class)) {
                                    writeElement((ElementDecl) value.getParticles().get(index), "element", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    if (ObjectUtil.getType(value.getParticles().get(index)) == NumberUtil.typeKey(AnyElement
                                            .class)) {
                                        writeAny((AnyElement) value.getParticles().get(index), "any", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    } else {
                                        if (ObjectUtil.getType(value.getParticles().get(index)) == NumberUtil.typeKey(Sequence
                                                .class)) {
                                            writeSequence((Sequence) value.getParticles().get(index), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                        } else {
                                            if (ObjectUtil.getType(value.getParticles().get(index)) == NumberUtil.typeKey(ChoiceGroup
                                                    .class)) {
                                                writeChoice((ChoiceGroup) value.getParticles().get(index), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                            } else {
                                                throw createUnknownTypeException(value.getParticles().get(index));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes an all compositor: id, minOccurs, maxOccurs, the annotation, then each particle as an
     * element declaration.
     */
    public final void writeAll(AllGroup value, String name, String ns, boolean isNullable, boolean isCompositeProperty,
                               boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(AllGroup.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaAll", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("minOccurs", "", value.getMinOccurs());
                writeAttributeValue("maxOccurs", "", value.getMaxOccurs());
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // Particles are cast to ElementDecl with no type test, so the list is expected to
                // hold only element declarations. A null entry is passed on and writes nothing.
                if (value.getParticles() != null) {
                    for (int index = 0; index < value.getParticles().size(); index++) {
                        writeElement((ElementDecl) value.getParticles().get(index), "element", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    }
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a complexContent wrapper with an id, a mixed flag, the annotation, then either an
     * extension or a restriction chosen by instanceof. A derivation of any other type, or null,
     * writes no child.
     */
    public final void writeComplexContent(ComplexContent value, String name, String ns, boolean isNullable,
                                          boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(ComplexContent.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaComplexContent", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                // mixed is written whether true or false, so every complexContent element carries
                // the attribute, unlike complexType, which only writes it when true.
                writeAttributeValue("mixed", "", value.isMixed() ? "true" : "false");
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (value.getDerivation() instanceof ComplexContentExtension) {
                    writeComplexContentExtension((ComplexContentExtension) value.getDerivation(), "extension", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getDerivation() instanceof ComplexContentRestriction) {
                    writeComplexContentRestriction((ComplexContentRestriction) value.getDerivation(), "restriction", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a simpleContent wrapper: id, the annotation, then either a simpleContent extension or
     * restriction chosen by instanceof on the derivation.
     */
    public final void writeSimpleContent(SimpleContent value, String name, String ns, boolean isNullable,
                                         boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(SimpleContent.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaSimpleContent", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (value.getDerivation() instanceof SimpleContentExtension) {
                    writeSimpleContentExtension((SimpleContentExtension) value.getDerivation(), "extension", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getDerivation() instanceof SimpleContentRestriction) {
                    writeSimpleContentRestriction((SimpleContentRestriction) value.getDerivation(), "restriction", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a reference to a named model group: a group element with id, minOccurs, maxOccurs and
     * a ref qualified name, then the annotation. It is used for particles inside complex types,
     * derivations, sequences and choices.
     */
    public final void writeGroupRef(GroupReference value, String name, String ns, boolean isNullable,
                                    boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(GroupReference.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaGroupRef", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("minOccurs", "", value.getMinOccurs());
                writeAttributeValue("maxOccurs", "", value.getMaxOccurs());
                writeAttributeValue("ref", "", fromXmlQualifiedName(value.getRef()));
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a selector or field element. The caller passes the local name, and this method adds
     * the id, an xpath attribute when the expression is non-null, and the annotation.
     */
    public final void writeXPath(XPathExpr value, String name, String ns, boolean isNullable, boolean isCompositeProperty,
                                 boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(XPathExpr.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaXPath", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                // Unlike id, xpath is guarded, so a missing expression leaves the attribute out
                // instead of passing null on.
                if (value.getXPath() != null) {
                    writeAttributeValue("xpath", "", value.getXPath());
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a maxLength facet. All twelve facet writers share this layout: id, a value attribute
     * from getValue, fixed only when true, then the annotation. Both restriction writers call
     * them.
     */
    public final void writeMaxLengthFacet(MaxLengthFacet value, String name, String ns, boolean isNullable,
                                          boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(MaxLengthFacet.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaMaxLengthFacet", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("value", "", value.getValue());
                // fixed is emitted only when set, so the ternary can only yield "true"; a
                // non-fixed facet carries no fixed attribute.
                if (value.isFixed()) {
                    writeAttributeValue("fixed", "", value.isFixed() ? "true" : "false");
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a minLength facet with the shared facet layout: id, value, fixed when true,
     * annotation.
     */
    public final void writeMinLengthFacet(MinLengthFacet value, String name, String ns, boolean isNullable,
                                          boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(MinLengthFacet.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaMinLengthFacet", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                // value is written unconditionally, whatever getValue returns.
                writeAttributeValue("value", "", value.getValue());
                if (value.isFixed()) {
                    writeAttributeValue("fixed", "", value.isFixed() ? "true" : "false");
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a length facet with the shared facet layout, under the local name chosen by the
     * restriction writers.
     */
    public final void writeLengthFacet(LengthFacet value, String name, String ns, boolean isNullable,
                                       boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(LengthFacet.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaLengthFacet", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("value", "", value.getValue());
                if (value.isFixed()) {
                    writeAttributeValue("fixed", "", value.isFixed() ? "true" : "false");
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a fractionDigits facet. It has the same attribute order as the other facets: id,
     * value, then fixed only when true.
     */
    public final void writeFractionDigitsFacet(FractionDigitsFacet value, String name, String ns, boolean isNullable,
                                               boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(FractionDigitsFacet.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaFractionDigitsFacet", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("value", "", value.getValue());
                if (value.isFixed()) {
                    writeAttributeValue("fixed", "", value.isFixed() ? "true" : "false");
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a maxInclusive facet. The bound is taken as-is from getValue, with no conversion
     * here.
     */
    public final void writeMaxInclusiveFacet(MaxInclusiveFacet value, String name, String ns, boolean isNullable,
                                             boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(MaxInclusiveFacet.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaMaxInclusiveFacet", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("value", "", value.getValue());
                if (value.isFixed()) {
                    writeAttributeValue("fixed", "", value.isFixed() ? "true" : "false");
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a maxExclusive facet with the shared facet layout.
     */
    public final void writeMaxExclusiveFacet(MaxExclusiveFacet value, String name, String ns, boolean isNullable,
                                             boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(MaxExclusiveFacet.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaMaxExclusiveFacet", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("value", "", value.getValue());
                if (value.isFixed()) {
                    writeAttributeValue("fixed", "", value.isFixed() ? "true" : "false");
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a minExclusive facet with the shared facet layout. The xsi:type string differs from
     * the other facets only when isCompositeProperty is set.
     */
    public final void writeMinExclusiveFacet(MinExclusiveFacet value, String name, String ns, boolean isNullable,
                                             boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(MinExclusiveFacet.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaMinExclusiveFacet", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("value", "", value.getValue());
                if (value.isFixed()) {
                    writeAttributeValue("fixed", "", value.isFixed() ? "true" : "false");
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes one enumeration facet. A restriction with several allowed values holds one
     * EnumerationFacet per value, and each becomes its own enumeration element in list order.
     */
    public final void writeEnumerationFacet(EnumerationFacet value, String name, String ns, boolean isNullable,
                                            boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(EnumerationFacet.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaEnumerationFacet", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("value", "", value.getValue());
                if (value.isFixed()) {
                    writeAttributeValue("fixed", "", value.isFixed() ? "true" : "false");
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a totalDigits facet with the shared facet layout.
     */
    public final void writeTotalDigitsFacet(TotalDigitsFacet value, String name, String ns, boolean isNullable,
                                            boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(TotalDigitsFacet.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaTotalDigitsFacet", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("value", "", value.getValue());
                if (value.isFixed()) {
                    writeAttributeValue("fixed", "", value.isFixed() ? "true" : "false");
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a minInclusive facet with the shared facet layout.
     */
    public final void writeMinInclusiveFacet(MinInclusiveFacet value, String name, String ns, boolean isNullable,
                                             boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(MinInclusiveFacet.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaMinInclusiveFacet", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("value", "", value.getValue());
                if (value.isFixed()) {
                    writeAttributeValue("fixed", "", value.isFixed() ? "true" : "false");
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a whiteSpace facet. Its value is written as getValue returns it, without mapping
     * through any of the format helpers.
     */
    public final void writeWhiteSpaceFacet(WhiteSpaceFacet value, String name, String ns, boolean isNullable,
                                           boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(WhiteSpaceFacet.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaWhiteSpaceFacet", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("value", "", value.getValue());
                if (value.isFixed()) {
                    writeAttributeValue("fixed", "", value.isFixed() ? "true" : "false");
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes one pattern facet. Several patterns in one restriction become separate pattern
     * elements in list order.
     */
    public final void writePatternFacet(PatternFacet value, String name, String ns, boolean isNullable,
                                        boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(PatternFacet.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaPatternFacet", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("value", "", value.getValue());
                if (value.isFixed()) {
                    writeAttributeValue("fixed", "", value.isFixed() ? "true" : "false");
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Maps a wildcard processContents value to its keyword: 1 "skip", 2 "lax", 3 "strict". Any
     * other value is written as number text through Int64Utilities.formatStyled with the current
     * culture's number format. writeAnyAttribute and writeAny call it only for non-zero values.
     */
    public final String formatProcessContents(int form) {
        String name;
        switch (form) {
            case 1:
                name = "skip";
                break;
            case 2:
                name = "lax";
                break;
            case 3:
                name = "strict";
                break;
            default:
                name = Int64Utilities.formatStyled(form, CultureInfo.getNumberFormatInfo());
                break;
        }
        return name;
    }

    /**
     * Writes an any element wildcard used as a particle: id, minOccurs, maxOccurs, the namespace
     * constraint, processContents when non-zero, then the annotation.
     */
    public final void writeAny(AnyElement value, String name, String ns, boolean isNullable, boolean isCompositeProperty,
                               boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(AnyElement.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaAny", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("minOccurs", "", value.getMinOccurs());
                writeAttributeValue("maxOccurs", "", value.getMaxOccurs());
                writeAttributeValue("namespace", "", value.getNamespace());
                if (value.getProcessContents() != 0) {
                    writeAttributeValue("processContents", "", formatProcessContents(value.getProcessContents()));
                }
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes an extension of complex content: id, a base qualified name, the annotation, an
     * optional particle (group reference, sequence, choice or all), attribute uses, then the
     * anyAttribute wildcard.
     */
    public final void writeComplexContentExtension(ComplexContentExtension value, String name, String ns,
                                                   boolean isNullable, boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(ComplexContentExtension.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaComplexContentExtension", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("base", "", fromXmlQualifiedName(value.getBase()));
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // The particle is chosen by instanceof, so only the first matching kind is
                // written, and a null particle writes nothing.
                if (value.getParticle() instanceof GroupReference) {
                    writeGroupRef((GroupReference) value.getParticle(), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getParticle() instanceof Sequence) {
                    writeSequence((Sequence) value.getParticle(), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getParticle() instanceof ChoiceGroup) {
                    writeChoice((ChoiceGroup) value.getParticle(), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getParticle() instanceof AllGroup) {
                    writeAll((AllGroup) value.getParticle(), "all", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
                // AttributeDecl and RefAttributeHolder entries are accepted. Null entries are
                // skipped, and any other type throws before the wildcard is written.
                if (value.getAttributeList() != null) {
                    for (int index = 0; index < value.getAttributeList().size(); index++) {
                        if (value.getAttributeList().get(index) != null) {
                            if (ObjectUtil.getType(value.getAttributeList().get(index)) == NumberUtil.typeKey(AttributeDecl
                                    .class)) {
                                writeAttribute((AttributeDecl) value.getAttributeList().get(index), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getAttributeList().get(index)) == NumberUtil.typeKey(RefAttributeHolder
                                        .class)) {
                                    writeAttributeGroupRef((RefAttributeHolder) value.getAttributeList().get(index), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    throw createUnknownTypeException(value.getAttributeList().get(index));
                                }
                            }
                        }
                    }
                }
                writeAnyAttribute(value.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a restriction of complex content. The layout is the same as
     * writeComplexContentExtension, with the particle kinds tested in a different order, which
     * does not change which single branch runs.
     */
    public final void writeComplexContentRestriction(ComplexContentRestriction value, String name, String ns,
                                                     boolean isNullable, boolean isCompositeProperty,
                                                     boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(ComplexContentRestriction.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaComplexContentRestriction", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("base", "", fromXmlQualifiedName(value.getBase()));
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (value.getParticle() instanceof Sequence) {
                    writeSequence((Sequence) value.getParticle(), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getParticle() instanceof ChoiceGroup) {
                    writeChoice((ChoiceGroup) value.getParticle(), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getParticle() instanceof GroupReference) {
                    writeGroupRef((GroupReference) value.getParticle(), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                } else if (value.getParticle() instanceof AllGroup) {
                    writeAll((AllGroup) value.getParticle(), "all", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
                // Attribute uses are written before the wildcard, matching the order used in every
                // other writer that emits both.
                if (value.getAttributeList() != null) {
                    for (int index = 0; index < value.getAttributeList().size(); index++) {
                        if (value.getAttributeList().get(index) != null) {
                            if (ObjectUtil.getType(value.getAttributeList().get(index)) == NumberUtil.typeKey(RefAttributeHolder
                                    .class)) {
                                writeAttributeGroupRef((RefAttributeHolder) value.getAttributeList().get(index), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getAttributeList().get(index)) == NumberUtil.typeKey(AttributeDecl
                                        .class)) {
                                    writeAttribute((AttributeDecl) value.getAttributeList().get(index), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    throw createUnknownTypeException(value.getAttributeList().get(index));
                                }
                            }
                        }
                    }
                }
                writeAnyAttribute(value.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes an extension of simple content. It has no particle slot: after base and annotation it
     * writes only attribute uses and the anyAttribute wildcard.
     */
    public final void writeSimpleContentExtension(SimpleContentExtension value, String name, String ns, boolean isNullable,
                                                  boolean isCompositeProperty, boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(SimpleContentExtension.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaSimpleContentExtension", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("base", "", fromXmlQualifiedName(value.getBase()));
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (value.getAttributeList() != null) {
                    for (int index = 0; index < value.getAttributeList().size(); index++) {
                        if (value.getAttributeList().get(index) != null) {
                            if (ObjectUtil.getType(value.getAttributeList().get(index)) == NumberUtil.typeKey(RefAttributeHolder
                                    .class)) {
                                writeAttributeGroupRef((RefAttributeHolder) value.getAttributeList().get(index), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getAttributeList().get(index)) == NumberUtil.typeKey(AttributeDecl
                                        .class)) {
                                    writeAttribute((AttributeDecl) value.getAttributeList().get(index), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    throw createUnknownTypeException(value.getAttributeList().get(index));
                                }
                            }
                        }
                    }
                }
                writeAnyAttribute(value.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Writes a restriction of simple content: id, base, the annotation, an optional inline
     * simpleType, the facets, attribute uses, then the anyAttribute wildcard. It combines the
     * facet dispatch of writeSimpleTypeRestriction with the attribute handling of complex
     * derivations.
     */
    public final void writeSimpleContentRestriction(SimpleContentRestriction value, String name, String ns,
                                                    boolean isNullable, boolean isCompositeProperty,
                                                    boolean isDefined) {
        if (value == null) {
            if (isNullable) {
                writeNullTagLiteral(name, ns);
            }
        } else {
            if (ObjectUtil.getType(value) == NumberUtil.typeKey(SimpleContentRestriction.class)) {
                if (isDefined) {
                    writeStartElement(name, ns, value);
                }
                if (isCompositeProperty) {
                    writeXsiType("XmlSchemaSimpleContentRestriction", "http://www.w3.org/2001/XMLSchema");
                }
                writeNamespaceDeclarations(value.getNamespaces());
                XmlAttribute[] attributes = value.getAttributes();
                if (attributes != null) {
                    for (XmlAttribute attribute : attributes) {
                        if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceUri())) {
                            writeXmlAttribute(attribute, value);
                        }
                    }
                }
                writeAttributeValue("id", "", value.getId());
                writeAttributeValue("base", "", fromXmlQualifiedName(value.getBase()));
                writeAnnotation(value.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // The inline base type comes before the facets, the same placement
                // writeSimpleTypeRestriction uses.
                writeSimpleType(value.getSimpleType(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                // The same twelve facet kinds as in writeSimpleTypeRestriction are accepted,
                // tested in a different order. Null facets are skipped, and unknown ones throw.
                if (value.getFacets() != null) {
                    for (int index = 0; index < value.getFacets().size(); index++) {
                        if (value.getFacets().get(index) != null) {
                            if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(EnumerationFacet
                                    .class)) {
                                writeEnumerationFacet((EnumerationFacet) value.getFacets().get(index), "enumeration", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(MaxLengthFacet
                                        .class)) {
                                    writeMaxLengthFacet((MaxLengthFacet) value.getFacets().get(index), "maxLength", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(MinLengthFacet
                                            .class)) {
                                        writeMinLengthFacet((MinLengthFacet) value.getFacets().get(index), "minLength", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                    } else {
                                        if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(LengthFacet
                                                .class)) {
                                            writeLengthFacet((LengthFacet) value.getFacets().get(index), "length", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                        } else {
                                            if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(FractionDigitsFacet
                                                    .class)) {
                                                writeFractionDigitsFacet((FractionDigitsFacet) value.getFacets().get(index), "fractionDigits", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                            } else {
                                                if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(TotalDigitsFacet
                                                        .class)) {
                                                    writeTotalDigitsFacet((TotalDigitsFacet) value.getFacets().get(index), "totalDigits", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                } else {
                                                    if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(MaxInclusiveFacet
                                                            .class)) {
                                                        writeMaxInclusiveFacet((MaxInclusiveFacet) value.getFacets().get(index), "maxInclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                    } else {
                                                        if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(MaxExclusiveFacet
                                                                .class)) {
                                                            writeMaxExclusiveFacet((MaxExclusiveFacet) value.getFacets().get(index), "maxExclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                        } else {
                                                            if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(MinInclusiveFacet
                                                                    .class)) {
                                                                writeMinInclusiveFacet((MinInclusiveFacet) value.getFacets().get(index), "minInclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                            } else {
                                                                if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(MinExclusiveFacet
                                                                        .class)) {
                                                                    writeMinExclusiveFacet((MinExclusiveFacet) value.getFacets().get(index), "minExclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                                } else {
                                                                    if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(WhiteSpaceFacet
                                                                            .class)) {
                                                                        writeWhiteSpaceFacet((WhiteSpaceFacet) value.getFacets().get(index), "whiteSpace", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                                    } else {
                                                                        if (ObjectUtil.getType(value.getFacets().get(index)) == NumberUtil.typeKey(PatternFacet
                                                                                .class)) {
                                                                            writePatternFacet((PatternFacet) value.getFacets().get(index), "pattern", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                                                        } else {
                                                                            throw createUnknownTypeException(value.getFacets().get(index));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Attribute uses follow all facets. Placing them before the facets would
                // interleave attributes and facets in the output.
                if (value.getAttributeList() != null) {
                    for (int index = 0; index < value.getAttributeList().size(); index++) {
                        if (value.getAttributeList().get(index) != null) {
                            if (ObjectUtil.getType(value.getAttributeList().get(index)) == NumberUtil.typeKey(RefAttributeHolder
                                    .class)) {
                                writeAttributeGroupRef((RefAttributeHolder) value.getAttributeList().get(index), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                            } else {
                                if (ObjectUtil.getType(value.getAttributeList().get(index)) == NumberUtil.typeKey(AttributeDecl
                                        .class)) {
                                    writeAttribute((AttributeDecl) value.getAttributeList().get(index), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                                } else {
                                    throw createUnknownTypeException(value.getAttributeList().get(index));
                                }
                            }
                        }
                    }
                }
                writeAnyAttribute(value.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                if (isDefined) {
                    writeEndElement(value);
                }
            } else {
                throw createUnknownTypeException(value);
            }
        }
    }

    /**
     * Entry point for a whole document. The document is started, the root is cast to XmlSchema,
     * topLevelElement is called, and then the schema element is written in the XSD namespace. A
     * root that is not an XmlSchema fails the cast after the document start has been written.
     */
    public void writeRoot(Object root) {
        this.writeStartDocument();
        XmlSchema value = (XmlSchema) root;
        this.topLevelElement();
        // isNullable true means a null root still yields a null-tag literal named "schema".
        // isCompositeProperty false keeps xsi:type off the root.
        this.writeSchema(value, "schema", "http://www.w3.org/2001/XMLSchema", true, false, true);
    }

    /**
     * Overrides the inherited finish with no action. This class keeps no pending state of its own
     * to complete once writeRoot returns.
     */
    @Override
    public void finish() {
    }
}
