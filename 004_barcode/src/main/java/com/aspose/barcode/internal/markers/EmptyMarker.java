/*
 * Declares an empty class with no members and no behaviour.
 */
package com.aspose.barcode.internal.markers;

public class EmptyMarker
{
}
