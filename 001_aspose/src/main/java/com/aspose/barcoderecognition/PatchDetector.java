/*
 * Finds barcode hits for a decode context and reduces them to a final list. Lines from each result
 * iterator are scanned, and for some type masks a second pass rescans corner scan lines while
 * three shared singleton flags are switched on. The grouped hits are then filtered in a fixed
 * order: per-row step merging, best pick per row, dropping Pharmacode hits that sit beside other
 * types, removing one patch of a patch pair, and pairwise removal of overlapping duplicates.
 * execute stores the surviving list and its snapshots in the context's results.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.collections.MapEntry;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.diagnostics.Assertions;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class PatchDetector extends AbortableTask 
{
    /**
     * Scans first, then reads the decoder's groups and runs the filtering passes; every pass
     * mutates the same candidate list in place, so their order matters.
     */
    private static BarcodeCandidateList buildHits(DecodeContext _context)
    {
        SymbolListDecoder _decoder = new SymbolListDecoder(_context);

        long _id = _decoder.getOptions().getTypeMask();

        // First pass: each iterator scans its current line, then repeats while the context is not
        // aborted and hasNext reports more, so the current line is scanned at least once even
        // after an abort.
        Iterator line_1 = _Iterable.iterator(_decoder.getIterators());
        while (line_1.hasNext())
        {
            ResultIterator line = (ResultIterator)line_1.next();
            do
            {
                _context.getScanner().scan(line.current());
            }
                while (!_context.isAborted() && (line).hasNext());
        }

        // The second pass runs when the type mask shares any bit with this mask or equals the full
        // mask also used in keepBestPerRow.
        if ((0x1800007ffffffL & _id) != 0 || _id == 0x1fffffffffffffL)
        {
            // These three flags sit on shared singleton instances, so they are set only for the
            // rescan and cleared right after it; anything else using those instances meanwhile
            // sees them set.
            LinearPatternDecoder.getInstance().exhaustiveScan = true;
            ReaderRegistry.getInstance().exhaustiveRead = true;
            RowCharDecoder.getInstance().exhaustiveDecode = true;

            Iterator line2_1 = _Iterable.iterator(_decoder.getIterators());
            while (line2_1.hasNext())
            {
                ResultIterator line2 = (ResultIterator)line2_1.next();
                // Resets the iterator the first pass already walked, so it can be walked again
                // from its start.
                line2.reset();

                ObjectList _lines = new ObjectList();

                // Only CornerScanLine lines are gathered, and this walk does not check for an
                // abort; the lines are scanned in the loop below.
                do
                {
                    if ((line2.current()) instanceof CornerScanLine)
                    {
                        _lines.append((BarScanLine)line2.current());
                    }
                }
                    while (line2.hasNext());

                Iterator line3_1 = _Iterable.iterator(_lines);
                while (line3_1.hasNext())
                {
                    BarScanLine line3 = (BarScanLine)line3_1.next();
                    _context.getScanner().scan(line3);
                    // An abort stops scanning this iterator's lines only; the outer loop still
                    // resets and walks each remaining iterator.
                    if (_context.isAborted())
                    {
                        break;
                    }
                }
            }
            LinearPatternDecoder.getInstance().exhaustiveScan = false;
            ReaderRegistry.getInstance().exhaustiveRead = false;
            RowCharDecoder.getInstance().exhaustiveDecode = false;
        }

        BarcodeCandidateList _foundLines = new BarcodeCandidateList();

        // Flattens every group into one list in key order; the group key only selects the group
        // and is not kept.
        Iterator id2_1 = _Iterable.iterator(_decoder.getGroups().getKeys());
        while (id2_1.hasNext())
        {
            long id = ((Long) id2_1.next()).longValue();

            BarcodeCandidateList foundOne = (BarcodeCandidateList)_decoder.getGroups().getGroup(id);
            BarcodeCandidateList _foundOnes = new BarcodeCandidateList();

            for (int index = 0; index < foundOne.size(); index++)
            {
                BarcodeCandidate _foundOne = foundOne.getCandidate(index);
                _foundOnes.addCandidate(_foundOne);
            }

            _foundLines.addCandidates(_foundOnes);
        }

        _foundLines.prepare();

        // Merge by row index for sequences
        mergeByRow(_foundLines);
        // Keep only the best detection per row
        keepBestPerRow(_foundLines);
        // Drop secondary hits if other hits were found
        dropSecondaryHits(_foundLines);

        // Select the correct pair of patches
        selectPatchString(_foundLines);

        // Remove duplicate lines
        boolean[] _lineIsGood = new boolean[_foundLines.size()];
        // Flags start true and are cleared as pairs are compared; removal waits until every pair
        // is seen, so indices stay fixed during the double loop.
        for (int i = 0; i < _lineIsGood.length; i++)
        {
            _lineIsGood[i] = true;
        }

        for (int i = 0; i < _foundLines.size(); i++)
        {
            for (int j = i + 1; j < _foundLines.size(); j++)
            {
                // Pairs where either hit has this readType are never compared, so such hits always
                // survive this step. A hit already flagged is also skipped, and the pair must
                // overlap according to HitGeometry.overlaps.
                long si = 562949953421312L;
                long sj = 562949953421312L;

                if (!(_foundLines.getCandidate(i).readType == si || _foundLines.getCandidate(j).readType == sj) && _lineIsGood[i] && _lineIsGood[j] && HitGeometry.overlaps(_foundLines.getCandidate(i), _foundLines.getCandidate(j)))
                {
                    // The areas from HitGeometry.measure decide the winner when text containment
                    // does not settle it.
                    double ai = HitGeometry.measure(_foundLines.getCandidate(i).getSegments());
                    double aj = HitGeometry.measure(_foundLines.getCandidate(j).getSegments());

                    if (_foundLines.getCandidate(i).readType == _foundLines.getCandidate(j).readType)
                    {
                        // Same type: drop a line whose text is found in the other's
                        if (StringFormatter.indexOf(_foundLines.getCandidate(i).getText(), _foundLines.getCandidate(j).getText(), (short)4) != -1)
                        {
                            _lineIsGood[j] = false;
                            continue;
                        }

                        if (StringFormatter.indexOf(_foundLines.getCandidate(j).getText(), _foundLines.getCandidate(i).getText(), (short)4) != -1)
                        {
                            _lineIsGood[i] = false;
                            continue;
                        }
                    }


                    // With equal areas neither hit is dropped. Otherwise a verified hit beats an
                    // unverified one regardless of size; if both or neither are verified, the
                    // larger area wins, so areas 120 and 80 drop the 80 hit.
                    if (ai != aj)
                    {
                        if (_foundLines.getCandidate(i).isVerified() ^ _foundLines.getCandidate(j).isVerified())
                        {
                            if (_foundLines.getCandidate(i).isVerified())
                            {
                                _lineIsGood[j] = false;
                            }
                            else
                            {
                                _lineIsGood[i] = false;
                            }
                        }
                        else
                        {
                            if (ai > aj)
                            {
                                _lineIsGood[j] = false;
                            }
                            else if (ai < aj)
                            {
                                _lineIsGood[i] = false;
                            }
                        }
                    }
                }
            }
        }

        // Each earlier removal shifts later indices left by one, hence i - _toBeRemoved: flags
        // true,false,false,true remove at index 1 twice, leaving the first and last hits.
        int _toBeRemoved = 0;
        for (int i = 0; i < _lineIsGood.length; i++)
        {
            if (!_lineIsGood[i])
            {
                _foundLines.removeCandidateAt(i - _toBeRemoved++);
            }
        }

        return _foundLines;
    }

    /**
     * Removes every Pharmacode hit, but only when the list also holds at least one hit of another
     * type; a list of only Pharmacode hits, or an empty list, is left as is.
     */
    private static void dropSecondaryHits(BarcodeCandidateList items)
    {
        boolean _isOnly = false;
        boolean _isMain = false;

        Iterator item_1 = _Iterable.iterator(items);
        while (item_1.hasNext())
        {
            BarcodeCandidate item = (BarcodeCandidate)item_1.next();
            if (item.readType != BarCodeReadType.Pharmacode)
            {
                _isOnly = true;
            }
            if (item.readType == BarCodeReadType.Pharmacode)
            {
                _isMain = true;
            }
        }
        if (_isOnly && _isMain)
        {
            for (int i = 0; i < items.size(); i++)
            {
                if (items.getCandidate(i).readType == BarCodeReadType.Pharmacode)
                {
                    // i-- re-checks the index the removal shifted the next hit into.
                    items.removeCandidateAt(i);
                    i--;
                }
            }
        }
    }

    /**
     * Acts only when there are exactly two PatchCode hits. If their texts form one of the listed
     * name pairs, one text is chosen and the first PatchCode hit with that text is removed from
     * items; otherwise nothing changes.
     */
    private static void selectPatchString(BarcodeCandidateList items)
    {
        boolean _isDetermined = false;
        String _determinedLine = null;

        BarcodeCandidateList patchItems = new BarcodeCandidateList();

        Iterator item_1 = _Iterable.iterator(items);
        while (item_1.hasNext())
        {
            BarcodeCandidate item = (BarcodeCandidate)item_1.next();
            if (item.readType == BarCodeReadType.PatchCode)
            {
                patchItems.addCandidate(item);
            }
        }

        // Only 1 pair of patch
        if (patchItems.size() == 2)
        {
            BarcodeCandidate item1 = patchItems.getCandidate(0);
            BarcodeCandidate item2 = patchItems.getCandidate(1);

            // Order the pair by position
            if (item1.getRegion().getPosition() > item2.getRegion().getPosition())
            {
                item1 = patchItems.getCandidate(1);
                item2 = patchItems.getCandidate(0);
            }

            // averageThicknessPixels tracks the smallest width or height over both hits' segments,
            // starting from Integer.MAX_VALUE. averageThicknessAllPixels sums item1's segment
            // widths when its region is at least as tall as wide, else its heights.
            int averageThicknessPixels = java.lang.Integer.MAX_VALUE;
            double averageThicknessAllPixels = 0;

            boolean _isClear = true;
            // Both hits need the same segment count, and each segment pair the same width and
            // height; any difference clears _isClear and ends the loop.
            if (item1.getSegments().size() == item2.getSegments().size())
            {
                boolean _isVert = (item1.getRegion().getHeight() >= item1.getRegion().getWidth());

                for (int i = 0; i < item1.getSegments().size(); i++)
                {
                    if (item1.getSegments().getSegment(i).getWidth() != item2.getSegments().getSegment(i).getWidth() || item1.getSegments().getSegment(i).getHeight() != item2.getSegments().getSegment(i).getHeight())
                    {
                        _isClear = false;
                        break;
                    }

                    averageThicknessPixels = MathUtil.min(averageThicknessPixels, item1.getSegments().getSegment(i).getWidth());
                    averageThicknessPixels = MathUtil.min(averageThicknessPixels, item1.getSegments().getSegment(i).getHeight());
                    averageThicknessPixels = MathUtil.min(averageThicknessPixels, item2.getSegments().getSegment(i).getWidth());
                    averageThicknessPixels = MathUtil.min(averageThicknessPixels, item2.getSegments().getSegment(i).getHeight());

                    if (_isVert)
                    {
                        averageThicknessAllPixels += item1.getSegments().getSegment(i).getWidth();
                    }
                    else
                    {
                        averageThicknessAllPixels += item1.getSegments().getSegment(i).getHeight();
                    }
                }

                // The sum is divided by 4 whatever the segment count. If the result exceeds twice
                // the thinnest side, _isClear is set true, even after a mismatch cleared it: a sum
                // of 40 gives 10, and a thinnest side of 4 sets it since 10 > 8.
                averageThicknessAllPixels = averageThicknessAllPixels / 4.0;

                if (averageThicknessAllPixels > averageThicknessPixels * 2)
                {
                    _isClear = true;
                }
            }
            else
            {
                _isClear = false;
            }

            // Patch name pairs in both orders
            String[][] patchOrder = new String[4][];
            patchOrder[0] = new String[2];
            patchOrder[0][0] = "Patch I";
            patchOrder[0][1] = "Patch VI";
            patchOrder[1] = new String[2];
            patchOrder[1][0] = "Patch III";
            patchOrder[1][1] = "Patch T";

            // Rows 2 and 3 are rows 0 and 1 reversed, so the table holds each pair in both orders,
            // adding {Patch VI, Patch I} and {Patch T, Patch III}.
            for (int i = 2; i < 4; i++)
            {
                patchOrder[i] = new String[2];
                patchOrder[i][0] = patchOrder[i - 2][1];
                patchOrder[i][1] = patchOrder[i - 2][0];
            }

            for (int i = 0; i < 4; i++)
            {
                // When clear, item1 must match the row's second name and item2 its first, and
                // item1's angle picks which text is removed: for item1 "Patch VI" at 90 degrees
                // and item2 "Patch I", row 0 matches and "Patch VI" is removed.
                if (_isClear)
                {
                    if (StringFormatter.areEqual(item1.getText(), patchOrder[i][1]) && StringFormatter.areEqual(item2.getText(), patchOrder[i][0]))
                    {
                        _isDetermined = true;

                        // If close to 90 or 0 degrees
                        if ((item1.getAngle() >= 85 && item1.getAngle() <= 95) || (item1.getAngle() >= -5 && item1.getAngle() <= 5))
                        {
                            _determinedLine = item1.getText();
                        }
                        else
                        {
                            _determinedLine = item2.getText();
                        }

                        break;
                    }
                }
                else // Quite unsure about the correct order of 2 patch patterns
                {
                    // When not clear, the names must match in row order, and the removed text is
                    // the row's second name, which equals item2's text.
                    if (StringFormatter.areEqual(item1.getText(), patchOrder[i][0]) && StringFormatter.areEqual(item2.getText(), patchOrder[i][1]))
                    {
                        _isDetermined = true;
                        _determinedLine = patchOrder[i][1];
                        break;
                    }
                }
            }
        }

        // Remove the determined patch string
        if (_isDetermined)
        {
            // Only the first PatchCode hit with the chosen text is removed, so a second hit with
            // the same text stays.
            for (int i = 0; i < items.size(); i++)
            {
                if (items.getCandidate(i).readType == BarCodeReadType.PatchCode && StringFormatter.areEqual(items.getCandidate(i).getText(), _determinedLine))
                {
                    items.removeCandidateAt(i);
                    break;
                }
            }
        }
    }

    /**
     * Groups hits by getLine and checks that each row's decodeStep values run 1, 2, ... without
     * gaps; rows that fail lose their Code16K hits and are dropped. Each remaining row goes
     * through PatchPairMerger.merge, and then every Code16K hit in items is replaced by the merged
     * hits.
     */
    private static void mergeByRow(BarcodeCandidateList items)
    {
        KeyedMap<Integer, BarcodeCandidateList> rows = new KeyedMap<Integer, BarcodeCandidateList>();

        // Group candidates by line position
        Iterator item_1 = _Iterable.iterator(items);
        while (item_1.hasNext())
        {
            BarcodeCandidate item = (BarcodeCandidate)item_1.next();
            // The first hit seen for a line starts a new row list and later hits on that line are
            // appended in list order, so getCandidate(0) of a row is its earliest hit.
            boolean _isFound = rows.hasKey(item.getLine());
            if (_isFound)
            {
                ((BarcodeCandidateList)rows.getItem(item.getLine())).addCandidate(item);
            }
            else
            {
                BarcodeCandidateList _items = new BarcodeCandidateList();
                _items.addCandidate(item);
                rows.addEntry(item.getLine(), _items);
            }
        }

        IntList _toRemove = new IntList();

        // Check if Patch pair is necessary 
        Iterator kvp_1 = _Iterable.iterator(rows);
        while (kvp_1.hasNext())
        {
            MapEntry kvp = (MapEntry)kvp_1.next();
            boolean _remove = false;
            IntList _steps = new IntList();
            Iterator item_3_1 = _Iterable.iterator(_Iterable.executeCheckCastInstruction(kvp.getValue()));
            while (item_3_1.hasNext())
            {
                BarcodeCandidate item = (BarcodeCandidate)item_3_1.next();
                _steps.addValue(item.decodeStep);
            }

            // Steps must run from 1 without gaps
            int _min = _steps.min();
            int _max = _steps.max();
            // Steps {1,2,3} keep the row; {1,3} fails because 2 is missing, and {2,3} fails
            // because the minimum is not 1. Each row holds at least one hit, so min and max are
            // always taken over a non-empty list.
            for (int m = _min; m <= _max; m++)
            {
                if (!_steps.containsValue(m))
                {
                    _remove = true;
                }
            }

            if (_min != 1)
            {
                _remove = true;
            }

            if (_remove)
            {
                // Only Code16K hits on this line are removed here, and other types on the line
                // stay in items; i-- re-checks the shifted index.
                for (int i = 0; i < items.size(); i++)
                {
                    if (items.getCandidate(i).getLine() == ((Integer)kvp.getKey()).intValue() && items.getCandidate(i).readType == BarCodeReadType.Code16K)
                    {
                        items.removeCandidateAt(i--);
                    }
                }

                // Keys are collected now and removed after the loop, so the map is not changed
                // while it is being iterated.
                _toRemove.addValue(kvp.getKey());
            }
        }

        Iterator key_1 = _Iterable.iterator(_toRemove);
        while (key_1.hasNext())
        {
            int key = ((Integer)key_1.next()).intValue();
            rows.removeKey(key);
        }

        BarcodeCandidateList _patchItems = new BarcodeCandidateList();

        // merge the rest of the rows
        Iterator kvp_1_1 = _Iterable.iterator(rows);
        while (kvp_1_1.hasNext())
        {
            MapEntry kvp = (MapEntry)kvp_1_1.next();

            // Remove failed
            if (((BarcodeCandidateList)kvp.getValue()).size() == 0)
            {
                continue;
            }

            // A row counts only when merge returns both a non-empty first and a non-empty second
            // string. Its earliest hit then takes the first as text and the second as checksum,
            // changed in place, and is kept for re-adding.
            ResultPair r = PatchPairMerger.merge(((BarcodeCandidateList)kvp.getValue()));

            if (r != null && !StringFormatter.isNullOrEmpty((String)r.getFirst()) && !StringFormatter.isNullOrEmpty((String)r.getSecond()))
            {
                ((BarcodeCandidateList)kvp.getValue()).getCandidate(0).setText((String)r.getFirst());
                ((BarcodeCandidateList)kvp.getValue()).getCandidate(0).setCheckSum((String)r.getSecond());

                _patchItems.addCandidate(((BarcodeCandidateList)kvp.getValue()).getCandidate(0));
            }
        }

        // Remove all existing patch pair results
        for (int i = 0; i < items.size(); i++)
        {
            if (items.getCandidate(i).readType == BarCodeReadType.Code16K)
            {
                items.removeCandidateAt(i--);
            }
        }

        // The merged hits are appended after the Code16K removal, so a merged Code16K hit survives
        // while unmerged ones do not.
        Iterator item_6_1 = _Iterable.iterator(_patchItems);
        while (item_6_1.hasNext())
        {
            BarcodeCandidate item = (BarcodeCandidate)item_6_1.next();
            items.addCandidate(item);
        }
    }

    private static void keepBestPerRow(BarcodeCandidateList items)
    {
        if (items == null || items.size() == 0)
        {
            return;
        }

        for (int i = 0; i < items.size(); i++)
        {
            if (items.getCandidate(i).getRate() < 65)
            {
                items.removeCandidateAt(i);
                i--;
            }
        }

        if (items.size() == 1)
        {
            if (items.getCandidate(0).getRate() < 65 && items.getCandidate(0).readType != BarCodeReadType.PatchCode)
            {
                items.clear();
            }

            return;
        }

        BarcodeCandidateList unRecognizedHits = new BarcodeCandidateList();

        Iterator port_1 = _Iterable.iterator(items);
        while (port_1.hasNext())
        {
            BarcodeCandidate port = (BarcodeCandidate)port_1.next();
            if (port.getLine() <= 0)
            {
                unRecognizedHits.addCandidate(port);
            }
        }
        BarcodeCandidateList results = new BarcodeCandidateList();

        // Drop a patch hit whose line is shared with another hit
        for (int i = 0; i < items.size(); i++)
        {
            if (items.getCandidate(i).readType == BarCodeReadType.PatchCode)
            {
                int _line = items.getCandidate(i).getLine();
                // A PatchCode hit is removed only if some non-PatchCode hit shares its positive
                // line; two PatchCode hits on one line both stay.
                if (_line > 0)
                {
                    boolean _remove = false;
                    for (int j = 0; j < items.size(); j++)
                    {
                        if (i == j || items.getCandidate(j).readType == BarCodeReadType.PatchCode || items.getCandidate(j).getLine() <= 0 || items.getCandidate(j).getLine() != _line)
                        {
                            continue;
                        }

                        _remove = true;
                        break;
                    }

                    if (_remove)
                    {
                        items.removeCandidateAt(i--);
                    }
                }
            }
        }

        int maxLines = 1;

        Iterator item_3_1 = _Iterable.iterator(items);
        while (item_3_1.hasNext())
        {
            BarcodeCandidate item = (BarcodeCandidate)item_3_1.next();
            if (item.getLine() >= maxLines)
            {
                maxLines = item.getLine();
            }
        }

        for (int line = 1; line <= maxLines; line++)
        {
            BarcodeCandidateList matches = new BarcodeCandidateList();

            Iterator match_1 = _Iterable.iterator(items);
            while (match_1.hasNext())
            {
                BarcodeCandidate match = (BarcodeCandidate)match_1.next();
                if (match.getLine() == line)
                {
                    matches.addCandidate(match);
                }
            }

            if (matches.size() == 0)
            {
                continue;
            }

            BarcodeCandidateList _bestMatches = new BarcodeCandidateList();

            // Try each single type bit in turn
            for (int bit = 0; bit < 64; bit++)
            {
                // Bits 0 to 52 pass both checks; at bit 53 eid exceeds 0x1fffffffffffffL and the
                // loop stops, so a hit whose readType is not exactly one of these single bits is
                // never picked here.
                long eid = 1L << bit;

                // Check if beyond encoding ids
                if (eid > 0x1fffffffffffffL)
                {
                    break;
                }

                // Check if not target encoding
                if (!((eid & 0x1fffffffffffffL) > 0))
                {
                    continue;
                }

                // filterByFlag returns either null or a list of one hit, so _bestMatches holds at
                // most one hit per type on this line.
                BarcodeCandidateList _idMatches = filterByFlag(matches, eid);
                if (_idMatches != null && _idMatches.size() > 0)
                {
                    _bestMatches.addCandidates(_idMatches);
                }
            }

            if (_bestMatches.size() > 0)
            {
                if (_bestMatches.size() == 1)
                {
                    results.addCandidate(_bestMatches.getCandidate(0));
                }
                else
                {
                    // With several types on one line, every hit within 1.0 of the top rate is
                    // kept: rates 80, 79.5 and 70 keep the first two.
                    float maxRate = 0.0f;

                    Iterator bestMatch_1 = _Iterable.iterator(_bestMatches);
                    while (bestMatch_1.hasNext())
                    {
                        BarcodeCandidate bestMatch = (BarcodeCandidate)bestMatch_1.next();
                        if (maxRate < bestMatch.getRate())
                        {
                            maxRate = bestMatch.getRate();
                        }
                    }

                    BarcodeCandidateList finals = new BarcodeCandidateList();

                    Iterator bestMatch_1_1 = _Iterable.iterator(_bestMatches);
                    while (bestMatch_1_1.hasNext())
                    {
                        BarcodeCandidate bestMatch = (BarcodeCandidate)bestMatch_1_1.next();
                        if (MathUtil.abs(bestMatch.getRate() - maxRate) <= 1.0f)
                        {
                            finals.addCandidate(bestMatch);
                        }
                    }

                    results.addCandidates(finals);
                }
            }
        }

        // Drop unrecognized hits already in the results
        Iterator finalM_1 = _Iterable.iterator(results);
        while (finalM_1.hasNext())
        {
            BarcodeCandidate finalM = (BarcodeCandidate)finalM_1.next();
            // A set-aside hit is dropped when a result has the same text and readType; i--
            // re-checks the shifted index.
            for (int i = 0; i < unRecognizedHits.size(); i++)
            {
                if (StringFormatter.areEqual(finalM.getText(), unRecognizedHits.getCandidate(i).getText()) && finalM.readType == unRecognizedHits.getCandidate(i).readType)
                {
                    unRecognizedHits.removeCandidateAt(i);
                    i--;
                }
            }
        }

        results.addCandidates(unRecognizedHits);

        // items is cleared and refilled rather than replaced, so the caller's list holds the
        // result.
        items.clear();
        items.addCandidates(results);
    }

    /**
     * Returns the one best hit of exactly this readType, or null, and returns the input itself
     * when it is null or empty. A lone match rated 65 or more wins at once; otherwise only hits
     * with the top getMatchCount go on, and a lone one of those rated 65 or more wins.
     */
    private static BarcodeCandidateList filterByFlag(BarcodeCandidateList items, long readType)
    {
        if (items == null || items.size() == 0)
        {
            return items;
        }

        BarcodeCandidateList results = new BarcodeCandidateList();

        Iterator item_1 = _Iterable.iterator(items);
        while (item_1.hasNext())
        {
            BarcodeCandidate item = (BarcodeCandidate)item_1.next();
            if (item.readType != readType)
            {
                continue;
            }

            results.addCandidate(item);
        }

        if (results.size() == 0)
        {
            return null;
        }
        else if (results.size() == 1 && results.getCandidate(0).getRate() >= 65)
        {
            return results;
        }

        // maxCount starts at Integer.MIN_VALUE, so any match count, even a negative one, replaces
        // it.
        int maxCount = java.lang.Integer.MIN_VALUE;
        Iterator result_2 = _Iterable.iterator(results);
        while (result_2.hasNext())
        {
            BarcodeCandidate result = (BarcodeCandidate)result_2.next();
            if (result.getMatchCount() > maxCount)
            {
                maxCount = result.getMatchCount();
            }
        }

        if (maxCount < 0)
        {
            return null;
        }

        BarcodeCandidateList topCounts = new BarcodeCandidateList();
        Iterator result_1_1 = _Iterable.iterator(results);
        while (result_1_1.hasNext())
        {
            BarcodeCandidate result = (BarcodeCandidate)result_1_1.next();
            if (result.getMatchCount() == maxCount)
            {
                topCounts.addCandidate(result);
            }
        }

        if (topCounts.size() == 1 && topCounts.getCandidate(0).getRate() >= 65)
        {
            return topCounts;
        }

        // Among the top-count hits, exactly one must be within 0.01 of the top rate and rated at
        // least 65, and it must then also reach 75.
        float maxRate = 0.0f;
        Iterator result_3_1 = _Iterable.iterator(topCounts);
        while (result_3_1.hasNext())
        {
            BarcodeCandidate result = (BarcodeCandidate)result_3_1.next();
            if (maxRate < result.getRate())
            {
                maxRate = result.getRate();
            }
        }

        BarcodeCandidateList topRates = new BarcodeCandidateList();
        Iterator result_4_1 = _Iterable.iterator(topCounts);
        while (result_4_1.hasNext())
        {
            BarcodeCandidate result = (BarcodeCandidate)result_4_1.next();
            // Top-count hits rated 80 and 70 leave only 80, which passes at 75; rates 72 and 70
            // leave 72, which fails; two hits at 80 tie and give null.
            if (MathUtil.abs(result.getRate() - maxRate) <= 0.01f && result.getRate() >= 65)
            {
                topRates.addCandidate(result);
            }
        }

        // Only a single top pick is accepted
        if (topRates.size() == 0 || topRates.size() > 1)
        {
            return null;
        }
        else
        {
            if (topRates.getCandidate(0).getRate() < 75)
            {
                return null;
            }
            else
            {
                return topRates;
            }
        }
    }

    /**
     * Checks that the context is non-null through Assertions.check, then stores the built list in
     * the results and adds its snapshots to the intermediate list.
     */
    void execute(DecodeContext context)
    {
        Assertions.check(context != null);

        BarcodeCandidateList altFound = buildHits(context);

        context.getResults().store(altFound);
        context.getResults().intermediate.addRange(altFound.snapshots);
    }
}
