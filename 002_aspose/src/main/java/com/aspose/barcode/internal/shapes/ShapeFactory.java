package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;

/**
 * Factory for producing shape instances based on shape configuration.
 */
public class ShapeFactory {
    /**
     * Create a shape based on the specified cap type and parameters.
     *
     * @param size The thickness of the cap stroke.
     * @param barside Selects which side of the bar the cap is built for.
     * @param cap The type of cap to create.
     * @param chamferOrder The chamfer order used by round caps.
     * @param outline The outline to add geometry to.
     * @param barLeftTop the upper-left corner of the bar.
     * @param barRightTop the upper-right corner of the bar.
     * @param barLeftBottom the lower-left corner of the bar.
     * @param barRightBottom the lower-right corner of the bar.
     * @param bearer the arc offset used by round caps when barside is set.
     * @param base the arc step used by round caps when barside is not set.
     * @return {@link Shape} The created shape.
     */
    public static Shape create(float size, boolean barside, int cap, int chamferOrder, Outline outline,
            PointF barLeftTop, PointF barRightTop, PointF barLeftBottom, PointF barRightBottom, PointF bearer, PointF base) {

        Shape result;
        // The cap code picks the shape. Only RoundShape receives bearer, base and chamferOrder;
        // the other shapes ignore them.
        switch (cap) {
            // Codes 0, 16, 240 and 255 all yield a NullShape.
            case 0:
            case 16:
            case 240:
            case 255:
                result = new NullShape();
                break;
            case 1:
                result = new LineShape(barside, size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom);
                break;
            case 2:
                result = new RoundShape(barside, size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom, bearer, base, chamferOrder);
                break;
            case 3:
                result = new AngleShape(barside, size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom);
                break;
            // For codes 17 and 18, a set barside picks the A variant.
            case 17:
                result = barside ? new BarShapeA(size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom) : new BarShapeB(size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom);
                break;
            case 18:
                result = barside ? new CircleShapeA(size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom) : new CircleShapeB(size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom);
                break;
            // For codes 19 and 20 the choice is reversed: a set barside picks the B variant.
            case 19:
                result = barside ? new TriangleCornerB(size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom) : new TriangleCornerA(size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom);
                break;
            case 20:
                result = barside ? new RhombusCornerB(size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom) : new RhombusCornerA(size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom);
                break;
            // Any code not listed, including negative ones, throws here instead of falling back to
            // a default shape.
            default:
                throw new IllegalArgumentException("Undefined cap " + cap);
        }

        return result;
    }
}
