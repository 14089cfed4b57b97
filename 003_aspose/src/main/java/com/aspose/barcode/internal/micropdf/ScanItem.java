package com.aspose.barcode.internal.micropdf;

import com.aspose.barcode.internal.decoder.ScanRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * A scanned row segment placed in a symbol: its offset in the layout, and, for a segment restored from its
 * neighbours, the code and the symbol that restored it.
 */
public class ScanItem
{
    public ScanRegion segment;

    public int offset = 0;

    public boolean restored = false;

    public int code = 0;

    public SymbolCandidate owner = null;

    public ScanItem(ScanRegion segment)
    {
        this.segment = segment;
    }

    /**
     * A copy that can be changed apart from the source: the segment is copied too.
     */
    public ScanItem(ScanItem source)
    {
        this.segment = new ScanRegion(source.segment);
        this.offset = source.offset;
        this.restored = source.restored;
        this.code = source.code;
        this.owner = source.owner;
    }

    public static List<ScanItem> convertAll(List<ScanRegion> segments)
    {
        List<ScanItem> items = new ArrayList<ScanItem>(segments.size());
        for (int i = 0; i < segments.size(); i++)
            items.add(new ScanItem(segments.get(i)));
        return items;
    }
}
