/*
 * Integer constants for signature algorithms, registered with EnumBase under display names in a
 * static initializer when the class initializes. UNKNOWN is 255, apart from the 1 to 4 run.
 */
package com.aspose.barcode.internal.handshake;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.EnumDeclaration;

@EnumDeclaration
public final class SignatureAlgorithm extends EnumBase
{
	public static final int RSA = 1;
	public static final int DSS = 2;
	public static final int RSA_FIXED = 3;
	public static final int DSS_FIXED = 4;
	public static final int UNKNOWN = 255;

	static
	{
		register(new SequentialEnumInfo(SignatureAlgorithm.class, Integer.class)
		{
			{
				addValue("RSA", RSA);
				addValue("DSS", DSS);
				addValue("RSAFixed", RSA_FIXED);
				addValue("DSSFixed", DSS_FIXED);
				addValue("Unknown", UNKNOWN);
			}
		}
		);
	}
}
