/*
 * Registers the compression codes a TIFF page can name with EnumBase, mapping each name to its
 * numeric code so that EnumBase.getName(CompressionType.class, code) can turn a code back into
 * text, as the unsupported-codec message in TiffRegionReader does. The private constructor means
 * no instances exist, and the class serves only as the key for the registered ValueMap. Entries
 * are not in numeric order, so AdobeDeflate (8) is listed after Deflate.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.EnumBase;

final class CompressionType extends EnumBase {
    private CompressionType() {
    }

    static {
        EnumBase.register(new EnumBase.ValueMap(CompressionType.class, Integer.class) {
            {
                this.addValue("None", 1L);
                this.addValue("CcittRle", 2L);
                this.addValue("CcittFax3", 3L);
                this.addValue("CcittFax4", 4L);
                this.addValue("Lzw", 5L);
                this.addValue("Ojpeg", 6L);
                this.addValue("Jpeg", 7L);
                this.addValue("Next", 32766L);
                this.addValue("CcittRleW", 32771L);
                this.addValue("Packbits", 32773L);
                this.addValue("Thunderscan", 32809L);
                this.addValue("It8Ctpad", 32895L);
                this.addValue("It8Lw", 32896L);
                this.addValue("It8Mp", 32897L);
                this.addValue("It8Bl", 32898L);
                this.addValue("PixarFilm", 32908L);
                this.addValue("PixarLog", 32909L);
                this.addValue("Deflate", 32946L);
                this.addValue("AdobeDeflate", 8L);
                this.addValue("Dcs", 32947L);
                this.addValue("Jbig", 34661L);
                this.addValue("Sgilog", 34676L);
                this.addValue("Sgilog24", 34677L);
                this.addValue("Jp2000", 34712L);
            }
        });
    }
}
