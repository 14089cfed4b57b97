package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.drawing2d.ArrowPath;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.render.TextFont;

import java.awt.AlphaComposite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * A drawing surface over a bitmap, drawn through the Graphics2D of its BufferedImage. Coordinates
 * are in the page unit (pixel by default; units 0, 1 and 2 all mean pixels on a bitmap); font
 * sizes are converted from the font's unit at the bitmap's resolution.
 */
public final class Graphics implements IDisposable
{
    /** Resolution the unit conversions assume when no surface is given. */
    private static final float DEFAULT_DPI = 96.0f;

    private final Graphics2D graphics2D;
    private final AffineTransform baseTransform;
    private final AffineTransform worldTransform = new AffineTransform();
    private final float dpiX;
    private final float dpiY;
    private final int width;
    private final int height;
    private int pageUnit = 1;
    private int smoothingMode = 0;

    private Graphics(BufferedImage image, float dpiX, float dpiY)
    {
        this.graphics2D = image.createGraphics();
        this.baseTransform = graphics2D.getTransform();
        this.dpiX = dpiX;
        this.dpiY = dpiY;
        this.width = image.getWidth();
        this.height = image.getHeight();
        graphics2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        graphics2D.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
    }

    /**
     * Creates a graphics that draws on the given bitmap at its resolution.
     */
    public static Graphics fromImage(Bitmap image)
    {
        return new Graphics(image.getBufferedImage(), image.getDpiX(), image.getDpiY());
    }

    /**
     * Converts a value from one graphics unit to another at the given resolution. Units: 0 world,
     * 1 display, 2 pixel (all pixels here), 3 point, 4 inch, 5 document (1/300 inch), 6
     * millimeter.
     */
    public static double convertWithDpi(int fromUnit, int toUnit, float dpi, double value)
    {
        if (fromUnit == toUnit)
        {
            return value;
        }
        return value * unitsPerInch(toUnit, dpi) / unitsPerInch(fromUnit, dpi);
    }

    /**
     * Converts a value from one graphics unit to another at the default resolution.
     */
    public static double convertUnits(int fromUnit, int toUnit, double value)
    {
        return convertWithDpi(fromUnit, toUnit, DEFAULT_DPI, value);
    }

    /**
     * Scale of the resolution-independent units (point, inch, document, millimeter) at the
     * default resolution, relative to 96 dpi.
     */
    public static double getDpiScale()
    {
        return DEFAULT_DPI / 96.0;
    }

    private static double unitsPerInch(int unit, float dpi)
    {
        switch (unit)
        {
            case 3:
                return 72.0;
            case 4:
                return 1.0;
            case 5:
                return 300.0;
            case 6:
                return 25.4;
            default:
                return dpi;
        }
    }

    public float getDpi()
    {
        return dpiY;
    }

    public int getPageUnit()
    {
        return pageUnit;
    }

    public void setPageUnit(int value)
    {
        pageUnit = value;
        applyTransform();
    }

    public int getSmoothingMode()
    {
        return smoothingMode;
    }

    /**
     * Modes 2 (high quality) and 4 (anti-alias) smooth edges; the others do not.
     */
    public void setSmoothingMode(int value)
    {
        smoothingMode = value;
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, value == 2 || value == 4
                ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    /**
     * 0 system default, 1 and 2 single bit per pixel, 3 and 4 anti-alias, 5 ClearType.
     */
    public void setTextRenderingHint(int value)
    {
        Object hint;
        switch (value)
        {
            case 1:
            case 2:
                hint = RenderingHints.VALUE_TEXT_ANTIALIAS_OFF;
                break;
            case 3:
            case 4:
                hint = RenderingHints.VALUE_TEXT_ANTIALIAS_ON;
                break;
            case 5:
                hint = RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB;
                break;
            default:
                hint = RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT;
                break;
        }
        graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, hint);
    }

    /**
     * 1 (source copy) replaces the destination, including its alpha; the others draw over it.
     */
    public void setCompositingMode(int value)
    {
        graphics2D.setComposite(value == 1 ? AlphaComposite.Src : AlphaComposite.SrcOver);
    }

    /**
     * 5 nearest neighbour; 1, 3 and 6 bilinear; 2, 4 and 7 bicubic; 0 the default.
     */
    public void setInterpolationMode(int value)
    {
        Object hint;
        switch (value)
        {
            case 1:
            case 3:
            case 6:
                hint = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
                break;
            case 2:
            case 4:
            case 7:
                hint = RenderingHints.VALUE_INTERPOLATION_BICUBIC;
                break;
            default:
                hint = RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
                break;
        }
        graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
    }

    /**
     * The name the reader's ImageUtil calls for fromImage.
     */
    public static Graphics create(Bitmap image)
    {
        return fromImage(image);
    }

    /**
     * Rotates later drawing by the given angle in degrees, clockwise on the image, about the
     * origin; the rotation applies before the transforms already set.
     */
    public void rotate(float angle)
    {
        worldTransform.rotate(java.lang.Math.toRadians(angle));
        applyTransform();
    }

    /**
     * Moves the origin of later drawing by the given offset, in page units.
     */
    public void translateTransform(float dx, float dy)
    {
        worldTransform.translate(dx, dy);
        applyTransform();
    }

    private void applyTransform()
    {
        AffineTransform transform = new AffineTransform(baseTransform);
        double scaleX = convertWithDpi(pageUnit, 2, dpiX, 1.0);
        double scaleY = convertWithDpi(pageUnit, 2, dpiY, 1.0);
        transform.scale(scaleX, scaleY);
        transform.concatenate(worldTransform);
        graphics2D.setTransform(transform);
    }

    /**
     * Fills the whole surface with the color, whatever the transform.
     */
    public void clear(ColorValue color)
    {
        AffineTransform transform = graphics2D.getTransform();
        java.awt.Composite composite = graphics2D.getComposite();
        graphics2D.setTransform(baseTransform);
        graphics2D.setComposite(AlphaComposite.Src);
        graphics2D.setPaint(color.toPaint());
        graphics2D.fillRect(0, 0, width, height);
        graphics2D.setComposite(composite);
        graphics2D.setTransform(transform);
    }

    public void drawLine(Pen pen, float x1, float y1, float x2, float y2)
    {
        graphics2D.setPaint(pen.getColor().toPaint());
        graphics2D.setStroke(pen.toStroke());
        graphics2D.draw(new Line2D.Float(x1, y1, x2, y2));
    }

    public void drawRectangle(Pen pen, float x, float y, float width, float height)
    {
        graphics2D.setPaint(pen.getColor().toPaint());
        graphics2D.setStroke(pen.toStroke());
        graphics2D.draw(new Rectangle2D.Float(x, y, width, height));
    }

    public void fillRectangle(Brush brush, float x, float y, float width, float height)
    {
        fill(brush, new Rectangle2D.Float(x, y, width, height));
    }

    public void fillRectangle(Brush brush, Rectangle rect)
    {
        fill(brush, new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
    }

    public void fillRectangle(Brush brush, com.aspose.barcode.internal.render.RectangleF rect)
    {
        fill(brush, new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
    }

    private void fill(Brush brush, Shape shape)
    {
        graphics2D.setPaint(brush.createPaint());
        graphics2D.fill(shape);
    }

    /**
     * Draws the whole image scaled into the destination rectangle.
     */
    public void drawImage(ImageExporter image, Rectangle destRect)
    {
        drawImage(image, destRect.getX(), destRect.getY(), destRect.getWidth(), destRect.getHeight());
    }

    /**
     * Draws the whole image at its own size with its upper-left corner at (x, y).
     */
    public void drawImage(ImageExporter image, int x, int y)
    {
        drawImage(image, x, y, image.getWidth(), image.getHeight());
    }

    /**
     * Draws the whole image scaled into the given box.
     */
    public void drawImage(ImageExporter image, int x, int y, int width, int height)
    {
        graphics2D.drawImage(image.getFrame().getImage(), x, y, width, height, null);
    }

    /**
     * Draws the part srcRect of the image, unscaled, with its upper-left corner at (x, y). Only
     * pixel source units (2) are supported: a bitmap's own unit.
     */
    public void drawImage(ImageExporter image, int x, int y, Rectangle srcRect, int srcUnit)
    {
        if (srcUnit != 2)
        {
            throw new com.aspose.barcode.internal.core.ArgumentException("Parameter is not valid.");
        }
        graphics2D.drawImage(image.getFrame().getImage(),
                x, y, x + srcRect.getWidth(), y + srcRect.getHeight(),
                srcRect.getX(), srcRect.getY(), srcRect.getX() + srcRect.getWidth(), srcRect.getY() + srcRect.getHeight(),
                null);
    }

    /**
     * The same, with the source part given as a Rectangle2.
     */
    public void drawImage(ImageExporter image, int x, int y, Rectangle2 srcRect, int srcUnit)
    {
        drawImage(image, x, y, new Rectangle(srcRect.getX(), srcRect.getY(), srcRect.getWidth(), srcRect.getHeight()), srcUnit);
    }

    /**
     * Draws the image into the parallelogram whose upper-left, upper-right and lower-left corners
     * are the three destination points.
     */
    public void drawImage(ImageExporter image, Point[] destPoints)
    {
        if (destPoints == null || destPoints.length != 3)
        {
            throw new com.aspose.barcode.internal.core.ArgumentException("Parameter is not valid.");
        }
        double w = image.getWidth();
        double h = image.getHeight();
        AffineTransform transform = new AffineTransform(
                (destPoints[1].getX() - destPoints[0].getX()) / w,
                (destPoints[1].getY() - destPoints[0].getY()) / w,
                (destPoints[2].getX() - destPoints[0].getX()) / h,
                (destPoints[2].getY() - destPoints[0].getY()) / h,
                destPoints[0].getX(),
                destPoints[0].getY());
        graphics2D.drawImage(image.getFrame().getImage(), transform, null);
    }

    /**
     * The AWT font of the given font with its size in this graphics' page unit.
     */
    private Font toPageFont(TextFont font)
    {
        int unit = pageUnit < 2 ? 2 : pageUnit;
        return font.getFont().deriveFont((float) convertWithDpi(font.getUnit(), unit, dpiY, font.getSize()));
    }

    /**
     * An AWT font (sized in pixels at 96 dpi) in this graphics' page unit.
     */
    private Font toPageFont(Font font)
    {
        int unit = pageUnit < 2 ? 2 : pageUnit;
        double inches = font.getSize2D() / 96.0;
        return font.deriveFont((float) (inches * unitsPerInch(unit, dpiY)));
    }

    public SizeF measureString(String text, TextFont font)
    {
        return measure(text, toPageFont(font), 0, null);
    }

    public SizeF measureString(String text, TextFont font, int width, StringFormat format)
    {
        return measure(text, toPageFont(font), width, format);
    }

    public SizeF measureString(String text, TextFont font, SizeF layoutArea, StringFormat format)
    {
        return measure(text, toPageFont(font), layoutArea.getWidth(), format);
    }

    private SizeF measure(String text, Font font, float layoutWidth, StringFormat format)
    {
        if (text == null || text.length() == 0)
        {
            return new SizeF(0, 0);
        }
        List<String> lines = layoutLines(text, font, layoutWidth, format);
        FontRenderContext frc = graphics2D.getFontRenderContext();
        float width = 0;
        for (String line : lines)
        {
            width = Math.max(width, lineWidth(line, font, frc, format));
        }
        return new SizeF(width, lineHeight(font, frc) * lines.size());
    }

    public void drawString(String text, TextFont font, Brush brush, float x, float y)
    {
        draw(text, toPageFont(font), brush, new Rectangle2D.Float(x, y, 0, 0), null);
    }

    public void drawString(String text, Font font, Brush brush, float x, float y)
    {
        draw(text, toPageFont(font), brush, new Rectangle2D.Float(x, y, 0, 0), null);
    }

    /**
     * Draws the text in the rectangle: wrapped at its width, aligned by the format's alignment
     * (0 near, 1 center, 2 far) and line alignment, and clipped to it unless the format has
     * NoClip.
     */
    public void drawString(String text, TextFont font, Brush brush, RectangleF layoutRectangle, StringFormat format)
    {
        draw(text, toPageFont(font), brush, new Rectangle2D.Float(layoutRectangle.getX(), layoutRectangle.getY(),
                layoutRectangle.getWidth(), layoutRectangle.getHeight()), format);
    }

    private void draw(String text, Font font, Brush brush, Rectangle2D.Float box, StringFormat format)
    {
        if (text == null || text.length() == 0)
        {
            return;
        }
        FontRenderContext frc = graphics2D.getFontRenderContext();
        List<String> lines = layoutLines(text, font, box.width, format);
        LineMetrics metrics = font.getLineMetrics("Xg", frc);
        float lineHeight = lineHeight(font, frc);
        int alignment = format == null ? 0 : format.getAlignment();
        int lineAlignment = format == null ? 0 : format.getLineAlignment();

        float y = box.y;
        if (box.height > 0 && lineAlignment != 0)
        {
            float free = box.height - lineHeight * lines.size();
            y += lineAlignment == 1 ? free / 2 : free;
        }

        Shape clip = graphics2D.getClip();
        if (format != null && !format.hasNoClip() && box.width > 0 && box.height > 0)
        {
            graphics2D.clip(box);
        }
        graphics2D.setPaint(brush.createPaint());
        graphics2D.setFont(font);
        for (String line : lines)
        {
            float x = box.x;
            if (box.width > 0 && alignment != 0)
            {
                float free = box.width - lineWidth(line, font, frc, format);
                x += alignment == 1 ? free / 2 : free;
            }
            graphics2D.drawString(line, x, y + metrics.getAscent());
            y += lineHeight;
        }
        graphics2D.setClip(clip);
    }

    private static float lineHeight(Font font, FontRenderContext frc)
    {
        LineMetrics metrics = font.getLineMetrics("Xg", frc);
        return metrics.getAscent() + metrics.getDescent() + metrics.getLeading();
    }

    private static float lineWidth(String line, Font font, FontRenderContext frc, StringFormat format)
    {
        // Trailing spaces count only with MeasureTrailingSpaces.
        String measured = line;
        if (format == null || !format.hasMeasureTrailingSpaces())
        {
            int end = measured.length();
            while (end > 0 && measured.charAt(end - 1) == ' ')
            {
                end--;
            }
            measured = measured.substring(0, end);
        }
        if (measured.length() == 0)
        {
            return 0;
        }
        return (float) font.getStringBounds(measured, frc).getWidth();
    }

    /**
     * Splits the text at line breaks, then wraps each line at word boundaries to the width (a
     * word longer than the width is broken between characters), unless the width is 0 or the
     * format has NoWrap.
     */
    private List<String> layoutLines(String text, Font font, float width, StringFormat format)
    {
        List<String> lines = new ArrayList<String>();
        String[] paragraphs = text.replace("\r\n", "\n").split("\n", -1);
        boolean wrap = width > 0 && (format == null || !format.hasNoWrap());
        FontRenderContext frc = graphics2D.getFontRenderContext();
        for (String paragraph : paragraphs)
        {
            if (!wrap)
            {
                lines.add(paragraph);
                continue;
            }
            String rest = paragraph;
            while (lineWidth(rest, font, frc, format) > width && rest.length() > 1)
            {
                int end = rest.length() - 1;
                while (end > 1 && lineWidth(rest.substring(0, end), font, frc, format) > width)
                {
                    end--;
                }
                int space = rest.lastIndexOf(' ', end);
                int cut = space > 0 ? space + 1 : end;
                lines.add(rest.substring(0, cut));
                rest = rest.substring(cut);
            }
            lines.add(rest);
        }
        return lines;
    }

    public void dispose()
    {
        graphics2D.dispose();
    }

    /**
     * The path as an AWT shape, moved by the given transform (null: as it stands).
     */
    public static Shape toAwtShape(ArrowPath path, AffineTransform transform)
    {
        return transform == null ? path.getPath2D() : transform.createTransformedShape(path.getPath2D());
    }
}
