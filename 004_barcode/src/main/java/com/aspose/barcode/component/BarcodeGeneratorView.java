package com.aspose.barcode.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SizeF;

import androidx.appcompat.widget.AppCompatImageView;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.R;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.BorderParameters;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.Padding;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

/**
 * This is a wrapper class of the BarcodeGenerator instance.
 * It makes collaboration between GUI elements and barcode settings simpler.
 */
public class BarcodeGeneratorView extends AppCompatImageView implements IBarCodeGeneratorControl
{
	/// <summary>
	/// The BarcodeGenerator instance
	/// </summary>
	public BarcodeGenerator generator;

	/// <summary>
	/// Set once the barcode has been drawn; cleared while a redraw is running.
	/// </summary>
	public boolean dirty = false;

	/// <summary>
	/// The calculation of autosize depends on this value.
	/// </summary>
	public float baseResolution = UnitFactory.defaultDpi;

	public BarcodeGeneratorView(Context context)
	{
		this(context, null);
	}

	public BarcodeGeneratorView(Context context, AttributeSet attrs)
	{
		this(context, attrs,0);
	}

	public BarcodeGeneratorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitializeComponent();
		// The generator is built with CODE_128 and NEAREST autosize before any attribute is read,
		// so this first image only sets a floor on the view's minimum size; XML attributes applied
		// below do not change that floor.
		Bitmap image = generator.generateBarCodeImage();

		setMinimumWidth(image.getWidth());
		setMinimumHeight(image.getHeight());

		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BarcodeGeneratorView);

		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_codetext)) {
			setCodeText(attributes.getString(R.styleable.BarcodeGeneratorView_codetext));
		}
		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_barcodeType)) {
			setBarcodeType(attributes.getString(R.styleable.BarcodeGeneratorView_barcodeType));
		}
		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_autosizeMode)) {
			// The attribute holds the ordinal of the AutoSizeMode constant; an index out of range
			// throws.
			setAutoSizeMode(AutoSizeMode.values()[Integer.parseInt(attributes.getString(R.styleable.BarcodeGeneratorView_autosizeMode))]);
		}

		//< Barcode Parameters
		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_xDimension)) {
			getXDimension().setPixels(Float.parseFloat(attributes.getString(R.styleable.BarcodeGeneratorView_xDimension)));
		}
		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_barHeight)) {
			getBarHeight().setPixels(Float.parseFloat(attributes.getString(R.styleable.BarcodeGeneratorView_barHeight)));
		}
		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_barColor)) {
			setBarColor(Color.parseColor(attributes.getString(R.styleable.BarcodeGeneratorView_barColor)));
		}
		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_checksumAlwaysShow)) {
			setChecksumAlwaysShow(Boolean.parseBoolean(attributes.getString(R.styleable.BarcodeGeneratorView_checksumAlwaysShow)));
		}
		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_checksumEnabled)) {
			// The attribute holds the ordinal of the EnableChecksum constant.
			setChecksumEnabled(EnableChecksum.values()[Integer.parseInt(attributes.getString(R.styleable.BarcodeGeneratorView_checksumEnabled))]);
		}
		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_enableEscape)) {
			setEnableEscape(Boolean.parseBoolean(attributes.getString(R.styleable.BarcodeGeneratorView_enableEscape)));
		}
		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_throwExceptionWhenCodeTextIncorrect)) {
			setThrowExceptionWhenCodeTextIncorrect(Boolean.parseBoolean(attributes.getString(R.styleable.BarcodeGeneratorView_throwExceptionWhenCodeTextIncorrect)));
		}
		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_wideNarrowRatio)) {
			setWideNarrowRatio(Float.parseFloat(attributes.getString(R.styleable.BarcodeGeneratorView_wideNarrowRatio)));
		}
		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_filledBars)) {
			setFilledBars(Boolean.parseBoolean(attributes.getString(R.styleable.BarcodeGeneratorView_filledBars)));
		}

		//< Generation parameters
		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_backgroundColor)) {
			setBackgroundColor(Color.parseColor(attributes.getString(R.styleable.BarcodeGeneratorView_backgroundColor)));
		}
		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_resolution)) {
			setResolution(Float.parseFloat(attributes.getString(R.styleable.BarcodeGeneratorView_resolution)));
		}

		if (attributes.hasValueOrEmpty(R.styleable.BarcodeGeneratorView_rotationAngle)) {
			setRotationAngle(Float.parseFloat(attributes.getString(R.styleable.BarcodeGeneratorView_rotationAngle)));
		}

		attributes.recycle();
	}

	/// <summary>
	/// Disposes the generator instance (the BarcodeGenerator).
	/// </summary>
	public void disposeGenerator(boolean disposing)
	{
		// Passing false does nothing, and a null generator is skipped.
		if (disposing && this.generator != null)
		{
			this.generator.dispose();
		}

		return;
	}

	/// <summary>
	/// This method is called in the constructor to initialize the values.
	/// It creates the generator and the UI wrappers for its parameters.
	/// </summary>
	public final void InitializeComponent()
	{
		this.generator = new BarcodeGenerator(EncodeTypes.CODE_128);
		this.generator.getParameters().setAutoSizeMode(AutoSizeMode.NEAREST);

		captionAbove = new CaptionUI(this.generator.getParameters().getCaptionAbove(), this);
		captionBelow = new CaptionUI(this.generator.getParameters().getCaptionBelow(), this);
		specificParameters = new SpecificParametersUI(this.generator.getParameters(), this);
		codetextParameters = new CodetextParametersUI(this.generator.getParameters().getBarcode().getCodeTextParameters(), this);
	}

	/// <summary>
	/// Redraws the barcode image according to the controls settings on it.
	/// </summary>
	public final void redrawBarcode()
	{
		Bitmap imageVal;
		try
		{
			try
			{
				// Cleared first so that setters reached during this redraw see dirty == false in
				// redrawIfDirty and do not start a nested redraw.
				dirty = false;

				//< Custom autosize...
				if (this.generator.getParameters().getAutoSizeMode() != AutoSizeMode.NONE)
				{
					// A measured size of 0 means the view has not been laid out yet, so the ratio
					// falls back to 1 and the current image size is kept.
					float ratWidth = getMeasuredWidth() == 0 ? 1f : (float) (getMeasuredWidth()) / this.generator.getParameters().getImageWidth().getPixels();
					float ratHeight = getMeasuredHeight() == 0 ? 1f : (float) (getMeasuredHeight()) / this.generator.getParameters().getImageHeight().getPixels();

					//< Ensures that n % on screen is equal to n % in image...
					int width = (int)(this.generator.getParameters().getImageWidth().getPixels() * ratWidth);
					int height = (int)(this.generator.getParameters().getImageHeight().getPixels() * ratHeight);

					//< Reverse calculations for image dimensions according to resolution parameter...
					//< Because all barcode measurement units in pixels are calculated according to this value.
					this.generator.getParameters().getImageWidth().setPixels(width * this.generator.getParameters().getResolution() / baseResolution);
					this.generator.getParameters().getImageHeight().setPixels(height * this.generator.getParameters().getResolution() / baseResolution);
				}

				imageVal = this.generator.generateBarCodeImage();

				//< Does not fit in the area...
				if ((imageVal.getWidth() > getMeasuredWidth() || imageVal.getHeight() > getMeasuredHeight ()))
				{
					// The smaller of the two float ratios shrinks the image so that both dimensions
					// fit in the view, keeping the aspect ratio; each side stays at least 1 pixel.
					// Example: view 300x100, image 400x50 gives min(0.75, 2) = 0.75, so 300x37.
					float ratio = Math.min((float) getMeasuredWidth() / imageVal.getWidth(), (float) getMeasuredHeight() / imageVal.getHeight());

					imageVal = Bitmap.createScaledBitmap(imageVal, Math.max(1, (int) (imageVal.getWidth() * ratio)), Math.max(1, (int) (imageVal.getHeight() * ratio)), true);
				}

				//< Set the resulting image...
				setImageBitmap(imageVal);
			}
			catch (BarCodeException base)
			{
				//< Draw the error message instead of the barcode...
				imageVal = Bitmap.createBitmap(this.getMeasuredWidth() - 4, this.getMeasuredHeight() - 4, Bitmap.Config.ARGB_8888);

				Canvas g = new Canvas(imageVal);
				g.drawColor(Color.WHITE);

				String text = base.getMessage();

				TextPaint font = new TextPaint();
				Typeface fontFamily = Typeface.DEFAULT;
				font.setAntiAlias(true);
				font.setSubpixelText(true);

				font.setTypeface(fontFamily);
				font.setStyle(Paint.Style.FILL);
				font.setColor(Color.BLACK);
				font.setTextSize(20.0f);
				font.setTextAlign(Paint.Align.LEFT);

				Rect textSize = new Rect();
				font.getTextBounds(text, 0, text.length(), textSize);

				float[] floats = new float[1];
				// breakText reports the width of the text that fits on one line of the bitmap;
				// that width bounds the StaticLayout, so longer messages wrap.
				font.breakText(text.toCharArray(), 0, text.length(), (float)imageVal.getWidth(), floats);
				float allowedWidth = floats[0];
				StaticLayout layout = StaticLayout.Builder.obtain(text,0,text.length(), font,(int)allowedWidth).build();
				// Centers the wrapped message; the translation is undone right after drawing so
				// later drawing on this canvas starts at the origin.
				int tx = (imageVal.getWidth() - layout.getWidth()) / 2;
				int ty = (imageVal.getHeight() - layout.getHeight()) / 2;

				g.translate(tx, ty);
				layout.draw(g);

				g.translate(-tx, -ty);

				//< Create final image...
				Bitmap im = Bitmap.createBitmap(this.getMeasuredWidth(), this.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
				g = new Canvas(im);

				g.drawColor(Color.BLACK);

				g.drawBitmap(imageVal, 2, 2, null);

				this.setImageBitmap(im);
			}
		}
		finally
		{
			// Set in finally, so it also holds when generation fails with an exception other than
			// BarCodeException; later setters then redraw.
			dirty = true;
		}
		invalidate();
	}

	// Helper function for measuring caption size...
	public final SizeF measureCaption(String text, TextPaint font, Rect layout)
	{
		Rect textSize = new Rect();
		font.getTextBounds(text, 0, text.length(), textSize);

		float[] floats = new float[1];
		font.breakText(text.toCharArray(), 0, text.length(), (float)layout.width(), floats);
		float allowedWidth = floats[0];

		//< Fall back to the natural text width
		if (layout.width() == 0 || allowedWidth > layout.width())
		{
			allowedWidth = (int) font.measureText(text);
		}

		StaticLayout layoutFinal = new StaticLayout(text, font, (int)allowedWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0.0f, false);
		return new SizeF(layoutFinal.getWidth(), layoutFinal.getHeight());
	}

	/// <summary>
	/// Redraws the barcode if it has been drawn before and no redraw is running.
	/// </summary>
	public void redrawIfDirty()
	{
		// Stays false until the first redrawBarcode has finished, so setters called from the
		// constructor change the generator without drawing.
		if (dirty)
		{
			redrawBarcode();
		}
	}

	/// <summary>
	/// Redraws the barcode if the size of the view has changed.
	/// </summary>
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// Always redraws, dirty or not, because autosize depends on the measured size.
		redrawBarcode();
	}

	/// <summary>
	/// This text will be encoded into barcode.
	/// </summary>
	public String getCodeText()
	{
		return this.generator.getCodeText();
	}

	public void setCodeText(String value)
	{
		// Null and empty strings are ignored, so the current code text stays.
		if (value == null)
		{
			return;
		}

		if (value.length() > 0)
		{
			this.generator.setCodeText(value);

			redrawIfDirty();
		}
	}

	private void setBarcodeType(String str)
	{
		// The string is an encode type index; every type with a matching index is applied. A value
		// that does not parse as a short throws NumberFormatException.
		for (BaseEncodeType item : EncodeTypes.getAllEncodeTypes())
		{
			if (item.getTypeIndex() == Short.parseShort(str))
			{
				setBarcodeType(item);
			}
		}
	}

	/// <summary>
	/// The type of the barcode to generate
	/// </summary>
	@Override
	public BaseEncodeType getBarcodeType()
	{
		return this.generator.getBarcodeType();
	}

	@Override
	public void setBarcodeType(BaseEncodeType value)
	{
		this.generator.setBarcodeType(value);

		redrawIfDirty();
	}

	/// <summary>
	/// AutoSize can be used to change size of generated barcode automatically.
	/// </summary>
	public AutoSizeMode getAutoSizeMode()
	{
		return this.generator.getParameters().getAutoSizeMode();
	}

	public void setAutoSizeMode(AutoSizeMode value)
	{
		this.generator.getParameters().setAutoSizeMode(value);

		redrawIfDirty();
	}

	public CaptionUI captionAbove;

	/// <summary>
	/// Caption string is a string above an encoded text.
	/// </summary>
	public CaptionUI getCaptionAbove()
	{
		// The redraw runs after the return value is computed, so reading this property can repaint
		// the view.
		try
		{
			return this.captionAbove;
		}
		finally
		{
			redrawIfDirty();
		}
	}

	public CaptionUI captionBelow;

	/// <summary>
	/// Caption string is a string under an encoded text.
	/// </summary>
	public CaptionUI getCaptionBelow()
	{
		return this.captionBelow;
	}

	/// <summary>
	/// XDimension - width of the smallest "bar/space" in the barcode image.
	/// </summary>
	public Unit getXDimension()
	{
		return this.generator.getParameters().getBarcode().getXDimension();
	}

	/// <summary>
	/// BarHeight is the height of bars in barcode image.
	/// </summary>
	public Unit getBarHeight()
	{
		return this.generator.getParameters().getBarcode().getBarHeight();
	}

	public Unit getBarCodeHeight()
	{
		return this.generator.getParameters().getImageHeight();
	}

	public Unit getBarCodeWidth()
	{
		return this.generator.getParameters().getImageWidth();
	}

	/// <summary>
	/// Bar color is a color of a barcode bars in a barcode image.
	/// </summary>
	public int getBarColor()
	{
		return this.generator.getParameters().getBarcode().getBarColor();
	}

	public void setBarColor(int value)
	{
		this.generator.getParameters().getBarcode().setBarColor(value);

		redrawIfDirty();

		redrawIfDirty();
	}

	/// <summary>
	/// Barcode paddings include left, right, top, bottom and measurement units for them. 
	/// </summary>
	public Padding getBarcodePaddings()
	{
		return this.generator.getParameters().getBarcode().getPadding();
	}

	/// <summary>
	/// Forces to show checksum symbol.
	/// </summary>
	public boolean getChecksumAlwaysShow()
	{
		return this.generator.getParameters().getBarcode().getChecksumAlwaysShow();
	}

	public void setChecksumAlwaysShow(boolean value)
	{
		this.generator.getParameters().getBarcode().setChecksumAlwaysShow(value);

		redrawIfDirty();

		redrawIfDirty();
	}

	/// <summary>
	/// Indicates is checksum enabled.
	/// </summary>
	public EnableChecksum isChecksumEnabled()
	{
		return this.generator.getParameters().getBarcode().isChecksumEnabled();
	}

	public void setChecksumEnabled(EnableChecksum value)
	{
		this.generator.getParameters().getBarcode().setChecksumEnabled(value);

		redrawIfDirty();

		redrawIfDirty();
	}

	/// <summary>
	/// Indicates if string pattern is preprocessed for escape sequences.
	/// </summary>
	public boolean getEnableEscape()
	{
		return this.generator.getParameters().getBarcode().getEnableEscape();
	}

	public void setEnableEscape(boolean value)
	{
		this.generator.getParameters().getBarcode().setEnableEscape(value);

		redrawIfDirty();

		redrawIfDirty();
	}

	/// <summary>
	/// An exception will be thrown in cases of incorrectness of encoded text (incorrect symbols or length).
	/// </summary>
	public boolean getThrowExceptionWhenCodeTextIncorrect()
	{
		return this.generator.getParameters().getBarcode().getThrowExceptionWhenCodeTextIncorrect();
	}

	public void setThrowExceptionWhenCodeTextIncorrect(boolean value)
	{
		this.generator.getParameters().getBarcode().setThrowExceptionWhenCodeTextIncorrect(value);

		redrawIfDirty();

		redrawIfDirty();
	}

	/// <summary>
	/// Wide-narrow ratio is a ratio of the width of the widest and narrowest bars/widths in a barcode image.
	/// </summary>
	public float getWideNarrowRatio()
	{
		return this.generator.getParameters().getBarcode().getWideNarrowRatio();
	}

	public void setWideNarrowRatio(float value)
	{
		this.generator.getParameters().getBarcode().setWideNarrowRatio(value);

		redrawIfDirty();

		redrawIfDirty();
	}

	public CodetextParametersUI codetextParameters;

	/// <summary>
	/// Codetext parameters of the barcode include the string location and its space, alignment and mode.
	/// </summary>
	public CodetextParametersUI getCodeTextParameters()
	{
		return this.codetextParameters;
	}

	/// <summary>
	/// Filled barcode images that have FilledBars property set to true will be drawn without spaces between bars.
	/// </summary>
	public boolean getFilledBars()
	{
		return this.generator.getParameters().getBarcode().getFilledBars();
	}

	public void setFilledBars(boolean value)
	{
		this.generator.getParameters().getBarcode().setFilledBars(value);

		redrawIfDirty();
	}

	public SpecificParametersUI specificParameters;

	/// <summary>
	/// Parameters specific to the barcode type.
	/// </summary>
	public SpecificParametersUI getSpecific()
	{
		return this.specificParameters;
	}

	/// <summary>
	/// Background color property for the image.
	/// </summary>
	public int getBackgroundColor()
	{
		return this.generator.getParameters().getBackColor();
	}

	public void setBackgroundColor(int value)
	{
		this.generator.getParameters().setBackColor(value);

		redrawIfDirty();

		redrawIfDirty();
	}

	/// <summary>
	/// The exact resolution of the image. The higher value is - the larger the image will be...
	/// </summary>
	public float getResolution()
	{
		return this.generator.getParameters().getResolution();
	}

	public void setResolution(float value)
	{
		this.generator.getParameters().setResolution(value);

		redrawIfDirty();

		redrawIfDirty();
	}

	/// <summary>
	/// Indicates whether the image should be smoothed.
	/// </summary>
	public boolean isUseAntiAlias()
	{
		return this.generator.getParameters().getUseAntiAlias();
	}

	public void setUseAntiAlias(boolean value)
	{
		this.generator.getParameters().setUseAntiAlias(value);

		redrawIfDirty();
	}

	/// <summary>
	/// Border around barcode image.
	/// </summary>
	public BorderParameters getBorderParameters()
	{
		return this.generator.getParameters().getBorder();
	}

	/// <summary>
	/// The rotation angle of the produced image.
	/// </summary>
	@Override
	public float getRotationAngle()
	{
		return generator.getParameters().getRotationAngle();
	}

	@Override
	public void setRotationAngle(float value)
	{
		generator.getParameters().setRotationAngle(value);

		redrawIfDirty();

		redrawIfDirty();
	}
}
