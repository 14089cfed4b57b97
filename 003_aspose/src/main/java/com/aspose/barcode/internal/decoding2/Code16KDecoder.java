package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.CheckDigitCalculator;
import com.aspose.barcode.internal.checksum.CheckDigitResult;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.util.CharCodes;
import com.aspose.barcode.internal.util.CharUtils;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class Code16KDecoder extends Decoder {

	protected final static int CODE_SET_A = 1;
	protected final static int CODE_SET_B = 2;
	protected final static int CODE_SET_C = 3;
	protected final static char FNC1_CHAR = '\u00cf';
	protected final static char FNC2_CHAR = '\u00ca';
	protected final static char FNC3_CHAR = '\u00c9';
	protected final static char FNC4_CHAR = '\u00cd';
	protected final static char INPUT_FNC1 = 'f';
	protected final static char INPUT_FNC2 = 'a';
	protected final static char INPUT_FNC3 = '`';
	protected final static char INPUT_IGNORED = 'g';

	static class StackedRow {
		public Decoder.DecodeResult symbol;
		public List<DecodeCandidate> segments;

		public int rowIndex = -1;

		public Point startCenter = new Point();
		public Point endCenter = new Point();
		public Point centerPoint = new Point();

		public double maxSkew;
		public float averageHeight;

		protected void computeGeometry() {
			int firstIndex = this.segments.get(0).index;
			int lastIndex = this.segments.get(this.segments.size() - 1).index;
			// The row number comes from the first and last segment's pattern indexes, the same
			// start/stop pairing used in decodeRow.
			this.rowIndex = rowIndexFromPatterns(this.segments.get(0).index,
					this.segments.get(this.segments.size() - 1).index);

			Bounds segBn = this.segments.get(0).startEdge;
			this.startCenter = new Point((segBn.start.getX() + segBn.end.getX()) / 2,
					(segBn.start.getY() + segBn.end.getY()) / 2);
			segBn = this.segments.get(this.segments.size() - 1).endEdge;
			this.endCenter = new Point((segBn.start.getX() + segBn.end.getX()) / 2,
					(segBn.start.getY() + segBn.end.getY()) / 2);

			this.centerPoint = new Point((this.startCenter.getX() + this.endCenter.getX()) / 2,
					(this.startCenter.getY() + this.endCenter.getY()) / 2);

			this.maxSkew = 0;
			float sumHeight = 0;
			for (int i = 0; i < this.segments.size(); i++) {
				DecodeCandidate tmp = this.segments.get(i);
				// maxSkew is the longest start or end edge across all segments, and findNextRow
				// uses it as the reach to the next row.
				this.maxSkew = MathUtils.max(this.maxSkew,
						Geometry.distance(tmp.startEdge.start, tmp.startEdge.end));
				this.maxSkew = MathUtils.max(this.maxSkew,
						Geometry.distance(tmp.endEdge.start, tmp.endEdge.end));
				sumHeight += tmp.height;
			}
			this.averageHeight = sumHeight / (float) this.segments.size();
		}

		protected static Point midpoint(Point ppa, Point ppb) {
			return new Point((ppa.getX() + ppb.getX()) / 2, (ppa.getY() + ppb.getY()) / 2);
		}

		public StackedRow(List<DecodeCandidate> segs, Decoder.DecodeResult symbol) {
			this.segments = segs;
			this.symbol = symbol;
			computeGeometry();
		}
	};

	/**
	 * Decode a list of pattern indexes in to a result
	 */
	@Override
	public DecodeResult decodeRow(Integer[] patternIndexes, BaseDecodeType decType, DecodeOptions options) {
		DecodeResult result = new DecodeResult(DecodeType.CODE_16_K, patternIndexes);

		// A row must hold exactly seven pattern values: start, five inner characters, stop.
		if (patternIndexes.length != 7)
			return null;

		String allRowTxt;
		// Only the five inner values become the row text; the start and stop values are used for
		// the row number alone.
		String innerRowTxt = IntegerArrayUtils.subString(patternIndexes, 1, patternIndexes.length - 2);
		Integer innerRowInt = patternIndexes[0];
		Integer innerLenInt = patternIndexes[patternIndexes.length - 1];

		int outRow = rowIndexFromPatterns(innerRowInt, innerLenInt);
		// Zero means the start and stop phases do not pair, and -1 means a phase is out of range;
		// both reject the row.
		if (outRow < 1)
			return null;
		allRowTxt = innerRowTxt;

		result.text = allRowTxt;
		return result;
	}

	public List<RecognizedSymbol> decodeRows(List<StackedRow> orderedRows, DecodeOptions options) {
		List<RecognizedSymbol> symbols = new ArrayList<RecognizedSymbol>();

		List<List<StackedRow>> sameRotation = groupRows(orderedRows, options.limit);

		for (int i = 0; i < sameRotation.size(); i++) {
			RecognizedSymbol symbol = buildSymbol(sameRotation.get(i), options);
			if (null != symbol) {
				symbols.add(symbol);
			}
		} // End foreach symbol candidate

		return symbols;
	}

	/**
	 * Create symbol from an ordered set of rows and parity computation
	 * 
	 * @param orderedRows
	 * @param options
	 * @return Decoded symbol or null if stacked symbol is not valid
	 */
	protected RecognizedSymbol buildSymbol(List<StackedRow> orderedRows, DecodeOptions options) {
		/*
		 * Pull key symbol properties
		 */
		DecodeResult baseSymbol = decodeMessage(orderedRows, options);
		if (null == baseSymbol)
			return null;

		/*
		 * Create a barcode
		 */
		RecognizedSymbol symbol = new RecognizedSymbol(baseSymbol);
		Quad symBd = computeBounds(orderedRows);
		double symAngle = BarcodeUtils.getAngle(symBd);
		double sumXDim = 0;
		double sumHeight = 0;
		double sumCount = 0;
		// Seeds the minimum with the first segment so the loop can only lower it.
		double minHeight = orderedRows.get(0).segments.get(0).height;
		for (int i = 0; i < orderedRows.size(); i++) {
			for (int j = 0; j < orderedRows.get(i).segments.size(); j++) {
				double h = orderedRows.get(i).segments.get(j).height;
				sumHeight += h;
				sumXDim += (double) orderedRows.get(i).segments.get(j).xDimension;
				minHeight = MathUtils.min(minHeight, h);
				sumCount += 1;
			}
		}
		sumHeight /= sumCount;
		sumXDim /= sumCount;

		symbol.region = symBd;
		symbol.angle = symAngle;
		symbol.averageHeight = (float) sumHeight;
		symbol.minHeight = (float) minHeight;
		symbol.xDimension = (float) sumXDim;

		return symbol;
	}

	/**
	 * Compute aggregate bounding quad from the row edge points
	 * 
	 * @param orderedRows
	 * @return Overall symbol bounding quad
	 */
	protected Quad computeBounds(List<StackedRow> orderedRows) {
		List<Point> topPts = new ArrayList<Point>();
		List<Point> bottomPts = new ArrayList<Point>();
		for (int i = 0; i < orderedRows.size(); i++) {
			StackedRow row = orderedRows.get(i);

			topPts.add(row.segments.get(0).startEdge.start.copy());
			topPts.add(row.segments.get(0).startEdge.end.copy());

			bottomPts.add(row.segments.get(row.segments.size() - 1).endEdge.start.copy());
			bottomPts.add(row.segments.get(row.segments.size() - 1).endEdge.end.copy());
		}

		return (GeometryUtils.quadFromEdges(GeometryUtils.endpointPair(topPts), GeometryUtils
				.endpointPair(bottomPts)));
	}

	/**
	 * Decode message from rows and compute parity properties.
	 * 
	 * @param orderedRows
	 * @param options
	 * @return Base symbol w/ message
	 */
	protected DecodeResult decodeMessage(List<StackedRow> orderedRows, DecodeOptions options) {
		DecodeResult symbol = new DecodeResult();
		symbol.decodeType = DecodeType.CODE_16_K;

		/*
		 * Convert to single string
		 */
		TextBuilder sb = new TextBuilder();
		for (int i = 0; i < orderedRows.size(); i++) {
			sb.append(orderedRows.get(i).symbol.text);
		}
		String symTxt = sb.toString();

		/*
		 * Check single string
		 */
		if (symTxt.length() < 3)
			return null;
		Integer[] segs = new Integer[symTxt.length()];
		for (int i = 0; i < symTxt.length(); i++)
			segs[i] = (int) symTxt.charAt(i);
		symbol.patterns = segs;

		/*
		 * Check row count
		 */
		if (expectedRowCount(segs[0]) != orderedRows.size())
			return null;

		/*
		 * Check parity, interpret data
		 */
		Decoder.DecodeCheck messParity = checkParity(symTxt);
		if (null == messParity)
			return null;
		symbol.checksum = messParity.checksum;
		String cmd = messParity.data;

		String barcodeText = interpretCodes(cmd);
		if (null == barcodeText)
			return null;
		symbol.text = formatFunctionChars(options.code128Mode, barcodeText);

		return symbol;
	}

	/**
	 * Number of rows expected from the first value of the symbol
	 * 
	 * @param firstVal
	 * @return overall rows of the symbol
	 */
	protected int expectedRowCount(int firstVal) {
		// Integer division; values 0 to 6 all give two rows.
		return (firstVal / 7) + 2;
	}

	protected String formatFunctionChars(boolean c128_params, String input16KText) {
		String result;

		// Code 128 style output drops the function characters; otherwise they become readable
		// <FNCn> tags. FNC1 is handled last in both branches.
		if (c128_params) {
			result = StringUtils.replace(
					StringUtils.replace(
							StringUtils.replace(input16KText, CharUtils.asString(FNC4_CHAR), ""),
							CharUtils.asString(FNC3_CHAR), ""), CharUtils.asString(FNC2_CHAR), "");
			result = StringUtils.replace(result, CharUtils.asString(FNC1_CHAR), "");
		} else {
			result = StringUtils.replace(
					StringUtils
							.replace(StringUtils.replace(input16KText,
									CharUtils.asString(FNC4_CHAR), "<FNC4>"),
									CharUtils.asString(FNC3_CHAR), "<FNC3>"),
							CharUtils.asString(FNC2_CHAR), "<FNC2>");
			result = StringUtils.replace(result, CharUtils.asString(FNC1_CHAR), "<FNC1>");
		}
		return result;
	}

	/**
	 * Translates the input codes into the barcode data string.
	 * 
	 * @param compressedText
	 * @return decoded data, or null if the codes are invalid
	 */
	protected String interpretCodes(String compressedText) {
		if (StringUtils.isNullOrEmpty(compressedText))
			return null;
		if (compressedText.length() < 1)
			return null;

		char code = compressedText.charAt(0);
		// The first character is the mode and the last is dropped, so only the characters between
		// them are decoded.
		char[] inputs = StringUtils.toCharArray(StringUtils.substring(compressedText,
				1, compressedText.length() - 1));
		TextBuilder sb = new TextBuilder();
		List<Integer> switchSeq = new ArrayList<Integer>();
		// The first value modulo 7 selects the starting code set and whether an implied FNC1 or a
		// leading shift applies.
		switch (code % 7) {
		case 0:
			switchSeq.add(CODE_SET_A);
			break;
		case 1:
			switchSeq.add(CODE_SET_B);
			break;
		case 2:
			switchSeq.add(CODE_SET_C);
			break;
		case 3:
			switchSeq.add(CODE_SET_B);
			sb.append(FNC1_CHAR);
			break;
		case 4:
			switchSeq.add(CODE_SET_C);
			sb.append(FNC1_CHAR);
			break;
		case 5:
			switchSeq.add(CODE_SET_C);
			shift(switchSeq, CODE_SET_B, 1);
			break;
		case 6:
			switchSeq.add(CODE_SET_C);
			shift(switchSeq, CODE_SET_B, 2);
			break;
		default:
			return null;
		}

		char inCh;
		for (int i = 0; i < inputs.length; i++) {
			inCh = inputs[i];
			// switchSeq is a stack: the top is the set for this character and is popped unless it
			// is the only entry, so shifts expire after their count while a latch persists.
			int currentSet = switchSeq.get(switchSeq.size() - 1);
			if (1 < switchSeq.size()) {
				switchSeq.remove(switchSeq.size() - 1);
			}

			if (inCh == INPUT_FNC1) {
				sb.append(FNC1_CHAR);
				continue;
			}
			if (inCh == INPUT_IGNORED) {
				continue;
			}

			switch (currentSet) {
			case CODE_SET_A:
				// Values below the FNC3 marker are data; the FNC, latch and shift markers lie at
				// or above it.
				if (inCh < INPUT_FNC3) {
					sb.append(decodeChar(inCh, CODE_SET_A));
				}
				if (inCh == INPUT_FNC2)
					sb.append(FNC2_CHAR);
				if (inCh == INPUT_FNC3)
					sb.append(FNC3_CHAR);
				// FNC4 for set A
				if (inCh == 'e')
					sb.append(FNC4_CHAR);
				// Latch to set C
				if ('c' == inCh)
					latch(switchSeq, CODE_SET_C);
				// Latch to set B
				if ('d' == inCh)
					latch(switchSeq, CODE_SET_B);
				// Shift to set B for 1 character
				if ('b' == inCh)
					switchSeq.add(CODE_SET_B);
				// Shift to set B for 2 characters
				if ('h' == inCh)
					shift(switchSeq, CODE_SET_B, 2);
				// Shift to set C for 2 characters
				else if ('i' == inCh)
					shift(switchSeq, CODE_SET_C, 2);
				else if ('j' == inCh)
					shift(switchSeq, CODE_SET_C, 3);
				break;
			case CODE_SET_B:
				if (inCh < INPUT_FNC3) {
					sb.append(decodeChar(inCh, CODE_SET_B));
				}
				if (inCh == INPUT_FNC2)
					sb.append(FNC2_CHAR);
				if (inCh == INPUT_FNC3)
					sb.append(FNC3_CHAR);
				// FNC4 for set B
				if (inCh == 'd')
					sb.append(FNC4_CHAR);
				// Latch to set C
				if ('c' == inCh)
					latch(switchSeq, CODE_SET_C);
				// Latch to set A
				if ('e' == inCh)
					latch(switchSeq, CODE_SET_A);
				// Shift to set A for 1 character
				if ('b' == inCh)
					switchSeq.add(CODE_SET_A);
				// Shift to set A for 2 characters
				if ('h' == inCh)
					shift(switchSeq, CODE_SET_A, 2);
				// Shift to set C for 2 characters
				else if ('i' == inCh)
					shift(switchSeq, CODE_SET_C, 2);
				else if ('j' == inCh)
					shift(switchSeq, CODE_SET_C, 3);
				break;
			case CODE_SET_C:
				// In set C every value below 'd' is a two-digit number pair.
				if (inCh < 'd') {
					sb.append(decodeChar(inCh, CODE_SET_C));
				}
				// Latch to set B
				if ('d' == inCh)
					latch(switchSeq, CODE_SET_B);
				// Latch to set A
				if ('e' == inCh)
					latch(switchSeq, CODE_SET_A);
				// Shift to set A for 1 character
				if ('h' == inCh)
					shift(switchSeq, CODE_SET_A, 1);
				// Shift to set B for 2 characters
				else if ('i' == inCh)
					shift(switchSeq, CODE_SET_B, 2);
				else if ('j' == inCh)
					shift(switchSeq, CODE_SET_B, 3);
				break;
			default:
				return null;
			}

		}

		return sb.toString();
	}

	protected void latch(List<Integer> list, int set) {
		// A latch discards any pending shifts and makes the set the only entry.
		list.clear();
		list.add(set);
	}

	protected void shift(List<Integer> list, int set, int count) {
		// Pushes count entries, so the shifted set covers the next count characters before the
		// stack falls back.
		for (int i = 0; i < count; i++)
			list.add(set);
	}

	private String decodeChar(char c, int set) {
		switch (set) {
		case CODE_SET_A:
			// Set A maps low values to printable characters by +32 and higher values to control
			// characters by -64.
			if (c <= '?')
				return CharUtils
						.asString((char) (c + 32));
			return CharUtils.asString((char) (c - 64));
		case CODE_SET_B:
			return CharUtils.asString((char) (c + 32));
		case CODE_SET_C:
			char cst = c;
			// Values under 10 get a leading zero so each set C character always yields two digits.
			if (cst < '\n')
				return StringUtils.concat(new String[] { "0",
						CharCodes.toDecimalString(cst) });
			return CharCodes.toDecimalString(cst);
		default:
			// error
			return "";
		}
	}

	/**
	 * Expected check word length
	 */
	protected final static int CHECK_LENGTH = 2;

	/**
	 * Split off the check characters and compare them with the computed check
	 * digits.
	 * 
	 * @param symbolCopy
	 * @return Data string and parity data
	 */
	protected Decoder.DecodeCheck checkParity(String symbolCopy) {
		Decoder.DecodeCheck result = new Decoder.DecodeCheck();

		// The two check characters plus at least one data character are required.
		if (symbolCopy.length() < CHECK_LENGTH + 1)
			return null;

		String data = StringUtils.substring(symbolCopy, 0,
				symbolCopy.length() - CHECK_LENGTH);
		// The expected check is written as the two trailing character codes in decimal joined by
		// ';', matching the calculator's value format.
		String checkExpect = StringUtils
				.concat(new String[] {
						CharCodes
								.toDecimalString(symbolCopy.charAt(symbolCopy.length() - 2)),
						";",
						CharCodes.toDecimalString(symbolCopy.charAt(symbolCopy
								.length() - 1)) });

		String checkActual = null;
		CheckDigitResult data_check_bits = new CheckDigitCalculator().calculate(DecodeType.CODE_16_K, data);
		if (data_check_bits != null) {
			String tmp = data_check_bits.getValue();
			if (tmp != null) {
				checkActual = tmp;
			}
		}
		// A missing calculated check counts as a failure, not a pass.
		if (checkActual == null)
			return null;
		if (!StringUtils.areEqual(checkActual, checkExpect))
			return null;

		result.checksum = checkExpect;
		result.data = data;
		return result;
	}

	/**
	 * Chain rows into ordered row lists, one per candidate symbol.
	 * 
	 * @param segments
	 * @param limit
	 * @return List of row lists
	 */
	protected List<List<StackedRow>> groupRows(List<StackedRow> segments, GroupingLimit limit) {
		List<List<StackedRow>> rows = new ArrayList<List<StackedRow>>();
		limit.checkLimit(true);
		// Get candidate starting rows
		List<StackedRow> startSegs = new ArrayList<StackedRow>();
		for (int i = 0; i < segments.size(); i++) {
			// Chains only start at row 1; rows not reachable from a row 1 are never used.
			if (1 == segments.get(i).rowIndex) {
				startSegs.add(segments.get(i));
			}
		}

		// From each start, extend a list
		for (int i = 0; i < startSegs.size(); i++) {
			limit.checkLimit(true);

			List<StackedRow> row = new ArrayList<StackedRow>();
			StackedRow currentSeg = startSegs.get(i);
			StackedRow nextSeg = currentSeg;
			row.add(currentSeg);

			// Each step asks for row index + 1, so the chain always ends once no matching next row
			// exists.
			while (null != nextSeg) {
				nextSeg = findNextRow(nextSeg, segments);
				if (null != nextSeg) {
					row.add(nextSeg);
				}
			}

			rows.add(row);
		}
		return rows;
	}

	/**
	 * Find the best candidate for the row following the given one
	 * 
	 * @param seg
	 * @param segments
	 * @return next row, or null if none fits
	 */
	public StackedRow findNextRow(StackedRow seg,
			List<StackedRow> segments) {

		StackedRow bestNextSeg = null;
		int leftCount = seg.rowIndex;
		int targetRow = leftCount + 1;
		for (int i = 0; i < segments.size(); i++) {
			StackedRow candidate = segments.get(i);
			if (candidate.rowIndex != targetRow)
				continue;
			// The candidate must lie in the direction from this row's center toward its end
			// center.
			if (!Geometry.isInDirection(seg.centerPoint, seg.endCenter,
					candidate.centerPoint)) {
				continue;
			}
			double centerDist = Geometry.distance(seg.centerPoint,
					candidate.centerPoint);
			// A candidate more than twice the larger skew away is too far to be the adjacent row.
			if (2.0 * MathUtils.max(seg.maxSkew,
					candidate.maxSkew) < centerDist) {
				// Centers are too far apart
				continue;
			}
			if (null == bestNextSeg) {
				bestNextSeg = candidate;
			}
			// Among fitting candidates the one with the greatest mean height wins; ties keep the
			// earlier one.
			if (bestNextSeg.averageHeight < candidate.averageHeight) {
				bestNextSeg = candidate;
			}
		}

		return bestNextSeg;
	}

	/**
	 * Compute stack row number from two stack patterns
	 * 
	 * @param startVal
	 * @param endVal
	 * @return 1-16, 0 for an unmatched phase pair, -1 for a phase out of range
	 */
	protected static int rowIndexFromPatterns(int startVal, int endVal) {
		// Start values are offset by 220 and stop values by 240, leaving phases 0 to 7 each.
		int startPhase = (startVal - 220);
		int stopPhase = (endVal - 240);

		// Check phase ranges, return class both must agree on
		if ((startPhase < 0) || (7 < startPhase))
			return -1;
		if ((stopPhase < 0) || (7 < stopPhase))
			return -1;
		// Equal phases give rows 1 to 8; stop phases offset by four give rows 9 to 16, e.g. start
		// 2 with stop 6 gives row 11.
		if (startPhase == stopPhase) {
			return startPhase + 1;
		}
		if ((0 == startPhase) && (4 == stopPhase))
			return 8 + 1;
		if ((1 == startPhase) && (5 == stopPhase))
			return 9 + 1;
		if ((2 == startPhase) && (6 == stopPhase))
			return 10 + 1;
		if ((3 == startPhase) && (7 == stopPhase))
			return 11 + 1;
		if ((4 == startPhase) && (0 == stopPhase))
			return 12 + 1;
		if ((5 == startPhase) && (1 == stopPhase))
			return 13 + 1;
		if ((6 == startPhase) && (2 == stopPhase))
			return 14 + 1;
		if ((7 == startPhase) && (3 == stopPhase))
			return 15 + 1;

		return -1 + 1;
	}

	@Override
	public Decoder newInstance() {
		return new Code16KDecoder();
	}
}
