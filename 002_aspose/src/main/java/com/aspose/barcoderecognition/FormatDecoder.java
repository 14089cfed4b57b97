/*
 * Decodes a run-length pattern into characters by trying each candidate start: matchStart turns a
 * group of runs into module counts and asks the symbol table for a character, and decodeCandidate
 * chains a start match, per-character matches in modes 2 to 4 and an end match in mode 5, with
 * matchBefore and matchAfter judging both sides. computeThreshold estimates the width of one
 * module, which matchStart and matchPattern divide or compare runs by, and measureModule scores
 * how closely an accepted candidate's runs fit their module counts. One instance is shared through
 * getInstance, created on its first call.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

class FormatDecoder extends PatternDecoder
{
    private static FormatDecoder instance;

    public static FormatDecoder getInstance() {
        FormatDecoder r = instance;
        return r == null ? instance = new FormatDecoder() : r;
    }

    private FormatDecoder() {
    }

    @Override
    protected long requiredFlags() {
        return 422212465107712L;
    }

    @Override
    BarcodeResult decodeCandidate(PatternRange range, SymbolDecoder table, IntList pattern, float modSize) {
        BarcodeResult result = null;
        int i, j;

        i = 0;
        // The loop ends once findStart returns a negative value; a rejected start moves i on by
        // one and an accepted one moves it past its end.
        while ((i = findStart(pattern, i, table)) >= 0) {
            boolean accepted;

            IntList modules = new IntList();
            IntList start;
            char a;
            // One-element arrays act as out parameters for matchStart: sa receives the module
            // counts and ca the matched character.
            IntList[] sa = new IntList[]{null};
            char[] ca = new char[]{(char) 0};
            // The mode 0 result is not checked; a failed match leaves start empty.
            matchStart(pattern, i, table, 0, sa, ca);
            start = sa[0];
            a = ca[0];

            // A start needs at least getRowCount runs after it, so one too close to the end stops
            // the whole scan, not just this start.
            if (i + table.getRowCount() > pattern.size())
                break;

            modules.add(start);

            accepted = false;

            int k = table.getSymbolLength(a);

            // A start character with no positive symbol length also ends the scan.
            if (k <= 0)
                break;

            boolean e = false;

            if (matchBefore(pattern, i, i + k - 1, table)) {
                char c;
                c = a;
                char matchChar;
                j = i;
                ArrayList2<Character> list = new ArrayList2<Character>();

                // Walks character by character: j moves past the current character's runs plus its
                // width gap, then the runs at j are tried as a mode 3 or 4 character, a mode 2
                // character and an end pattern.
                while (true) {
                    k = table.getSymbolLength(c);

                    if (k <= 0)
                        break;

                    j += k + table.getCharWidth(c);


                    if (j >= pattern.size()) break;

                    // Once any mode 2 match has been seen (e), characters are matched in mode 4
                    // instead of mode 3.
                    int li = e ? 4 : 3;

                    ca = new char[]{(char) 0};
                    // matchStart replaces end[0] on entry, so the value stored in sa[0] here is
                    // not read.
                    sa[0] = start;
                    boolean matchAC = matchStart(pattern, j, table, li, sa, ca);
                    IntList startAC = sa[0];
                    char matchCharAC = ca[0];
                    if (matchAC) {
                        modules.add(startAC);
                    }

                    ca = new char[]{(char) 0};
                    sa[0] = startAC;
                    boolean matchB = matchStart(pattern, j, table, 2, sa, ca);
                    start = sa[0];
                    matchChar = ca[0];
                    if (matchB) {
                        e = true;

                        // The mode 2 counts are kept only when no mode 3 or 4 counts were kept at
                        // this j.
                        if (!matchAC)
                            modules.add(start);
                    }

                    IntList[] ea = new IntList[]{null};
                    ca = new char[]{(char) 0};
                    boolean matchEnd = matchStart(pattern, j, table, 5, ea, ca);
                    IntList end = ea[0];
                    char endChar = ca[0];

                    // Acceptance needs a mode 2 match seen, a span of at least getRowCount runs,
                    // an end match where no mode 3 or 4 character matched, at least one collected
                    // character and matchAfter passing; a failed matchAfter abandons this start.
                    if (e && j + table.getStartIndex() - i >= table.getRowCount()) {
                        if (matchEnd && !matchAC && list.size() > 0) {
                            if (matchAfter(pattern, j, j + table.getStartIndex() - 1, table)) {
                                if (list.size() != 0) {
                                    modules.add(end);

                                    accepted = true;

                                    result = new BarcodeResult(list.toArray(new Character[]{}), i, j + table.getStartIndex() - 1,
                                            a, endChar, table.getReadType());
                                    // A positive modSize from the caller is used as given;
                                    // otherwise measureModule scores the collected counts, and it
                                    // may shorten the modules list.
                                    result.setDeviation(modSize > 0 ? modSize : measureModule(pattern, i, j + table.getStartIndex() - 1, modules, table));

                                    // Results found on a FinderPattern carry its index as repeat
                                    // count and are flagged.
                                    FinderPattern p = TypeHelper.cast(range, FinderPattern.class);
                                    if (p != null)
                                        result.setRepeats(p.getIndex());

                                    result.setFlagged(p != null);

                                    // Scanning resumes past the end pattern, so a later accepted
                                    // candidate replaces result and the last one found is
                                    // returned.
                                    i = j + table.getStartIndex();
                                }
                                break;
                            } else {
                                break;
                            }
                        }
                    }

                    // Only mode 3 or 4 matches add to the text; a mode 2 match only sets the
                    // character whose length and width drive the next step.
                    if (matchAC) {
                        c = matchCharAC;
                        list.add(matchCharAC);
                    } else if (matchB) {
                        c = matchChar;
                    } else {
                        break;
                    }
                }
            }

            if (!accepted)
                i = i + 1;
        }

        return result;
    }

    /**
     * Reads k runs from p, with k and the two threshold parameters chosen by matchingType, turns
     * them into module counts and asks table.matchTable for a character; end[0] keeps the counts
     * only on a match and is left empty otherwise.
     */
    @Override
    boolean matchStart(IntList a, int p, SymbolDecoder table, int matchingType, IntList[] end, char[] mc) {
        end[0] = new IntList();
        mc[0] = (char) 0;

        float threshold = table.getConfidence();

        int u, lk;
        int k, x;

        if (matchingType == 0) {
            k = table.getSymbolCount();
            u = table.getOriginX();
            lk = table.getOriginY();
        } else if (matchingType == 1) {
            k = table.getEndIndex();
            u = table.getWidth();
            lk = table.getHeight();
        } else if (matchingType == 3 || matchingType == 4) {
            k = table.getEndIndex();
            u = table.getWidth();
            lk = table.getHeight();
        } else if (matchingType == 5) {
            k = table.getStartIndex();
            u = table.getModuleSize();
            lk = table.getQuietZone();
        } else if (matchingType == 2) {
            k = TypeHelper.cast(table, TableDecoder.class).getCodeWordLength();
            u = table.getWidth();
            lk = table.getHeight();
        } else {
            throw new BarCodeRecognitionException("NextChar - incorrect mode.");
        }

        float fudge;

        // Too few runs left after p means no match.
        if (p + k > a.size())
            return false;
        else {
            int[] pat = new int[k];

            for (int i = 0; i < k; i++)
                pat[i] = a.get(p + i);

            // fudge is the estimated width of one module for these runs.
            fudge = computeThreshold(k, pat, lk, u);

            float pat_val;

            for (int i = 0; i < k; i++) {
                x = 0;
                pat_val = pat[i];

                // A run wider than getConfidence modules rejects the whole group.
                if (pat_val > threshold * fudge)
                    return false;

                // Counts whole modules by repeated subtraction, then adds one when the remainder
                // is within half a module of a full one. With fudge 4: run 4 gives 1, run 10 gives
                // 2 (remainder 2 is not below 2), run 11 gives 3 (remainder 3).
                while (pat_val > fudge) {
                    pat_val -= fudge;
                    x = x + 1;
                }

                if (Math.abs(pat_val - fudge) < fudge * 0.5f)
                    x = x + 1;

                end[0].maxAtMost(x);
            }

            if (table.matchTable(end[0], matchingType, mc))
                return true;

            end[0] = new IntList();

            return false;
        }
    }

    /**
     * Scales the module counts by total pixel width over total count, sums each run's absolute
     * difference from its scaled count, and returns 100 times one minus that sum's share of the
     * pixel width. Example: runs 5, 8, 3 against counts 1, 2, 1 give scale 4, differences 1, 0, 1
     * and 100 × (1 − 2/16) = 87.5.
     */
    @Override
    float measureModule(IntList pattern, int e, int i, IntList start, SymbolDecoder match) {
        IntList pb = pattern.subList(e, i);
        IntList ps = start;

        // ps is the caller's list itself, so removeRange here changes it.
        if (pb.size() != ps.size()) {
            int sa = Math.min(pb.size(), ps.size());

            if (pb.size() > sa)
                pb.removeRange(sa, pb.size() - sa);

            if (ps.size() > sa)
                ps.removeRange(sa, ps.size() - sa);
        }

        int bs = pb.sum();
        int ss = ps.sum();
        float m = (float) bs / ss;

        FloatList s = new FloatList();

        int l = Math.min(pb.size(), ps.size());

        for (int k = 0; k < l; k++) {
            // The square root of a square is the absolute difference.
            s.add((float) Math.sqrt((float) Math.pow((pb.get(k) - (m * ps.get(k))), 2f)));
        }

        return (1 - s.sum() / bs) * 100;
    }

    /**
     * Accepts the run at ai as a quiet zone when it is at least getScale times the module width
     * computeThreshold gives for runs el to ei, e.g. 30 pixels for scale 10 and module 3. Only
     * modes 0 and 5 are allowed, and the mode is checked before any shortcut, so another mode
     * throws even at an edge.
     */
    @Override
    boolean matchPattern(IntList a, int el, int ei, int ai, SymbolDecoder cs, int matchingType)
    {
        float twc;
        int qzw, qzh;

        twc = cs.getScale();

        if (matchingType == 0) {
            qzw = cs.getOriginX();
            qzh = cs.getOriginY();
        } else if (matchingType == 5) {
            qzw = cs.getQuietZone();
            qzh = cs.getQuietZone();
        } else
            throw new BarCodeRecognitionException("EnsureBlankArea - incorrect mode.");

        // Groups touching the start or end of the pattern pass without measuring.
        if ((el == 0 && ai == -1) || (el == 1 && ai == 0))
            return true;

        else if ((ei == a.size() - 2) || (ei == a.size() - 1 && ai == a.size()))
            return true;

        // A zero-width run right after ai also passes.
        if (ai + 1 < a.size() && a.get(ai + 1) == 0)
            return true;

        else {
            int k = ei - el + 1;

            int[] pat = new int[k];

            for (int i = 0; i < k; i++)
                pat[i] = a.get(el + i);

            float e = computeThreshold(k, pat, qzh, qzw);

            if (a.get(ai) >= twc * e)
                return true;
            else
                return false;
        }
    }

    /**
     * Starts from the narrowest run and averages in each next-narrowest one, up to index qzh - 1,
     * that is under 1.2 times the current estimate, then scales by 0.9 when both parameters are
     * zero or by 1.1 when qzh equals length. Example: runs 3, 8, 4, 3 with qzh 3 sort to 3, 3, 4,
     * 8; the second 3 keeps e at 3 and 4 is not under 3.6, so e is 3. qzh must not exceed length.
     */
    private static float computeThreshold(int length, int pat[], int qzh, int qzw) {
        int ixs[] = new int[length];
        int pat2[] = new int[length];

        for (int i = 0; i < length; i++) {
            ixs[i] = i;
            pat2[i] = pat[i];
        }

        // Exchange sort on a copy, with the index array swapped alongside so pat keeps its order.
        for (int i = 0; i < length; i++) {
            for (int p2 = i; p2 < length; p2++) {
                if (pat2[p2] < pat2[i]) {
                    int tmp = pat2[i];
                    pat2[i] = pat2[p2];
                    pat2[p2] = tmp;

                    tmp = ixs[i];
                    ixs[i] = ixs[p2];
                    ixs[p2] = tmp;
                }
            }
        }

        float e = pat[ixs[0]];

        for (int k = 1; k < qzh; k++)
            if (pat[ixs[k]] < e * 1.2f)
                e = (e + pat[ixs[k]]) / 2.0f;

        if (qzw == 0 && qzh == 0)
            e *= 0.9f;
        else if (qzh == length)
            e *= 1.1f;
        return e;
    }

}
