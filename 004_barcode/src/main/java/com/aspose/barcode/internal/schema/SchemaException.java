package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.core.SerializableType;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Schema error that can also carry an associated object, the payload.
 */
@SerializableType
public class SchemaException extends XmlSchemaError {

    public Object payload;

    /**
     * Initializes a new instance with the given message.
     */
    public SchemaException(String message) {
        // Delegates with no inner exception and position 0, 0.
        this(message, (RuntimeException) null, 0, 0);
    }

    public SchemaException() {
        super(null);
    }

    /**
     * Initializes a new instance with a message, a source URI and a position.
     */
    public SchemaException(String message, String sourceUri, int ln, int lp) {
        // The null argument array is cast to String[] so the call resolves to the matching base
        // constructor.
        super(message, NumberUtil.cast(null, String[].class), null, sourceUri, ln, lp, null);
    }

    /**
     * Initializes a new instance with a message and its format arguments.
     */
    public SchemaException(String message, String[] args) {
        super(message, args, null, null, 0, 0, null);
    }

    /**
     * Initializes a new instance with a message, its format arguments, a source URI and a position.
     */
    public SchemaException(String message, String[] args, String sourceUri, int ln, int lp) {
        super(message, args, null, sourceUri, ln, lp, null);
    }

    /**
     * Initializes a new instance with a message, its format arguments, an inner exception, a source URI and a
     * position.
     */
    public SchemaException(String res, String[] args, RuntimeException innerException, String sourceUri,
            int ln, int lp) {
        super(res, args, innerException, sourceUri, ln, lp, null);
    }

    /**
     * Initializes a new instance with a message and an inner exception.
     */
    public SchemaException(String message, RuntimeException innerException) {
        super(message, innerException, 0, 0);
    }

    /**
     * Initializes a new instance with a message, an inner exception and a position.
     */
    public SchemaException(String message, RuntimeException innerException, int ln, int lp) {
        super(message, innerException, ln, lp);
    }

    /**
     * Initializes a new instance with a message, its format arguments and an associated object.
     */
    public SchemaException(String res, String[] args, Object source) {
        // Only this constructor and the two below set payload at construction; the others leave it
        // null.
        super(res, args, null, null, 0, 0, null);
        this.payload = source;
    }

    public SchemaException(String message, String arg) {
        // Wraps the single argument in a one-element array for message formatting.
        this(message, new String[] { arg });
    }

    /**
     * Gets the object associated with this exception.
     */
    public final Object getPayload() {
        return payload;
    }

    public final void setPayload(Object value) {
        payload = value;
    }

    /**
     * Initializes a new instance with a message, its format arguments, a source URI, a position, a context item and
     * an associated object.
     */
    public SchemaException(String res, String[] args, String source, int ln, int lp,
            SchemaObject contextItem, Object payload) {
        super(res, args, null, source, ln, lp, contextItem);
        this.payload = payload;
    }

    /**
     * Initializes a new instance with a message, one format argument, a source URI and a position.
     */
    public SchemaException(String message, String arg, String sourceUri, int ln, int lp) {
        super(message, new String[] { arg }, null, sourceUri, ln, lp, null);
    }

    public SchemaException(String message, String[] args, String sourceUri, Object source) {
        super(message, args, null, sourceUri, 0, 0, null);
        this.payload = source;
    }

}
