/*
 * Quantization table: blockArea divisors in natural order, plus an info byte whose high nibble is
 * the precision (0 for one-byte values) and whose low nibble is the table id. create scales a base
 * table by a quality percentage; read and write handle DQT segments, which store the values in
 * zigzag order.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.collections.ArrayList2;

public class QuantTable {
			public QuantTable() {
		this.values = new int[BlockConstants.blockArea];
		}

			public byte getPrecision() {
		return (byte) ((this.info & 0xFF) >> 4);
	}

			public void setPrecision(byte value) {
		this.info = (byte) ((this.info) | (value << 4));
	}

			public byte getId() {
		return (byte) ((this.info) & 0x0F);
	}

			public void setId(byte value) {
		this.info = (byte) ((this.info & 0xFF) & 0xF0 | (value & 0xFF));
	}

			public byte info;
			public int[] values;

			public static QuantTable create(byte id, byte[] defaultQuantTable, int quality, boolean use8BitsPerValue) {
		QuantTable table = new QuantTable();

		table.setId(id);
		table.setPrecision((byte) 0);

		for (int i = 0; i < BlockConstants.blockArea; i++) {
			// Rounds to the nearest integer, reading base bytes as unsigned: base 16 at quality 50
			// gives (800 + 50) / 100 = 8.
			int value = ((((int) defaultQuantTable[i]) & 0xFF) * quality + 50) / 100;

			// Clamped to at least 1 and at most 32767, or to 255 when values must fit in one byte.
			if (value <= 0) {
				value = 1;
			}

			if (value > 32767) {
				value = 32767;
			}

			if (use8BitsPerValue && value > 255) {
				value = 255;
			}

			table.values[i] = value;
		}

		return table;
	}

			static QuantTable[] read(JpegStream stream) {
		ArrayList2<QuantTable> tables = new ArrayList2<QuantTable>();

		byte t = (byte) stream.readByte();

		byte marker = (byte) stream.readByte();
		if (((t) & 0xFF) != 0xFF || ((marker) & 0xFF) != 0xDB) {
			throw new com.aspose.barcode.internal.Exceptions.Exception("Corrupt DQT table segment.");
		}

		int size = stream.disposeStream();

		// The segment length counts its own two bytes, so i starts at 2; tables are read until the
		// whole segment is consumed, so one segment may hold several.
		int i = 2;

		while (i < (size & 0xFFFF)) {
			QuantTable table = new QuantTable();
			t = (byte)stream.readByte();
			i++;

			table.info = t;

			for (int j = 0; j < BlockConstants.blockArea; j++) {
				int value = 0;

				// Precision 0 reads one byte per value; any other precision reads two.
				if (table.getPrecision() == 0) {
					value = stream.readByte();
					i++;
				}else {
					value = stream.disposeStream();
					i += 2;
				}
				// ZigZag.order maps the j-th stored value to its natural position.
				table.values[ZigZag.order[j]] = value;
			}

			tables.add(table);
		}

		return tables.toArray(new QuantTable[0]);
	}

			static void write(JpegStream stream, QuantTable[] quantTables) {
		
		int capacity = 2;

		stream.writeByte((byte) 0xFF);
		stream.writeByte((byte) 0xDB);

		for (QuantTable table : quantTables) {
			capacity = 1 + BlockConstants.blockArea * (table.getPrecision() & 0xFF) + 64 + (capacity & 0xFFFF);
		}

		stream.writeUInt16(capacity);

		for (QuantTable table : quantTables) {
			stream.writeByte(table.info);

			for (int j = 0; j < BlockConstants.blockArea; j++) {
				if (table.getPrecision() == 0) {
					// One-byte tables write only the low byte of each value.
					stream.writeByte((byte) (table.values[ZigZag.order[j]] & 0xFFFF));
				}else {
					stream.writeUInt16(table.values[ZigZag.order[j]]);
				}
			}
		}
	}
}
