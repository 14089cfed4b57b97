/*
 * Registers the TIFF tag names with their numeric tag codes in EnumRegistry, backed by Integer.
 * This lets code such as UnknownField.toString turn a tag ID into a readable name through
 * EnumRegistry.getName. The values are the tag numbers the TIFF format uses in the 16-bit tag
 * field of each directory entry. The static block runs the registration once, when the class is
 * initialized, and the private constructor keeps the class from being instantiated.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.enums.EnumRegistry;

final class TiffTag extends EnumRegistry {
    private TiffTag() {
    }

    static {
        EnumRegistry.register(new EnumRegistry.EnumEntry(TiffTag.class, Integer.class) {
            {
                // Entries run in ascending code order, starting with the two subfile type tags at
                // 254 and 255. Codes skipped in the sequence, such as 260 or 267, are not
                // registered here.
                addValue("SubFileType", 254L);
                addValue("OsubfileType", 255L);
                // Image dimensions, bits per sample, compression and photometric interpretation
                // are the core tags needed to lay out and decode pixel data.
                addValue("ImageWidth", 256L);
                addValue("ImageLength", 257L);
                addValue("BitsPerSample", 258L);
                addValue("Compression", 259L);
                addValue("Photometric", 262L);
                addValue("Thresholding", 263L);
                addValue("CellWidth", 264L);
                addValue("CellLength", 265L);
                addValue("FillOrder", 266L);
                addValue("DocumentName", 269L);
                addValue("ImageDescription", 270L);
                addValue("Make", 271L);
                addValue("Model", 272L);
                // StripOffsets, RowsPerStrip and StripByteCounts together describe where each
                // strip's bytes lie and how many rows each strip covers.
                addValue("StripOffsets", 273L);
                addValue("Orientation", 274L);
                addValue("SamplesPerPixel", 277L);
                addValue("RowsPerStrip", 278L);
                addValue("StripByteCounts", 279L);
                addValue("MinSampleValue", 280L);
                addValue("MaxSampleValue", 281L);
                addValue("Xresolution", 282L);
                addValue("Yresolution", 283L);
                addValue("PlanarConfig", 284L);
                addValue("PageName", 285L);
                addValue("Xposition", 286L);
                addValue("Yposition", 287L);
                addValue("FreeOffsets", 288L);
                addValue("FreeByteCounts", 289L);
                addValue("GrayResponseUnit", 290L);
                addValue("GrayResponseCurve", 291L);
                // T4Options and T6Options carry the option bits for the CCITT fax compressions.
                addValue("T4Options", 292L);
                addValue("T6Options", 293L);
                addValue("ResolutionUnit", 296L);
                addValue("PageNumber", 297L);
                addValue("ColorResponseUnit", 300L);
                addValue("TransferFunction", 301L);
                addValue("Software", 305L);
                addValue("DateTime", 306L);
                addValue("Artist", 315L);
                addValue("HostComputer", 316L);
                addValue("Predictor", 317L);
                addValue("WhitePoint", 318L);
                addValue("PrimaryChromaticities", 319L);
                addValue("ColorMap", 320L);
                addValue("HalftoneHints", 321L);
                // Tile tags 322 to 325 are the tiled counterparts of the strip layout tags above.
                addValue("TileWidth", 322L);
                addValue("TileLength", 323L);
                addValue("TileOffsets", 324L);
                addValue("TileByteCounts", 325L);
                addValue("BadFaxLines", 326L);
                addValue("CleanFaxData", 327L);
                addValue("ConsecutiveBadFaxLines", 328L);
                addValue("SubIfd", 330L);
                addValue("InkSet", 332L);
                addValue("InkNames", 333L);
                addValue("NumberOfInks", 334L);
                addValue("DotRange", 336L);
                addValue("TargetPrinter", 337L);
                addValue("ExtraSamples", 338L);
                addValue("SampleFormat", 339L);
                addValue("SminSampleValue", 340L);
                addValue("SmaxSampleValue", 341L);
                addValue("TransferRange", 342L);
                addValue("ClipPath", 343L);
                addValue("Xclippathunits", 344L);
                addValue("Yclippathunits", 345L);
                addValue("Indexed", 346L);
                addValue("JpegTables", 347L);
                addValue("OpiProxy", 351L);
                // Codes 512 to 521 are the JPEG tags. Codes 529 to 532 cover YCbCr conversion,
                // subsampling, positioning and the reference black and white values.
                addValue("JpegProc", 512L);
                addValue("JpegInerchangeFormat", 513L);
                addValue("JpegInterchangeFormatLength", 514L);
                addValue("JpegRestartInterval", 515L);
                addValue("JpegLosslessPredictors", 517L);
                addValue("JpegPointTransform", 518L);
                addValue("JpegQTables", 519L);
                addValue("JpegDCtables", 520L);
                addValue("JpegACtables", 521L);
                addValue("YcbcrCoefficients", 529L);
                addValue("YcbcrSubSampling", 530L);
                addValue("YcbcrPositioning", 531L);
                addValue("ReferenceBlackWhite", 532L);
                // Code 700 holds an XMP packet. The last three codes lie above 32768, in the range
                // TIFF leaves for private tags.
                addValue("XmlPacket", 700L);
                addValue("OpiImageid", 32781L);
                addValue("Refpts", 32953L);
                addValue("Copyright", 33432L);
            }
        });
    }
}
