package com.aspose.barcode.internal.security3;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Flags;
import com.aspose.barcode.internal.core.Marker;

/**
 * Defines the protocol for Secure Sockets Layer (SSL) to use.
 */
@Marker
@Flags
public final class SslProtocol extends EnumBase {
	/**
	 * Allows this Communications Security Object to select which protocol to
	 * use.
	 */
	public static final int DEFAULT = -1073741824;
	/**
	 * Specifies the SSL 2.0 protocol.
	 */
	public static final int SSL2 = 12;
	/**
	 * Specifies the SSL 3.0 protocol.
	 */
	public static final int SSL3 = 48;
	/**
	 * Specifies the TLS protocol.
	 */
	public static final int TLS = 192;
	static {
		// Registered names and values must match the int constants above. Ssl2, Ssl3 and Tls use
		// separate bit pairs (0xc, 0x30, 0xc0), so they can be combined as flags.
		EnumBase.register(new FlagEnumInfo(SslProtocol.class, Integer.class) {{
			addValue("Default", -1073741824L);
			addValue("Ssl2", 0xcL);
			addValue("Ssl3", 0x30L);
			addValue("Tls", 0xc0L);
		}});
	}
}
