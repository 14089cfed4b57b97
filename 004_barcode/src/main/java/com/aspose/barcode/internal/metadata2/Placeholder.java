/*
 * Declares an empty class with no members.
 */
package com.aspose.barcode.internal.metadata2;

public class Placeholder {

}
