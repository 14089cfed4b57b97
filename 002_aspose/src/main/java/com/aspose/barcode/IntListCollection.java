/*
 * A typed list of IntegerList rows that adds no members of its own.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.ArrayList2;

class IntListCollection extends ArrayList2<IntegerList> {
}
