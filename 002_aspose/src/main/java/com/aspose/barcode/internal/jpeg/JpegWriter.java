/*
 * Builds a JPEG file from a raster source: the start marker, an optional JFIF header, an optional
 * EXIF segment, the scan data a ScanEncoder produces as the source delivers its region, and the
 * end marker. Instances are CachedRasterSource images whose pixels come from saveRegion or a
 * RegionDispatcher; writeData hands the stored thumbnail header, EXIF writer and quality tables to
 * the static write.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.raster.CachedRasterSource;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.raster.RasterSource;
import com.aspose.barcode.internal.raster.RegionDispatcher;
import com.aspose.barcode.internal.raster.SubStream;
import com.aspose.barcode.internal.io2.ByteArraySource;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.ccitt.ByteArrayConverter;

public final class JpegWriter extends CachedRasterSource {
	private TiffWriter exifData;
	private JpegQuality quantTables;

	private char[] comment;

	private JfifHeader thumbnail;

	private int width;
	private int height;
	private int quality = 8;

	private FrameHeader frameHeader;

	public JpegWriter(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * This constructor takes pixels from dataReader instead of from saveRegion.
	 */
	JpegWriter(int width, int height, RegionDispatcher dataReader) {
		this.initialize(dataReader, width, height);
	}

	void setComment(char[] comment) {
		this.comment = comment;
	}

	public TiffWriter releaseReader() {
		return exifData;
	}

	public void setExifData(TiffWriter value) {
		this.exifData = value;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	public JfifHeader getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(JfifHeader value) {
		this.thumbnail = value;
	}

	public void setFrameHeader(FrameHeader value) {
		this.frameHeader = value;
	}

	/**
	 * The segment is marker bytes 255, 225, a 16-bit length counting its own two bytes, the six
	 * identifier bytes and the TIFF data, then that data; a 100-byte TIFF block gives a length of
	 * 108.
	 */
	static byte[] buildExifSegment(TiffWriter tiffWriter) {
		byte[] array = tiffWriter.toBytes();
		ByteArrayConverter byteArrayConverter = new ByteArrayConverter(new ByteArraySource());
		byteArrayConverter.writeByte((byte) 255);
		byteArrayConverter.writeByte((byte) 225);
		byteArrayConverter.writeUInt16(array.length + 8);
		byteArrayConverter.writeBytes(new byte[] { 69, 120, 105, 102, 0, 0 });
		byteArrayConverter.writeBytes(array);
		return byteArrayConverter.toArray();
	}

	public static void write(RasterSource data, InputSource dest, JfifHeader header, TiffWriter metadata, JpegQuality quality) {
		JpegStream jpegStream = new JpegStream(dest);
		writeStart(jpegStream);

		// With no JFIF header the EXIF segment, if any, follows the start marker directly.
		if (header != (JfifHeader) null) {
			JfifHeader.write(header, jpegStream);
		}

		writeExif(jpegStream, metadata);

		// The encoder writes into dest itself rather than through jpegStream, and is fed by
		// loadRegion over the source's whole bounds.
		ScanEncoder encoder = new ScanEncoder(dest, quality);
		data.loadRegion(data.getBounds().copy(), encoder);

		writeEnd(jpegStream);
	}

	/**
	 * Writes the image as JPEG (write under the name the Image I/O writer uses).
	 */
	public static void writeImage(RasterSource data, InputSource dest, JfifHeader header, TiffWriter metadata, JpegQuality quality) {
		write(data, dest, header, metadata, quality);
	}

	/**
	 * Stores the pixels of the area, row-major (saveRegion).
	 */
	public void setPixels(PixelRectangle area, int[] pixels) {
		saveRegion(area, pixels);
	}

	@Override
	protected void writeData(InputSource dest) {
		write(this, dest, thumbnail, exifData, quantTables);
	}

	/**
	 * Writes this image as JPEG into dest: the data of the JPEG strip that TiffWriter puts in the
	 * thumbnail IFD.
	 */
	void buildExifSegment(InputSource dest) {
		writeData(dest);
	}

	/**
	 * 255, 216 open the file; writeEnd's 255, 217 close it.
	 */
	private static void writeStart(SubStream sw) {
		sw.writeByte((byte) 255);
		sw.writeByte((byte) 216);
	}

	private static void writeEnd(JpegStream jpegStream) {
		jpegStream.writeByte((byte) 255);
		jpegStream.writeByte((byte) 217);
	}

	private static void writeExif(SubStream destination, TiffWriter tiffWriter) {
		// No EXIF writer means no EXIF segment is written.
		if (tiffWriter == null) {
			return;
		}
		byte[] array = buildExifSegment(tiffWriter);
		destination.writeRange(array, 0, array.length);
	}

	private void initialize(RegionDispatcher dataReader, int width, int height) {
		setDataReader(dataReader);
		this.width = width;
		this.height = height;
	}
}
