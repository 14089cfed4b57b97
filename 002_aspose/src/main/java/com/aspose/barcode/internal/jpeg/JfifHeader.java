/*
 * Holds the fields of a JFIF APP0 segment and converts that segment to and from a stream. read
 * parses length, signature, version, units, densities and an optional thumbnail of raw RGB
 * triplets from a SubStream, and seeks past the segment even when parsing fails or the signature
 * differs. write emits the same layout to a JpegStream, taking the thumbnail pixels from a
 * JpegWriter.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.raster.SubStream;

public class JfifHeader {
	private byte units;
	private JpegWriter thumbnail = null;
	private byte thumbnailHeight;
	private byte thumbnailWidth;
	private short version;
	private short xDensity;
	private short yDensity;

	public static final byte[] signature = new byte[] { 74, 70, 73, 70, 0 };

			public void setUnits(byte value) {
		units = value;
	}

			public JpegWriter getThumbnail() {
		return this.thumbnail;
	}

			public void setThumbnailHeight(byte d) {
		this.thumbnailHeight = d;
	}

			public void setThumbnailWidth(byte e) {
		thumbnailWidth = e;
	}

			public void setVersion(short f) {
		version = f;
	}

			public void setXDensity(short g) {
		xDensity = g;
	}

			public void setYDensity(short h) {
		this.yDensity = h;
	}

			/**
			 * Returns null when the signature does not start with JFIF.
			 */
			static JfifHeader read(SubStream stream) {
		JfifHeader header = null;

		// skip marker
		stream.getCapacity();

		stream.getCapacity();

		// The position is taken after the two marker bytes, so adding the segment length, which
		// counts its own two bytes, lands at the segment's end; a length of 16 skips 16 bytes.
		long endPosition = stream.getPosition();

		// The length is big-endian, high byte first.
		int length = ((((byte) stream.getCapacity()) & 0xff) << 8) | (((byte) stream.getCapacity()) & 0xff);

		byte[] sign = new byte[5];
		stream.read(sign);
		String signatureString = com.aspose.barcode.internal.config2.CharsetCodec.getDefault().getString(sign, 0, sign.length);

		try {
			// The signature bytes are decoded with the default charset and only their prefix is
			// compared.
			if (com.aspose.barcode.internal.ms.System.Strings.startsWith(signatureString, "JFIF")) {
				int verMajor;
				int verMinor;
				int units;
				int xDensity;
				int yDensity;
				int xThumbnail;
				int yThumbnail;

				header = new JfifHeader();
				verMajor = stream.getCapacity();
				verMinor = stream.getCapacity();
				units = ((byte) stream.getCapacity());
				// Densities are read big-endian, as two bytes each.
				xDensity = (stream.getCapacity() << 8) + stream.getCapacity();
				yDensity = (stream.getCapacity() << 8) + stream.getCapacity();

				header.units = (byte) units;
				header.xDensity = (short) xDensity;
				header.yDensity = (short) yDensity;

				xThumbnail = stream.getCapacity();
				yThumbnail = stream.getCapacity();

				// A thumbnail exists only when both dimensions are nonzero; it is read as width ×
				// height RGB triplets.
				if ((yThumbnail != 0) && (xThumbnail != 0)) {
					int data;
					int capacity = yThumbnail * xThumbnail;
					int[] ds = new int[capacity];

					for (int k = 0; k < capacity; k++) {
						// Each pixel is packed as opaque ARGB, alpha in the top byte, then red,
						// green and blue.
						data = 0xFF << 24;
						data += stream.getCapacity() << 16;
						data += stream.getCapacity() << 8;
						data += stream.getCapacity();
						ds[k] = data;
					}

					header.thumbnail = new JpegWriter(xThumbnail, yThumbnail);
					header.thumbnail.saveRegion(new PixelRectangle(0, 0, xThumbnail, yThumbnail), ds);
				}

				header.setThumbnailHeight((byte) yThumbnail);
				header.setThumbnailWidth((byte) xThumbnail);

				// Major version goes in the high byte: 1 and 2 give 258.
				header.setVersion((short) ((verMajor << 8) + verMinor));
			}
		} finally {
			// Runs even if reading throws, so the caller continues after this segment.
			stream.seek(endPosition + (length & 0x0000FFFF), 0);
		}
		return header;
	}

			static void write(JfifHeader header, JpegStream stream) {
		// 16 bytes cover length, signature, version, units, both densities and the two thumbnail
		// dimensions; a 10 × 10 thumbnail adds 300 for a total of 316.
		int capacity = 16;

		if (header.thumbnail != null) {
			capacity += header.thumbnail.getWidth() * header.thumbnail.getHeight() * 3;
		}

		// write marker
		stream.writeByte((byte) 0xFF);
		stream.writeByte((byte) 0xE0);

		// write size
		stream.writeUInt16(capacity);

		// write JFIF signature
		stream.writeByte((byte) 0x4A);
		stream.writeByte((byte) 0x46);
		stream.writeByte((byte) 0x49);
		stream.writeByte((byte) 0x46);
		stream.writeByte((byte) 0x00);

		// write version
		stream.writeByte((byte) 0x01);
		stream.writeByte((byte) 0x01);

		// write units
		stream.writeByte(header.units);

		// write density
		stream.writeUInt16(header.xDensity);
		stream.writeUInt16(header.yDensity);

		if (header.thumbnail != null) {
			// write thumbnail size
			stream.writeByte(header.thumbnailWidth);
			stream.writeByte(header.thumbnailHeight);

			// write thumbnail pixel data
			int[] data = header.getThumbnail()
					.loadPixels(new PixelRectangle(0, 0, header.thumbnail.getWidth(), header.thumbnail.getHeight()));

			// Each packed pixel is split into red, green and blue; alpha is not written.
			for (int i = 0; i < data.length; i++) {
				stream.writeByte((byte) ((data[i] >> 16) & 255));
				stream.writeByte((byte) ((data[i] >> 8) & 255));
				stream.writeByte((byte) ((data[i]) & 255));
			}
		} else {
			// write zero thumbnail size
			stream.writeByte((byte) 0);
			stream.writeByte((byte) 0);
		}
	}
}
