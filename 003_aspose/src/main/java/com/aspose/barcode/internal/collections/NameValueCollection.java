package com.aspose.barcode.internal.collections;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A .NET-style NameValueCollection: string keys (null allowed) in the order first added, each with
 * one or more string values. Keys are compared with the given comparer, or exactly.
 */
public class NameValueCollection {
    private final Comparator<? super String> comparer;
    private final List<String> keys = new ArrayList<String>();
    private final List<List<String>> values = new ArrayList<List<String>>();

    public NameValueCollection() {
        this(null);
    }

    public NameValueCollection(Comparator<? super String> comparer) {
        this.comparer = comparer;
    }

    /** The number of distinct keys. */
    public int size() {
        return keys.size();
    }

    /** Adds value under name; a name seen before keeps its place and gains one more value. */
    public void add(String name, String value) {
        int index = indexOf(name);
        if (index < 0) {
            keys.add(name);
            values.add(new ArrayList<String>());
            index = keys.size() - 1;
        }
        values.get(index).add(value);
    }

    /** The values of name joined with ',' (a single value as it is), or null when the name is absent. */
    public String get(String name) {
        int index = indexOf(name);
        if (index < 0) {
            return null;
        }
        List<String> list = values.get(index);
        if (list.size() == 1) {
            return list.get(0);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            if (list.get(i) != null) {
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /** The keys in the order they were first added. */
    public String[] getAllKeys() {
        return keys.toArray(new String[0]);
    }

    private int indexOf(String name) {
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (key == null || name == null) {
                if (key == name) {
                    return i;
                }
            } else if (comparer != null ? comparer.compare(key, name) == 0 : key.equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
