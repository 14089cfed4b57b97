/*
 * Builds the exception that schema reading and validation raise. Every shorter constructor
 * forwards to the seven-argument one, filling in null or 0 for the source URI, position, inner
 * exception and schema object it does not take. Text is run through StringHelper.format only when
 * an argument array is given; otherwise it is used unchanged as the message.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemException;

/**
 * The error met while reading or validating a schema. The message is res with its {0}, {1}...
 * filled from args; the source, position and schema object it concerns are kept with it.
 */
public class XmlSchemaError extends SystemException {
    private int lineNumber;
    private int linePosition;
    private String sourceUri;
    private SchemaObject sourceSchemaObject;

    public XmlSchemaError(String message) {
        this(message, (String[]) null, null, null, 0, 0, null);
    }

    /**
     * The single argument is always wrapped in a one-element array, so res is treated as a format
     * string here; for example, res "Value {0} is invalid" with arg "x" gives "Value x is
     * invalid".
     */
    public XmlSchemaError(String res, String arg) {
        this(res, new String[] { arg }, null, null, 0, 0, null);
    }

    public XmlSchemaError(String message, SchemaObject sourceSchemaObject) {
        this(message, (String[]) null, null, null, 0, 0, sourceSchemaObject);
    }

    public XmlSchemaError(String message, RuntimeException innerException, int lineNumber, int linePosition) {
        this(message, (String[]) null, innerException, null, lineNumber, linePosition, null);
    }

    public XmlSchemaError(String res, String[] args, RuntimeException innerException, String sourceUri,
            int lineNumber, int linePosition, SchemaObject sourceSchemaObject) {
        // A null args array means the text is already a finished message and is passed on
        // unformatted.
        super(args == null ? res : StringHelper.format(res, (Object[]) args), innerException);
        this.sourceUri = sourceUri;
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
        this.sourceSchemaObject = sourceSchemaObject;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public int getLinePosition() {
        return linePosition;
    }

    public String getSourceUri() {
        return sourceUri;
    }

    public SchemaObject getSourceSchemaObject() {
        return sourceSchemaObject;
    }
}
