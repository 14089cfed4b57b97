/*
 * Declares an empty public class with no members.
 */
package com.aspose.barcode.internal.threading;

public class Placeholder {

}
