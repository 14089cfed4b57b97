/*
 * Turns the runs of one scan line into ScanCandidate hits. At each run index it asks
 * PatternMatcher to match the DecodeParams pattern with its run count, threshold and tolerance. It
 * keeps the hits that pass a length test and moves each kept hit's center X to the middle of the
 * run halfway into the pattern. getExtractor returns a copy that shares the same DecodeParams.
 */
package com.aspose.barcode.internal.scan;

import com.aspose.barcode.internal.candidates.CandidateExtractor;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.PatternMatcher;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.List;

/**
 * Класс фильтрует сканрезультаты в пиксельных координатах, отталкиваясь от параметров
 */
public class ScanResultFilter implements CandidateExtractor {
    public final boolean strict;
    public DecodeParams params;
    public float minScore;

    public ScanResultFilter(float minXdim, boolean strict, DecodeParams params)
    {
        this.strict = strict;
        //установить параметры
        this.params = params;

        // minScore is the shortest start-to-end length a hit needs, minXdim times the pattern
        // matrix height; minXdim 2 with height 5 would give 10.
        minScore = minXdim * params.pattern.matrix.height;
    }

    /**
     * Copies field references, so the copy and the source read the same DecodeParams object.
     */
    public ScanResultFilter(ScanResultFilter fr)
    {
        this.params = fr.params;
        this.minScore = fr.minScore;
        this.strict = fr.strict;
    }

    /**
     * В перечне найденных паттернов оставляет только такие, которые похожи на подходящий баркод.
     */
    @Override
    public List<ScanCandidate> extract(List<BitMatrixScan.Run> runs)
    {
        ObjectList<ScanCandidate> ret = new ObjectList<ScanCandidate>();

        for (int i = 0; i < runs.size(); i++)
        {
            //сравнить текущий набор run_ов фиксированной длины с шаблоном кода
            List<ScanCandidate> candidates = PatternMatcher.matchAt(
                    runs, i, params.pattern, params.getRunCount(), params.threshold, params.tolerance, 0.0f);
            if (candidates == null)
                continue;

            ObjectList<ScanCandidate> sel = filterByScore(candidates);

            for (int j = 0; j < sel.size(); j++)
            {
                //установить позицию
                int index = i + params.pattern.patternLength / 2;
                sel.get(j).center.setX(runs.get(index).start + runs.get(index).length / 2);
            }

            ret.addRange(sel);
        }

        return ret;
    }


    /**
     * Outside strict mode, a hit with confidence of at least 0.85 and a start-to-end length of at
     * least 13 is kept at once. Every other hit, and every hit in strict mode, is kept only when
     * that length reaches minScore. Example: non-strict, confidence 0.9 and length 12 falls
     * through to the minScore test.
     */
    public final ObjectList<ScanCandidate> filterByScore(List<ScanCandidate> select)
    {
        int heightMin = 13;

        ObjectList<ScanCandidate> filtered = new ObjectList<ScanCandidate>();

        for (int i = 0; i < select.size(); i++)
        {
            //размеры
            double h = GeometryUtil.distance(select.get(i).start, select.get(i).end);

            if (!strict && select.get(i).confidence >= 0.85 && h >= heightMin)
            {
                filtered.add(select.get(i));
                continue;
            }

            double distSqr = GeometryUtil.distance(select.get(i).start, select.get(i).end);

            if (distSqr < minScore)
                continue;

            filtered.add(select.get(i));
        }

        return filtered;
    }

    @Override
    public CandidateExtractor getExtractor() {
        return new ScanResultFilter(this);
    }


    @Override
    public double getScore() {
        return 4;
    }
}
