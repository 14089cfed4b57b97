/*
 * Final subclass of Resource with no members, so it behaves exactly like Resource.
 */
package com.aspose.barcode.internal.timing;

public final class SealedResource extends Resource {
}
