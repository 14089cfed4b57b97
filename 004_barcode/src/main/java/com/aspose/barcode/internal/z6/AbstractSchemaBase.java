/*
 * Declares an empty abstract base type that has no members of its own.
 */
package com.aspose.barcode.internal.z6;

public abstract class AbstractSchemaBase {

   
}
