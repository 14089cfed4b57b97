/*
 * Maps numeric enum values to display names, with one name table per enum class kept in a shared
 * static map. Each table registers itself through register, keyed by the class it describes. A
 * lookup for a class with no table initializes that class once, so a static initializer there can
 * register it. PlainNames returns the single name for a value or its decimal text, while FlagNames
 * splits a bit mask into the names of the flags it covers. nameOf and hasValue are the read paths;
 * both throw IllegalStateException when no table can be found.
 */
package com.aspose.barcode.internal.cache;

import com.aspose.barcode.internal.ms.System.Type;
import com.aspose.barcode.internal.ms.System.ValueType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;

public abstract class EnumNameRegistry extends ValueType {
	public static final char[] separators = new char[] { ',' };
	/**
	 * One table per enum class; registering a second table for the same class replaces the first.
	 */
	private transient static volatile TableRegistry registry = new TableRegistry();

	public static void register(NameTable table) {
		synchronized (registry) {
			registry.put(table.getType(), table);
		}
	}

	/**
	 * When no table is present, Class.forName loads and initializes the class by name so its
	 * static code can call register. Any load failure is swallowed, and the second check then
	 * throws IllegalStateException.
	 */
	private static NameTable getTable(Class<?> type) {
		if (!hasTable(type)) {
			try { // try to initialize class
				Class.forName(type.getName());
			} catch (Exception e) {
			}
			if (!hasTable(type))
				throw new IllegalStateException();

		}

		synchronized (registry) {
			return registry.get(type);
		}
	}

	private static boolean hasTable(Class<?> type) {
		synchronized (registry) {
			return registry.containsKey(type);
		}
	}

	private static NameTable.ValueMap getValueMap(Class<?> type) {
		return getTable(type).values;
	}

	public static String nameOf(Class<?> type, long value) {
		return getTable(type).format(value);
	}

	/**
	 * Tests exact keys only, so for flag tables a combined mask such as 3 is false unless 3 itself
	 * was put.
	 */
	@Deprecated
	public static boolean hasValue(Class<?> type, long value) {
		return getValueMap(type).containsKey(value);
	}

	/**
	 * Unwraps the Type to its Java class and uses the same exact-key test.
	 */
	public static boolean hasValue(Type type, long value) {
		return hasValue(type.getUnderlyingClass(), value);
	}

	public static String getName(Class<?> type, long value) {
		return nameOf(type, value);
	}

	public static String toString(Class<?> type, long value) {
		return nameOf(type, value);
	}

	public static String format(Class<?> type, long value) {
		return nameOf(type, value);
	}

	public static boolean isDefined(Class<?> type, long value) {
		return getValueMap(type).containsKey(value);
	}

	/**
	 * The value is a boxed number of the enum's underlying type.
	 */
	public static boolean isDefined(Class<?> type, Object value) {
		return isDefined(type, ((Number) value).longValue());
	}

	/**
	 * Gives the value of one name; an unknown name throws IllegalArgumentException.
	 */
	public static long getValue(Class<?> type, String name) {
		return parse(type, name, false);
	}

	public static long parse(Class<?> type, String text) {
		return parse(type, text, false);
	}

	/**
	 * Reads names or numbers separated by commas and combines their values with OR, so "A, B"
	 * gives the flags A and B together. An unknown name throws IllegalArgumentException.
	 */
	public static long parse(Class<?> type, String text, boolean ignoreCase) {
		NameTable.ValueMap map = getValueMap(type);
		long result = 0;
		for (String part : text.split(String.valueOf(separators[0]))) {
			String name = part.trim();
			if (name.length() > 0 && (Character.isDigit(name.charAt(0)) || name.charAt(0) == '-')) {
				result |= Long.parseLong(name);
				continue;
			}
			Long found = null;
			for (Map.Entry<Long, String> entry : map.entrySet()) {
				if (ignoreCase ? entry.getValue().equalsIgnoreCase(name) : entry.getValue().equals(name)) {
					found = entry.getKey();
					break;
				}
			}
			if (found == null)
				throw new IllegalArgumentException("Requested value '" + name + "' was not found.");
			result |= found;
		}
		return result;
	}

	public EnumNameRegistry getSelf() {
		return this;
	}

	/**
	 * Returns this same instance rather than a new object.
	 */
	@Override
	public Object copy() {
		return getSelf();
	}

	protected static class TableRegistry extends HashMap<Class<?>, NameTable> {
	}

	public static abstract class NameTable {
		/**
		 * Keys stay sorted ascending, which fixes the order FlagNames lists names in.
		 */
		protected static class ValueMap extends TreeMap<Long, String> {
		}

		private final Class<?> type;
		private final Class<? extends Number> numberType;
		protected final ValueMap values;

		protected NameTable(Class<?> type, Class<? extends Number> numberType) {
			this.type = type;
			this.numberType = numberType;
			this.values = new ValueMap();
		}

		/**
		 * Keyed by value, so a second name for the same value replaces the first.
		 */
		protected final void put(String name, long value) {
			values.put(value, name);
		}

		// The names the registering enums call put by.
		protected final void addValue(String name, long value) {
			put(name, value);
		}

		protected final void add(String name, long value) {
			put(name, value);
		}

		protected final void addConstant(String name, long value) {
			put(name, value);
		}

		protected final void addMember(String name, long value) {
			put(name, value);
		}

		protected final void addEntry(String name, long value) {
			put(name, value);
		}

		public final Class<?> getType() {
			return type;
		}

		protected abstract String format(long value);
	}

	public static abstract class PlainNames extends NameTable {
		protected PlainNames(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}

		/**
		 * An unknown value falls back to its decimal text, e.g. 7 gives "7".
		 */
		@Override
		protected String format(long l) {
			if (values.containsKey(l))
				return values.get(l);
			else
				return Long.toString(l);

		}
	}

	public static abstract class FlagNames extends NameTable {
		protected FlagNames(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}

		@Override
		protected String format(long l) {
			String result;
			// Zero is handled apart because the loop below skips zero entries; 0 yields its own
			// name or "0".
			if (l == 0)
				if (values.containsKey(l)) // key-value pair with value 0 exists
					result = values.get(l);
				else
					result = Long.toString(l);
			else if (values.containsKey(l))
				result = values.get(l);
			else {
				// Keeps names in the order added and drops repeated names.
				LinkedHashSet<String> combination = new LinkedHashSet<String>();
				for (Map.Entry<Long, String> entry : values.entrySet()) {
					Long value = entry.getKey();
					String name = entry.getValue();

					// Entries are visited in ascending order. Each one whose bits are all still
					// set is named, and its bits are cleared so later overlapping entries can't
					// match them. With A=1 and B=2, the value 11 gives A, then B, leaving 8, so
					// the result is "A, B, 8".
					if (value != 0 && (l & value) == value) {
						combination.add(name);
						l &= ~value;
					}
				}

				// Bits no entry covered are appended as one decimal number.
				if (l != 0) // the bit(s) not handled
					combination.add(Long.toString(l));

				StringBuilder conjunction = new StringBuilder();
				Iterator<String> iterator = combination.iterator();
				while (iterator.hasNext()) {
					conjunction.append(iterator.next());
					if (iterator.hasNext())
						conjunction.append(", ");
					else
						break;
				}

				result = conjunction.toString();
			}
			return result;
		}
	}

	// The names the registering enums use for a table of plain values and for a table of flags.
	public static abstract class SequentialEnumInfo extends PlainNames {
		protected SequentialEnumInfo(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}
	}

	public static abstract class EnumInfo extends PlainNames {
		protected EnumInfo(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}
	}

	public static abstract class EnumEntry extends PlainNames {
		protected EnumEntry(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}
	}

	public static abstract class EnumDescriptor extends PlainNames {
		protected EnumDescriptor(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}
	}

	public static abstract class Descriptor extends PlainNames {
		protected Descriptor(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}
	}

	public static abstract class Definition extends PlainNames {
		protected Definition(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}
	}

	public static abstract class EnumDefinition extends PlainNames {
		protected EnumDefinition(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}
	}

	public static abstract class EnumType extends PlainNames {
		protected EnumType(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}
	}

	public static abstract class SimpleEnum extends PlainNames {
		protected SimpleEnum(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}
	}

	public static abstract class Values extends PlainNames {
		protected Values(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}
	}

	public static abstract class FlagEnumInfo extends FlagNames {
		protected FlagEnumInfo(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}
	}

	public static abstract class FlagsEnum extends FlagNames {
		protected FlagsEnum(Class<?> type, Class<? extends Number> numberType) {
			super(type, numberType);
		}
	}
}
