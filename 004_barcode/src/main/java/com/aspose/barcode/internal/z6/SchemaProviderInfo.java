/*
 * Builds a schema node for a type and resolves the type's schema in one of two ways during
 * construction. If the type has a SchemaProvider annotation, the named method is called with a new
 * SchemaSet and must return a QualifiedName or a SchemaType; that result sets the node's qualified
 * name, element name and namespace, and the first schema in the set becomes the schema. Otherwise
 * the type is instantiated as a SchemaExporter and its getSchema result is kept, which must carry
 * a non-empty id.
 */
package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.blobs.QualifiedName;
import com.aspose.barcode.internal.core.Activator;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.RowWindow;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.metadata2.MethodInfoBase;
import com.aspose.barcode.internal.schema.Schema;
import com.aspose.barcode.internal.schema.SchemaObject;
import com.aspose.barcode.internal.schema.SchemaSet;
import com.aspose.barcode.internal.schema.SchemaType;

/**
 * Defines XmlSchemaProvider information associated with the type passed to
 * constructor.
 */
public class SchemaProviderInfo extends SchemaNode {
    /**
     * Filled from the provider's schema set or from the exporter, and left null if neither yields
     * one.
     */
    public Schema schema;
    /**
     * Set only when the provider method returns a SchemaType.
     */
    public SchemaType typeSchema;
    /**
     * Set only on the provider path, so it stays null when the exporter path is taken.
     */
    public QualifiedName qualifiedName;

    public SchemaProviderInfo(ElementDescriptor elementAttrib,
        String containerTypeName, String containerTypeNamespace,
        TypeData typeInfo, String xmlTypeName, String defaultNs) {
        super(containerTypeName, containerTypeNamespace, typeInfo, xmlTypeName, defaultNs);

        // first check if there is XmlSchemaProvider attribute
        SchemaProvider providerAttr = (SchemaProvider) RowWindow.getCustomAttribute(
            typeInfo.getType(), NumberUtil.typeOf(SchemaProvider.class));
        MethodInfoBase method = null;

        if (providerAttr != null) {
            // get method from the attribute
            String providerMethodName = providerAttr.methodName();
            // Looks up the method by the name given in the annotation; if no method is found, the
            // code below throws.
            method = typeInfo.getType().getMethod(
                providerMethodName, 88);

            // check the return type of the method, should be either XmlQualifiedName or XmlSchemaType
            if (method == null) {
                throw new InvalidStateException(StringHelper.format(
                    "Type '{0}' must implement public static method '{1}'",
                    new Object[]{typeInfo.getType(), providerMethodName}));
            } else if (!NumberUtil.typeOf(QualifiedName.class).isCastableFrom(method.getReturnType2())
                && !NumberUtil.typeOf(SchemaType.class).isCastableFrom(
                    method.getReturnType2())) {
                // The return type must be castable to QualifiedName or SchemaType; otherwise the
                // constructor throws before anything is invoked.
                throw new InvalidStateException(StringHelper.format(
                    "Method '{0}' indicated by XmlSchemaProviderAttribute must have its return type as XmlQualifiedName",
                    new Object[]{providerMethodName}));
            }

            // invoke the method once to get either an XmlQualifiedName or an
            // XmlSchemaType
            SchemaSet schemaset = new SchemaSet();
            // The method is invoked with a null target, so it must be static, and it may add
            // schemas to the set passed in.
            Object result = method.invoke(null, new Object[]{schemaset});
            // Starts as EMPTY, so a null result leaves the name empty, keeps the element name and
            // namespace given to the constructor, and skips the schema lookup.
            qualifiedName = QualifiedName.EMPTY;

            if (result == null) {
                return;
            }

            if (result instanceof SchemaType) {
                typeSchema = (SchemaType) result;
                // A SchemaType without a name is named after xmlTypeName in defaultNs; for
                // example, type name "Foo" with namespace "urn:x" gives Foo in urn:x.
                if (!typeSchema.getQualifiedName().isEmpty()) {
                    qualifiedName = typeSchema.getQualifiedName();
                } else {
                    // create a new qualified name from the type name and default namespace
                    qualifiedName = new QualifiedName(xmlTypeName, defaultNs);
                }
            } else if (result instanceof QualifiedName) {
                qualifiedName = (QualifiedName) result;
            } else {
                // Any other returned object also throws, which covers results whose runtime type
                // differs from the declared return type.
                throw new InvalidStateException(StringHelper
                    .format(
                        "Method {0}.{1}() specified by XmlSchemaProviderAttribute has invalid signature: return type must be compatible with System.Xml.XmlQualifiedName.",
                        new Object[]{typeInfo.getType().getFullName(), providerMethodName}));
            }

            // An element descriptor overrides both the name and the namespace. Without one, the
            // name comes from the qualified name, and the namespace comes from the default
            // namespace if it is set, otherwise from the qualified name.
            String elementName = (elementAttrib != null)
                ? elementAttrib.elementName() : qualifiedName.getName();
            String namespace = elementAttrib != null ? elementAttrib.namespace()
                : ((getDefaultNamespace() != null) ? getDefaultNamespace() : qualifiedName.getNamespace());
            setQualifiedName(new QualifiedName(elementName, namespace));

            // update Namespace and ElementName
            setNamespace(qualifiedName.getNamespace());
            // The element name and namespace follow the provider's qualified name, even when the
            // descriptor supplied different values for xmlName and xmlNamespace above.
            setElementName(qualifiedName.getName());

            // take the first schema returned by the provider
            if (!qualifiedName.isEmpty() && schemaset.getCount() > 0) {
                // Only the first schema in the set is kept, and only when the qualified name is
                // not empty.
                Schema[] schemas = new Schema[schemaset.getCount()];
                schemaset.copyTo(schemas, 0);
                schema = schemas[0];
            }
        } else {
            // attempt to create instance of exporter
            SchemaExporter exporter = (SchemaExporter) Activator.createInstance(
                typeInfo.getType(), true);

            // A SystemException from getSchema is treated as no schema; the field stays null and
            // the id check is skipped.
            try {
                schema = exporter.getSchema();
            } catch (SystemException e) {
                // no schema is available; leave it unset
            }

            // A returned schema must have a non-null, non-empty id, or the constructor throws.
            if (schema != null && (schema.getId() == null || schema.getId().length() == 0)) {
                throw new InvalidStateException(StringHelper.concat(new String[]{
                    "Schema Id is missing. The schema returned from ",
                    typeInfo.getType().getName(), ".GetSchema() must have an Id."}));
            }
        }
    }

    public Schema getSchema() {
        return schema;
    }

    public SchemaObject getTypeSchema() {
        return typeSchema;
    }

    public QualifiedName getQualifiedName() {
        return qualifiedName;
    }
}
