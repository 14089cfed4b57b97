/*
 * Lets a caller test whether the next block on the stream suits this parser, then decode that
 * block using the palette in effect.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.raster.Palette;
import com.aspose.barcode.internal.raster.SubStream;

import java.io.IOException;

public interface BlockParser {
    boolean matches(SubStream streamContainer);

    Block readBlock(SubStream streamContainer, Palette palette) throws IOException;
}
