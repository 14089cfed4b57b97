/*
 * Draws text inside a rectangle, breaking it into lines when it is clearly wider than the
 * rectangle. drawWrappedText measures the whole string and a single X through the TextMeasurer;
 * text that nearly fits is drawn as one line, otherwise splitIntoLines lays the text out in the
 * rectangle and uses TextLine to group the per-character rectangles into rows by vertical centre.
 * Rows that barely overlap the rectangle are dropped, and each remaining row is drawn separately
 * through the DrawingContext.
 */
package com.aspose.barcode.internal.graphics;

import android.text.TextPaint;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.drawing.SizeFloat;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.tuples.Pair2;

public class TextLayoutHelper {

    public static void drawWrappedText(String text, TextPaint textPaint, PenColor brush, RectFloat rect, DrawingContext context, TextMeasurer measurer) {
        String x = "X";
        // One X laid out with practically no size limit gives the reference height and width used
        // for every tolerance in this method.
        RectFloat xRect = measurer.layoutText(x, textPaint, new RectFloat(0, 0, (float) Integer.MAX_VALUE, (float) Integer.MAX_VALUE), new Insets())[0].copy();
        SizeFloat textSize = measurer.measure(text, (float) Integer.MAX_VALUE, textPaint).copy();
        double marginTop = xRect.getHeight() / 2f;
        double marginLeft = xRect.getWidth() * 10;

        ObjectList<Pair2<String, RectFloat>> lines = new ObjectList<>();
        // marginTop, half the X height, is the allowed overflow here. For example, with an X of 8
        // by 12 the tolerance is 6: a rect 100 wide keeps text 104 wide on one line that is 104
        // wide, but splits text 110 wide.
        if(textSize.getWidth() - rect.getWidth() < marginTop) {
            lines.add(new Pair2(text, new RectFloat(rect.getX(), rect.getY(), MathUtil.max(rect.getWidth(), textSize.getWidth()), rect.getHeight())));
        } else {
            lines.addAll(splitIntoLines(text, textPaint, rect.copy(), new Insets(), measurer));
        }

        ObjectList<Pair2<String, RectFloat>> visibleLines = new ObjectList<>();
        // Lines whose vertical overlap with rect is shorter than half an X height, at least 1, are dropped.
        double minimalVisibleLineHeight = MathUtil.maxOf(xRect.getHeight() / 2.0, 1.0);
        for(int i = 0; i < lines.size(); i++) {
            Pair2<String, RectFloat> line = lines.get(i);
            RectFloat bounds = (line.second).copy();
            // A line lying wholly above or below rect gives a negative overlap, so it is dropped
            // as well.
            float overlapTop = MathUtil.max(bounds.getY(), rect.getY());
            float overlapBottom = MathUtil.min(bounds.getBottom(), rect.getBottom());
            if(overlapBottom - overlapTop < minimalVisibleLineHeight) {
                continue;
            }
            visibleLines.add(line);
        }

        for(int i = 0; i < visibleLines.size(); i++){
            String lineText = (visibleLines.get(i).first);
            RectFloat lineBounds = (visibleLines.get(i).second).copy();
            context.drawTextInBounds(lineText, textPaint, brush, new RectFloat(lineBounds.getX(), lineBounds.getY(), (float) (lineBounds.getWidth() + marginLeft), lineBounds.getHeight()).copy());
        }
    }

    /**
     * Collects the characters of one visual row together with their layout rectangles. The
     * constructor adds the first rectangle, so getBounds always has at least one to read.
     */
    public static class TextLine {
        public StringBuilder text = new StringBuilder();
        public ObjectList<RectFloat> rects = new ObjectList<>();
        /**
         * Set from the first character and never updated, so every later character is matched
         * against that first centre.
         */
        public double centerY = -Integer.MAX_VALUE;

        public TextLine(char character, RectFloat rect) {
            text.append(character);
            rects.add(rect.copy());
            centerY = rect.getY() + rect.getHeight() / 2.0;
        }

        public boolean fitsLine(RectFloat rect) {
            double rectCenterY = rect.getY() + rect.getHeight() / 2.0;
            // Example: a line centred at 10 and a character rectangle with y 4 and height 10
            // (centre 9) differ by 1, which is below the tolerance of 5, so the character joins.
            return MathUtil.abs(centerY - rectCenterY) < MathUtil.maxOf(rect.getHeight() / 2.0, 1.0);
        }

        public void appendChar(char character, RectFloat rect) {
            text.append(character);
            rects.add(rect.copy());
        }

        public String getText() {
            return text.toString();
        }

        public RectFloat getBounds() {
            float minY = rects.get(0).getY();
            float minX = rects.get(0).getX();
            float maxY = rects.get(0).getY() + rects.get(0).getHeight();
            float maxX = rects.get(0).getX() + rects.get(0).getWidth();
            for (int i = 0; i < rects.size(); i++) {
                RectFloat r = rects.get(i).copy();
                minY = MathUtil.min(minY, r.getY());
                minX = MathUtil.min(minX, r.getX());
                maxY = MathUtil.max(maxY, r.getY() + r.getHeight());
                maxX = MathUtil.max(maxX, r.getX() + r.getWidth());
            }
            // The width and height each gain 1. For example, rectangles (0,0,5,10) and (6,1,5,10)
            // give bounds (0,0,12,12).
            return new RectFloat(minX, minY, maxX - minX + 1, maxY - minY + 1);
        }
    }

    public static ObjectList<Pair2<String, RectFloat>> splitIntoLines(String text, TextPaint textPaint, RectFloat rect, Insets textAlignment, TextMeasurer measurer) {
        String x = "X";
        RectFloat xRect = measurer.layoutText(x, textPaint, new RectFloat(0, 0, (float) Integer.MAX_VALUE, (float) Integer.MAX_VALUE), new Insets())[0].copy();

        // Example: an X 12 tall gives 4, and an X 2 tall still gives 1.
        double minimalCharacterHeight = MathUtil.maxOf(xRect.getHeight() / 3.0, 1.0);

        // The offset of the X inside its layout box is later used to pad each row's bounds on
        // every side.
        PointFloat translationProportion = new PointFloat(xRect.getX(), xRect.getY());

        // rects is indexed once per character of text, so it must have at least text.length()
        // entries.
        RectFloat[] rects = measurer.layoutText(text, textPaint, rect.copy(), textAlignment);
        ObjectList<TextLine> lines = new ObjectList<>();
        for (int i = 0; i < text.length(); i++) {
            char character = text.charAt(i);
            RectFloat charRect = rects[i].copy();

            // Characters whose layout rectangle is shorter than a third of the X height carry no
            // visible row and are skipped.
            if(charRect.getHeight() < minimalCharacterHeight) {
                continue;
            }

            if (!rect.strictlyIntersects(charRect.copy())) {
                continue;
            }

            TextLine line = null;
            // The first row whose centre matches takes the character, so rows stay in the order
            // they first appeared and a character can join a row even when it is not next to the
            // row's last character.
            for (int j = 0; j < lines.size(); j++) {
                if (lines.get(j).fitsLine(charRect.copy())) {
                    line = lines.get(j);
                    break;
                }
            }
            if (line == null) {
                lines.add(new TextLine(character, charRect.copy()));
            } else {
                line.appendChar(character, charRect.copy());
            }
        }

        ObjectList<Pair2<String, RectFloat>> result = new ObjectList<>();
        for (int i = 0; i < lines.size(); i++) {
            TextLine line = lines.get(i);
            String lineText = line.getText();

            RectFloat bounds = line.getBounds().copy();
            // Example: an X offset of (1, 2) turns bounds (10,20,30,14) into (9,18,32,18).
            RectFloat bounds2 = new RectFloat(bounds.getX() - translationProportion.getX(), bounds.getY() - translationProportion.getY(), bounds.getWidth() + 2 * translationProportion.getX(), bounds.getHeight() + 2 * translationProportion.getY());

            result.add(new Pair2(lineText, bounds2.copy()));
        }
        return result;
    }

}
