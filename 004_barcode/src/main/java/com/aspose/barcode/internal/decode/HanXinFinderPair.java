/*
 * Holds two finder-pattern candidates taken to belong to one Han Xin symbol, with values derived
 * from them: their midpoint, a module size for each, and a size difference. scale and shift move
 * the pair between coordinate systems. scale replaces both candidates with enlarged copies, while
 * shift moves the candidates it already holds, in place. Each also updates the stored center, and
 * scale updates the module sizes, so they stay consistent with the candidates.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;

public class HanXinFinderPair {
    public BarcodeCandidate first;
    public BarcodeCandidate second;
    public boolean horizontal;
    public boolean vertical;

    public float moduleSizeFirst = 0;
    public float moduleSizeSecond = 0;
    public PointInt center = new PointInt();
    /**
     * Set from MathUtil.difference of the two averageSize values, not from the gap between
     * centers; neither scale nor shift changes it.
     */
    public float distance;

    public HanXinFinderPair(BarcodeCandidate first, BarcodeCandidate second, boolean horizontal, boolean vertical) {
        this.first = first;
        this.second = second;
        this.horizontal = horizontal;
        this.vertical = vertical;

        // Integer midpoint: centers at x 3 and 8 give x 5, with the fraction dropped.
        this.center = new PointInt((first.center.getX() + second.center.getX()) / 2, (first.center.getY() + second.center.getY()) / 2);

        this.distance = MathUtil.difference(this.first.averageSize, this.second.averageSize);

        // Module size is the candidate's averageDistance divided by 7, so 35 gives 5.
        moduleSizeFirst = this.first.averageDistance / 7f;
        moduleSizeSecond = this.second.averageDistance / 7f;
    }

    /**
     * Multiplies every stored coordinate and length by n, so n 2 turns a center of (10, 15) into
     * (20, 30). The candidates become new objects, so references to the old ones held elsewhere
     * are not scaled.
     */
    public void scale(int n) {
        this.first = scaleSymbol(this.first, n);
        this.second = scaleSymbol(this.second, n);

        this.moduleSizeFirst *= n;
        this.moduleSizeSecond *= n;
        this.center.setX(this.center.getX() * n);
        this.center.setY(this.center.getY() * n);
    }

    /**
     * Translates both candidates, their items and the pair center by the same offset; module sizes
     * are lengths and stay unchanged.
     */
    public void shift(int shiftWidth, int shiftHeight) {
        shiftSymbol(this.first, shiftWidth, shiftHeight);
        shiftSymbol(this.second, shiftWidth, shiftHeight);
        this.center.offset(shiftWidth, shiftHeight);
    }

    /**
     * Works on new BarcodeCandidate(result) and scales center, averageRatio, averageDistance, all
     * four quad corners and, for each item, its length, level, center, start and end. averageSize
     * is left as is. Items that are HanXinLocatedSymbol also get their left and right points
     * scaled.
     */
    public final BarcodeCandidate scaleSymbol(BarcodeCandidate result, int n) {
        BarcodeCandidate copy = new BarcodeCandidate(result);
        copy.center.setX(copy.center.getX() * n);
        copy.center.setY(copy.center.getY() * n);

        copy.averageRatio *= n;
        copy.averageDistance *= n;
        copy.boundingQuad.topLeft.setX(copy.boundingQuad.topLeft.getX() * n);
        copy.boundingQuad.topLeft.setY(copy.boundingQuad.topLeft.getY() * n);
        copy.boundingQuad.topRight.setX(copy.boundingQuad.topRight.getX() * n);
        copy.boundingQuad.topRight.setY(copy.boundingQuad.topRight.getY() * n);
        copy.boundingQuad.bottomRight.setX(copy.boundingQuad.bottomRight.getX() * n);
        copy.boundingQuad.bottomRight.setY(copy.boundingQuad.bottomRight.getY() * n);
        copy.boundingQuad.bottomLeft.setX(copy.boundingQuad.bottomLeft.getX() * n);
        copy.boundingQuad.bottomLeft.setY(copy.boundingQuad.bottomLeft.getY() * n);

        for (int i = 0; i < copy.items.size(); i++) {
            copy.items.get(i).length *= n;
            copy.items.get(i).level *= n;
            copy.items.get(i).center.setX(copy.items.get(i).center.getX() * n);
            copy.items.get(i).center.setY(copy.items.get(i).center.getY() * n);
            copy.items.get(i).start.setX(copy.items.get(i).start.getX() * n);
            copy.items.get(i).start.setY(copy.items.get(i).start.getY() * n);
            copy.items.get(i).end.setX(copy.items.get(i).end.getX() * n);
            copy.items.get(i).end.setY(copy.items.get(i).end.getY() * n);
            if (NumberUtil.isInstanceOf(copy.items.get(i), HanXinLocatedSymbol.class)) {
                HanXinLocatedSymbol symbol = (HanXinLocatedSymbol) copy.items.get(i);
                symbol.leftPoint.setX(symbol.leftPoint.getX() * n);
                symbol.leftPoint.setY(symbol.leftPoint.getY() * n);
                symbol.rightPoint.setX(symbol.rightPoint.getX() * n);
                symbol.rightPoint.setY(symbol.rightPoint.getY() * n);
            }
        }
        return copy;
    }

    public final void shiftSymbol(BarcodeCandidate symbol, int shiftWidth, int shiftHeight) {
        symbol.center.offset(shiftWidth, shiftHeight);
        symbol.boundingQuad.topLeft.offset(shiftWidth, shiftHeight);
        symbol.boundingQuad.topRight.offset(shiftWidth, shiftHeight);
        symbol.boundingQuad.bottomRight.offset(shiftWidth, shiftHeight);
        symbol.boundingQuad.bottomLeft.offset(shiftWidth, shiftHeight);
        for (int i = 0; i < symbol.items.size(); i++) {
            symbol.items.get(i).center.offset(shiftWidth, shiftHeight);
            symbol.items.get(i).start.offset(shiftWidth, shiftHeight);
            symbol.items.get(i).end.offset(shiftWidth, shiftHeight);
            if (NumberUtil.isInstanceOf(symbol.items.get(i), HanXinLocatedSymbol.class)) {
                HanXinLocatedSymbol symbol1 = (HanXinLocatedSymbol) symbol.items.get(i);
                symbol1.leftPoint.offset(shiftWidth, shiftHeight);
                symbol1.rightPoint.offset(shiftWidth, shiftHeight);
            }
        }
    }
}
