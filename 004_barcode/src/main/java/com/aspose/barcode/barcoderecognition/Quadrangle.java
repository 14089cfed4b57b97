/*
 * Stores four corner points, and every constructor, getter, setter and clone copies each Point, so
 * no caller's Point object is shared with the instance. The containment checks build Corners from
 * copies of the corners and hand the geometry to GeometryUtil, turning a Rect into four corners
 * first. EMPTY has every corner at the origin, and isEmpty compares against a copy of it. equals
 * compares corner by corner, while hashCode XORs the four corner hashes, which does not depend on
 * their order.
 */
package com.aspose.barcode.barcoderecognition;

import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.events.BrowsableAttribute;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.BoundingBox;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;

/**
 * Helper class to represent Quadrangle.
 */
public class Quadrangle {
    /**
     * All four corners are at (0,0). isEmpty compares against a clone of this constant rather than
     * the constant itself.
     */
    public static final Quadrangle EMPTY = new Quadrangle();
    public Point leftTop;
    public Point rightTop;
    public Point rightBottom;
    public Point leftBottom;

    public Quadrangle() {
        this(new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0));
    }

    /**
     * The fields start as fresh Points and are then replaced through the setters, which copy
     * again. The arguments' own objects are therefore never stored, and later changes to them do
     * not reach this instance.
     */
    public Quadrangle(Point leftTop, Point rightTop, Point rightBottom, Point leftBottom) {
        this.leftTop = new Point();
        this.rightTop = new Point();
        this.rightBottom = new Point();
        this.leftBottom = new Point();
        this.setLeftTop(new Point(leftTop));
        this.setRightTop(new Point(rightTop));
        this.setRightBottom(new Point(rightBottom));
        this.setLeftBottom(new Point(leftBottom));
    }

    public Point getLeftTop() {
        return new Point(this.leftTop);
    }

    public void setLeftTop(Point value) {
        this.leftTop = new Point(value);
    }

    public Point getRightTop() {
        return new Point(this.rightTop);
    }

    public void setRightTop(Point value) {
        this.rightTop = new Point(value);
    }

    public Point getRightBottom() {
        return new Point(this.rightBottom);
    }

    public void setRightBottom(Point value) {
        this.rightBottom = new Point(value);
    }

    public Point getLeftBottom() {
        return new Point(this.leftBottom);
    }

    public void setLeftBottom(Point value) {
        this.leftBottom = new Point(value);
    }

    @BrowsableAttribute(
            browsable = false
    )
    public boolean isEmpty() {
        // Returns true only when all four corners equal (0,0). A collapsed quadrangle with every
        // corner at (5,5) is not empty.
        return this.equals(EMPTY.clone());
    }

    /**
     * The corners and the point are wrapped into Corners and PointInt, and
     * GeometryUtil.containsPoint decides how edge points are treated.
     */
    public boolean contains(Point pt) {
        return GeometryUtil.containsPoint(new Corners(new Point(this.getLeftTop()), new Point(this.getRightTop()), new Point(this.getRightBottom()), new Point(this.getLeftBottom())), new PointInt(pt));
    }

    public boolean contains(int x, int y) {
        return this.contains(new Point(x, y));
    }

    /**
     * The tolerance passed to GeometryUtil.containsQuad is 0.0, so the other quadrangle's corners
     * are checked against this one with no margin.
     */
    public boolean contains(Quadrangle quad) {
        return GeometryUtil.containsQuad(new Corners(new Point(this.getLeftTop()), new Point(this.getRightTop()), new Point(this.getRightBottom()), new Point(this.getLeftBottom())), new Corners(new Point(quad.getLeftTop()), new Point(quad.getRightTop()), new Point(quad.getRightBottom()), new Point(quad.getLeftBottom())), 0.0D);
    }

    public boolean contains(Rect rect) {
        // The rectangle becomes four corners clockwise from its top-left. For example, Rect(10,
        // 20, 30, 50), with width 20 and height 30, gives (10,20), (30,20), (30,50) and (10,50).
        return GeometryUtil.containsQuad(new Corners(new Point(this.getLeftTop()), new Point(this.getRightTop()), new Point(this.getRightBottom()), new Point(this.getLeftBottom())), new Corners(new Point(rect.left, rect.top), new Point(rect.width() + rect.left, rect.top), new Point(rect.width() + rect.left, rect.height() + rect.top), new Point(rect.left, rect.height() + rect.top)), 0.0D);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Quadrangle)) {
            return false;
        } else {
            Quadrangle quadrangle = (Quadrangle)obj;
            return this.getLeftTop().equals(quadrangle.getLeftTop()) && this.getRightTop().equals(quadrangle.getRightTop()) && this.getRightBottom().equals(quadrangle.getRightBottom()) && this.getLeftBottom().equals(quadrangle.getLeftBottom());
        }
    }

    public int hashCode() {
        // XOR does not depend on order, so quadrangles with swapped corners share a hash while
        // equals still tells them apart. Equal quadrangles always hash alike.
        return 31 ^ this.getLeftTop().hashCode() ^ this.getRightTop().hashCode() ^ this.getRightBottom().hashCode() ^ this.getLeftBottom().hashCode();
    }

    public String toString() {
        return StringHelper.format("LeftTop = {0}, RightTop = {1}, RightBottom = {2}, LeftBottom = {3}", NumberUtil.pointToText(this.getLeftTop()), NumberUtil.pointToText(this.getRightTop()), NumberUtil.pointToText(this.getRightBottom()), NumberUtil.pointToText(this.getLeftBottom()));
    }

    /**
     * BoundingBox collects the four corners as PointInt values, and its bounds are converted into
     * an axis-aligned Rect that encloses them.
     */
    public Rect getBoundingRectangle() {
        BoundingBox boundingBox = new BoundingBox(new PointInt[]{new PointInt(this.getLeftTop()), new PointInt(this.getRightTop()), new PointInt(this.getRightBottom()), new PointInt(this.getLeftBottom())});
        return boundingBox.getBounds().toRect();
    }

    /**
     * Starts from an all-zero quadrangle and assigns copied corners straight to the fields,
     * bypassing the setters, so the clone shares no Point with this instance.
     */
    public Quadrangle clone() {
        Quadrangle quadrangle = new Quadrangle();
        quadrangle.leftTop = new Point(this.leftTop);
        quadrangle.rightTop = new Point(this.rightTop);
        quadrangle.leftBottom = new Point(this.leftBottom);
        quadrangle.rightBottom = new Point(this.rightBottom);
        return quadrangle;
    }
}
