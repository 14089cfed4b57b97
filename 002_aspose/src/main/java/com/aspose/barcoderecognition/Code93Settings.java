package com.aspose.barcoderecognition;

class Code93Settings extends OneDimensionalReader
{
	/**
	 * Created by the first getInstance call and returned unchanged on every later call; the
	 * constructor is private, so this is the only way to obtain an instance.
	 */
	private static Code93Settings instance;

	static Code93Settings getInstance()
	{
		if (instance == null)
		{
			instance = new Code93Settings();
		}
		return instance;
	}

	/**
	 * Matches the 16L stored in result.key and the first Decoder type used for check-digit
	 * verification, so changing it breaks that pairing.
	 */
	@Override
	long getReadType()
	{
		return 16L;
	}

	/**
	 * These overrides return constants and read no instance state, so they are safe to call before
	 * or after the tables are filled.
	 */
	@Override
	int getRowCount()
	{
		return 18;
	}
	
	@Override
	float getScale()
	{
		return 4.0f;
	}
	
	@Override
	float getSkew()
	{
		return 1.8f;
	}
	
	@Override
	float getConfidence()
	{
		return 4.2f;
	}

	@Override
	int getWidth()
	{
		return 3;
	}

	@Override
	int getHeight()
	{
		return 5;
	}

	@Override
	int getOriginX()
	{
		return 5;
	}

	@Override
	int getOriginY()
	{
		return 5;
	}

	@Override
	int getModuleSize()
	{
		return 6;
	}

	@Override
	int getQuietZone()
	{
		return 6;
	}

	@Override
	int getSymbolCount()
	{
		return 6;
	}
	
	@Override
	int getStartIndex()
	{
		return 6;
	}
	
	@Override
	int getEndIndex()
	{
		return 6;
	}
	
	@Override
	int getCheckIndex()
	{
		return 4;
	}

	/**
	 * Runs once, from getInstance, and builds every lookup table the reader matches against.
	 */
	private Code93Settings()
	{
		// Each table is cleared first, so it holds only the entries added here and nothing left by
		// the base class.
		getStartTable().clear();
		// The start pattern 1,1,1,1,4,1 covers 9 modules in total and decodes to '*'.
		getStartTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 1, 1, 4, 1 }), '*')));
		
		getMiddleTable().clear();
		// The middle table accepts two '*' patterns: the first repeats the start pattern, and the
		// second is 1,1,4,1,1,1.
		getMiddleTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 1, 1, 4, 1 }), '*')));
		getMiddleTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 4, 1, 1, 1 }), '*')));

		getEndTable().clear();
		// Each entry pairs six bar and space widths with one character. For example, '0' is
		// 1,3,1,1,1,2, which also sums to 9 modules.
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 3, 1, 1, 1, 2 }), '0')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 1, 2, 1, 3 }), '1')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 1, 3, 1, 2 }), '2')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 1, 4, 1, 1 }), '3')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 2, 1, 1, 1, 3 }), '4')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 2, 1, 2, 1, 2 }), '5')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 2, 1, 3, 1, 1 }), '6')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 1, 1, 1, 4 }), '7')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 3, 1, 2, 1, 1 }), '8')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 4, 1, 1, 1, 1 }), '9')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 2, 1, 1, 1, 1, 3 }), 'A')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 2, 1, 1, 2, 1, 2 }), 'B')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 2, 1, 1, 3, 1, 1 }), 'C')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 2, 2, 1, 1, 1, 2 }), 'D')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 2, 2, 1, 2, 1, 1 }), 'E')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 2, 3, 1, 1, 1, 1 }), 'F')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 2, 1, 1, 3 }), 'G')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 2, 2, 1, 2 }), 'H')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 2, 3, 1, 1 }), 'I')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 2, 2, 1, 1, 2 }), 'J')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 3, 2, 1, 1, 1 }), 'K')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 1, 1, 2, 3 }), 'L')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 1, 2, 2, 2 }), 'M')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 1, 3, 2, 1 }), 'N')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 2, 1, 1, 2, 2 }), 'O')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 3, 1, 1, 2, 1 }), 'P')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 2, 1, 2, 1, 1, 2 }), 'Q')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 2, 1, 2, 2, 1, 1 }), 'R')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 2, 1, 1, 1, 2, 2 }), 'S')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 2, 1, 1, 2, 2, 1 }), 'T')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 2, 2, 1, 1, 2, 1 }), 'U')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 2, 2, 2, 1, 1, 1 }), 'V')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 2, 1, 2, 2 }), 'W')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 2, 2, 2, 1 }), 'X')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 2, 2, 1, 2, 1 }), 'Y')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 2, 3, 1, 1, 1 }), 'Z')));
		// The seven punctuation entries appear in the order '-', '.', ' ', '$', '/', '+', '%', the
		// same order as CHARACTER_SUBSTITUTIONS in Code93CheckDigits, which gives them values 36
		// to 42.
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 2, 1, 1, 3, 1 }), '-')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 3, 1, 1, 1, 1, 2 }), '.')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 3, 1, 1, 2, 1, 1 }), ' ')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 3, 2, 1, 1, 1, 1 }), '$')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 2, 1, 3, 1 }), '/')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 1, 3, 1, 2, 1 }), '+')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 2, 1, 1, 1, 3, 1 }), '%')));
		// characters 256 to 259 stand for the shift symbols ($), (%), (/) and (+)
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 2, 1, 2, 2, 1 }), '\u0100')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 3, 1, 2, 1, 1, 1 }), '\u0101')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 3, 1, 1, 1, 2, 1 }), '\u0102')));
		getEndTable().add((new Entry(new IntList(new int[]
		{ 1, 2, 2, 2, 1, 1 }), '\u0103')));
	}
}
