/*
 * Keeps one image per integer scale factor, with the base image at scale 1, and builds any other
 * scale on first request by averaging the base down. Levels sit in an unordered list that is
 * searched linearly. getRegion takes a rectangle in base coordinates, maps it to the requested
 * level, clamps it to that level and crops it.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.ms.System.Math;

class ImagePyramid
{
    static class PyramidLevel
    {
        public int scale;
        public BitMatrix2 image;

        public PyramidLevel()
        {
            scale = 1;
        }
    }

    protected ArrayList2<PyramidLevel> levels;
    protected BitMatrix2 base;

    public ImagePyramid(BitMatrix2 baseImage)
    {
        levels = new ArrayList2<PyramidLevel>();
        base = null;

        base = baseImage;
        addLevel(base, 1);
    }

    protected int findLevel(int scale)
    {
        for (int i = 0; i < levels.size(); i++)
        {
            PyramidLevel lvl = levels.getItem(i);
            if (lvl.scale == scale)
                return i;
        }
        return -1;
    }

    protected void addLevel(BitMatrix2 levelBitmap, int scale)
    {
        // A second level for a scale already present is dropped, so findLevel always returns the
        // first one added.
        if (0 <= findLevel(scale))
            return;

        PyramidLevel lvl = new PyramidLevel();
        lvl.scale = scale;
        lvl.image = levelBitmap;
        levels.addItem(lvl);
    }

    protected BitMatrix2 buildLevel(int scale)
    {
        BitMatrix2 newLevel;
        newLevel = ImageWarper.downscaleAverage(base, scale);
        addLevel(newLevel, scale);
        return newLevel;
    }

    /**
     * The origin is divided with truncation and the size is rounded up plus one pixel of margin;
     * for example (10, 5, 7, 3) at scale 2 gives (5, 2, 5, 3). Scale must not be zero.
     */
    protected Rectangle2 scaleRect(Rectangle2 orig, int scale)
    {
        return new Rectangle2(orig.getX() / scale, orig.getY() / scale,
         (int)Math.ceiling(((float)orig.getWidth()) / scale) + 1,
         (int)Math.ceiling(((float)orig.getHeight()) / scale) + 1);
    }

    public BitMatrix2 getLevel(int scale)
    {
        int idxLevel = findLevel(scale);
        if (idxLevel < 0)
            return buildLevel(scale);

        return levels.getItem(idxLevel).image;
    }

    // Crops the area, given in base image coordinates, from the level of the given scale.
    public BitMatrix2 getRegion(int scale, Rectangle2 area)
    {
        BitMatrix2 level;
        Rectangle2 sArea;
        // Scale 1 crops the base directly, with no rounding and no added margin.
        if (1 == scale)
        {
            Rectangle2 clampedArea = ImageWarper.clampRectangle(base, area.copy()).copy();
            return ImageWarper.cropImage(base, clampedArea.copy());
        }

        level = getLevel(scale);
        sArea = scaleRect(area.copy(), scale).copy();
        sArea = ImageWarper.clampRectangle(level, sArea.copy()).copy();

        return ImageWarper.cropImage(level, sArea.copy());
    }

}
