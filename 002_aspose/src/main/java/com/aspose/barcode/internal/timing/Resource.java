/*
 * Concrete DisposableBase that adds nothing; disposing it only sets the inherited flag.
 */
package com.aspose.barcode.internal.timing;

public class Resource extends DisposableBase {
}
