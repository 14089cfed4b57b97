package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.aspose.barcode.internal.codetables.SymbolDetector;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.events.DefaultTypeAttribute;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.FileStream;
import com.aspose.barcode.internal.filesystem.PathValidator;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.graphics.BitmapUtil;
import com.aspose.barcode.internal.metering.ImageAreaMeter;
import com.aspose.barcode.internal.metering.ImageAreaScope;
import com.aspose.barcode.internal.settingsio.ReaderSettingsSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reader facade: every operation is delegated to the SymbolDetector held in session.
 */
@DefaultTypeAttribute(defaultType = true)
public class BarCodeReader
{
	public static ProcessorSettings getProcessorSettings()
	{
		return defaultProcessorSettings;
	}
	
	/**
	 * One instance shared by every reader in the process; changes made through it are visible
	 * everywhere.
	 */
	public final static ProcessorSettings defaultProcessorSettings = new ProcessorSettings(true);
	
	public BarCodeReader()
	{
		session = new SymbolDetector();
		setBarCodeReadType(DecodeType.MOST_COMMON_TYPES);
	}
	
	public static ByteBuffer2 readFile(String fileName)
	{
		// The file handle is disposed in the finally block even when reading fails.
		FileStream file = new FileStream(fileName, 3, 1, 1);
		try
		{
			return readStream(file);
		}
		finally
		{
			file.dispose();
		}
	}

	public static ByteBuffer2 readStream(StreamBase stream)
	{
		ByteBuffer2 buffer = new ByteBuffer2();
		// Reads from the current position to the end. The cast to int limits this to streams under
		// 2 GB, and the buffer is sized to the whole remainder at once.
		int length = (int) (stream.getLength() - stream.getPosition());
		byte[] data = new byte[length];
		// One read call only; if it returns fewer bytes, only those bytes are written.
		int size = stream.read(data, 0, data.length);
		buffer.write(data, 0, size);
		// Rewound so callers can read from the start.
		buffer.setPosition(0);
		return buffer;
	}

	public static Bitmap preprocessBitmap(Bitmap bitmap)
	{
		// The idea behind this method is to create a copy of the Bitmap.
		// This is to stabilize barcode detection:
		//   we want to be sure next recognition of the same image returns the same result.
		return BitmapUtil.copyBitmap(bitmap);
	}

	public BarCodeReader(Bitmap image)
	{
		if (image == null)
		{
			throw new ArgumentNullException("image");
		}
		session = new SymbolDetector();
		setBarCodeReadType(DecodeType.MOST_COMMON_TYPES);
		setBarCodeImage(image);
	}

	public BarCodeReader(Bitmap image, BaseDecodeType...decodeTypes)
	{
		this(image, new MultyDecodeType(decodeTypes));
	}

	public BarCodeReader(Bitmap image, BaseDecodeType barcodeType)
	{
		if (image == null)
		{
			throw new ArgumentNullException("image");
		}
		session = new SymbolDetector();
		setBarCodeReadType(barcodeType);
		setBarCodeImage(image);
	}
	
	public BarCodeReader(Bitmap image, Rect region, BaseDecodeType...decodeTypes)
	{
		this(image, region, new MultyDecodeType(decodeTypes));
	}

	public BarCodeReader(String imagePath, Rect[] regions, BaseDecodeType barcodeType)
	{
		// BitmapFactory returns null for a file it cannot decode, which the delegated constructor
		// rejects with ArgumentNullException.
		this(BitmapFactory.decodeFile(imagePath), regions, barcodeType);
	}

	public BarCodeReader(InputStream imageStream, Rect region, BaseDecodeType barcodeType)
	{
		// Same null behaviour as the path form when the stream cannot be decoded.
		this(BitmapFactory.decodeStream(imageStream), region, barcodeType);
	}

	public BarCodeReader(String imagePath, Rect region, BaseDecodeType barcodeType)
	{
		this(BitmapFactory.decodeFile(imagePath), region, barcodeType);
	}

	public BarCodeReader(InputStream imageStream, Rect[] regions, BaseDecodeType barcodeType)
	{
		this(BitmapFactory.decodeStream(imageStream), regions, barcodeType);
	}

	public BarCodeReader(Bitmap image, Rect[] regions, BaseDecodeType barcodeType)
	{
		if (image == null)
		{
			throw new ArgumentNullException("image");
		}
		session = new SymbolDetector();
		setBarCodeReadType(barcodeType);
		setBarCodeImage(image, regions);
	}

	public BarCodeReader(Bitmap image, Rect region, BaseDecodeType barcodeType)
	{
		if (image == null)
		{
			throw new ArgumentNullException("image");
		}
		session = new SymbolDetector();
		setBarCodeReadType(barcodeType);
		setBarCodeImage(image, region);
	}

	/**
	* Creates a BarCodeReader by passing through the filename.<br>
	* 
	* @param filename The image filename.<br>
	* 
	* {@link BarCodeReader#BarCodeReader(Bitmap, BaseDecodeType)}<br>
	* {@link BarCodeReader#dispose()}
	* 
	*/
	public BarCodeReader(String filename)
	{
		this(filename, DecodeType.MOST_COMMON_TYPES);
	}

	/**
	* Creates a BarCodeReader by passing through the filename with barcode type.<br>
	* Barcode read type is defined.<br>
	* 
	* @param filename The image filename.<br>
	* @param barcodeType The barcode type to read.<br>
	* 
	* {@link BarCodeReader#BarCodeReader(Bitmap, BaseDecodeType)}<br>
	* {@link BarCodeReader#dispose()}
	* 
	*/
	public BarCodeReader(String filename, BaseDecodeType barcodeType)
	{
		// Checked before session is assigned, so a bad path fails before any detector is built.
		if (StringHelper.isNullOrEmpty(filename) || !PathValidator.isValid(filename))
		{
			throw new IllegalArgumentException("Wrong filename passed.");
		}

		session = new SymbolDetector();
		setBarCodeReadType(barcodeType);
		setBarCodeImage(filename);
	}

	public BarCodeReader(String filename, BaseDecodeType...decodeTypes)
	{
		this(filename, new MultyDecodeType(decodeTypes));
	}

	/**
	* Creates a BarCodeReader by passing through the input stream.<br>
	* 
	* @param stream Input stream<br>
	* {@link #readBarCodes()}
	*/
	public BarCodeReader(InputStream stream) throws IOException
	{
		this(stream, DecodeType.MOST_COMMON_TYPES);
	}

	/**
	* 
	* Creates a BarCodeReader by passing through the input stream.<br>
	* Barcode read type is defined.<br>
	* 
	* @param stream Input stream<br>
	* @param barcodeType The barcode type to read.<br>
	* 
	* {@link #readBarCodes()}<br>
	* 
	*/
	public BarCodeReader(InputStream stream, BaseDecodeType barcodeType) throws IOException
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		session = new SymbolDetector();
		// The image is set before the read type, the reverse of the other constructors.
		setBarCodeImage(stream);
		setBarCodeReadType(barcodeType);
	}

	public BarCodeReader(InputStream stream, BaseDecodeType...decodeTypes) throws IOException
	{
		this(stream, new MultyDecodeType(decodeTypes));
	}
	

	/**
	 * A detector is created here and then replaced by every constructor. After releaseResources it
	 * is null, and getters such as getTimeout will then throw.
	 */
	public SymbolDetector session = new SymbolDetector();

	public final void releaseResources()
	{
		if (session != null)
		{
			session.dispose(true);
			// Cleared so a second dispose does nothing; the setBarCodeImage methods create a new
			// session if needed.
			session = null;
		}
	}

	/**
	* Constructs a new instance of the BarCodeReader class using properties, loaded from the xml file by exportToXml(String) method.
	*/
	public static BarCodeReader importFromXml(String filePath)
	{
		// The default constructor sets MOST_COMMON_TYPES first; the settings read from the file
		// then override it.
		BarCodeReader reader = new BarCodeReader();
		ReaderSettingsSerializer serializer = new ReaderSettingsSerializer(reader);
		serializer.deserializeFile(filePath);

		return reader;
	}

	/**
	* Constructs a new instance of the BarCodeReader class using properties, loaded from the xml stream by exportToXml(OutputStream) method.
	*/
	public static BarCodeReader importFromXml(InputStream xmlStream)
	{
		BarCodeReader reader = new BarCodeReader();
		ReaderSettingsSerializer serializer = new ReaderSettingsSerializer(reader);
		serializer.deserialize(StreamBase.fromInputStream(xmlStream));

		return reader;
	}

	public int getTimeout()
	{
		return session.getTimeout();
	}

	public void setTimeout(int value)
	{
		session.setTimeout(value);
	}

	/**
	* Aborts the current recognition; errors raised while aborting are ignored.
	*/
	public void abort()
	{
		if (session != null)
		{
			try
			{
				// Any RuntimeException from aborting is deliberately discarded.
				session.abort();
			}
			catch (RuntimeException ex)
			{
			}
		}
	}

	/**
	* Returns collection of found barcode result.
	*/
	public BarCodeResult[] getFoundBarCodes()
	{
		return session.foundBarCodes;
	}

	/**
	* Returns number of barcodes found in image
	*/
	public int getFoundCount()
	{
		// Throws if no recognition has produced a result array yet.
		return session.foundBarCodes.length;
	}

	/**
	* Reads barcodes from the image.<br>
	* Returns barcodes as collection of BarCodeResult structure.<br>
	* You can control the type of barcodes you expect to read using setBarCodeReadType.<br>
	*/
	public BarCodeResult[] readBarCodes()
	{
		// Runs detection again on every call; the result reflects the current image and read type.
		session.detect();
		return session.foundBarCodes;
	}
	
	/**
	 * Quality settings for adding some filters during barcode analysis
	 */
	
	public final QualitySettings getQualitySettings()
	{
		return session.getQualitySettings();
	}
	
	public final void setQualitySettings(QualitySettings value)
	{
		// A null value is ignored, so the current settings stay in place.
		if (value != null)
			session.setQualitySettings(value);
	}

	/**
	* Additional parameters specific for some barcode types.
	*/
	public BarcodeSettings getBarcodeSettings()
	{
		return session.barcodeSettings;
	}

	/**
	* Sets the image to analyze, limited to the given areas.
	*/
	public final void setBarCodeImage(Bitmap value, Rect[] regions)
	{
		if (session == null)
		{
			session = new SymbolDetector();
		}
		// Works on a copy so repeated reads of the same bitmap give stable results.
		Bitmap preprocessedImage = preprocessBitmap(value);
		ImageAreaMeter meter = new ImageAreaMeter(preprocessedImage);
		session.setImage(preprocessedImage, regions);
		// The area is reported only after the image has been accepted; if setImage throws, nothing
		// is reported.
		meter.reportArea();
	}

	public final void setBarCodeImage(Bitmap value, Rect region)
	{
		if (session == null)
		{
			session = new SymbolDetector();
		}
		Bitmap preprocessedImage = preprocessBitmap(value);
		ImageAreaMeter meter = new ImageAreaMeter(preprocessedImage);
		session.setImage(preprocessedImage, region);
		meter.reportArea();
	}

	/**
	* Sets the image which should be analyzed, read from the given stream.
	*/
	public final void setBarCodeImage(InputStream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		if (session == null)
		{
			session = new SymbolDetector();
		}
		StreamBase bitmapStream = StreamBase.fromInputStream(stream);
		// The scope wraps the stream before decoding. If decoding or setImage throws, close() is
		// never reached.
		ImageAreaScope imageAreaMeter = new ImageAreaScope(bitmapStream);
		Bitmap decodedBitmap = BitmapFactory.decodeStream(bitmapStream.asInputStream());
		// A stream that cannot be decoded gives a null bitmap, which is passed on unchecked.
		session.setImage(preprocessBitmap(decodedBitmap));
		imageAreaMeter.close();
	}
	
	/**
	 * Sets the image which should be analyzed.<br>
	 * <param name="value">The image that should be analyzed.</param>
	 */
	public void setBarCodeImage(Bitmap value) {

		if (session == null)
			session = new SymbolDetector();
		Bitmap preprocessedImage = preprocessBitmap(value);
		ImageAreaMeter meter = new ImageAreaMeter(preprocessedImage);
		session.setImage(preprocessedImage);
		meter.reportArea();
		 
	}

	public void setBarCodeImage(String filename)
	{
		if (StringHelper.isNullOrEmpty(filename) || !PathValidator.isValid(filename))
		{
			throw new IllegalArgumentException("Wrong filename passed.");
		}
		if (session == null)
		{
			session = new SymbolDetector();
		}

		// The whole file is loaded into memory first.
		StreamBase bitmapStream = readFile(filename);
		ImageAreaScope imageAreaMeter = new ImageAreaScope(bitmapStream);
		Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream.asInputStream());
		// Unlike the other setters, this one skips preprocessBitmap and uses the decoded bitmap
		// directly.
		session.setImage(bitmap);
		imageAreaMeter.close();
	}

	public void setBarCodeReadType(SingleDecodeType...barcodeTypes)
	{
		// The varargs are wrapped into one combined type, so the reader looks for all of them.
		session.setReadType(new MultyDecodeType(barcodeTypes));
	}

	public void setBarCodeReadType(BaseDecodeType barcodeType)
	{
		session.setReadType(barcodeType);
	}
	
	/** Releases the internal recognition session of this BarCodeReader object.
	*/
	public void dispose()
	{
		releaseResources();
	}

	/**
	* This property stores the barcode type to read.<br>
	* 
	* By default this property is equal to DecodeType.MOST_COMMON_TYPES.
	* 
	* If you know the type of barcodes you are going to read beforehand,
	* please select the exact type of barcode to improve reading speed.
	*/

	public BaseDecodeType getBarCodeDecodeType()
	{
		return session.getReadType();
	}
	

	/**
	 * Exports the current settings of this instance of BarCodeReader into an xml file.
	 */
	public boolean exportToXml(String filePath)
	{
		ReaderSettingsSerializer serializer = new ReaderSettingsSerializer(this);
		return serializer.trySerializeFile(filePath);
	}

	/**
	 * Exports the current settings of this instance of BarCodeReader into an xml stream.
	 */
	public boolean exportToXml(OutputStream destinationStream) throws IOException 
	{
		ReaderSettingsSerializer serializer = new ReaderSettingsSerializer(this);
		ByteBuffer2 bufferStream = new ByteBuffer2();
		
		// Serializes into memory first, so nothing reaches the destination if serialization fails.
		boolean res = serializer.trySerialize(bufferStream);
		if (res) {
			bufferStream.setPosition(0);
			byte[] data = new byte[(int) bufferStream.getLength()];
			bufferStream.read(data, 0, data.length);
			// The destination is written but never flushed or closed; that stays with the caller.
			destinationStream.write(data);
		}
		return res;
	}
}
