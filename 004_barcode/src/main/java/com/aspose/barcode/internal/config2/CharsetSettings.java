package com.aspose.barcode.internal.config2;

import java.util.concurrent.atomic.AtomicReference;

/// <summary>
/// Provides a way to set strategy for what to do when an encoding fallback occurs during encoding. This is an abstract class.
/// </summary>
public abstract class CharsetSettings
{
	/**
	 * Shared instances, created on first use by the getters below.
	 */
	public static AtomicReference<CharsetSettings> replacementFallback = new AtomicReference<CharsetSettings>();
	public static AtomicReference<CharsetSettings> exceptionFallback = new AtomicReference<CharsetSettings>();

	/// <summary>
	/// Gets a replacement fallback object.
	/// </summary>
	public static CharsetSettings getReplacementFallback()
	{
		if (replacementFallback.get() == null)
		{
			replacementFallback.set(new ReplacementFallback());
		}

		return replacementFallback.get();
	}

	/// <summary>
	/// Gets a fallback object that causes an exception to be thrown.
	/// </summary>
	public static CharsetSettings getExceptionFallback()
	{
		if (exceptionFallback.get() == null)
		{
			exceptionFallback.set(new EncoderExceptionFallback());
		}

		return exceptionFallback.get();
	}

	/**
	 * The fallback a codec gets when none is asked for: replace with "?".
	 */
	public static CharsetSettings defaults()
	{
		return getReplacementFallback();
	}

	/**
	 * The fallback that throws EncoderFallbackException on an unencodable char.
	 */
	public static CharsetSettings throwingSettings()
	{
		return getExceptionFallback();
	}

	/**
	 * Buffers hold per-conversion state, so each Encoder keeps its own while the settings object
	 * is shared.
	 */
	public abstract EncoderFallbackBuffer createBuffer();

	/**
	 * Upper bound on chars yielded for one unknown char. The size estimates multiply by it when it
	 * is above 1.
	 */
	public abstract int getMaxCharCount();
}
