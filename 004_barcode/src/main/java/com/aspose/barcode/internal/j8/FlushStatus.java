/*
 * Defines four flush-status codes, 0 to 3, and registers each under a display name through
 * EnumBase's sequential enum info.
 */
package com.aspose.barcode.internal.j8;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Flush status values:
 * <ul>
 * <li>NeedMore = 0
 * <li>BlockDone = 1
 * <li>FinishStarted = 2
 * <li>FinishDone = 3
 * </ul>
 * @exclude 
 *
 */
public final class FlushStatus extends EnumBase {
	static public final int NEED_MORE = 0;
    /**
     * @exclude
     */
    static public final int BLOCK_DONE = 1;
    /**
     * @exclude
     */
    static public final int FINISH_STARTED = 2;
    /**
     * @exclude
     */
    static public final int FINISH_DONE = 3;

	static {
		// The registered names are PascalCase rather than the field names; for example, NEED_MORE
		// is registered as "NeedMore" with value 0.
		register(new SequentialEnumInfo(FlushStatus.class, Integer.class) {
			{
				addConstant("NeedMore", NEED_MORE);
				addConstant("BlockDone", BLOCK_DONE);
				addConstant("FinishStarted", FINISH_STARTED);
				addConstant("FinishDone", FINISH_DONE);
			}
		});
	}
}
