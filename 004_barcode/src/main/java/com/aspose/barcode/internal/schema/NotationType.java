/*
 * NOTATION datatype based on qualified names. Parsing turns text into a qualified name resolved
 * through the namespace resolver. validateNotation requires that the type be used only through an
 * enumeration whose values all name declared notations. Parse errors are returned, while
 * validateNotation throws.
 */
package com.aspose.barcode.internal.schema;

public class NotationType extends SimpleDatatype {
    public static final com.aspose.barcode.internal.core.RuntimeType nameType = com.aspose.barcode.internal.math.NumberUtil
            .typeOf(com.aspose.barcode.internal.blobs.QualifiedName.class);
    public static final com.aspose.barcode.internal.core.RuntimeType nameArrayType = com.aspose.barcode.internal.math.NumberUtil
            .typeOf(com.aspose.barcode.internal.blobs.QualifiedName[].class);

    @Override
    public ValueConverter createType(SchemaTypeDefinition memberType) {
        // Delegates to QualifiedNameConverter, so conversions of this type's values work on
        // qualified names.
        return QualifiedNameConverter.create(memberType);
    }

    @Override
    public FacetValidator getFacetValidator() {
        return DatatypeBase.qualifiedNameValidator;
    }

    @Override
    public com.aspose.barcode.internal.core.RuntimeType getClassType() {
        return nameType;
    }

    @Override
    public com.aspose.barcode.internal.core.RuntimeType getArrayClassType() {
        return nameArrayType;
    }

    @Override
    public int getPrimitiveKind() {
        return 2;
    }

    @Override
    public RuntimeException parse(String value,
            com.aspose.barcode.internal.blobs.NameTable nameTable, com.aspose.barcode.internal.blobs.NamespaceResolver resolver,
            Object[] result) {
        result[0] = null;
        // Null and empty text are rejected before any lexical check.
        if (value == null || value.length() == 0)
            return new XmlSchemaError("The attribute value cannot be empty.", com.aspose.barcode.internal.core.StringHelper.empty);

        String[] normalized = new String[1];
        normalized[0] = value;
        // checkLexical may rewrite normalized[0], so the text used below is read back from the
        // array.
        RuntimeException error = DatatypeBase.qualifiedNameValidator.checkLexical(normalized, this);
        String text = normalized[0];
        if (error != null) {
            return error;
        }
        com.aspose.barcode.internal.blobs.QualifiedName name = null;
        String prefix = null;
        // Failures from QualifiedName.parse surface as ArgumentException or XmlParseException;
        // both are returned as the result instead of propagating.
        try {
            String[] prefixRef = new String[1];
            prefixRef[0] = prefix;
            name = com.aspose.barcode.internal.blobs.QualifiedName
                    .parse(text, resolver,
                            prefixRef);
        } catch (com.aspose.barcode.internal.core.ArgumentException argumentError) {
            return argumentError;
        } catch (com.aspose.barcode.internal.blobs.XmlParseException parseError) {
            return parseError;
        }
        com.aspose.barcode.internal.core.SystemException validationError = DatatypeBase.qualifiedNameValidator
                .validate(name, this);
        if (validationError != null) {
            return validationError;
        }
        result[0] = name;
        return null;
    }

    @Override
    public void validateNotation(NotationTable notations, SchemaObject notationContext) {
        // Walks from this type through its base chain and stops at the first type whose
        // restriction has the enumeration flag, where every enumerated name must be in the
        // notation table. Reaching the end of the chain without such a restriction throws the same
        // error.
        DatatypeBase currentType = this;
        while (currentType != null) {
            // 0x10: the restriction carries an enumeration facet
            if (currentType.getRestriction() != null && (currentType.getRestriction().flags & 0x10) != 0) {
                for (int i = 0; i < currentType.getRestriction().enumeration.size(); i++) {
                    if (!notations
                            .contains((com.aspose.barcode.internal.blobs.QualifiedName) currentType.getRestriction().enumeration.get(i))) {
                        throw new XmlSchemaError(
                                "NOTATION cannot be used directly in a Schema; only data types derived from NOTATION by specifying an enumeration value can be used in a Schema. All enumeration facet values must match the name of a notation declared in the current Schema.",
                                notationContext);
                    }
                }
                return;
            }
            // The base is cast to NotationType, so each type in the chain must be one, until null
            // ends the walk.
            currentType = (NotationType) currentType.getBaseDatatype();
        }
        throw new XmlSchemaError(
                "NOTATION cannot be used directly in a Schema; only data types derived from NOTATION by specifying an enumeration value can be used in a Schema. All enumeration facet values must match the name of a notation declared in the current Schema.",
                notationContext);
    }

    @Override
    public int getTypeCode() {
        return 30;
    }

    @Override
    public int getFractionDigits() {
        return 8;
    }

    @Override
    public int getMaxLength() {
        return 63;
    }

}
