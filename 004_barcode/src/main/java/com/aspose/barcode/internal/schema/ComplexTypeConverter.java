/*
 * Converts values of a union simple type by delegating to its member types. The constructor walks
 * to the type that holds the union content, caches each member's datatype and records whether any
 * member has variety 1 or 0. The convert method then picks a path by the value's runtime type:
 * value holders convert themselves, arrays go to ListConverter, and strings are resolved to a
 * simple type whose datatype converts them.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.xml.NamespaceResolver;
import com.aspose.barcode.internal.xml.SimpleNameTable;

public class ComplexTypeConverter extends ConvertingDatatype {
    public Datatype[] members;
    /**
     * Set when some member has variety 0; only then are ValueHolder values accepted.
     */
    public boolean allowsEmpty;
    /**
     * Set when some member has variety 1; only then are arrays accepted.
     */
    public boolean allowsContent;

    public static Datatype create(final TypeDefinition definition) {
        return new ComplexTypeConverter(definition);
    }

    public ComplexTypeConverter(final TypeDefinition particle) {

        super(particle);
        TypeDefinition value = particle;
        // step through derivations of kind 4 to reach the type holding the member types
        while (value.getDerivationMethod() == 4) {
            value = value.getBaseType();
        }
        SimpleTypeDefinition[] items;

        // The reached type must be a SimpleTypeDefinition with UnionContent, or these casts throw
        // ClassCastException.
        this.members = new Datatype[(items = ((UnionContent) ((SimpleTypeDefinition)value).getContent()).getMemberTypes()).length];

        for (int i = 0; i < items.length; ++i) {
            this.members[i] = items[i].getDatatype();
            if (items[i].getVarietyInfo().getVariety() == 1) {
                this.allowsContent = true;
            } else if (items[i].getVarietyInfo().getVariety() == 0) {
                this.allowsEmpty = true;
            }
        }
    }

    @Override
    public Object convert(Object value, RuntimeType tp, NamespaceResolver ctx) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (tp == null) {
            throw new ArgumentNullException("destinationType");
        }
        RuntimeType stp;
        // A ValueHolder without allowsEmpty falls through the remaining checks to the conversion
        // error at the end.
        if ((stp = ObjectUtil.getType(value)) == ConvertingDatatype.VALUE_HOLDER_TYPE && this.allowsEmpty) {
           return ((ValueHolder) value).convertTo(tp, ctx);
        }
        if (stp == ConvertingDatatype.ARRAY_TYPE && this.allowsContent) {
            return ListConverter.INSTANCE.convert(value, tp, ctx);
        }
        if (stp == ConvertingDatatype.STRING_TYPE) {
            if (tp == ConvertingDatatype.STRING_TYPE) {
                return value;
            }
            String typeName;
            // The string itself is given to the schema type's resolver with a fresh name table.
            // The datatype of the resolved simple type then converts that same string to the
            // target type.
            return ((TypeLookupResult)this.getSchemaType().getResolver().resolve(
                    typeName = (String)value, 
                    new SimpleNameTable(), 
                    ctx,
                    true
                )).getSimpleType().getDatatype()
                    .convert(typeName, tp, ctx);
        }
        // Reached for any other source type, and for a holder or array whose flag is unset.
        throw createConversionError(stp, tp);
    }
}
