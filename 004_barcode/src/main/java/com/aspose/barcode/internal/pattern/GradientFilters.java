/*
 * Sharpens a DirectionGrid by boosting each pixel's four orientation scores with the scores of
 * neighbours lying along the same line. enhance copies the four score maps into a new grid and
 * resolves its directions. Then, for each pixel at least three cells from every edge, it replaces
 * each score with MathUtil.combine of the source score and the matching line score. Each
 * line-score method reads the direction arrays of the source grid, so the source must have been
 * through resolveDirections. Otherwise every label is null, each line score is 0, and only
 * combine(value, 0) is applied.
 */
package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.core.MathUtil;

public class GradientFilters {



    /**
     * Neighbours lie on the same row, left and right of the pixel. The sum is taken only when one
     * of the two nearer cells on each side is labelled Vertical: both sides through the primary
     * array, or both through the secondary one, with no mixing. The weights 0.24, 0.16 and 0.1 add
     * up to 0.5 per side, so six neighbours that all score 10 give exactly 10.
     */
    public static float verticalScore(DirectionGrid frame, int x, int y)
    {
        if ((frame.getDirection(x - 2, y) == Direction.Vertical || frame.getDirection(x - 1, y) == Direction.Vertical) && (frame.getDirection(x + 2, y) == Direction.Vertical || frame.getDirection(x + 1, y) == Direction.Vertical)
          || (frame.getSecondaryDirection(x - 2, y) == Direction.Vertical || frame.getSecondaryDirection(x - 1, y) == Direction.Vertical) && (frame.getSecondaryDirection(x + 2, y) == Direction.Vertical || frame.getSecondaryDirection(x + 1, y) == Direction.Vertical))
        {
            // Reads x - 3 to x + 3, so x must lie in 3 to width - 4; enhance's border skip keeps
            // it there.
            return frame.getVertical().getValue(x - 3, y) * 0.1f +
                    frame.getVertical().getValue(x - 2, y) * 0.16f +
                    frame.getVertical().getValue(x - 1, y) * 0.24f +
                    frame.getVertical().getValue(x + 3, y) * 0.1f +
                    frame.getVertical().getValue(x + 2, y) * 0.16f +
                    frame.getVertical().getValue(x + 1, y) * 0.24f;
        }
        return 0;
    }

    /**
     * The same rule as verticalScore, taken along the column through the pixel (y - 3 to y + 3)
     * and keyed on Horizontal labels.
     */
    public static float horizontalScore(DirectionGrid frame, int x, int y)
    {
        if ((frame.getDirection(x, y - 2) == Direction.Horizontal || frame.getDirection(x, y - 1) == Direction.Horizontal) && (frame.getDirection(x, y + 2) == Direction.Horizontal || frame.getDirection(x, y + 1) == Direction.Horizontal)
          || (frame.getSecondaryDirection(x, y - 2) == Direction.Horizontal || frame.getSecondaryDirection(x, y - 1) == Direction.Horizontal) && (frame.getSecondaryDirection(x, y + 2) == Direction.Horizontal || frame.getSecondaryDirection(x, y + 1) == Direction.Horizontal))
        {
            return frame.getHorizontal().getValue(x, y - 3) * 0.1f +
                    frame.getHorizontal().getValue(x, y - 2) * 0.16f +
                    frame.getHorizontal().getValue(x, y - 1) * 0.24f +
                    frame.getHorizontal().getValue(x, y + 3) * 0.1f +
                    frame.getHorizontal().getValue(x, y + 2) * 0.16f +
                    frame.getHorizontal().getValue(x, y + 1) * 0.24f;
        }

        return 0;
    }

    /**
     * Neighbours lie on the diagonal where x and y rise together, (x - k, y - k) and (x + k, y +
     * k), keyed on Angle45 labels.
     */
    public static float diagonalScore45(DirectionGrid frame, int x, int y)
    {
        if ((frame.getDirection(x - 2, y - 2) == Direction.Angle45 || frame.getDirection(x - 1, y - 1) == Direction.Angle45) && (frame.getDirection(x + 2, y + 2) == Direction.Angle45 || frame.getDirection(x + 1, y + 1) == Direction.Angle45)
          || (frame.getSecondaryDirection(x - 2, y - 2) == Direction.Angle45 || frame.getSecondaryDirection(x - 1, y - 1) == Direction.Angle45) && (frame.getSecondaryDirection(x + 2, y + 2) == Direction.Angle45 || frame.getSecondaryDirection(x + 1, y + 1) == Direction.Angle45))
        {
            return frame.getAngle45().getValue(x - 3, y - 3) * 0.1f +
                    frame.getAngle45().getValue(x - 2, y - 2) * 0.16f +
                    frame.getAngle45().getValue(x - 1, y - 1) * 0.24f +
                    frame.getAngle45().getValue(x + 3, y + 3) * 0.1f +
                    frame.getAngle45().getValue(x + 2, y + 2) * 0.16f +
                    frame.getAngle45().getValue(x + 1, y + 1) * 0.24f;
        }

        return 0;
    }

    /**
     * Neighbours lie on the opposite diagonal, (x + k, y - k) and (x - k, y + k), keyed on
     * Angle135 labels.
     */
    public static float diagonalScore135(DirectionGrid frame, int x, int y)
    {
        if ((frame.getDirection(x - 2, y + 2) == Direction.Angle135 || frame.getDirection(x - 1, y + 1) == Direction.Angle135) && (frame.getDirection(x + 2, y - 2) == Direction.Angle135 || frame.getDirection(x + 1, y - 1) == Direction.Angle135)
          || (frame.getSecondaryDirection(x - 2, y + 2) == Direction.Angle135 || frame.getSecondaryDirection(x - 1, y + 1) == Direction.Angle135) && (frame.getSecondaryDirection(x + 2, y - 2) == Direction.Angle135 || frame.getSecondaryDirection(x + 1, y - 1) == Direction.Angle135))
        {
            return frame.getAngle135().getValue(x + 3, y - 3) * 0.1f +
                    frame.getAngle135().getValue(x + 2, y - 2) * 0.16f +
                    frame.getAngle135().getValue(x + 1, y - 1) * 0.24f +
                    frame.getAngle135().getValue(x - 3, y + 3) * 0.1f +
                    frame.getAngle135().getValue(x - 2, y + 2) * 0.16f +
                    frame.getAngle135().getValue(x - 1, y + 1) * 0.24f;
        }
        return 0;
    }

    /**
     * Slots 0 to 3 follow Direction.value (horizontal, 45, vertical, 135), and each mixes the
     * pixel's own score with its line score.
     */
    public static float[] computeScores(DirectionGrid source, int x, int y) {
        float[] scores = new float[4];
        scores[0] = MathUtil.combine(source.getHorizontal().getValue(x, y), horizontalScore(source, x, y));
        scores[1] = MathUtil.combine(source.getAngle45().getValue(x, y), diagonalScore45(source, x, y));
        scores[2] = MathUtil.combine(source.getVertical().getValue(x, y), verticalScore(source, x, y));
        scores[3] = MathUtil.combine(source.getAngle135().getValue(x, y), diagonalScore135(source, x, y));
        return scores;
    }


    public static DirectionGrid enhance(DirectionGrid source) {
        // Same size and channel count as the source.
        DirectionGrid result = new DirectionGrid(source.getWidth(), source.getHeight(), source.getChannels());


        // Copies every pixel, so border pixels, which the second pass skips, keep their original
        // scores.
        for(int y = 0; y < result.getHeight(); y++)
        {
            for(int x = 0; x < result.getWidth(); x++)
            {
                result.getAngle135().setValue(x,y, source.getAngle135().getValue(x, y));
                result.getAngle45().setValue(x,y, source.getAngle45().getValue(x, y));
                result.getHorizontal().setValue(x,y, source.getHorizontal().getValue(x, y));
                result.getVertical().setValue(x,y, source.getVertical().getValue(x, y));
            }
        }

        // Runs before the scores are enhanced, so the result's direction arrays describe the
        // original scores, not the new ones.
        result.resolveDirections();

        for(int y = 0; y < result.getHeight(); y++)
        {
            for(int x = 0; x < result.getWidth(); x++)
            {
                // Skips pixels within three cells of any edge, because the line scores read up to
                // three cells away in every direction.
                if (x <= 2 || x >= result.getWidth() - 3 || y <= 2 || y >= result.getHeight() - 3)
                {
                    continue;
                }
                // Reads from the source, not the result, so scores written earlier in this pass
                // never feed into their neighbours.
                float[] scores = computeScores(source, x, y);
                result.getHorizontal().setValue(x, y, scores[0]);
                result.getAngle45().setValue(x, y, scores[1]);
                result.getVertical().setValue(x, y, scores[2]);
                result.getAngle135().setValue(x, y, scores[3]);
            }
        }

        return result;
    }

}
