/*
 * Base for handshake messages built on Record. Subclasses supply readBody and readSpecialBody, and
 * process picks one of them from the connection's security protocol value. serialize prepends a
 * 4-byte header to toArray(): the message type, then the length in three bytes, high byte first.
 * writeMessage sends the result to the connection's handshake stream and then resets.
 */
package com.aspose.barcode.internal.handshake;

import com.aspose.barcode.internal.core.ArrayCopier;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.tls.Connection;
import com.aspose.barcode.internal.tls.Record;

public abstract class HandshakeMessage extends Record
{
	public Connection context;
	public byte messageType;
	public byte recordType;
	public byte[] body;

	public HandshakeMessage(Connection context, byte messageType)
	{
		// default record type
		this(context, messageType, (byte) 22);
	}

	public HandshakeMessage(Connection context, byte messageType, byte recordType)
	{
		this.context = context;
		this.messageType = messageType;
		this.recordType = recordType;
	}

	/**
	 * This path passes data to Record and leaves recordType at its default of 0.
	 */
	public HandshakeMessage(Connection context, byte messageType, byte[] data)
	{
		super(data);
		this.context = context;
		this.messageType = messageType;
	}

	/**
	 * Returns false if either array is null, even if both are, or if the lengths differ. Otherwise
	 * it compares element by element after NumberUtil.toUnsigned conversion.
	 */
	public static boolean bytesEqual(byte[] a, byte[] b)
	{
		if (a == null || b == null)
			return false;
		else if (a.length != b.length)
			return false;
		else
		{
			for (int i = 0; i < a.length; i++)
				if (NumberUtil.toUnsigned(Byte.valueOf(a[i]), 6) != NumberUtil.toUnsigned(Byte.valueOf(b[i]), 6))
					return false;
		}
		return true;
	}

	public Connection getContext()
	{
		return context;
	}

	public byte getMessageType()
	{
		return messageType;
	}

	public byte getRecordType()
	{
		return recordType;
	}

	public abstract void readBody();

	public abstract void readSpecialBody();

	/**
	 * A value of 48 reads the special body, and -1073741824 or 192 read the normal body. Any other
	 * value throws NotSupportedException.
	 */
	public void process()
	{
		// values of the connection's security protocol type
		switch (getContext().getSecurityProtocol())
		{
			case 48:
				readSpecialBody();
				break;
			case -1073741824:
			case 192:
				readBody();
				break;
			default:
				throw new NotSupportedException("Unsupported security protocol type");
		}
	}

	/**
	 * A body already built by serialize is reused. After writing, reset and clearing body make the
	 * next call serialize again. When canWrite is false, nothing happens.
	 */
	public void writeMessage()
	{
		if (canWrite())
		{
			if (body == null)
				body = serialize();
			context.getHandshakeStream().write(body);
			reset();
			body = null;
		}
	}

	public byte[] serialize()
	{
		// body is cleared first, so the method returns null when canWrite is false.
		body = null;
		if (canWrite())
		{
			byte[] message = toArray();
			int messageLength = message.length;

			// For a 300-byte message, the shifted lengths are 0, 1 and 300, whose low bytes are
			// 0x00, 0x01 and 0x2C.
			body = new byte[messageLength + 4];
			body[0] = getMessageType();
			body[1] = NumberUtil.toByte(Integer.valueOf(messageLength >> 16), 9);
			body[2] = NumberUtil.toByte(Integer.valueOf(messageLength >> 8), 9);
			body[3] = NumberUtil.toByte(Integer.valueOf(messageLength), 9);

			// The payload follows the 4-byte header.
			ArrayCopier.copyBytes(message, 0, body, 4, messageLength);
		}

		return body;
	}
}
