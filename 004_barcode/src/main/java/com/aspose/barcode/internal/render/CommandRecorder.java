package com.aspose.barcode.internal.render;

import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.graphics.BoolState;
import com.aspose.barcode.internal.graphics.Insets;
import com.aspose.barcode.internal.graphics.PenColor;
import com.aspose.barcode.internal.graphics.SolidBrush;
import com.aspose.barcode.internal.graphics.Stroke;
import com.aspose.barcode.internal.layout3.EncodedPosition;
import com.aspose.barcode.internal.layout3.FloatValue;
import com.aspose.barcode.internal.layout3.IndexFlag;
import com.aspose.barcode.internal.layout3.LayoutHelper;
import com.aspose.barcode.internal.layout3.LineStyle;
import com.aspose.barcode.internal.layout3.LongValue;
import com.aspose.barcode.internal.layout3.ShadedStyle;
import com.aspose.barcode.internal.layout3.Style;
import com.aspose.barcode.internal.layout3.TaggedLong;
import com.aspose.barcode.internal.layout3.TextStyle;
import com.aspose.barcode.internal.layout3.TransformListener;
import com.aspose.barcode.internal.layout3.TransformMatrix;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.parameters2.TextLayoutEngine;
import com.aspose.barcode.internal.records2.AnchorRecord;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.DataRecord;
import com.aspose.barcode.internal.records2.ExtendedRecord;
import com.aspose.barcode.internal.records2.FlagRecord;
import com.aspose.barcode.internal.records2.FloatRecord;
import com.aspose.barcode.internal.records2.IntRecord;
import com.aspose.barcode.internal.records2.LocationRecord;
import com.aspose.barcode.internal.records2.MatrixHeaderRecord;
import com.aspose.barcode.internal.records2.MatrixRecord;
import com.aspose.barcode.internal.records2.ModeRecord;
import com.aspose.barcode.internal.records2.OffsetRecord;
import com.aspose.barcode.internal.records2.PathPRecord;
import com.aspose.barcode.internal.records2.PathRecord;
import com.aspose.barcode.internal.records2.PathRecord2;
import com.aspose.barcode.internal.records2.RegionPRecord;
import com.aspose.barcode.internal.records2.RegionRecord;
import com.aspose.barcode.internal.records2.Code39Header;
import com.aspose.barcode.internal.records2.ShortHeaderRecord;
import com.aspose.barcode.internal.records2.SizeRecord;
import com.aspose.barcode.internal.records2.TextRecord;
import com.aspose.barcode.internal.records2.ValueLongRecord;
import com.aspose.barcode.internal.records.TransformRecord;
import com.aspose.barcode.internal.writer.PdfSerializer;
import com.aspose.barcode.internal.writer.WriterContext;

public class CommandRecorder implements TransformListener, Disposable {
    public SizeInt size = SizeInt.EMPTY.copy();
    public int dpi = 96;
    public BoolState state = new BoolState(true);
    public TextLayoutEngine layoutEngine = null;
    public ObjectList<Style> styles = new ObjectList<>();
    public ObjectList<BaseRecord> records = new ObjectList<>();
    public ShadedStyle shadedStyle = null;
    public LineStyle lineStyle = null;
    public TextStyle textStyle = null;
    public IndexFlag indexFlag = null;
    public EncodedPosition clip = null;
    public LongValue longValue = null;
    public TaggedLong taggedLong = null;
    public FloatValue floatValue = null;
    public TransformMatrix transform = null;

    /**
     Initializes Records Render class instance.
     @param width The formatting width.
     @param height The formatting height.
     @param resolution Resolution of image.
     @param textRenderingHint Resolution of text rendering.
     */
    public CommandRecorder(int width, int height, float resolution, BoolState textRenderingHint) {
        // Size is kept as given and later passed to the writer as the page extent and the
        // full-area anchor.
        this.size = new SizeInt(width, height);
        // The resolution is rounded to a whole number for the records. The text layout engine
        // below still receives the unrounded float.
        this.dpi = NumberUtil.toInt(Double.valueOf(MathUtil.round(resolution)), 14);
        this.state = new BoolState(textRenderingHint);
        this.layoutEngine = new TextLayoutEngine(resolution, textRenderingHint);
        this.transform = new TransformMatrix(this);
        // All cached state fields are null at this point, so each setter here always adds its
        // record. Every stream therefore starts with these three values.
        initDefaults();
    }

    /**
     Closes Records Render instance.
     */
    @Override
    public void dispose() {
        // Releases the layout engine once; a second close does nothing. Text drawing after close
        // would have no engine.
        if (this.layoutEngine != null) {
            this.layoutEngine.release();
            this.layoutEngine = null;
        }
    }

    /**
     Initializes default matrix and clip values.
     */
    public void initDefaults() {
        setLongValue(new LongValue(1L));
        setTaggedLong(new TaggedLong(2L));
        setFloatValue(new FloatValue(10.0f));
    }

    /**
     Write all rendered commands to output stream.
     @param output Represents a writable stream
     */
    public void writeRecord(StreamBase output) {
        // styles.size() + 1 is one more than the highest style id handed out, since ids run
        // 1..size.
        WriterContext writerContext = new WriterContext(this.size.getWidth(), this.size.getHeight(), this.styles.size() + 1, this.dpi);
        PdfSerializer pdfSerializer = new PdfSerializer();
        pdfSerializer.serialize(output, writerContext, this.records);
    }

    /**
     Sets the brush to the specified color and applies it to the whole drawing area.
     @param value The color.
     */
    public void clipRect(int value) {
        setBrush(new SolidBrush(value));
        // The anchor covers the whole recorder size from 0,0, whatever transform is in effect.
        this.records.addItem(new AnchorRecord(new IntRect(0, 0, this.size.getWidth(), this.size.getHeight())));
    }

    /**
     Draws a rectangle using specified brush.
     */
    public void drawRectangle(PenColor pen, RectFloat rect) {
        drawRectangle(pen, IntRect.fromRectFRounded(rect.copy()).copy());
    }

    /**
     Draws a rectangle using specified brush.
     */
    public void drawRectangle(PenColor pen, IntRect rect) {
        setBrush(pen);
        drawPolygon(rectToPoints(rect.copy()));
    }

    /**
     Draws a rectangle using specified pen.
     */
    public void strokeRectangle(Stroke pen, RectFloat rect) {
        // The rectangle is rounded to integers before it becomes a polygon.
        strokePolygon(pen, IntRect.fromRectFRounded(rect.copy()).copy());
    }

    /**
     Draws a rectangle as polygon using specified pen.
     */
    public void strokePolygon(Stroke pen, IntRect rect) {
        setPen(pen);
        drawPolygon(rectToPoints(rect.copy()));
    }

    /**
     Sets current clipping region of the resulting image.
     */
    public void clipRectangle(PenColor pen, RectFloat rect) {
        clipRectangle(pen, IntRect.fromRectFRounded(rect.copy()).copy());
    }

    /**
     Sets current clipping region of the resulting image.
     */
    public void clipRectangle(PenColor pen, IntRect rect) {
        setBrush(pen);
        this.records.addItem(new AnchorRecord(rect.copy()));
    }

    /**
     Sets current clipping region of the resulting image.
     */
    public void clipRectangle(Stroke pen, RectFloat rect) {
        clipRectangle(pen, IntRect.fromRectFRounded(rect.copy()).copy());
    }

    /**
     Sets current clipping region of the resulting image.
     */
    public void clipRectangle(Stroke pen, IntRect rect) {
        setPen(pen);
        this.records.addItem(new AnchorRecord(rect.copy()));
    }

    /**
     Draw closed polygon using Pen.
     @param stroke Represents a drawing pen.
     @param points Polygon points.
     */
    public void drawPolygon(PenColor stroke, Point[] points) {
        setBrush(stroke);
        drawPolygon(points);
    }

    /**
     Draws a closed polygon using specified pen.
     */
    public void strokePolygonFloat(Stroke pen, Point[] points) {
        setPen(pen);
        drawPolygon(points);
    }

    /**
     Draws a polygon using specified pen and dash style.
     */
    public void strokePolygon(Stroke pen, Point[] points) {
        // Unlike setPen, this sets only the line style and leaves the current brush as it is. The
        // outline goes out as region records rather than path records.
        setLineStyle(new LineStyle(pen));
        addPolygon(points);
    }

    /**
     Draw Float line using specified Pen.
     */
    public void drawLineF(Stroke pen, PointF from, PointF to) {
        // Float endpoints are turned into integer points, so any fractional position is lost here.
        drawLine(pen, PointInt.fromPointF(from), PointInt.fromPointF(to));
    }

    /**
     Draw Point2D line using Pen.
     */
    public void drawLine(Stroke pen, Point p1, Point p2) {
        strokePolygon(pen, new Point[] {p1, p2});
    }

    /**
     Fills the interior of a rectangle specified by a bounding box.
     */
    public void fillRectangle(PenColor brush, RectFloat rect) {
        fillRectangle(brush, IntRect.fromRectFRounded(rect.copy()).copy());
    }

    /**
     Fills the interior of a rectangle specified by a bounding box.
     */
    public void fillRectangle(PenColor brush, IntRect rect) {
        setBrush(brush);
        // A fill is recorded as one path record for the rectangle, not as a four-corner polygon.
        this.records.addItem(new PathRecord(rect.copy()));
    }

    public void strokeEllipse(Stroke pen, RectFloat rect) {
        strokeEllipse(pen, IntRect.fromRectFRounded(rect.copy()).copy());
    }

    /**
     Draws an ellipse using specified pen and dash style.
     */
    public void strokeEllipse(Stroke pen, IntRect rect) {
        setPen(pen);
        this.records.addItem(new PathRecord(rect.copy()));
    }

    /**
     Draws a text string that begins at a Float point using Font and Brush.
     */
    public void drawTextAtPoint(String text, TextPaint font, PenColor brush, PointF point) {
        String trimmed;
        // Trailing characters are trimmed first. Null, empty or trailing-only text adds no records
        // at all, not even font or colour records.
        if (StringHelper.isNullOrEmpty(trimmed = StringHelper.trimEnd(text, new char[0]))) {
            return;
        }
        setTextPaint(font, brush);
        // The style is rebuilt from the current state, dpi and layout engine at the time of the
        // call.
        this.records.addItem(new LocationRecord(trimmed, new TextStyle(font, this.state, this.dpi, this.layoutEngine), point));
    }

    /**
     Draws multiline text in lines-aware rectangle.
     */
    public void drawTextInBounds(String text, TextPaint font, PenColor brush, RectFloat rect) {
        drawWrappedText(text, font, brush, rect.copy(), new Insets(0, 0));
    }

    /**
     Draws multiline text in lines-aware rectangle.
     */
    public void drawWrappedText(String text, TextPaint font, PenColor brush, RectFloat rect, Insets margin) {
        String trimmed;
        if (StringHelper.isNullOrEmpty(trimmed = StringHelper.trimEnd(text, new char[0]))) {
            return;
        }
        ObjectList<Pair<String, RectFloat>> lines = LayoutHelper.layoutLines(trimmed, font, rect.copy(), margin, this.layoutEngine);
        // The text is split into one record per line only when layout returns more than one line.
        // Each line record carries its own rectangle and the current clip id.
        if (1 < lines.size()) {
            setTextPaint(font, brush);
            for (int i = 0; i < lines.size(); i++) {
                Pair<String, RectFloat> line = lines.get_Item(i);
                this.records.addItem(new LocationRecord(line.first, new TextStyle(font, this.state, this.dpi, this.layoutEngine),
                        line.second.copy(), getClipId()));
            }
            return;
        }
        // A single line, or an empty layout result, takes this path. Only here does the margin go
        // into the text paint, and the whole trimmed text keeps the caller's rectangle.
        setTextPaint(font, brush, margin);
        this.records.addItem(new LocationRecord(trimmed, new TextStyle(font, this.state, this.dpi, this.layoutEngine), rect.copy(), getClipId()));
    }

    /**
     Draws a text string that begins at a Float point using Font and Brush.
     */
    public void drawTextRecordAtPoint(String text, TextPaint font, PenColor brush, PointF point) {
        String trimmed;
        if (StringHelper.isNullOrEmpty(trimmed = StringHelper.trimEnd(text, new char[0]))) {
            return;
        }
        setTextPaint(font, brush);
        this.records.addItem(new TextRecord(trimmed, new TextStyle(font, this.state, this.dpi, this.layoutEngine), point));
    }

    /**
     Draws multiline text in lines-aware rectangle.
     */
    public void drawTextRecordInBounds(String text, TextPaint font, PenColor brush, RectFloat rect) {
        drawWrappedTextRecords(text, font, brush, rect.copy(), new Insets(0, 0));
    }

    /**
     Draws multiline text in lines-aware rectangle.
     */
    public void drawWrappedTextRecords(String text, TextPaint font, PenColor brush, RectFloat rect, Insets margin) {
        String trimmed;
        if (StringHelper.isNullOrEmpty(trimmed = StringHelper.trimEnd(text, new char[0]))) {
            return;
        }
        ObjectList<Pair<String, RectFloat>> lines = LayoutHelper.layoutLines(trimmed, font, rect.copy(), margin, this.layoutEngine);
        // Same split rule as drawWrappedText, but this method emits text records instead of
        // location records.
        if (1 < lines.size()) {
            setTextPaint(font, brush);
            for (int i = 0; i < lines.size(); i++) {
                Pair<String, RectFloat> line = lines.get_Item(i);
                this.records.addItem(new TextRecord(line.first, new TextStyle(font, this.state, this.dpi, this.layoutEngine),
                        line.second.copy(), getClipId()));
            }
            return;
        }
        setTextPaint(font, brush, margin);
        this.records.addItem(new TextRecord(trimmed, new TextStyle(font, this.state, this.dpi, this.layoutEngine), rect.copy(), getClipId()));
    }

    /**
     Translates coordinates of drawing area (specified in user units) to new coordinates.

     @param dx Offset towards X of reviewing area.
     @param dy Offset towards Y of reviewing area.
     */
    public void translateBy(double dx, double dy) {
        this.transform.translateBy(dx, dy);
    }

    /**
     Rotate view for the specified origin angle.

     @param angle amount of radians
     */
    public void rotateBy(float angle) {
        this.transform.rotateBy(angle);
    }

    /**
     Scales the rendering from an existing transform.
     @param sx x scale
     @param sy y scale
     */
    public void scaleBy(double sx, double sy) {
        this.transform.scaleBy(sx, sy);
    }

    /**
     * return current transformation matrix
     */
    public TransformRecord getCurrentState() {
        return this.transform.getTransform();
    }

    public SizeInt getViewport() {
        return this.size;
    }

    public BoolState getState() {
        return this.state;
    }

    @Override
    public void onTransformChanged(TransformRecord matrix) {
        // Transform changes are appended to the same list as the drawing records, so they keep
        // their order relative to the drawing.
        this.records.addItem(new MatrixHeaderRecord(matrix));
    }

    @Override
    public void onTransformApplied(TransformRecord matrix, long id) {
        this.records.addItem(new MatrixRecord(matrix, id));
    }

    /**
     Checks whether the polygon fits into the short coordinate range.
     @return True if the polygon fits into 16 bit range.
     */
    public boolean isSmallPolygon(Point[] points) {
        // The largest absolute coordinate over all points is tracked. An empty array leaves 0 and
        // counts as small.
        int i2 = 0;
        for (Point point : points) {
            i2 = MathUtil.max(i2, MathUtil.max(MathUtil.abs(point.x), MathUtil.abs(point.y)));
        }
        // Strictly below 32766: a polygon whose largest coordinate is 32765 is small, and one at
        // 32766 is not.
        return ((int) Short.MAX_VALUE) - 1 > i2;
    }

    /**
     Draws closed polygon with the current style.
     @param points Polygon points.
     */
    public void drawPolygon(Point[] points) {
        // The small form is used when every coordinate fits the 16-bit range; otherwise the wide
        // form is used.
        if (isSmallPolygon(points)) {
            this.records.addItem(new PathRecord2(points));
        } else {
            this.records.addItem(new PathPRecord(points));
        }
    }

    /**
     Draws polygon with the current line style.
     @param points Polygon points.
     */
    public void addPolygon(Point[] points) {
        if (isSmallPolygon(points)) {
            this.records.addItem(new RegionRecord(points));
        } else {
            this.records.addItem(new RegionPRecord(points));
        }
    }

    /**
     Converts a rectangle into polygon points format.
     */
    public Point[] rectToPoints(IntRect rect) {
        // The corners are inclusive pixel positions, so the far edges are x + width - 1 and y +
        // height - 1. Thus x 10, width 5 gives 10 and 14. A width of 0 puts the right edge one
        // pixel left of x.
        ObjectList<Point> objectList = new ObjectList<Point>();
        objectList.addItem(new Point(rect.getX(), rect.getY()));
        objectList.addItem(new Point(rect.getX() + rect.getWidth() - 1, rect.getY()));
        objectList.addItem(new Point(rect.getX() + rect.getWidth() - 1, rect.getY() + rect.getHeight() - 1));
        objectList.addItem(new Point(rect.getX(), rect.getY() + rect.getHeight() - 1));
        return objectList.toArray(new Point[0]);
    }

    /**
     Sets both Brush and Pen for specified plain color.
     */
    public void setBrush(PenColor value) {
        // One colour sets both the fill style and the line style, so a later outline drawn without
        // a new pen uses this colour.
        setShadedStyle(new ShadedStyle(value.getColor()));
        setLineStyle(new LineStyle(value.getColor()));
    }

    /**
     Sets Pen for specified method's parameter and resets the brush.
     */
    public void setPen(Stroke value) {
        setLineStyle(new LineStyle(value));
        // The line style is set before the brush is reset. Each step adds its own records when the
        // value changes.
        resetBrush();
    }

    /**
     Resets current brush.
     */
    public void resetBrush() {
        setShadedStyle(new ShadedStyle(0, true));
    }

    /**
     Clear probable active flags to reset record processing conditions.
     */
    public void resetFlags() {
        // The flags are reset each time text paint is set, so each text run starts from the same
        // flag state.
        setTextFlags(new IndexFlag(0, true));
    }

    /**
     Sets text paint for current context.
     */
    public void setTextPaint(TextPaint paint, PenColor brush) {
        setTextPaint(paint, brush, new Insets(0, 0));
    }

    /**
     Sets text paint for current context.
     */
    public void setTextPaint(TextPaint paint, PenColor brush, Insets margin) {
        setFont(new TextStyle(paint, this.state, this.dpi, this.layoutEngine));
        // The brush colour and margin are joined into one clip value. Its encoded part is what
        // getClipId reports afterwards.
        setClip(new EncodedPosition(brush.getColor(), margin));
        resetFlags();
    }

    /**
     Set matrix-related float command record to recorder and sends it to target stream
     */
    public void setFloatValue(FloatValue source) {
        // An equal value adds no record, so the stream only holds changes. The field keeps a new
        // instance built from source, not the caller's object.
        if (this.floatValue != null && this.floatValue.equals(source)) {
            return;
        }
        this.records.addItem(new FloatRecord(source.value));
        this.floatValue = new FloatValue(source);
    }

    /**
     Set matrix-related record to recorder and sends it to target stream
     */
    public void setTaggedLong(TaggedLong source) {
        if (this.taggedLong != null && this.taggedLong.equals(source)) {
            return;
        }
        this.records.addItem(new ModeRecord(source.tag));
        this.taggedLong = new TaggedLong(source);
    }

    /**
     Set matrix-related Long command record to recorder and sends it to target stream
     */
    public void setLongValue(LongValue source) {
        if (this.longValue != null && this.longValue.equals(source)) {
            return;
        }
        this.records.addItem(new ValueLongRecord(source.value));
        this.longValue = new LongValue(source);
    }

    /**
     Gets id of last applied clip position or default value.
     */
    public long getClipId() {
        // 0 is returned until a text paint has set a clip.
        return this.clip == null ? 0L : this.clip.encoded;
    }

    /**
     Set graphics clipping-related command record to recorder and sends it to target stream
     */
    public void setClip(EncodedPosition source) {
        if (this.clip != null && this.clip.equals(source)) {
            return;
        }
        // After the first call, only the parts that differ get a record: colour, offset, or both.
        if (this.clip != null) {
            if (this.clip.color != source.color) {
                this.records.addItem(new IntRecord(source.color));
            }
            if (this.clip.encoded != source.encoded) {
                this.records.addItem(new OffsetRecord(source.encoded));
            }
            this.clip = new EncodedPosition(source);
        } else {
            // First use: both parts are written so that later calls can send only the differences.
            this.records.addItem(new IntRecord(source.color));
            this.records.addItem(new OffsetRecord(source.encoded));
            this.clip = new EncodedPosition(source);
        }
    }

    /**
     Sets pair of indexed flag values to recorder and sends it to target stream
     */
    public void setTextFlags(IndexFlag source) {
        if (this.indexFlag != null && this.indexFlag.equals(source)) {
            return;
        }
        // Same rule as setClip: both records the first time, then only the part that changed.
        if (this.indexFlag != null) {
            if (this.indexFlag.index != source.index) {
                this.records.addItem(new SizeRecord(source.index));
            }
            if (this.indexFlag.flag != source.flag) {
                this.records.addItem(new FlagRecord(source.flag));
            }
            this.indexFlag = new IndexFlag(source);
        } else {
            this.records.addItem(new SizeRecord(source.index));
            this.records.addItem(new FlagRecord(source.flag));
            this.indexFlag = new IndexFlag(source);
        }
    }

    /**
     Manage last/applied text style for attaching to recorder's stream
     */
    public void setFont(TextStyle source) {
        // Three levels of lookup: the current style adds nothing; a known style adds only a
        // reference to its key; a new style adds its definition and then the reference.
        if (this.textStyle != null && this.textStyle.matches(source)) {
            return;
        }
        TextStyle found = findTextStyle(source);
        if (found != null) {
            this.records.addItem(new ShortHeaderRecord(found.key));
            this.textStyle = found;
            return;
        }
        // The id must be taken before the new style is added to styles; nextId depends on the list
        // size.
        int nextId = nextId();
        TextStyle created;
        this.textStyle = created = new TextStyle(nextId, source);
        // The definition record comes before the reference record, so each id is defined before
        // first use.
        this.records.addItem(new DataRecord(created));
        this.records.addItem(new ShortHeaderRecord(nextId));
        this.styles.addItem(this.textStyle);
    }

    /**
     Find Text style attached to recorder's stream by repetitive signature occurence
     */
    public TextStyle findTextStyle(TextStyle source) {
        for (int i2 = 0; i2 < this.styles.size(); i2++) {
            // Text, line and shaded styles share one list. The search therefore depends on matches
            // telling the kinds apart, and the cast returns the entry as the wanted type.
            if (this.styles.get_Item(i2) != null && this.styles.get_Item(i2).matches(source)) {
                return NumberUtil.cast(this.styles.get_Item(i2), TextStyle.class);
            }
        }
        return null;
    }

    /**
     Manage a source line style for attaching to recorder's stream
     */
    public void setLineStyle(LineStyle source) {
        if (this.lineStyle != null && this.lineStyle.matches(source)) {
            return;
        }
        LineStyle found = findLineStyle(source);
        if (found != null) {
            this.records.addItem(new ShortHeaderRecord(found.key));
            this.lineStyle = found;
            return;
        }
        int nextId = nextId();
        // A new id is defined with colour, thickness and dash style, then referenced at once.
        this.records.addItem(new ExtendedRecord(nextId, source.color, source.thickness, source.lineStyle));
        this.records.addItem(new ShortHeaderRecord(nextId));
        LineStyle created;
        this.lineStyle = created = new LineStyle(nextId, source.color, source.thickness, source.lineStyle);
        this.styles.addItem(created);
    }

    /**
     Find line style attached to recorder's stream by repetitive signature occurence
     */
    public LineStyle findLineStyle(LineStyle source) {
        for (int i2 = 0; i2 < this.styles.size(); i2++) {
            if (this.styles.get_Item(i2) != null && this.styles.get_Item(i2).matches(source)) {
                return NumberUtil.cast(this.styles.get_Item(i2), LineStyle.class);
            }
        }
        return null;
    }

    /**
     Manage a source shaded style for attaching to recorder's stream
     */
    public void setShadedStyle(ShadedStyle source) {
        if (this.shadedStyle != null && this.shadedStyle.matches(source)) {
            return;
        }
        ShadedStyle found = findShadedStyle(source);
        if (found != null) {
            this.records.addItem(new ShortHeaderRecord(found.key));
            this.shadedStyle = found;
            return;
        }
        int nextId = nextId();
        // The definition records the colour and the filled flag; the reset brush is a style of
        // this same kind.
        this.records.addItem(new Code39Header(nextId, source.color, source.filled));
        this.records.addItem(new ShortHeaderRecord(nextId));
        ShadedStyle created;
        this.shadedStyle = created = new ShadedStyle(nextId, source.color, source.filled);
        this.styles.addItem(created);
    }

    /**
     Find shaded style attached to recorder's stream by repetitive signature occurence
     */
    public ShadedStyle findShadedStyle(ShadedStyle source) {
        for (int i2 = 0; i2 < this.styles.size(); i2++) {
            if (this.styles.get_Item(i2) != null && this.styles.get_Item(i2).matches(source)) {
                return NumberUtil.cast(this.styles.get_Item(i2), ShadedStyle.class);
            }
        }
        return null;
    }

    /**
     Fetches next known Id from attached styles list
     */
    public int nextId() {
        // Ids start at 1 and grow with each new style of any kind. Nothing is ever removed from
        // styles, so ids stay unique.
        return this.styles.size() + 1;
    }
}
