/*
 * Registers with EnumBase the TIFF tag numbers this package names, as Integer-valued constants in
 * a static block run at class initialization. Each name maps to one code. The list runs in
 * ascending order from 0xfe to 0x8298, and codes not in it, such as 0x104, get no name here.
 * UnknownEntry.toString uses this registration to print a tag's name.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.EnumBase;

/**
 TIFF tags.
 */
final class TiffTag extends EnumBase
{
    static
    {
        EnumBase.register(new EnumBase.Values(TiffTag.class, Integer.class)
          {
              {
                  // The first tags are 254 and 255, just below the 0x100 block where image width
                  // and length begin.
                  add("SubFileType", 0xfe);
                  add("OsubfileType", 0xff);
                  add("ImageWidth", 0x100);
                  add("ImageLength", 0x101);
                  add("BitsPerSample", 0x102);
                  add("Compression", 0x103);
                  add("Photometric", 0x106);
                  add("Thresholding", 0x107);
                  add("CellWidth", 0x108);
                  add("CellLength", 0x109);
                  add("FillOrder", 0x10a);
                  add("DocumentName", 0x10d);
                  add("ImageDescription", 0x10e);
                  add("Make", 0x10f);
                  add("Model", 0x110);
                  // StripOffsets (273), RowsPerStrip (278) and StripByteCounts (279) are the TIFF
                  // tags that say where strip data lies and how many rows each strip holds.
                  add("StripOffsets", 0x111);
                  add("Orientation", 0x112);
                  add("SamplesPerPixel", 0x115);
                  add("RowsPerStrip", 0x116);
                  add("StripByteCounts", 0x117);
                  add("MinSampleValue", 0x118);
                  add("MaxSampleValue", 0x119);
                  add("Xresolution", 0x11a);
                  add("Yresolution", 0x11b);
                  add("PlanarConfig", 0x11c);
                  add("PageName", 0x11d);
                  add("Xposition", 0x11e);
                  add("Yposition", 0x11f);
                  add("FreeOffsets", 0x120);
                  add("FreeByteCounts", 0x121);
                  add("GrayResponseUnit", 0x122);
                  add("GrayResponseCurve", 0x123);
                  // T4Options (292) and T6Options (293) are the TIFF tags for CCITT Group 3 and
                  // Group 4 fax coding options.
                  add("T4Options", 0x124);
                  add("T6Options", 0x125);
                  add("ResolutionUnit", 0x128);
                  add("PageNumber", 0x129);
                  add("ColorResponseUnit", 0x12c);
                  add("TransferFunction", 0x12d);
                  add("Software", 0x131);
                  add("DateTime", 0x132);
                  add("Artist", 0x13b);
                  add("HostComputer", 0x13c);
                  add("Predictor", 0x13d);
                  add("WhitePoint", 0x13e);
                  add("PrimaryChromaticities", 0x13f);
                  add("ColorMap", 0x140);
                  add("HalftoneHints", 0x141);
                  // The tile tags (322 to 325) describe tiled layout, the TIFF alternative to
                  // strips.
                  add("TileWidth", 0x142);
                  add("TileLength", 0x143);
                  add("TileOffsets", 0x144);
                  add("TileByteCounts", 0x145);
                  add("BadFaxLines", 0x146);
                  add("CleanFaxData", 0x147);
                  add("ConsecutiveBadFaxLines", 0x148);
                  add("SubIfd", 0x14a);
                  add("InkSet", 0x14c);
                  add("InkNames", 0x14d);
                  add("NumberOfInks", 0x14e);
                  add("DotRange", 0x150);
                  add("TargetPrinter", 0x151);
                  add("ExtraSamples", 0x152);
                  add("SampleFormat", 0x153);
                  add("SminSampleValue", 0x154);
                  add("SmaxSampleValue", 0x155);
                  add("TransferRange", 0x156);
                  add("ClipPath", 0x157);
                  add("Xclippathunits", 0x158);
                  add("Yclippathunits", 0x159);
                  add("Indexed", 0x15a);
                  add("JpegTables", 0x15b);
                  add("OpiProxy", 0x15f);
                  // The JPEG-related tags occupy 0x200 to 0x209 with gaps at 0x204, and the YCbCr
                  // tags follow at 0x211 to 0x214.
                  add("JpegProc", 0x200);
                  add("JpegInerchangeFormat", 0x201);
                  add("JpegInterchangeFormatLength", 0x202);
                  add("JpegRestartInterval", 0x203);
                  add("JpegLosslessPredictors", 0x205);
                  add("JpegPointTransform", 0x206);
                  add("JpegQTables", 0x207);
                  add("JpegDCtables", 0x208);
                  add("JpegACtables", 0x209);
                  add("YcbcrCoefficients", 0x211);
                  add("YcbcrSubSampling", 0x212);
                  add("YcbcrPositioning", 0x213);
                  add("ReferenceBlackWhite", 0x214);
                  add("XmlPacket", 0x2bc);
                  // The last three codes, 32781, 32953 and 33432, lie far above the rest but keep
                  // the ascending order.
                  add("OpiImageid", 0x800d);
                  add("Refpts", 0x80b9);
                  add("Copyright", 0x8298);
              }
          });
    }

    /**
     * Tags are reached only by name or code through EnumBase.
     */
    private TiffTag()
    {
        // No instances
    }
}
