/*
 * Wraps a HashMap, exposed as map, behind dictionary-style methods. Both put and add overwrite an
 * existing key. tryGet hands a value back through the first slot of a caller's array.
 */
package com.aspose.barcode.internal.collections2;

import com.aspose.barcode.internal.tuples.Pair2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Обертка для map.
 */
public class MapWrapper<T, V> {

	public Map<T, V> map = new HashMap<T, V>();

	public MapWrapper(Pair2<T, V>... pairs) {
		for (Pair2<T, V> pair : pairs) {
			map.put(pair.first, pair.second);
		}
	}

	public MapWrapper() {
	}


	/**
	 * Copies entry by entry, so the two wrappers get separate maps but share the value objects.
	 */
	public MapWrapper(MapWrapper<T, V> source) {
		for (T key : source.keys()) {
			T t = key;
			V v = source.get(t);
			this.put(t, v);
		}
	}

	public V get(T key) {
		return map.get(key);
	}


	public void put(T key, V val) {
		map.put(key, val);
	}


	public boolean containsKey(T key) {
		return map.containsKey(key);
	}

	public void add(T key, V val) {
		map.put(key, val);
	}

	public Set<T> keys() {
		return map.keySet();
	}

	public int size() {
		return map.size();
	}

	public Collection<V> values() {
		return map.values();
	}


	public void remove(T key) {
		map.remove(key);
	}

	/**
	 * values needs at least one slot, and it is left untouched when the key is missing. A key
	 * mapped to null still returns true.
	 */
	public boolean tryGet(T key, V[] values) {
		if (containsKey(key)) {
			values[0] = this.get(key);
			return true;
		}
		return false;
	}

	public void clear() {
		this.map.clear();
	}
}
