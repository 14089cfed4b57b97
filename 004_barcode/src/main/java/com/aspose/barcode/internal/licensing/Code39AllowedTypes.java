package com.aspose.barcode.internal.licensing;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.math.Holder;

/**
 * Allowed types that always include the Code39 and FullAsciiCode39
 * type names, for both encode and decode operations.
 */
public class Code39AllowedTypes extends AllowedTypes
{
	/**
	 * Default instance, with only the Code39 types.
	 */
	public static Code39AllowedTypes DEFAULT_INSTANCE;

	/**
	 * Special instance for the Code39 types, and all barcode types.
	 */
	public static Code39AllowedTypes CODE39_INSTANCE;

	/**
	 * Returns the default instance.
	 * 
	 * @return default instance: without additional types.
	 */
	public static Code39AllowedTypes getDefault()
	{
		// The same shared instance is returned on every call.
		return DEFAULT_INSTANCE;
	}

	/**
	 * Returns special instance: includes all barcode types.
	 */
	public static Code39AllowedTypes getCode39()
	{
		return CODE39_INSTANCE;
	}

	/**
	 * Class initializer.
	 */
	static
	{
		// DEFAULT_INSTANCE must exist before getDefault is called, which the static initializer
		// guarantees.
		DEFAULT_INSTANCE = new Code39AllowedTypes();
		// This instance holds the Code39 names plus every encode and decode name.
		CODE39_INSTANCE = new Code39AllowedTypes(
				new Holder<String[]>(TypeNames.allTypeNames()));
	}

	/**
	 * Default constructor.
	 */
	public Code39AllowedTypes()
	{
		addCode39Types();
	}

	/**
	 * Constructs this allowed types with names value.
	 * 
	 * @param names type names this class accepts
	 */
	public Code39AllowedTypes(Holder<String[]> names)
	{
		// Calling this() first makes sure the Code39 names are always present, whatever names are
		// passed.
		this();
		addAll(names);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset()
	{
		// initKeyStream replaces the cache, so the Code39 names must be added again afterwards.
		initKeyStream();
		addCode39Types();
	}

	/**
	 * Add some generation types plus recognition types.
	 */
	public final void addCode39Types()
	{
		// Both the encode and the decode names are needed, because lookups use the prefixed form.
		addAll(new Holder<String[]>(TypeNames.encodeNames(EncodeTypes.CODE_39,
				EncodeTypes.CODE_39_FULL_ASCII)));
		addAll(new Holder<String[]>(TypeNames.decodeNames(DecodeType.CODE_39,
				DecodeType.CODE_39_FULL_ASCII)));
	}

}
