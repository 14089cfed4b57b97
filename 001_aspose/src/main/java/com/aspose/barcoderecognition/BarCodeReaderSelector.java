/*
 * Builds the ordered chain of decoding tasks for one scan from the read-type bit mask held by the
 * decode context. setUp first runs the license check in runNext and then installs, as the scan
 * context's listener, the handlers that the registry creates for the context's read types.
 * selectDecoders asks ReadTypeRules about each task family and adds the matching tasks. When the
 * mask equals the catch-all constant, or selects no task, addFallbackDecoders adds a default
 * sequence instead. The patch and extended tasks are withheld when the runtime type of this object
 * is exactly ScanLineDecoder or ScanLineSource.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.licensing.LicenseManager;
import com.aspose.barcode.internal.licensing.LicenseState;
import com.aspose.barcode.internal.ms.System.ObjectExtensions;
import com.aspose.barcode.internal.ms.System.ProgressUpdate;
import com.aspose.barcode.internal.ms.System.Type;
import com.aspose.barcode.internal.ms.lang.ObjectCast;

class BarCodeReaderSelector extends SequentialRecognizer
{
	/**
	 * Initializes recognizer state.
	 */
	void setUp(DecodeContext context, ProgressUpdate progres, Object userState)
	{
		// The cast throws ClassCastException for any context that is not a ScanContext2. runNext
		// runs before the listener is set, so a rejected read type leaves the listener unchanged.
		ScanContext2 scanContext = (ScanContext2) context;
		runNext(context);
		scanContext.setListener(HandlerRegistry.getInstance()
				.createHandlers(scanContext.getReadTypes(), scanContext));
	}

	/**
	 * Fills rule chain with decoders.
	 */
	void selectDecoders(DecodeContext context)
	{
		long validRules = context.getReadTypes();
		// Run every rulesets 
		if (validRules == 9007199254740991L)
		{
			addFallbackDecoders();
			return;
		}
		boolean runPatch = !isScanLineDecoderType() && !isScanLineSourceType() && ReadTypeRules.usesPatchDetector(validRules);
		boolean runFlag = ReadTypeRules.usesFlagDetector(validRules);
		boolean runPattern = ReadTypeRules.usesPatternReader(validRules);
		boolean runGs1 = ReadTypeRules.usesGs1Parser(validRules);
		boolean isEan = ReadTypeRules.isEan(validRules);
		boolean runOneDF = ReadTypeRules.usesOneDReaderF(validRules);
		boolean runExtended = !isScanLineDecoderType() && !isScanLineSourceType() && ReadTypeRules.usesExtendedReader(validRules);
		boolean runOneDG = ReadTypeRules.usesOneDReaderG(validRules);
		boolean valid = runPatch || runFlag || isEan || runPattern || runGs1
				|| runOneDF || runExtended || runOneDG;
		// A mask whose bits match none of the rules still gets the default tasks, so the chain is
		// never left empty here.
		if (!valid)
		{
			addFallbackDecoders();
			return;
		}

		// Tasks are added in this fixed order whatever the bit order of the mask: patch, flag,
		// pattern, GS1, finder, 1D F, 1D G, then extended.
		if (runPatch)
			addTask(new PatchDetector());

		if (runFlag)
			addTask(new FlagDetector());

		if (runPattern)
			addTask(new PatternReader());

		if (runGs1)
			addTask(new Gs1ParserAdapter());

		if (isEan)
			addTask(new FinderDetectionStep());

		if (runOneDF)
			addTask(new OneDReaderF());

		if (runOneDG)
			addTask(new OneDReaderG());

		if (runExtended)
			addTask(new ExtendedReader());
	}

	private boolean isScanLineDecoderType()
	{
		Type src = ObjectExtensions.getType(this);
		// The Class object is cached lazily in a static field. The test compares exact runtime
		// types, so a subclass of ScanLineDecoder does not match.
		Class target = (scanLineDecoderClass != null) ? scanLineDecoderClass : (scanLineDecoderClass = new ScanLineDecoder[0].getClass().getComponentType());

		return src == ObjectCast.toType(target);
	}

	private boolean isScanLineSourceType()
	{
		Type src = ObjectExtensions.getType(this);
		Class target = (scanLineSourceClass != null) ? scanLineSourceClass : (scanLineSourceClass = new ScanLineSource[0].getClass().getComponentType());

		return src == ObjectCast.toType(target);
	}

	/**
	 * Add decoders in order, when no rules specified.
	 */
	private void addFallbackDecoders()
	{
		// This differs from the rule-driven order: pattern comes before flag, 1D F comes before
		// finder, and no GS1 parser is added.
		if (!isScanLineDecoderType() && !isScanLineSourceType())
			addTask(new PatchDetector());

		addTask(new PatternReader());
		addTask(new FlagDetector());
		addTask(new OneDReaderF());
		addTask(new FinderDetectionStep());
		addTask(new OneDReaderG());

		if (!isScanLineDecoderType() && !isScanLineSourceType())
			addTask(new ExtendedReader());
	}

	static Class scanLineSourceClass;
	static Class scanLineDecoderClass;

	static void runNext(DecodeContext context)
	{
		// Under an evaluation license only a mask exactly equal to 4 is accepted, and any other
		// mask throws, even one that contains that bit. Other license states skip the check.
		if (LicenseManager.getState() == LicenseState.EVALUATION)
		{
			if (context.getReadTypes() != 4L)
			{
				throw new BarCodeRecognitionException("Sorry, evaluation version only allows Code39 recognition\n Please set BarCodeReader's BarCodeReadType property to Code39Standard.");
			}
		}
	}
}
