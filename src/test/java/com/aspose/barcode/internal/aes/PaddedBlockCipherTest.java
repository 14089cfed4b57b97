/*
 * Compares PaddedBlockCipher with the JDK's AES/CBC/PKCS5Padding output for the same 16-byte key
 * and IV. Each instance encrypts or decrypts the same message twice, so any state carried between
 * calls would show up as a mismatch on the second pass.
 */
package com.aspose.barcode.internal.aes;

import static org.junit.Assert.assertArrayEquals;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class PaddedBlockCipherTest {
    /**
     * One CBC instance used for two messages in turn (it reports itself reusable): each message
     * starts from the given IV, as the JDK's AES/CBC/PKCS5Padding does.
     */
    @Test
    public void eachMessageStartsFromTheGivenIv() throws Exception {
        byte[] key = "0123456789abcdef".getBytes("US-ASCII");
        byte[] iv = "fedcba9876543210".getBytes("US-ASCII");
        byte[] message = "two blocks and a bit of text".getBytes("US-ASCII");
        Cipher jdk = Cipher.getInstance("AES/CBC/PKCS5Padding");
        jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // The 28-byte message gets 4 bytes of padding, so the expected ciphertext is 32 bytes, or
        // two AES blocks.
        byte[] expected = jdk.doFinal(message);

        PaddedBlockCipher encryptor = new PaddedBlockCipher(key, iv, 1, PaddingMode.PKCS7, true);
        PaddedBlockCipher decryptor = new PaddedBlockCipher(key, iv, 1, PaddingMode.PKCS7, false);
        // The second iteration fails if chaining carries the previous message's last ciphertext
        // block over instead of restarting from the IV.
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(expected, encryptor.transformFinalBlock(message, 0, message.length));
            assertArrayEquals(message, decryptor.transformFinalBlock(expected, 0, expected.length));
        }
    }
}
