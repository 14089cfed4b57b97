/*
 * Byte constants for handshake message kinds, each registered with EnumBase under a display name
 * so values and names can be mapped both ways. The values are not contiguous: they run 0x00 to
 * 0x02, 0x0b to 0x10, then 0x14 and 0xff.
 */
package com.aspose.barcode.internal.handshake;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.EnumDeclaration;

@EnumDeclaration
public final class HandshakeType extends EnumBase
{
	public static final byte HELLO_REQUEST = 0x00;
	public static final byte CLIENT_HELLO = 0x01;
	public static final byte SERVER_HELLO = 0x02;

	public static final byte CERTIFICATE = 0x0b;
	public static final byte SERVER_KEY_EXCHANGE = 0x0c;
	public static final byte CERTIFICATE_REQUEST = 0x0d;
	public static final byte SERVER_HELLO_DONE = 0x0e;
	public static final byte CERTIFICATE_VERIFY = 0x0f;
	public static final byte CLIENT_KEY_EXCHANGE = 0x10;

	public static final byte FINISHED = 0x14;

	/**
	 * As a Java byte this is -1, so it only matches when compared as a byte, not against int 255.
	 */
	public static final byte NONE = (byte) 0xff;

	/**
	 * Registration runs once when the class initializes. The anonymous subclass adds the values in
	 * its instance initializer.
	 */
	static
	{
		register(new SequentialEnumInfo(HandshakeType.class, Byte.class)
		{
			{
				addValue("HelloRequest", HELLO_REQUEST);
				addValue("ClientHello", CLIENT_HELLO);
				addValue("ServerHello", SERVER_HELLO);
				addValue("Certificate", CERTIFICATE);
				addValue("ServerKeyExchange", SERVER_KEY_EXCHANGE);
				addValue("CertificateRequest", CERTIFICATE_REQUEST);
				addValue("ServerHelloDone", SERVER_HELLO_DONE);
				addValue("CertificateVerify", CERTIFICATE_VERIFY);
				addValue("ClientKeyExchange", CLIENT_KEY_EXCHANGE);
				addValue("Finished", FINISHED);
				addValue("None", NONE);
			}
		}
		);
	}
}
