package com.aspose.barcode.internal.bitmap;
import com.aspose.barcode.internal.render.RectangleF;

import com.aspose.barcode.ImageFormat;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.codecs.ImageCodec;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.imaging.Encoder;
import com.aspose.barcode.internal.imaging.EncoderParameter;
import com.aspose.barcode.internal.imaging.EncoderParameters;
import com.aspose.barcode.internal.imaging.ImageFrame;
import com.aspose.barcode.internal.imaging.FrameCollection;
import com.aspose.barcode.internal.imaging.FrameDimension;
import com.aspose.barcode.internal.imaging.ImageCodecInfo;
import com.aspose.barcode.internal.imaging.PixelFormats;
import com.aspose.barcode.internal.ms.System.ArrayFactory;
import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.lang.ValueBox;
import com.aspose.barcode.internal.io2.FileStream;
import com.aspose.barcode.internal.io2.InputSource;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.OutputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * Template class for all image encoding logic
 */
public abstract class ImageExporter implements IDisposable, ICloneable
{
	/**
	 * Frames held by this exporter; the current one is the target of every getter, transform and
	 * palette operation.
	 */
	private final FrameCollection state;
	protected int flags;
	
	@Override
	public void dispose()
	{
		releasePending();
		this.state.clear();
	}

	private void releasePending()
	{
		try
		{
			if (pendingStream != null) pendingStream.flush();
			if (pendingOutput != null) pendingOutput.flush();
		}
		catch (java.io.IOException e)
		{
			throw new com.aspose.barcode.internal.Exceptions.IOException(e.getMessage(), e);
		}
		finally
		{
			if (pendingCodec != null) pendingCodec.dispose();
			pendingStream = null;
			pendingCodec = null;
			pendingOutput = null;
		}
	}

	/**
	 * Default constructor
	 */
	protected ImageExporter()
	{
		this.state = new FrameCollection();
		this.flags = 0;
	}
	
	/**
	 * Constructor
	 * @param img Exported image
	 * @param format Format
	 */
	protected ImageExporter(Image img, ImageFormat format)
	{
		this.state = new FrameCollection();
		applyFrame(new ImageFrame(img, null, format, 0f, 0f, FrameDimension.getPage()), false);
	}
	
    /**
     * Apply given frame to the exporter 
     * @param frame Target frame
     * @param addFrame Whether we want to replace or add the frame
     */
    protected void applyFrame(ImageFrame frame, boolean addFrame)
    {
        if (!addFrame) getState().clear();
        getState().add(frame);
    }
    
    /**
     * Return state object for an encoder
     * @return Encoder state object
     */
    public FrameCollection getState()
    {
        return this.state;
    }
    
    /**
     * Return current selected frame
     * @return Current frame
     */
    protected ImageFrame getFrame()
    {
        return getState().getCurrent();
    }

	/**
	 * Required functionality for all image exporers
	 * @return Clone of image exporter
	 */
	@Override
	public abstract Object clone();

	@Override
	public Object deepClone()
	{
		return clone();
	}
	
	/**
	 * Extract highest byte from given numeric value
	 * @param value Type A type definition
	 * @return Highest byte
	 */
	public static int getHighByte(int value)
	{
		// Takes bits 8 to 15 of the value, so 0x00020801 yields 0x08; when those bits are all zero
		// the result is 0.
		return (value & 0x0000ff00) > 0 ? (value >> 8) & 0x000000ff : 0;
	}

	/**
	 * Either given pixel type has alpha bit
	 * @param value Type A type definition
	 * @return Either given pixel type has alpha bit
	 */
	public static boolean hasAlphaBit(int value)
	{
	    // Tests bit 16 only; for example 0x10000 and 0x30001 both report true, 0x0FFFF reports
	    // false.
	    return (value & 0x10000) != 0;
	}

	/**
	 * Return bounds of the image
	 * @param flags Receives the unit of the returned bounds
	 * @return Image bounds
	 */
	public RectangleF getBounds(ValueBox<Integer> flags)
	{
		// The unit code is always 2, and the rectangle always starts at the origin with the
		// current pixel width and height.
		flags.value = 2; 
		return new RectangleF(0.0f, 0.0f, getWidth2(), getHeight2());
	}

	/**
	 * Rotate and/or flip the image based on the specified enumeration
	 * @param orientation The rotate and/or flip type
	 */
	public void applyOrientation(int orientation)
	{		
		// Only BufferedImage can be fed to AffineTransformOp, so other Image types are rejected
		// before any transform is built.
		if (!(getFrame().getImage() instanceof BufferedImage))
		{
			throw new NotImplementedException("Only raster formats are supported");
		}
		
		java.awt.geom.AffineTransform xform = null;
		switch (orientation)
		{
			case 0:
				// Orientation 0 leaves the frame image untouched and returns before any filter is
				// created.
				return; // No transform

			case 1:
				// A quarter turn moves the image out of the positive quadrant, so the translate
				// brings it back; for a 100x40 image the shift is 40 along the pre-rotation y
				// axis.
				xform = java.awt.geom.AffineTransform.getRotateInstance(Math.PI / 2);
				xform.translate(0, -getHeight2());
				break;

			case 2:
				// Negative scale on both axes mirrors the image about the origin, and translating
				// by the full width and height returns it to the visible area.
				xform = java.awt.geom.AffineTransform.getScaleInstance(-1, -1);
				xform.translate(-getWidth2(), -getHeight2());
				break;

			case 3:
				xform = java.awt.geom.AffineTransform.getRotateInstance(-Math.PI / 2);
				xform.translate(-getWidth2(), 0);
				break;

			case 4:
				xform = java.awt.geom.AffineTransform.getScaleInstance(-1, 1);
				xform.translate(-getWidth2(), 0);
				break;

			case 6:
				xform = java.awt.geom.AffineTransform.getScaleInstance(1, -1);
				xform.translate(0, -getHeight2());
				break;

			case 5:
				// Unlike the other cases no translate follows the scale, so the result depends on
				// how AffineTransformOp places the transformed bounds.
				xform = java.awt.geom.AffineTransform.getRotateInstance(Math.PI / 2);
				xform.scale(1, -1);
				break;

			case 7:
				xform = java.awt.geom.AffineTransform.getRotateInstance(Math.PI / 2);
				xform.scale(-1, 1);
				xform.translate(-getWidth2(), -getHeight2());
				break;
			default:
				// Any value outside 0 to 7 is rejected, which leaves the frame image unchanged.
				throw new ArgumentException();
		}

		java.awt.image.AffineTransformOp op = new java.awt.image.AffineTransformOp(xform,
			java.awt.image.AffineTransformOp.TYPE_BILINEAR);

		// A null destination makes AffineTransformOp allocate a new image sized to the transformed
		// bounds, which replaces the frame image.
		getFrame().setImage(op.filter((BufferedImage)getFrame().getImage(), null));
	}

	/**
	 * Abstract method for image writing using selected format
	 * @param output Output stream to write
	 * @param codec Codec to perform data encoding
	 * @param parameter Encoder parameters
	 * @param output2 Target stream
	 */
	protected abstract void writeImage(ImageOutputStream output, ImageCodec codec, EncoderParameters parameter, InputSource output2);
	
	/**
	 * These fields hold the stream, codec and target between calls when the save-flag parameter
	 * asks for the stream to stay open; otherwise they are not set.
	 */
	private ImageOutputStream pendingStream;
	private ImageCodec pendingCodec;
	private InputSource pendingOutput;
	private boolean keepStreamOpen;
	
	/**
	 * Save image using given encoder parameters
	 * @param output Output stream
	 * @param encoder Encoder to use
	 * @param params Encoder parameters
	 */
	public void saveWithEncoder(InputSource output, ImageCodecInfo encoder, EncoderParameters params)
	{
		if (encoder == null)
		{
			throw new ArgumentNullException("encoder", "Value cannot be null.");
		}

		keepStreamOpen = false;
		if (params != null && params.getParams() != null)
		{
			for (EncoderParameter param : params.getParams())
			{
				if (param == null)
				{
					throw new ArgumentNullException("param can't be null");
				}

				if (param.getEncoder().equals(Encoder.SaveFlag))
				{
					// Only the value 18 keeps the stream open; any other value, including a later
					// parameter in the same list, resets the flag to false.
					keepStreamOpen = param.getValue() == 18;
				}
			}
		}

		// gets the codec to write the image data to the stream
		ImageCodec codec = ImageCodec.create(encoder.getDescriptor().getId());
		try
		{
			// The memory-cache stream wraps the target's OutputStream, so nothing reaches the
			// target until the cache is flushed.
			OutputStream os = output.getOutputStream();			
			// Image IO uses image input/output streams for communication
			ImageOutputStream ios = new MemoryCacheImageOutputStream(os);
			this.writeImage(ios, codec, params, output);	
			// flush output
			if (!keepStreamOpen)
			{
				// The cache must be flushed before the target is flushed, or buffered bytes would
				// be lost.
				ios.flush();
				output.flush();
			}
			else
			{
				// When kept open the cache is not flushed here, so buffered output stays pending
				// in this exporter.
				pendingStream = ios;
			}

		}
		catch (java.io.IOException e)
		{
			throw new com.aspose.barcode.internal.Exceptions.IOException(e.getMessage(), e);
		}
		finally
		{
			// When kept open the codec is stored instead of disposed, so it outlives this call and
			// must be released later.
			if (!keepStreamOpen)
			{
				// cleanup
				codec.dispose();
			}
			else
			{
				pendingCodec = codec;
				pendingOutput = output;
			}
		}
	}

	/**
	 * Save image using current format
	 * @param fileName Output file name
	 */
	public void saveToFile(String fileName)
	{
		saveToPath(fileName, getImageFormat());
	}

	/**
	 * Save image using given format and output stream
	 * @param output Output stream
	 * @param format Selected encoder format
	 */
	public void saveToStream(InputSource output, ImageFormat format)
	{		
		// An icon is written only when the current image is itself an icon; any other image asked
		// to save as icon is written as PNG.
		if	(	(!getImageFormat().getGuid().equals(ImageFormat.getIcon().getGuid())) && 
				(ImageFormat.getIcon().getGuid().equals(format.getGuid()))
			)
		{
			format = ImageFormat.getPng();
		}
		
		this.saveWithEncoder(output, ImageCodec.findEncoder(ImageCodec.getDescriptor(format).getId()), null);
	}

	/**
	 * Set image DPI (dots per inch)
	 * @param dpiX DPI on X axis
	 * @param dpiY DPI on Y axis
	 */
	public void setResolution(float dpiX, float dpiY)
	{
		// Zero, negative and NaN values are refused; infinity passes this check.
		if (dpiX <= 0 || dpiY <= 0 || Float.isNaN(dpiX) || Float.isNaN(dpiY))
		{
			throw new ArgumentException("Parameter is not valid");
		}

		getFrame().setDpiX(dpiX);
		getFrame().setDpiY(dpiY);
		// Bit 0x1000 marks that a resolution was set explicitly.
		flags |= 0x1000;
	}

	/**
	 * Save image in a file using given format
	 * @param fileName Output file name
	 * @param format Selected encoder format
	 */
	public void saveToPath(String fileName, ImageFormat format)
	{
	    // The stream is closed in the finally block even if encoding throws, so no file handle is
	    // left open.
	    InputSource output = new FileStream(fileName, 2);
		try
		{
			saveToStream(output, format);
		}
		finally
		{
			if (output != null)
			{
				output.close();
			}
		}
	}

	/**
	 * Write image meta data (information about image resolution, depth, color pallet etc) 
	 * @param parameter Encoder parameters to store
	 * @param values Frame to store data
	 */
	protected void writeMetadata(EncoderParameters parameter, ImageFrame values)
	{
	    int pixelFormat = this.getPixelFormat();
		values.setProperty("pixelFormat", pixelFormat);
		values.setProperty("bitspPixel", getHighByte(pixelFormat));
		values.setProperty("dpiX", getDpiX());
		values.setProperty("dpiY", getDpiY());

		// Encoder parameters are stored as a table with one row per parameter
		if (parameter != null)
		{
			// Each row holds four cells in a fixed order: encoder GUID, value, value type and
			// data.
			Object[] table = new Object[parameter.getParams().length];
			int i = 0;
			for (EncoderParameter entry : parameter.getParams())
			{
				Object[] cellData = new Object[4];
				cellData[0] = entry.getEncoder().getGuid();
				cellData[1] = entry.getValue();
				cellData[2] = entry.getValueType();
				cellData[3] = entry.getData();
				table[i++] = cellData;
			}

			values.setProperty("encoderParameters", table);
		}
	}

	/**
	 * Return height of image
	 * @return Height of image in pixels
	 */
	public int getHeight2()
	{
		return getFrame().getImage().getHeight(null);
	}

	/**
	 * Return DPI for X axis
	 * @return DPI for X axis
	 */
	public float getDpiX()
	{
		// Stored values of 1 or less count as unset and fall back to the default DPI.
		if (getFrame().getDpiX() <= 1)
		{
			return TextDecoder.getDefaultDpi();
		}

		return getFrame().getDpiX();
	}

	/**
	 * Return palette of an image
	 * @return Palette of the image
	 */
	public ColorPalette getPalette()
	{
		if (!(getFrame().getImage() instanceof BufferedImage))
		{
			throw new NotImplementedException("Only raster formats are supported");
		}
		
		ColorModel model = ((BufferedImage)getFrame().getImage()).getColorModel();
		if (model instanceof IndexColorModel)
		{
			return buildPalette((IndexColorModel)model);
		}
		else if (getPixelFormat() == 198659)
		{
			// Pixel format 198659 without an indexed color model still gets a 256-entry palette.
			return ColorPalette.create(256);
		}
		else
		{
			return new ColorPalette();
		}
	}

	private ColorPalette buildPalette(IndexColorModel model)
	{
	    int pixelFormat = getPixelFormat();
		if	( 
				(pixelFormat == 196865) && 
				(ImageFormat.getPng().equals(getFrame().getFormat()))
			)
		{
			// For pixel format 196865 saved as PNG the palette carries no flag bits.
			return new ColorPalette(0, toColorArray(model));
		}
		else
		{
			return new ColorPalette
			(
				(model.hasAlpha() && PixelFormats.hasFlag(pixelFormat, 262144) ? 1 : 0) |
				(pixelFormat == 196865 ? 2 : 0) |
				((pixelFormat == 196865 || pixelFormat == 197634) ? 0 : 4),
				toColorArray(model)
			);
		}
	}

	private ColorValue[] toColorArray(IndexColorModel model)
	{
		ColorValue[] entries = ArrayFactory.create(ColorValue.class, model.getMapSize());
		for (int i = 0; i < entries.length; i++)
		{
			entries[i] = ColorValue.fromArgb(model.getRGB(i));
		}

		return entries;
	}

	/**
	 * Changes current palette positions to position order changes in given palette
	 * @param palette New palette
	 */
	public void applyPalette(ColorPalette palette)
	{		
		if (!(getFrame().getImage() instanceof BufferedImage))
		{
			throw new NotImplementedException("Only raster formats are supported");
		}
		
		BufferedImage image = (BufferedImage)getFrame().getImage();
		ColorModel model = image.getColorModel();

		if (model instanceof IndexColorModel)
		{
		    applyPaletteToImage(palette, image, (IndexColorModel)model);
		}
	}

	private void applyPaletteToImage(ColorPalette palette, BufferedImage image, IndexColorModel model)
	{
	    boolean transparency = this.hasTransparentEntry(palette);
	    int numComponents = model.getNumComponents();
	    // An alpha component is added when any palette entry is fully transparent, so three
	    // components become four.
	    if (numComponents < 4 && transparency) numComponents++;
	    int max = model.getMapSize();
	    byte[] colors = new byte[max * numComponents];
	    
		for (int i = 0; i < max; i++)
		{
			// The modulo repeats the palette when it has fewer entries than the color map; for 16
			// map entries and a 4-entry palette, index 5 uses entry 1.
			ColorValue mapping = palette.getEntries()[i % palette.getEntries().length];
			colors[i * numComponents] = mapping.getRed();
			colors[(i * numComponents) + 1] = mapping.getGreen();
			colors[(i * numComponents) + 2] = mapping.getBlue();
			if (numComponents > 3) colors[(i * numComponents) + 3] = mapping.getAlpha();
		}

		// The new model is built with the old map size, matching the size of the color bytes.
		replaceImage
		(
			image, 
			new IndexColorModel(model.getPixelSize(), max, colors, 0, transparency || model.hasAlpha())
		);
	}

	private void replaceImage(BufferedImage image, IndexColorModel model)
	{
	    // The new image has the same size and the type derived from the pixel format, and the old
	    // pixel indices are copied into it, so they take the colours of the new model.
	    BufferedImage newBmp = new BufferedImage
	    (
	    	image.getWidth(null), 
	    	image.getHeight(null), 
	    	fromPixelFormat(getPixelFormat()), 
	    	model
	    );
	    
		newBmp.setData(image.getRaster());
		getFrame().setImage(newBmp);
	}

	private boolean hasTransparentEntry(ColorPalette palette)
	{
		ColorValue[] entries = palette.getEntries();
		for (ColorValue color : entries)
		{
			// Only fully transparent entries count; partly transparent alpha values do not.
			if (color.getAlpha() == 0) return true;
		}

		return false;
	}

	/**
	 * Return default pixel format to decode image
	 * @return Default pixel format
	 */
	protected abstract int getDefaultPixelFormat();

	/**
	 * Convert color type from IMaging API to normal pixel format 
	 * @param type Color type for IMaging API
	 * @param bpp Bits per pixel
	 * @return Standard pixel format
	 */
	protected static int toPixelFormat(int type, int bpp)
	{
		switch (type)
		{
			case 1:
				return 139273;
			case 2:
			case 6:
				return 2498570;
			case 3:
				return 925707;
			case 5:
				return 137224;
			case 8:
				return 135174;
			case 9:
				return 135173;
			case 10:
			case 13:
				return 198659;
			case 11:
				return 1052676;
			case 12:
			{
				if (bpp == 1)
				{
					return 196865;
				}
				else if (bpp == 8)
				{
					return 198659;
				}
				else
				{
					return 197634;
				}
			}
		}
		
		// Unknown types map to 0.
		return 0;
	}

	/**
	 * Convert normal pixel format to an internal type from IMaging API
	 * @param pixelFormat Pixel format
	 * @return Internal pixel format type from IMaging API
	 */
	protected static int fromPixelFormat(int pixelFormat)
	{
		switch (pixelFormat)
		{
			case 135173:
				return 9;
			case 135174:
				return 8;
			case 137224:
				return 5;
			case 139273:
				return 1;
			case 196865:
			case 197634:
				return 12;
			case 198659:
				return 13;
			case 925707:
				return 3;
			case 1052676:
				return 11;
			case 2498570:
				return 2;
		}
		
		// Unknown pixel formats fall back to type 2, the same result as 2498570.
		return 2;
	}

	/**
	 * Return default pixel format for given exporter
	 * @return Default pixel format
	 */
	public int getPixelFormat()
	{
		return getDefaultPixelFormat();
	}

	/**
	 * Current image format
	 * @return Image format
	 */
	public ImageFormat getImageFormat()
	{
		return getFrame().getFormat();
	}

	/**
	 * Return image dimensions
	 * @return Image size
	 */
	public Size getSize2()
	{
		return new Size(getWidth2(), getHeight2());
	}

	/**
	 * Return DPI for Y axis
	 * @return DPI for Y axis
	 */
	public float getDpiY()
	{
		if (getFrame().getDpiY() <= 1)
		{
			return TextDecoder.getDefaultDpi();
		}

		return getFrame().getDpiY();
	}

	/**
	 * Return width of currently exported image
	 * @return Image width in pixels
	 */
	public int getWidth2()
	{
		return getFrame().getImage().getWidth(null);
	}

	// The barcode renderer reads the size under these names.
	public int getWidth()
	{
		return getWidth2();
	}

	public int getHeight()
	{
		return getHeight2();
	}

	public Size getSize()
	{
		return getSize2();
	}
}
