package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.spatial.Located;
import com.aspose.barcode.internal.threshold.Chord;

import java.util.ArrayList;
import java.util.List;

/**
 * Spatially indexed endpoint of a chord: the start of its segment when the flag is set, otherwise
 * its end.
 */
public class ChordEndpoint implements Located {
    public Chord chord;
    public PointInt point = new PointInt();
    public boolean isStart;

    @Override
    public final PointInt getPoint() {
        return this.point;
    }

    public ChordEndpoint(Chord chord, boolean isStart) {
        this.chord = chord;
        this.isStart = isStart;
        if (isStart) {
            chord.segment.from.copyTo(this.point);
        } else {
            chord.segment.to.copyTo(this.point);
        }
    }

    /**
     * Each chord yields its two endpoints, start and end, so the output has twice the input
     * length.
     */
    public static List<ChordEndpoint> fromChords(List<Chord> list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Chord chord = list.get(i);
            arrayList.add(new ChordEndpoint(chord, true));
            arrayList.add(new ChordEndpoint(chord, false));
        }
        return arrayList;
    }

    /**
     * Keeps the first occurrence of each chord in input order. This undoes the duplication made by
     * fromChords.
     */
    public static List<Chord> distinctChords(List<ChordEndpoint> list) {
        ArrayList arrayList = new ArrayList();
        Dictionary dictionary = new Dictionary(list.size());
        for (int i = 0; i < list.size(); i++) {
            ChordEndpoint chordEndpoint = list.get(i);
            if (!dictionary.containsKey(chordEndpoint.chord)) {
                arrayList.add(chordEndpoint.chord);
                Chord chord = chordEndpoint.chord;
                dictionary.add(chord, chord);
            }
        }
        return arrayList;
    }
}
