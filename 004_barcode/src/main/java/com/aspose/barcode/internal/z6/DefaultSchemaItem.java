/*
 * Concrete subclass of SchemaItemHandler that adds nothing of its own.
 */
package com.aspose.barcode.internal.z6;

public class DefaultSchemaItem extends SchemaItemHandler {
}
