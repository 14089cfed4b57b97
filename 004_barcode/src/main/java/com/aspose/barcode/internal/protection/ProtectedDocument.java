/*
 * Reads and writes a file made of a 24-byte header, optional random key bytes and the encoded
 * ProtectedContent. With a password, save writes 16 random bytes and derives a 16-byte key from
 * them and the password through transform. It then runs the AEAD encryptor over the payload from
 * byte 8 on, and parseData reverses these steps. Random bytes, keys and payload buffers are
 * overwritten after use.
 */
package com.aspose.barcode.internal.protection;

import com.aspose.barcode.internal.aes.AesFactory;
import com.aspose.barcode.internal.aes.BlockCipher;
import com.aspose.barcode.internal.aes.CryptoException;
import com.aspose.barcode.internal.aes.GcmCipher;
import com.aspose.barcode.internal.aes.ProtectedContent;
import com.aspose.barcode.internal.aes.RandomSource;
import com.aspose.barcode.internal.aes.Transform;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.ArrayCopier;
import com.aspose.barcode.internal.system.ByteConverter;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.crypto.AeadFactory;
import com.aspose.barcode.internal.crypto.ContentCodec;
import com.aspose.barcode.internal.filesystem.FileStream;
import com.aspose.barcode.internal.filesystem.FileStreamFactory;
import com.aspose.barcode.internal.math.NumberUtil;

public class ProtectedDocument
{
    public static final long MAGIC_NUMBER = 2964713758L;

    /**
     * In parseData, encrypted comes from the header flag; in save, it comes from the password.
     * usedFallback selects the shortened key form in save.
     */
    public boolean encrypted;
    public ProtectedContent content;
    public boolean usedFallback;
    public int version;

    public ProtectedDocument()
    {
        version = 2;
    }

    /**
     * Parses and decodes at once. A bad magic number, a nonzero second field or a missing password
     * for a keyed file surface as CryptoException.
     */
    public ProtectedDocument(byte[] data, String password)
    {
        if (data == null)
        {
            throw new ArgumentNullException("data");
        }
        if (!parseData(data, password))
        {
            throw new CryptoException("Invalid data and/or password");
        }
    }

    public static ProtectedDocument load(String filename)
    {
        return load(filename, null);
    }

    /**
     * Reads the whole file into one array sized from the stream length before parsing. A null
     * password opens only files with no key bytes.
     */
    public static ProtectedDocument load(String filename, String password)
    {
        if (filename == null)
        {
            throw new ArgumentNullException("filename");
        }
        byte[] data;
        FileStream stream = FileStreamFactory.open(filename, 3, 1, 1);
        try
        {
            data = new byte[(int) stream.getLength()];
            stream.read(data, 0, data.length);
            stream.close();
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
        return new ProtectedDocument(data, password);
    }

    public boolean isEncrypted()
    {
        return encrypted;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public ProtectedContent getContent()
    {
        return content;
    }

    public void setContent(ProtectedContent content)
    {
        this.content = content;
    }

    /**
     * Always true for plain content. For encrypted content it reports usedFallback, which
     * parseData resets to false.
     */
    public boolean isContentValid()
    {
        return encrypted ? usedFallback : true;
    }

    public void setUsedFallback(boolean value)
    {
        this.usedFallback = value;
    }

    public void save(String filename)
    {
        save(filename, null);
    }

    public void save(String filename, String password)
    {
        if (filename == null)
        {
            throw new ArgumentNullException("filename");
        }
        byte[] payload = null;
        // Header written here and read back by parseData: magic, a zero word, version, encrypted
        // flag, key length and payload length, each 4 bytes. Key bytes follow if present, then the
        // payload.
        FileStream stream = FileStreamFactory.open(filename, 2, 2);
        try
        {
            byte[] longBuffer = new byte[4];
            stream.write(ByteConverter.toBytes(MAGIC_NUMBER), 0, 4);
            stream.write(longBuffer, 0, 4);
            stream.write(ByteConverter.toBytes(version), 0, 4);

            // Encryption is decided by the password argument alone, whatever state parsing left.
            encrypted = password != null;
            payload = ContentCodec.encode(content);
            if (!encrypted)
            {
                stream.write(longBuffer, 0, 4);
                stream.write(longBuffer, 0, 4);
                stream.write(ByteConverter.toBytes(payload.length), 0, 4);
            }
            else
            {
                stream.write(ByteConverter.toBytes(1), 0, 4);
                stream.write(ByteConverter.toBytes(16), 0, 4);
                stream.write(ByteConverter.toBytes(payload.length), 0, 4);
                byte[] passwordBytes = new byte[16];
                GcmCipher aead = AeadFactory.create();
                byte[] gcmKey = null;
                try
                {
                    RandomSource.getInstance().fill(passwordBytes);
                    // The random bytes reach the stream before transform, which receives the same
                    // array as both input and output of its cipher step.
                    stream.write(passwordBytes, 0, passwordBytes.length);
                    gcmKey = transform(passwordBytes, password);
                    // encrypted is already true in this branch, so this test reduces to
                    // usedFallback.
                    if (isContentValid())
                    {
                        // fallback key form: bytes 5..15 are cleared
                        ArrayBase.setValue2D(gcmKey, 5, 11);
                    }
                    // Encrypts in place from byte 8, so the first 8 bytes of the encoded content
                    // are stored as encoded; parseData decrypts the same range.
                    aead.createEncryptor(gcmKey, null).transform(payload, 8, payload.length - 8, payload, 8);
                }
                finally
                {
                    ArrayBase.setValue2D(passwordBytes, 0, passwordBytes.length);
                    ArrayBase.setValue2D(gcmKey, 0, gcmKey.length);
                    aead.reset();
                }
            }
            stream.write(payload, 0, payload.length);
        }
        finally
        {
            // Runs even when writing fails, so the encoded payload does not stay in memory.
            ArrayBase.setValue2D(payload, 0, payload.length);
            stream.close();
        }
    }

    /**
     * Derives a 16-byte key. The random bytes pass through the cipher, the password's encoded
     * bytes are fed in with update, and the first 16 output bytes are copied out. The temporary
     * password bytes are then zeroed.
     */
    public final byte[] transform(byte[] passwordBytes, String password)
    {
        byte[] bytes = CharsetCodec.getInstance().getBytes(password);

        BlockCipher engine = AesFactory.create();
        BlockCipher hmac = engine;
        hmac.process(passwordBytes, 0, passwordBytes.length, passwordBytes, 0);
        hmac.update(bytes, 0, bytes.length);
        byte[] hash = new byte[16];
        ArrayCopier.copyBytes(engine.getOutput(), 0, hash, 0, hash.length);
        engine.dispose();

        ArrayBase.setValue2D(bytes, 0, bytes.length);
        return hash;
    }

    /**
     * Returns false on a bad magic number, a nonzero second field, or a keyed file with no
     * password. Decryption is chosen by key length, not by the encrypted flag. Once parsing
     * finishes, the caller's data array is zeroed.
     */
    public final boolean parseData(byte[] data, String password)
    {
        if (ByteConverter.toLong(data, 0) != NumberUtil.convert(MAGIC_NUMBER, 10))
        {
            return false;
        }
        if (ByteConverter.toLong(data, 4) != 0L)
        {
            return false;
        }
        version = ByteConverter.toInt(data, 8);
        encrypted = ByteConverter.toLong(data, 12) == 1L;

        int keyLen = ByteConverter.toInt(data, 16);
        // The payload length comes from the header, and the payload starts at 24 plus the key
        // length, matching the order in which save writes them.
        byte[] buffer = new byte[ByteConverter.toInt(data, 20)];
        int bufferOffset = 24 + keyLen;
        ArrayCopier.copyBytes(data, bufferOffset, buffer, 0, buffer.length);
        if (keyLen > 0)
        {
            if (password == null)
            {
                return false;
            }
            byte[] passwordBytes = new byte[keyLen];
            ArrayCopier.copyBytes(data, 24, passwordBytes, 0, passwordBytes.length);
            byte[] gcmKey = transform(passwordBytes, password);
            Transform decryptor = AeadFactory.create().createDecryptor(gcmKey, null);
            decryptor.transform(buffer, 8, buffer.length - 8, buffer, 8);
            try
            {
                content = ContentCodec.decode(buffer);
                usedFallback = false;
            }
            catch (CryptoException ex)
            {
                // content that the full key does not open is refused, after the key is cleared
                ArrayBase.setValue2D(gcmKey, 0, gcmKey.length);
                throw ex;
            }
            ArrayBase.setValue2D(gcmKey, 0, gcmKey.length);
        }
        else
        {
            usedFallback = false;
            content = ContentCodec.decode(buffer);
            ArrayBase.setValue2D(buffer, 0, buffer.length);
        }
        ArrayBase.setValue2D(data, 0, data.length);
        return content != null;
    }

}
