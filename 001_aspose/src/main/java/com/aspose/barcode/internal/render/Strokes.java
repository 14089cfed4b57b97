/*
 * Chooses a stroke factory once, at class load, and sends both createStroke overloads to it. If
 * ExtendedStroke can be instantiated, ExtendedStrokeFactory is used. It builds an ExtendedStroke
 * only when a request needs features beyond BasicStroke, and otherwise returns a BasicStroke.
 * Otherwise BasicStrokeFactory always returns BasicStroke. Any failure while building an
 * ExtendedStroke is passed to ErrorReporter.report, and a BasicStroke is returned instead.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.diagnostics.ErrorReporter;
import com.aspose.barcode.internal.brush.LineCap;
import com.aspose.barcode.internal.brush.LineJoin;
import com.aspose.barcode.internal.stroke.ExtendedStroke;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

final class Strokes {
    /**
     * Caches the ExtendedStroke Class object so the static block resolves it only once.
     */
    static Class extendedStrokeClass;
    /**
     * Assigned only in the static block, so the choice holds for the life of the class.
     */
    static StrokeFactory implementation;

    // The extended factory is used only when the extended stroke class can be instantiated.
    static {
        try {
            Class extendedStrokeClass = Strokes.extendedStrokeClass != null ? Strokes.extendedStrokeClass : (Strokes.extendedStrokeClass = new ExtendedStroke[0].getClass().getComponentType());
            // The probe needs a usable no-argument constructor. Any Exception thrown here,
            // including one from the constructor, selects BasicStrokeFactory instead.
            extendedStrokeClass.newInstance();
            Strokes.implementation = new ExtendedStrokeFactory();
        } catch (Exception ex) {
            Strokes.implementation = new BasicStrokeFactory();
        }
    }

    private static boolean isSpecialMode(int mode) {
        // True only for codes 1, 2, 3, 17, 18, 19 and 20. For example, 4 and 16 return false.
        return mode == 20 || mode == 19 || mode == 18 || mode == 17 || mode == 3 || mode == 1 || mode == 2;
    }

    public static Stroke createStroke(float width, int capAdj, int lineJoin, int lineCap, float miterLimit, float[] dashArray, float dashOffset, int flags, AffineTransform transformAdj, AffineTransform linearTransform, int lineMode, GraphicsContext g) {
        return Strokes.implementation.createStroke(width, capAdj, lineJoin, lineCap, miterLimit, dashArray, dashOffset, flags, transformAdj, linearTransform, lineMode, g);
    }

    public static Stroke createStroke(float width, int capAdj, int lineJoin, int lineCap, float miterLimit, float[] dashArray, float dashOffset, AffineTransform transformAdj, AffineTransform linearTransform, int lineMode) {
        return Strokes.implementation.createStroke(width, capAdj, lineJoin, lineCap, miterLimit, dashArray, dashOffset, transformAdj, linearTransform, lineMode);
    }

    /**
     * Callers apply this test to both the capAdj code and the line-join code.
     */
    static boolean isSupported(int mode) {
        return isSpecialMode(mode);
    }

    interface StrokeFactory {
        Stroke createStroke(float width, int capAdj, int lineJoin, int lineCap, float miterLimit, float[] dashArray, float dashOffset, int flags, AffineTransform transformAdj, AffineTransform linearTransform, int lineMode, GraphicsContext g);

        Stroke createStroke(float width, int capAdj, int lineJoin, int lineCap, float miterLimit, float[] dashArray, float dashOffset, AffineTransform transformAdj, AffineTransform linearTransform, int lineMode);
    }

    static final class ExtendedStrokeFactory implements StrokeFactory {
        @Override
        public Stroke createStroke(float width, int capAdj, int lineJoin, int lineCap, float miterLimit, float[] dashArray, float dashOffset, int flags, AffineTransform transformAdj, AffineTransform linearTransform, int lineMode, GraphicsContext g) {
            // An ExtendedStroke is needed when flags are nonzero, there are at least two dash
            // entries, the line mode is nonzero, either transform is present and not identity, or
            // capAdj or lineJoin is one of the codes isSupported accepts. A one-entry dash array
            // alone does not qualify.
            if (flags != 0 || ((dashArray != null && dashArray.length >= 2) || lineMode != 0 || ((linearTransform != null && !linearTransform.isIdentity()) || ((transformAdj != null && !transformAdj.isIdentity()) || Strokes.isSupported(capAdj) || Strokes.isSupported(lineJoin))))) {
                try {
                    return new ExtendedStroke(width, capAdj, lineJoin, LineCap.fromCode(lineCap), miterLimit, dashArray, dashOffset, flags, transformAdj, linearTransform, lineMode, g);
                } catch (Throwable t) {
                    // Reported at ErrorReporter's current level. The fallback keeps the caller's
                    // miter limit, unlike the adjusted value used below.
                    ErrorReporter.report(t);
                    return new BasicStroke(width, LineJoin.fromCode(lineJoin), LineCap.fromCode(lineCap), miterLimit, dashArray, dashOffset);
                }
            }
            // The miter limit is mapped as 1.8m - 0.799, so 10 becomes 17.201 and 1 becomes 1.001.
            // BasicStroke rejects limits below 1, so any m below about 0.9994 throws
            // IllegalArgumentException here.
            return new BasicStroke(width, LineJoin.fromCode(lineJoin), LineCap.fromCode(lineCap), miterLimit * 1.8f - 0.799f, dashArray, dashOffset);
        }

        @Override
        public Stroke createStroke(float width, int capAdj, int lineJoin, int lineCap, float miterLimit, float[] dashArray, float dashOffset, AffineTransform transformAdj, AffineTransform linearTransform, int lineMode) {
            try {
                // This overload always tries ExtendedStroke, with no test of which features are
                // requested.
                return new ExtendedStroke(width, capAdj, lineJoin, LineCap.fromCode(lineCap), miterLimit, dashArray, dashOffset, transformAdj, linearTransform, lineMode);
            } catch (Throwable t) {
                ErrorReporter.report(t);
                return new BasicStroke(width, LineJoin.fromCode(lineJoin), LineCap.fromCode(lineCap), miterLimit, dashArray, dashOffset);
            }
        }
    }

    static final class BasicStrokeFactory implements StrokeFactory {
        public Stroke createStroke(float width, int capAdj, int lineJoin, int lineCap, float miterLimit, float[] dashArray, float dashOffset, int flags, AffineTransform transformAdj, AffineTransform linearTransform, int lineMode, GraphicsContext g) {
            // capAdj, flags, both transforms, lineMode and the graphics context are ignored. Only
            // width, join, cap, miter limit and dashes reach the BasicStroke.
            return new BasicStroke(width, LineJoin.fromCode(lineJoin), LineCap.fromCode(lineCap), miterLimit, dashArray, dashOffset);
        }

        public Stroke createStroke(float width, int capAdj, int lineJoin, int lineCap, float miterLimit, float[] dashArray, float dashOffset, AffineTransform transformAdj, AffineTransform linearTransform, int lineMode) {
            // Forwards with flags 0 and a null context. The overload above ignores both.
            return this.createStroke(width, capAdj, lineJoin, lineCap, miterLimit, dashArray, dashOffset, 0, transformAdj, linearTransform, lineMode, null);
        }
    }
}
