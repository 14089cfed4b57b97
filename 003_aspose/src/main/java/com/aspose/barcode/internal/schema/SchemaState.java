package com.aspose.barcode.internal.schema;

/**
 * The compile state a SchemaObject keeps for itself. No caller reads it, so it holds nothing yet.
 */
class SchemaState {
    SchemaState() {
    }
}
