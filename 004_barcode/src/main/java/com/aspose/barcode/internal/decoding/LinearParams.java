package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.linear.ZebraBuilder;

/**
 * Linear search parameters
 */
public abstract class LinearParams extends ParamsBase
{
	/**
	 * Starts null; subclasses supply a builder through createBuilder.
	 */
	public ZebraBuilder builder;

    /// <summary>
    /// Lowest bar count
    /// </summary>
    public int min_bar_cnt;

    /// <summary>
    /// Lowest space count
    /// </summary>
    public int min_space_cnt;

    /// <summary>
    /// Low bar/space ratio
    /// </summary>
    public float bar_ratio_lo;

    /// <summary>
    /// High bar/space ratio
    /// </summary>
    public float bar_ratio_hi;

    /// <summary>
    /// Low space/bar ratio
    /// </summary>
    public float space_ratio_lo;

    /// <summary>
	/// High space/bar ratio
    /// </summary>
    public float space_ratio_hi;

    /// <summary>
    /// Lowest acceptable quiet zone ratio
    /// </summary>
    public float qz_ratio_lo;

    /// <summary>
    /// Highest acceptable quiet zone ratio
    /// </summary>
    public float qz_ratio_hi;

    /// <summary>
    /// Minimum height ratio
    /// </summary>
    public float min_hvar;

    /// <summary>
    /// Maximum height ratio
    /// </summary>
    public float max_hvar;

    /// <summary>
    /// Maximum gap size in finder pattern (in modules)
    /// </summary>
    public float max_gap;

    /// <summary>
    /// Minimum relative size (to expected by width) for finder pattern
    /// </summary>
    public float min_frame_size;

    /// <summary>
    /// Maximum relative size (to expected by width) for finder pattern
    /// </summary>
    public float max_frame_size;

    /// <summary>
    /// Minimum scale
    /// </summary>
    public float min_scale;

    /// <summary>
    /// Maximum scale
    /// </summary>
    public float max_scale;

    /**
     * Both constructors set the same defaults; only this one passes recognition parameters to the
     * base class.
     */
    public LinearParams(RecognitionParams recognitionParams)
    {
		super(recognitionParams);

		builder = null;

		// Default bar and space ratio bounds are asymmetric: bars may reach 3.7 times, spaces only
		// 2.0.
		min_bar_cnt = 4;
		min_space_cnt = 4;
		bar_ratio_lo = 0.6f;
		bar_ratio_hi = 3.7f;
		space_ratio_lo = 0.6f;
		space_ratio_hi = 2.0f;
		qz_ratio_lo = 0.25f;
		qz_ratio_hi = 1.2f;
		min_hvar = 0.25f;
		max_hvar = 1.2f;
		max_gap = 4.0f;
		min_frame_size = 1.8f;
		max_frame_size = 2.5f;
		min_scale = 0.35f;
		max_scale = 6.1f;
	}

	/**
	 * The defaults must stay identical to the other constructor; a change to one must be made to
	 * both.
	 */
	public LinearParams()
	{
		builder = null;

		min_bar_cnt = 4;
		min_space_cnt = 4;
		bar_ratio_lo = 0.6f;
		bar_ratio_hi = 3.7f;
		space_ratio_lo = 0.6f;
		space_ratio_hi = 2.0f;
		qz_ratio_lo = 0.25f;
		qz_ratio_hi = 1.2f;
		min_hvar = 0.25f;
		max_hvar = 1.2f;
		max_gap = 4.0f;
		min_frame_size = 1.8f;
		max_frame_size = 2.5f;
		min_scale = 0.35f;
		max_scale = 6.1f;
	}

    /// <summary>
    /// Builds zebra patterns to match
    /// </summary>
    public abstract ZebraBuilder createBuilder();
}
