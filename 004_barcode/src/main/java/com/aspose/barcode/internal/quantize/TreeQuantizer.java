/*
 * Quantizes a BitMatrix with ColorTreeNode. Each pixel goes into the tree along a three-level path
 * built from the top three bits of each channel, and the tree reduces itself to maxColors leaves.
 * Then each pixel is replaced by the mean color of its nearest leaf, and the counts of each
 * resulting color are kept.
 */
package com.aspose.barcode.internal.quantize;

import com.aspose.barcode.internal.bitmap.BitMatrix;
import com.aspose.barcode.internal.bitmap.Color2;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections2.MapWrapper;
import com.aspose.barcode.internal.core.NotImplementedException;

/**
 * Reduces the colors of an image with an octree and maps every pixel to its nearest remaining color.
 */
public class TreeQuantizer implements Converter<BitMatrix, QuantizedImage>
{
    public final int maxColors;
    
    public TreeQuantizer(int maxColors)
    {
        this.maxColors = maxColors;
    }
    
    /**
     * Writes each channel as 8 binary digits, most significant first. For each of the first bits
     * positions it forms blue + 2*green + 4*red, a child index from 0 to 7. Example: (255, 0, 128)
     * with bits 3 gives [5, 4, 4].
     */
    public static byte[] encodeBits(Color2 color, byte bits)
    {
        String[] colorComponents = new String[3];

        colorComponents[0] = Integer.toString(color.getRed() & 0xff, 2);
        colorComponents[1] = Integer.toString(color.getGreen() & 0xff, 2);
        colorComponents[2] = Integer.toString(color.getBlue() & 0xff, 2);

        for (int i = 0; i < colorComponents.length; i++) {
            while (colorComponents[i].length() < 8) {
                colorComponents[i] = "0" + colorComponents[i];
            }
        }

        char[] b = colorComponents[2].toCharArray();
        char[] g = colorComponents[1].toCharArray();
        char[] r = colorComponents[0].toCharArray();

        byte[] result = new byte[bits & 0xff];

        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (((b[i] == '0') ? 0 : 1) + ((g[i] == '0') ? 0 : 1) * 2
                + ((r[i] == '0') ? 0 : 1) * 4);
        }

        return result;
    }
    
    @Override
    public QuantizedImage convert(BitMatrix image, AbortCheck abortCheck)
    {
        QuantizedImage quantizedImage = new QuantizedImage();
        byte[] bits;

        // maxColors is the automatic reduction limit (maximum leaves); tree depth is fixed by the 3
        // bits per color.
        ColorTreeNode root = ColorTreeNode.createRoot(8, maxColors, true, true);

        //Fill tree
        if (image == null) {
            // The tree root is built before this check, but a null image returns null, which the
            // caller treats as a fallback case.
            return null;
        }

        // Pixels go in column by column, and automatic reduction runs as leaves appear, so the
        // order of insertion shapes which subtrees get merged.
        for (int x = 0; x < image.width; x++) {
            for (int y = 0; y < image.height; y++) {
                if (abortCheck.shouldAbort(false)) {
                    // An abort returns the result with pixels and color counts still unset.
                    return quantizedImage;
                }
                Color2 color = image.getColor(x, y);
                bits = encodeBits(color, (byte) 3);
                int[] col = new int[3];
                col[0] = color.getRed() & 0xff;
                col[1] = color.getGreen() & 0xff;
                col[2] = color.getBlue() & 0xff;
                root.insert(bits, col);
            }
        }

        //Create color mapped image
        MapWrapper<Color2, Integer> colorMap = new MapWrapper<Color2, Integer>();
        BitMatrix qImage = new BitMatrix(image.width, image.height);

        for (int x = 0; x < image.width; x++) {
            for (int y = 0; y < image.height; y++) {
                if (abortCheck.shouldAbort(false)) {
                    return quantizedImage;
                }
                Color2 color = image.getColor(x, y);
                int[] col = new int[3];
                col[0] = color.getRed() & 0xff;
                col[1] = color.getGreen() & 0xff;
                col[2] = color.getBlue() & 0xff;
                // Maps by nearest leaf mean under the luma weights rather than by the pixel's own
                // tree path, since that path may have been merged away.
                int[] translated = root.nearestLeafColor(col);
                Color2 tColor = new Color2(translated[0], translated[1], translated[2]);
                if (!colorMap.containsKey(tColor)) {
                    colorMap.put(tColor, 0);
                }
                // Seeds a zero entry on a color's first use, then stores the previous value plus
                // one.
                colorMap.add(tColor, colorMap.get(tColor) + 1);
                qImage.setValue(x, y, tColor.value);
            }
        }

        quantizedImage.setColorCounts(colorMap);
        quantizedImage.setPixels(qImage);

        return quantizedImage;
    }
    
    @Override
    public BitMatrix reverse(QuantizedImage x, AbortCheck abortCheck)
    {
        // Only the image-to-quantized direction exists; reverse throws NotImplementedException.
        throw new NotImplementedException();
    }
}
