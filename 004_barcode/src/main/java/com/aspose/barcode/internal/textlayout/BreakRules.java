/*
 * Holds one static list of break rules, sorted by ascending priority when the class loads, so
 * TrailingCharRule (0) runs before SpaceWordRule (1).
 */
package com.aspose.barcode.internal.textlayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BreakRules {
    public static List<BreakRule> rules = new ArrayList<>();

    static {
        rules.add(new SpaceWordRule());
        rules.add(new TrailingCharRule());
        rules.sort(Comparator.comparingInt(BreakRule::priority));
    }
}
