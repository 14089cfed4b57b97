/*
 * Quantizes a bitmap with a tree built for colorCount colors. It returns a ReadContext holding a
 * per-pixel raster of each quantized color's layout value, plus the number of pixels for each
 * layout value. Every pixel is inserted into the tree before any lookup, so the mapping is based
 * on the whole image. A failed conversion, including overflow and stack or memory exhaustion,
 * returns null instead of a result.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.bitmap.Bitmap;
import com.aspose.barcode.internal.bitmap.BrushState;
import com.aspose.barcode.internal.collections.Map2;

class ColorQuantizer {
    private final int colorCount;

    ColorQuantizer(int colorCount) {
        this.colorCount = colorCount;
    }

    public ReadContext quantizeImage(Bitmap image) {
        ReadContext result = new ReadContext();

        VocabularyTreeNode tree = VocabularyTreeNode.create(8, colorCount, true, true);
        PixelMatrix raster;

        try {
            // Convert raster to internal format.
            raster = RasterConverter.convert(image);
        } catch (OverflowException ex) {
            return null;
        } catch (StackOverflowError e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }

        if (raster == null) {
            return null;
        }

        for (int w = 0; w < image.getWidth(); w++) {
            for (int h = 0; h < image.getHeight(); h++) {
                BrushState tempColor = raster.getCell(w, h).getBrush();
                tree.insert(BitPlaneDecoder.unpackBitPlanes(tempColor.getLayout(), (byte)3),
                    new int[]{tempColor.getRed() & 0xff, tempColor.getGreen() & 0xff, tempColor.getBlue() & 0xff});
            }
        }

        // freq and result_Raster are filled together in the second pass, one update per pixel,
        // from the color the tree maps it to.
        Map2 freq = new Map2();
        PixelMatrix result_Raster = new PixelMatrix(image.getWidth(), image.getHeight());

        for (int w = 0; w < raster.getWidth(); w++) {
            for (int h = 0; h < raster.getHeight(); h++) {
                BrushState orgColor = raster.getCell(w, h).getBrush();

                int[] value = tree.lookup(new int[]{orgColor.getRed() & 0xff, orgColor.getGreen() & 0xff, orgColor.getBlue() & 0xff});
                BrushState newColor = BrushState.ofRgb(value[0], value[1], value[2]);
                // orgColor is overwritten with the mapped color, so the layout read below is the
                // quantized color's, not the source pixel's.
                orgColor.setFrom(newColor);

                // A layout seen for the first time starts at 0 so the increment below always finds
                // an entry; freq ends up counting pixels per quantized color.
                if (freq.hasKey(orgColor.getLayout()) == false) {
                    freq.addEntry(orgColor.getLayout(), 0);
                }

                freq.setValue(orgColor.getLayout(), ((Integer)freq.getValue(orgColor.getLayout())).intValue() + 1);
                // The stored cell is the quantized pixel's layout value.
                result_Raster.setCell(w, h, orgColor.getLayout());
            }
        }

        result.setSymbolCounts(freq);
        result.setSettings(result_Raster);
        return result;
    }
}
