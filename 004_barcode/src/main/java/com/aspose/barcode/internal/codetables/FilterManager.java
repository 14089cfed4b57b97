/*
 * Serves as the scan context: it owns one image filter per FilterType and answers bitmap,
 * histogram and matrix requests for a region offset by routing them to the right filter. The page
 * renderer supplies worker and region counts, the page size and region info. initFilters builds
 * Gray, ARGB, ColorQuantization and Blur filters, and the blur filter wraps the gray filter.
 * Access to the filter map goes through a shared lock, so filters can be swapped while workers
 * read. The typed accessors decodeRegion, scanBars and decodeCandidate each ask for one data kind
 * and unwrap the Value they receive.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.bitmap.BitMatrix;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.imaging.GridValue;
import com.aspose.barcode.internal.imaging.IntArrayValue;
import com.aspose.barcode.internal.imaging.MatrixValue;
import com.aspose.barcode.internal.imaging.Value;
import com.aspose.barcode.internal.recognition4.PageRenderer;
import com.aspose.barcode.internal.recognition4.RegionInfo;
import com.aspose.barcode.internal.recognition4.ScanContext;

public class FilterManager implements ScanContext 
{
	/**
	 * The page renderer that answers size, region and count queries.
	 */
	public PageRenderer settings;
	/**
	 * Scan settings used to build each filter's own ScanSettings instance.
	 */
	public ScanSettings source;

	/**
	 * Holds one filter per FilterType. It must be read and written only under lock through
	 * getFilter and putFilter.
	 */
	public Dictionary<FilterType, ImageFilter> filters;
	public AbortCheck progress;
    public Object lock = new Object();

    public FilterManager(PageRenderer settings, ScanSettings source, AbortCheck progress)
    {
        this.progress = progress;
        this.source = source;
        this.settings = settings;
        initFilters();
    }

    public void initFilters()
    {
        // The map is rebuilt from scratch, so calling this again drops any filter installed with
        // putFilter.
        filters = new Dictionary<FilterType, ImageFilter>();

        ImageFilter grayFilter = new GrayBitmapSource(settings, new ScanSettings(source), progress);
        ImageFilter argbFilter = new com.aspose.barcode.internal.codetables.ARGBBitmapFilter(settings, new ScanSettings(source), progress);
        ImageFilter colorFilter = new com.aspose.barcode.internal.codetables.RegionDecoder(settings, new ScanSettings(source), progress);
        // The blur filter takes grayFilter as its parent, so blurred and plain gray requests share
        // the gray filter's cached grids.
        ImageFilter blurFilter = new BlurFilter(grayFilter, new ScanSettings(source), progress);

        filters.addItem(FilterType.Gray, grayFilter);
        filters.addItem(FilterType.ColorQuantization, colorFilter);
        filters.addItem(FilterType.Blur, blurFilter);
        filters.addItem(FilterType.ARGBImage, argbFilter);
    }

    /**
     * Returns null for a filter type that has no entry, and decodeBarcode turns that null into
     * NotImplementedException.
     */
    public final ImageFilter getFilter(FilterType filterType)
    {
        ImageFilter result = null;
        
		synchronized(lock)
        {
            ImageFilter[] filterHolder = {result};
            boolean filterMissing = !filters.tryGetValue(filterType, filterHolder);
            ImageFilter filter = filterHolder[0];
            if (filterMissing)
            {
                filter = null;
            }

            result = filter;
        }
        return result;
    }

    /**
     * Replaces any existing filter for the type, because the removal runs before addItem.
     */
    public final void putFilter(FilterType filterType, ImageFilter value)
    {
		synchronized(lock)
        {
            if (filters.containsKey(filterType))
            {
                filters.removeItem(filterType);
            }

            filters.addItem(filterType, value);
        }
    }

    @Override
    public final int getWorkerCount()
    {
        // The worker count comes from the renderer's region count.
        return settings.getRegionCount();
    }
    
    @Override
    public final SizeInt getSize()
    {
        return settings.getPageSize();
    } 

    @Override
    public final RegionInfo getRegion(int index)
    {
        return settings.getRegionInfo(index);
    }

    /**
     * dataKind selects what the filter produces: 1 for a grid, 2 for an integer array, 3 for a
     * matrix, which is how the three accessors below use it. With copy set, the caller gets
     * resp.copy() instead of the cached Value.
     */
    @Override
    public final Value decodeBarcode(int offset, FilterType filterKind, int dataKind, boolean copy)
    {
        ImageFilter filter;
        if ((filter = getFilter(filterKind)) != null)
        {
            progress.shouldAbort(true);
            Value resp = filter.getOrCompute(offset, dataKind);
            progress.shouldAbort(true);
            return copy ? resp.copy() : resp;
        }else throw new NotImplementedException("Filter not implemented");
    }

    @Override
    public final ByteBitmap decodeRegion(int offset, FilterType purpose, boolean copy) 
    {
        // Asks for kind 1, and the cast requires the filter to answer with a GridValue.
        final Value value = decodeBarcode( offset, purpose, 1, copy);
        GridValue ma = (GridValue)value;
        return ma.grid;
    }

    @Override
    public final int[] scanBars(int offset, FilterType purpose, boolean copy) 
    {
        // Asks for kind 2, which the filters answer with an IntArrayValue such as a 256-bin
        // histogram.
        final Value value = decodeBarcode( offset, purpose, 2, copy);
        IntArrayValue ma = (IntArrayValue)value;
        return ma.values;            
    }

    @Override
    public final BitMatrix decodeCandidate(int offset, FilterType purpose, boolean copy) 
    {
        // Asks for kind 3 and expects a MatrixValue back.
        final Value value = decodeBarcode( offset, purpose, 3, copy);
        MatrixValue ma = (MatrixValue)value;
        return ma.matrix;            
    }

	@Override
	public int getRegionCount() {
		// Answered from the renderer's depth, not from its region count, which getWorkerCount
		// uses.
		return settings.getDepth();
	}

	/**
	 * The page holds a decoded Bitmap, which carries no orientation, so it is never rotated.
	 */
	@Override
	public int getRotation() {
		return 0;
	}
}
