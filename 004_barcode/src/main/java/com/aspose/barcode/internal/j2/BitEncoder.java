/*
 * A contract for turning a list of bit values into an encoded list of bit values.
 */
package com.aspose.barcode.internal.j2;

import java.util.List;

public interface BitEncoder {
    List<Byte> encode(List<Byte> input);

}
