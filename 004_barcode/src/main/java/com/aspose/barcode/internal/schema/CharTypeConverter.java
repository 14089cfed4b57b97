/*
 * Adapts the char primitive to the schema datatype contract: char is the value type and char[] the
 * list type. Comparison unboxes the first operand. Text is parsed through XmlValueConverter in two
 * ways: parseValue throws on failure, while tryParseValue returns the error instead.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.xml.NameTable;
import com.aspose.barcode.internal.xml.NamespaceResolver;
import com.aspose.barcode.internal.xml.ResourceFormatter;
import com.aspose.barcode.internal.xml.XmlValueConverter;

public class CharTypeConverter extends PrimitiveDatatype {
    public static final RuntimeType CHAR_TYPE;
    public static final RuntimeType CHAR_ARRAY_TYPE;

    @Override
    public RuntimeType getValueType() {
        return CHAR_TYPE;
    }

    @Override
    public RuntimeType getListValueType() {
        return CHAR_ARRAY_TYPE;
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public int compare( Object first, Object second ) {
        // Only the first argument is unboxed to a primitive char here; the second is passed as is
        // to CharHelper.compareObject.
        return CharHelper.compareObject( NumberUtil.unbox( first, Character.TYPE ).charValue(), second );
    }

    @Override
    public Object parseValue( String text, NameTable nameTable, NamespaceResolver resolver ) {
        // A SchemaException from the converter passes through unchanged. Any other runtime failure
        // is wrapped in a SchemaException whose message quotes the input text, so callers need to
        // catch only one exception type.
        try {
            return XmlValueConverter.toChar( text );
        } catch ( SchemaException e ) {
            throw e;
        } catch ( RuntimeException e ) {
            throw new SchemaException( ResourceFormatter.format( "The value '{0}' is invalid according to its data type.", new Object[] { text } ), e );
        }
    }

    @Override
    public RuntimeException tryParseValue( String text, NameTable nameTable, NamespaceResolver resolver, Object[] result ) {
        // The slot is cleared first so that a failed parse leaves null in it. A returned null
        // means success, with the boxed char in result[0].
        result[0] = null;
        char[] parsed = new char[1];
        parsed[0] = 0;
        SystemException error;
        // The one-element array serves as an out parameter that tryToChar fills with the parsed
        // char.
        SystemException check = error = XmlValueConverter.tryToChar( text, parsed );
        char value = parsed[0];
        if ( check != null ) {
            return error;
        } else {
            result[0] = Character.valueOf( value );
            return null;
        }
    }

    static {
        CHAR_TYPE = NumberUtil.typeOf( Character.TYPE );
        CHAR_ARRAY_TYPE = NumberUtil.typeOf( char[].class );
    }
}
