/*
 * Holds per-pixel orientation data for a width by height image: four directional score maps, the
 * best and runner-up score maps, a byte anchor map and two row-major direction arrays indexed y *
 * width + x. Callers fill the four directional maps and then call resolveDirections, which writes
 * each pixel's strongest and runner-up orientation and their scores. getDirection and
 * getSecondaryDirection read those results. getScoresFor and getScoresByIndex turn a Direction or
 * its integer value into the matching map. Until resolveDirections runs, both direction arrays
 * hold only null.
 */
package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;

public class DirectionGrid {
    public int width;
    public int height;

    /**
     * Only set and returned here; no computation in this class reads it.
     */
    public int channels;
    public FloatBitmap horizontal;
    public FloatBitmap vertical;
    public FloatBitmap angle45;
    public FloatBitmap angle135;
    public FloatBitmap bestScores;
    public FloatBitmap secondaryScores;
    /**
     * Allocated at the grid's size, but no method of this class reads or writes it.
     */
    public ByteBitmap anchor;

    /**
     * Row-major, one entry per pixel at y * width + x, filled by resolveDirections.
     */
    public Direction[] directions;
    public Direction[] secondaryDirections;

    public final void setWidth(int value)
    {
        width = value;
    }

    public final void setHeight(int value)
    {
        height = value;
    }

    public final void setChannels(int value)
    {
        channels = value;
    }

    public final void setDirections(Direction[] value)
    {
        directions = value;
    }

    public final void setSecondaryDirections(Direction[] value)
    {
        secondaryDirections = value;
    }

    /**
     * Every bitmap and both arrays share width by height, so one flat index i addresses the same
     * pixel in all of them.
     */
    public DirectionGrid(int width, int height, int channels) {
        this.setWidth(width);
        this.setHeight(height);
        this.setChannels(channels);
        this.horizontal = new FloatBitmap(width, height);
        this.vertical = new FloatBitmap(width, height);
        this.angle45 = new FloatBitmap(width, height);
        this.angle135 = new FloatBitmap(width, height);
        this.setBestScores(new FloatBitmap(width, height));
        this.setSecondaryScores(new FloatBitmap(width, height));
        this.setAnchor(new ByteBitmap(width, height));
        this.setDirections(new Direction[width * height]);
        this.setSecondaryDirections(new Direction[width * height]);


    }



    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getChannels() {
        return channels;
    }

    public FloatBitmap getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(FloatBitmap horizontal) {
        this.horizontal = horizontal;
    }

    public FloatBitmap getVertical() {
        return vertical;
    }

    public void setVertical(FloatBitmap vertical) {
        this.vertical = vertical;
    }

    public FloatBitmap getAngle45() {
        return angle45;
    }

    public void setAngle45(FloatBitmap angle45) {
        this.angle45 = angle45;
    }

    public FloatBitmap getAngle135() {
        return angle135;
    }

    public void setAngle135(FloatBitmap angle135) {
        this.angle135 = angle135;
    }

    public FloatBitmap getBestScores() {
        return bestScores;
    }

    public void setBestScores(FloatBitmap bestScores) {
        this.bestScores = bestScores;
    }

    public FloatBitmap getSecondaryScores() {
        return secondaryScores;
    }

    public void setSecondaryScores(FloatBitmap secondaryScores) {
        this.secondaryScores = secondaryScores;
    }

    public ByteBitmap getAnchor() {
        return anchor;
    }

    public void setAnchor(ByteBitmap anchor) {
        this.anchor = anchor;
    }

    public Direction[] getDirections() {
        return directions;
    }

    public Direction[] getSecondaryDirections() {
        return secondaryDirections;
    }

    /**
     * Only the six score maps are zeroed; the two direction arrays keep their old labels until
     * resolveDirections runs again.
     */
    public void clearScores(int x, int y) {
        this.horizontal.setValue(x, y, 0);
        this.vertical.setValue(x, y, 0);
        this.angle45.setValue(x, y, 0);
        this.angle135.setValue(x, y, 0);
        this.bestScores.setValue(x, y, 0);
        this.secondaryScores.setValue(x, y, 0);
    }

    /**
     * Unknown falls out of the switch and gets null, and a null argument makes the enum switch
     * throw NullPointerException.
     */
    public FloatBitmap getScoresFor(Direction direction)
    {
        switch (direction)
        {
            case Angle135:
                return angle135;
            case Angle45:
                return angle45;
            case Vertical:
                return vertical;
            case Horizontal:
                return horizontal;
        }

        return null;
    }
    /**
     * The cases follow Direction.value, so getScoresByIndex(d.getValue()) returns the same map as
     * getScoresFor(d); any other integer gives null.
     */
    public FloatBitmap getScoresByIndex(int direction)
    {
        switch (direction)
        {
            case 3:
                return angle135;
            case 1:
                return angle45;
            case 2:
                return vertical;
            case 0:
                return horizontal;
        }

        return null;
    }

    /**
     * Not bounds-checked: x equal to width reads the first pixel of the next row, and indices
     * outside the array throw ArrayIndexOutOfBoundsException.
     */
    public Direction getDirection(int x, int y) {
        return directions[y * width + x];
    }

    public Direction getSecondaryDirection(int x, int y) {
        return secondaryDirections[y * width + x];
    }



    // Greater with larger amplitude.
    public void resolveDirections() {
        // One pass over the flat arrays; each pixel is decided from its own four scores alone.
        for(int i = 0; i < width * height; i++)
        {
            float h = this.horizontal.values[i];
            float d45 = this.angle45.values[i];
            float v = this.vertical.values[i];
            float d135 = this.angle135.values[i];

            // Every comparison is strict, so a tie for the top score matches no branch. For
            // example h = 5, d45 = 3, v = 2, d135 = 4 picks Horizontal with best score 5.
            if ((h > d45) && (h > v) && (h > d135)) {
                this.bestScores.values[i] = h;
                directions[i] = Direction.Horizontal;
                // For an axis winner the runner-up is taken only from the two diagonals; a tie
                // goes to Angle135. With the numbers above it is Angle135 with score 4.
                if (d45 > d135) {
                    this.secondaryDirections[i] = Direction.Angle45;
                    this.secondaryScores.values[i] = d45;
                } else {
                    this.secondaryDirections[i] = Direction.Angle135;
                    this.secondaryScores.values[i] = d135;
                }
            } else if ((v > d45) && (v > h) && (v > d135)) {
                this.bestScores.values[i] = v;
                directions[i] = Direction.Vertical;
                if (d45 > d135) {
                    this.secondaryDirections[i] = Direction.Angle45;
                    this.secondaryScores.values[i] = d45;
                } else {
                    this.secondaryDirections[i] = Direction.Angle135;
                    this.secondaryScores.values[i] = d135;
                }
            }
            else if ((d45 > h) && (d45 > v) && (d45 > d135)) {
                this.bestScores.values[i] = d45;
                directions[i] = Direction.Angle45;

                // For a diagonal winner the runner-up is taken only from the two axes; when v
                // equals h it becomes Horizontal.
                if (v > h) {
                    this.secondaryDirections[i] = Direction.Vertical;
                    this.secondaryScores.values[i] = v;
                } else {
                    this.secondaryDirections[i] = Direction.Horizontal;
                    this.secondaryScores.values[i] = h;
                }
            }
            else if ((d135 > d45) && (d135 > v) && (d135 > h)) {
                this.bestScores.values[i] = d135;
                directions[i] = Direction.Angle135;
                if (v > h) {
                    this.secondaryDirections[i] = Direction.Vertical;
                    this.secondaryScores.values[i] = v;
                } else {
                    this.secondaryDirections[i] = Direction.Horizontal;
                    this.secondaryScores.values[i] = h;
                }
            } else {
                // Ties land here, and neither score map is written, so bestScores and
                // secondaryScores keep whatever they held before.
                directions[i] = Direction.Unknown;
                secondaryDirections[i] = Direction.Unknown;
            }
        }
    }
}
