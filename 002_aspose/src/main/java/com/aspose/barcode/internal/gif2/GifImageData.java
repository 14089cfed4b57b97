/*
 * Decodes a GIF frame's LZW pixel data lazily. It records the stream, the offset where the data
 * starts and the decode parameters, and each dispatch seeks back to that offset and decodes the
 * requested region with a new LzwDecoder. The byte path hands palette indices to a
 * ByteRowProcessor. The RowProcessor path wraps its sink in FrameDataSink, which turns indices
 * into colors and lets RowCopier cut them to the requested rectangle. setFrame must be called
 * before dispatch, because FrameDecoder reads settings and transparency from the frame.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.ArrayCopies;
import com.aspose.barcode.internal.raster.AreaProcessor;
import com.aspose.barcode.internal.raster.DitherBase;
import com.aspose.barcode.internal.raster.ImageSpec;
import com.aspose.barcode.internal.raster.IntArrayPalette;
import com.aspose.barcode.internal.raster.LzwDecoder;
import com.aspose.barcode.internal.raster.Palette;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.raster.RegionDispatcher;
import com.aspose.barcode.internal.raster.RegionVisitor;
import com.aspose.barcode.internal.raster.RowProcessor;
import com.aspose.barcode.internal.raster.SubStream;
import com.aspose.barcode.internal.raster.TaggedValue;

/**
 * Reads GIF frame image data from the stream on demand.
 */
class GifImageData implements RegionDispatcher {
	private final SubStream stream;
	private final Palette palette;
	private final int width;
	private final int height;
	private final int codeSize;
	private final boolean interlaced;
	private final long dataOffset;
	private GifFrame frame;

	public GifImageData(SubStream loadDataStream, long dataOffset, boolean interlaced, Palette pixelsPalette, int width, int height, int initialCodeSize) {
		if (loadDataStream == null) {
			throw new ArgumentNullException("loadPixelsDataStream");
		}
		if (pixelsPalette == null) {
			throw new ArgumentNullException("pixelsPalette");
		}

		this.dataOffset = dataOffset;
		this.stream = loadDataStream;
		this.palette = pixelsPalette;
		this.width = width;
		this.height = height;
		this.codeSize = initialCodeSize;
		this.interlaced = interlaced;
	}

	public void setFrame(GifFrame frame) {
		this.frame = frame;
	}

	@Override
	public void dispatch(PixelRectangle rect, RowProcessor sink) {
		FrameDataSink rgbasink = new FrameDataSink(rect.copy(), this, sink);
		dispatch(rect.copy(), rgbasink);
	}

	public void dispatch(PixelRectangle rect, ByteRowProcessor sink) {
		// Seeking back to dataOffset on every call lets the same data be decoded again for each
		// request, starting from a reset decoder.
		stream.seek(dataOffset, 0);
		LzwDecoder decoder = new LzwDecoder(stream, codeSize);
		decoder.reset();
		FrameDecoder localSink = new FrameDecoder(palette, frame, decoder, sink);
		// Interlaced data is visited with processRegion using the stored size; other data is
		// visited with processWhole.
		if (interlaced) {
			AreaProcessor.processRegion(rect.copy(), width & 0xffff, height & 0xffff, localSink);
		} else {
			AreaProcessor.processWhole(rect.copy(), localSink);
		}
	}

	/**
	 * Maps each dithered color back to its palette index with findIndex so the result can go to a
	 * byte sink.
	 */
	private static class IndexToByteSink implements RowProcessor {
		private final ByteRowProcessor sink;
		private final Palette palette;

		public IndexToByteSink(ByteRowProcessor sink, Palette palette) {
			super();
			this.sink = sink;
			this.palette = palette;
		}

		@Override
		public void process(PixelRectangle rect, int[] rgbaPixels, Point2 start, Point2 stride) {
			byte[] indices = new byte[MemoryStream.wrap(rgbaPixels).length()];
			for (int i = 0; i < MemoryStream.wrap(rgbaPixels).length(); i++) {
				indices[i] = (byte) palette.findIndex(rgbaPixels[i]);
			}
			sink.writeBytes(rect.copy(), indices, start.duplicate(), stride.duplicate());
		}
	}

	private static class FrameDecoder implements RegionVisitor {

		private final Palette palette;
		private final ImageSpec localTable;
		private final LzwDecoder dataReader;
		private final ByteRowProcessor sink;
		private Palette activePalette;
		private int transparentIndex;
		private int transparentColor = 0;

		public FrameDecoder(Palette parentPalette, GifFrame frame, LzwDecoder dataReader, ByteRowProcessor sink) {
			// When the frame has settings, pixels are dithered into a palette that leaves out the
			// frame's transparent index and, if the graphic control declares one, that transparent
			// index too. For example, with 4 entries and transparent indices 1 and 3, the reduced
			// palette holds entries 0 and 2.
			this.localTable = frame.getSettings();
			if (localTable != null) {
				this.activePalette = parentPalette;
				this.transparentIndex = frame.getTransparentIndex();
				transparentColor = parentPalette.colorAt(transparentIndex);
				boolean isTransparent = frame.getGraphicControl() != null && frame.getGraphicControl().hasTransparentColor();
				ArrayList2<Integer> colors = new ArrayList2<Integer>();
				for (int i = 0; i < parentPalette.size(); i++) {
					if (i != frame.getTransparentIndex()) {
						if (!isTransparent || ((frame.getGraphicControl().getTransparentIndex() & 0xff) != i))
							colors.add(Integer.valueOf(parentPalette.getEntries()[i]));
					}
				}
				Integer[] clr = colors.toArray(new Integer[0]);
				int[] colorsArray = new int[clr.length];
				for (int i = 0; i < colorsArray.length; i++) {
					colorsArray[i] = clr[i];
				}
				this.palette = new IntArrayPalette(colorsArray);
			} else {
				this.palette = parentPalette;
			}
			this.dataReader = dataReader;
			this.sink = sink;
		}

		@Override
		public void visit(PixelRectangle region) {
			DitherBase ditherer = null;
			// special processing for local color table
			if (localTable != null) {
				ditherer = DitherBase.create(localTable.getWidth(),
						localTable.getHeight(),
						localTable.getPalette(),
						region.getWidth(),
						region.getHeight(),
						new IndexToByteSink(sink, activePalette)
				);
			}
			// One byte per pixel of the region. Decoding must fill it exactly; a short or disabled
			// result raises GifFormatException.
			byte[] result = new byte[region.getWidth() * region.getHeight()];
			TaggedValue readResult = dataReader.decode(result, result.length).copy();
			int decoded = readResult.count;
			if (MemoryStream.wrap(result).length() == decoded && readResult.enabled)
			{
				if (localTable != null && ditherer != null) {

					// Indices are turned into colors through activePalette for the ditherer, and
					// IndexToByteSink maps the ditherer's output back to indices.
					int[] intColors = new int[region.getWidth() * region.getHeight()];
					for (int idx = 0; idx < MemoryStream.wrap(result).length(); idx++) {
						intColors[idx] = (activePalette.colorAt((int) result[idx] & 0xff));
					}
					ditherer.process(region.copy(),
							intColors,
							region.getLocation().duplicate(),
							new com.aspose.barcode.internal.bitmap.Point2(region.getRight(), region.getBottom())
					);
				} else {
					sink.writeBytes(region.copy(), result, region.getLocation().duplicate(), new Point2(region.getWidth(), region.getHeight()));
				}
			} else {
				throw new GifFormatException("Found inconsistency in image data. The image data contained has incorrect pixels count.");
			}
		}
	}

	/**
	 * Converts decoded indices to colors using the owner's palette entries and passes them on
	 * through RowCopier to a RowProcessor.
	 */
	private static class FrameDataSink implements ByteRowProcessor {
		private final RowProcessor sink;
		private final GifImageData owner;
		private final PixelRectangle frame = new PixelRectangle();

		public FrameDataSink(PixelRectangle rect, GifImageData owner, RowProcessor sink) {
			rect.copyTo(this.frame);
			this.owner = owner;
			this.sink = sink;
		}

		@Override
		public void writeBytes(PixelRectangle rect, byte[] rgbaPixels, Point2 start, Point2 stride) {
			int[] resolvedEntries = owner.palette.getEntries();
			if (owner.frame != null) {
				GraphicControl graphicControl = owner.frame.getGraphicControl();
				if (graphicControl != null && graphicControl.hasTransparentColor()) {
					// Masking keeps the index within 0 to 255, so only the upper bound can fail,
					// and an index beyond the palette is ignored. The matching entry in the array
					// from getEntries is set to 0.
					int transparentIndex = ((int) graphicControl.getTransparentIndex()) & 0xff;
					if (transparentIndex >= 0 && transparentIndex < MemoryStream.wrap(resolvedEntries).length()) {
						resolvedEntries[transparentIndex] = 0;
					}
				}
			}
			RowCopier copier = new RowCopier(rgbaPixels, rect.copy(), resolvedEntries, sink);
			// Visits the rectangle stored at construction; the rectangle passed to writeBytes
			// serves only as RowCopier's pixel layout.
			AreaProcessor.processWhole(frame.copy(), copier);
		}
	}

	/**
	 * For each visited rectangle, copies the decoded pixels that fall inside it and translates
	 * their indices to colors.
	 */
	private static class RowCopier implements RegionVisitor {

		private final byte[] pixels;
		private final RowProcessor sink;
		private final int[] colorTable;
		private com.aspose.barcode.internal.raster.PixelRectangle frame = new com.aspose.barcode.internal.raster.PixelRectangle();

		public RowCopier(byte[] rgbaPixels, PixelRectangle frame, int[] resolvedEntries, RowProcessor sink) {
			this.colorTable = resolvedEntries;
			this.pixels = rgbaPixels;
			frame.copyTo(this.frame);
			this.sink = sink;
		}

		@Override
		public void visit(PixelRectangle rect2) {
			// When there is no overlap, nothing is sent to the sink.
			PixelRectangle intersection = PixelRectangle.intersect(frame.copy(), rect2.copy()).copy();
			if (!intersection.isEmpty()) {
				int[] rgbaChunk = ArrayCopies.createIntArray(intersection.getWidth() * intersection.getHeight());
				for (int cy = intersection.getTop(); cy < intersection.getBottom(); cy++) {
					// Rows are found relative to the layout's top and width, while output rows are
					// packed by the overlap width. For example, with layout top 10 and width 100,
					// row 12 starts at pixel 200.
					int chunkOffset = (cy - frame.getTop()) * frame.getWidth();
					int intOffset = (cy - intersection.getTop()) * intersection.getWidth();
					for (int cx = 0; cx < intersection.getWidth(); cx++) {
						rgbaChunk[cx + intOffset] = colorTable[pixels[cx + chunkOffset] & 0xff];
					}
				}
				sink.process(intersection.copy(), rgbaChunk, intersection.getLocation().duplicate(), new Point2(intersection.getRight(), intersection.getBottom()));
			}
		}
	}
}
