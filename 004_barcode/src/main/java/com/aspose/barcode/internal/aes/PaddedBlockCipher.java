/*
 * Runs AES in CBC (cipherMode 1) or ECB (cipherMode 2) over whole blocks and pads or unpads the
 * final block. The ciphertextStealing flag picks the direction: when set, data goes through
 * decryptBlocks, which calls AesCipher.encryptCbc or encryptEcb, and the final block is padded;
 * when clear, data goes through encryptBlocks, which calls AesCipher.decryptCbc or decryptEcb, and
 * the final block is unpadded. Callers feed block-multiple chunks to transformBlocks and end with
 * transformFinalBlock, which resets the chain state.
 */
package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * The <b>PaddedBlockCipher</b> class represents a transform that runs a block
 * cipher over whole blocks and adds or removes padding on the final block.
 * This class cannot be inherited.
 */
public final class PaddedBlockCipher implements CryptoTransform {
    /**
     * Key and feedback arrays are stored as given. The object keeps state between calls. feedback
     * carries the CBC chain value, and previousBlock holds a block withheld for unpadding, so one
     * instance serves one stream at a time; each final call puts the given feedback back as the
     * next stream's IV.
     */
    public PaddedBlockCipher(byte[] key, byte[] feedback, int cipherMode, int 
            paddingMode, boolean ciphertextStealing) {
        this.key = key;
        this.feedback = feedback;
        // iv keeps the constructor's array so clearPendingIv can put it back after feedback has
        // been replaced by the chain value each CBC call returns.
        this.iv = feedback;
        this.cipherMode = cipherMode;
        this.paddingMode = paddingMode;
        this.ciphertextStealing = ciphertextStealing;
    }

    @Override
    public boolean canTransformMultipleBlocks() {
        return true;
    }

    /**
     * Block size and output size both come from AesCipher.getDefaultKeyBits() divided by 8, and
     * the count checks, the withheld block and the unpadding limit in this class all use this
     * value.
     */
    @Override
    public int getBlockSize() {
        return AesCipher.getDefaultKeyBits() / BITS_PER_BYTE;
    }

    @Override
    public int getOutputSize() {
        return AesCipher.getDefaultKeyBits() / BITS_PER_BYTE;
    }

    @Override
    public boolean isReusable() {
        return true;
    }

    /**
     * Does nothing; previousBlock and feedback are cleared only by clearPendingIv at the end of
     * transformFinalBlock.
     */
    @Override
    public void reset() {
    }

    @Override
    public int transformBlocks(byte[] inputBuffer, int inputOffset, int 
            inputCount, byte[] outputBuffer, int outputOffset) {
        checkTransformArgs(inputBuffer, inputOffset, inputCount, outputBuffer, 
                outputOffset);
        // The input is copied to outputBuffer first and then processed in place there.
        if (this.ciphertextStealing) {
            System.arraycopy(inputBuffer, inputOffset, outputBuffer, 
                    outputOffset, inputCount);
            decryptBlocks(outputBuffer, outputOffset, inputCount);
            return inputCount;
        } else {
            // NONE and ZEROS leave nothing to strip at the end, so every block is processed now
            // and the full count is returned.
            switch (this.paddingMode) {
            case PaddingMode.NONE:
            case PaddingMode.ZEROS:
                System.arraycopy(inputBuffer, inputOffset, outputBuffer, 
                        outputOffset, inputCount);
                encryptBlocks(outputBuffer, outputOffset, inputCount);
                return inputCount;
            default: {
                // the last block is held back so its padding can be removed in the final call
                if (this.previousBlock == null) {
                    // Example with a 16-byte block: a first call with 48 bytes processes and
                    // returns 32, keeping the last 16 input bytes in previousBlock; a single-block
                    // first call returns 0 because encryptBlocks skips a zero count.
                    int outputCount = inputCount - getBlockSize();
                    this.previousBlock = new byte[getBlockSize()];
                    System.arraycopy(inputBuffer, inputOffset, outputBuffer, 
                            outputOffset, outputCount);
                    System.arraycopy(
                            inputBuffer, inputOffset + outputCount, 
                            this.previousBlock, 
                            0, 
                            getBlockSize());
                    encryptBlocks(outputBuffer, outputOffset, outputCount);
                    return outputCount;
                } else {
                    // On later calls the withheld block is written first, ahead of the new input,
                    // so CBC still sees blocks in stream order, and the newest last block is
                    // withheld in turn. Example: 32 more bytes give the old 16 plus the first 16
                    // new, and the returned count equals inputCount.
                    System.arraycopy(
                            this.previousBlock, 
                            0, 
                            outputBuffer, 
                            outputOffset, 
                            getBlockSize());
                    final int outputCount = inputCount - getBlockSize();
                    System.arraycopy(
                            inputBuffer, 
                            inputOffset, 
                            outputBuffer, 
                            outputOffset + getBlockSize(), 
                            outputCount);
                    System.arraycopy(
                            inputBuffer, 
                            inputOffset + outputCount, 
                            this.previousBlock, 
                            0, 
                            getBlockSize());
                    int blockCount = outputCount + getBlockSize();
                    encryptBlocks(outputBuffer, outputOffset, blockCount);
                    return blockCount;
                }
            }
            }
        }
    }

    @Override
    public byte[] transformFinalBlock(byte[] inputBuffer, int inputOffset, 
            int inputCount) {
        checkFinalArgs(inputBuffer, inputOffset, inputCount);
        if (this.ciphertextStealing) {
            // dataLength is inputCount rounded down to whole blocks, plus one block for ZEROS with
            // a partial block and always for PKCS7, ANSIX923 and ISO10126. Example with 16-byte
            // blocks: PKCS7 with 20 bytes gives 32, with 32 bytes gives 48, a full padding block;
            // ZEROS with 32 bytes stays 32.
            int dataLength = (inputCount / getBlockSize()) * getBlockSize();
            if (this.paddingMode == PaddingMode.ZEROS && 
                    inputCount % getBlockSize() != 0 || 
                    (this.paddingMode != PaddingMode.ZEROS && 
                    this.paddingMode != PaddingMode.NONE)) {
                dataLength += getBlockSize();
            }
            byte[] data = new byte[dataLength];
            // padBlock starts at inputCount, so it fills exactly the bytes past the caller's data.
            System.arraycopy(inputBuffer, inputOffset, data, 0, inputCount);
            padBlock(data, inputCount);
            decryptBlocks(data, 0, dataLength);
            // Clears the held block and restores the IV for the next stream.
            clearPendingIv();
            return data;
        } else {
            // Nothing is withheld for NONE, ZEROS or a stream with no earlier transformBlocks
            // call, so only the final input is processed; an empty input gives an empty result
            // because encryptBlocks and unpadBlock both return early on zero length.
            if (this.previousBlock == null) {
                byte[] data = new byte[inputCount];
                System.arraycopy(inputBuffer, inputOffset, data, 0, inputCount);
                encryptBlocks(data, 0, inputCount);
                // unpadBlock replaces the array with a shorter copy, so it is passed in a
                // one-element holder and read back afterwards.
                byte[][] dataHolder = new byte[][] {
                    data };
                unpadBlock(dataHolder);
                data = dataHolder[0];
                clearPendingIv();
                return data;
            } else {
                // The withheld block goes in front of the final input, so the padding is read from
                // the true last block of the stream.
                byte[] data = new byte[inputCount + getBlockSize()];
                System.arraycopy(this.previousBlock, 0, data, 0, getBlockSize());
                System.arraycopy(inputBuffer, inputOffset, data, getBlockSize(), 
                        inputCount);
                encryptBlocks(data, 0, data.length);
                byte[][] dataHolder = new byte[][] {
                    data };
                unpadBlock(dataHolder);
                data = dataHolder[0];
                clearPendingIv();
                return data;
            }
        }
    }

    /**
     * Passes the data in place to AesCipher.encryptCbc (cipherMode 1) or encryptEcb (cipherMode
     * 2). In CBC the returned value becomes feedback, so consecutive calls continue one chain,
     * while ECB uses no feedback. A zero count returns before the mode check, so it never throws
     * and leaves feedback as it was; any other cipherMode throws NotSupportedException.
     */
    public final void decryptBlocks(byte[] dataToEncrypt, int offset, int count) {
        if (count == 0) {
            return;
        }
        switch (this.cipherMode) {
        case 1:
            this.feedback = AesCipher.encryptCbc(dataToEncrypt, 
                    offset, 
                    count, 
                    this.key, 
                    this.feedback);
            break;

        case 2:
            AesCipher.encryptEcb(dataToEncrypt, offset, count, this.key);
            break;

        default:
            throw new NotSupportedException(
                    "The specified cipher mode is not supported.");
        }
    }

    /**
     * Same flow as decryptBlocks, but through AesCipher.decryptCbc and decryptEcb; this is the
     * path taken when ciphertextStealing is clear.
     */
    public final void encryptBlocks(byte[] dataToDecrypt, int offset, int 
            count) {
        if (count == 0) {
            return;
        }
        switch (this.cipherMode) {
        case 1:
            this.feedback = AesCipher.decryptCbc(dataToDecrypt, 
                    offset, 
                    count, 
                    this.key, 
                    this.feedback);
            break;

        case 2:
            AesCipher.decryptEcb(dataToDecrypt, offset, count, this.key);
            break;

        default:
            throw new NotSupportedException(
                    "The specified cipher mode is not supported.");
        }
    }

    public final void padBlock(byte[] data, int blockOffset) {
        // paddingLength is the gap from blockOffset to the array end; e.g. 32-byte data and offset
        // 20 give 12, so PKCS7 writes twelve bytes of 0x0C. From transformFinalBlock the gap is
        // never more than one block, and it is 0 for NONE and for ZEROS with whole blocks.
        final byte paddingLength = (byte) (data.length - blockOffset);
        switch (this.paddingMode) {
        case PaddingMode.NONE:
            break;

        case PaddingMode.PKCS7:
            while (blockOffset < data.length) {
                data[blockOffset++] = paddingLength;
            }
            break;

        case PaddingMode.ZEROS:
            while (blockOffset < data.length) {
                data[blockOffset++] = (byte) 0x00;
            }
            break;

        case PaddingMode.ANSIX923:
            while (blockOffset < data.length - 1) {
                data[blockOffset++] = (byte) 0x00;
            }
            // With a zero gap the loop above writes nothing and the count is skipped too, leaving
            // the data untouched.
            if ((paddingLength & 0xff) > 0x00) {
                data[data.length - 1] = paddingLength;
            }
            break;

        case PaddingMode.ISO10126:
            // ISO10126 fills all but the last padding byte from RandomFiller and puts the count in
            // the last byte; a one-byte gap gets only the count.
            final int remainingLength = (paddingLength & 0xff);
            if (remainingLength > 1) {
                final byte[] remaining = new byte[remainingLength - 1];
                new RandomFiller().fill(remaining);
                System.arraycopy(remaining, 0, data, blockOffset, 
                        remaining.length);
            }
            if (remainingLength > 0) {
                data[data.length - 1] = paddingLength;
            }
            break;

        default:
            throw new PaddingException(StringHelper.format(
                    "The padding mode {0} is not supported.", 
                    new Object[] {
                        EnumHelper.toEnumName(PaddingMode.class, this.paddingMode) }));
        }
    }

    /**
     * Only the last byte is read, so PKCS7, ANSIX923 and ISO10126 are undone the same way; it must
     * be 1 to block size and no larger than the array, else PaddingException. Example: 32 bytes
     * ending in 0x0C become the first 20. NONE and ZEROS keep the array, so zero fill stays in the
     * output.
     */
    public final void unpadBlock(byte[][] data) {
        if (data[0].length == 0) {
            return;
        }
        switch (this.paddingMode) {
        case PaddingMode.NONE:
        case PaddingMode.ZEROS:
            break;

        case PaddingMode.PKCS7:
        case PaddingMode.ANSIX923:
        case PaddingMode.ISO10126:
            final int paddingLength = (data[0][data[0].length - 1] & 0xff);
            if (paddingLength == 0 || paddingLength > getBlockSize() || 
                    paddingLength > data[0].length) {
                throw new PaddingException(
                        "Padding is invalid and cannot be removed.");
            }
            final byte[] trimmed = new byte[data[0].length - paddingLength];
            System.arraycopy(data[0], 0, trimmed, 0, trimmed.length);
            data[0] = trimmed;
            break;

        default:
            throw new PaddingException(StringHelper.format(
                    "The padding mode {0} is not supported.", 
                    new Object[] {
                        EnumHelper.toEnumName(PaddingMode.class, this.paddingMode) }));
        }
    }

    /**
     * Called at the end of every transformFinalBlock path, so the next stream starts with no
     * withheld block and the original IV array.
     */
    public final void clearPendingIv() {
        this.previousBlock = null;
        this.feedback = this.iv;
    }

    /**
     * inputCount must be positive and a whole number of blocks, and both offsets must index inside
     * their buffers; e.g. 20 bytes with 16-byte blocks throws ArgumentOutOfRangeException.
     */
    public final void checkTransformArgs(byte[] inputBuffer, int inputOffset, 
            int inputCount, byte[] outputBuffer, int outputOffset) {
        if (inputBuffer == null) {
            throw new ArgumentNullException("inputBuffer");
        }
        if (outputBuffer == null) {
            throw new ArgumentNullException("outputBuffer");
        }
        if (inputOffset < 0 || inputOffset >= inputBuffer.length) {
            throw new ArgumentOutOfRangeException("inputOffset");
        }
        if (inputCount <= 0 || inputCount > inputBuffer.length || inputCount % 
                getBlockSize() != 0) {
            throw new ArgumentOutOfRangeException("inputCount");
        }
        if (inputCount + inputOffset > inputBuffer.length) {
            throw new ArgumentException(
                    "The inputOffset or inputCount or both arguments are out of range.");
        }
        if (outputOffset < 0 || outputOffset >= outputBuffer.length) {
            throw new ArgumentOutOfRangeException("outputOffset");
        }
    }

    /**
     * inputOffset must be a valid index, so an empty inputBuffer is rejected even with a zero
     * count. A partial final block is allowed only when ciphertextStealing is set and paddingMode
     * is not NONE; e.g. 20 bytes pass with PKCS7 in that direction but throw PaddingException
     * otherwise.
     */
    public final void checkFinalArgs(byte[] inputBuffer, int inputOffset, int 
            inputCount) {
        if (inputBuffer == null) {
            throw new ArgumentNullException("inputBuffer");
        }
        if (inputOffset < 0 || inputOffset >= inputBuffer.length) {
            throw new ArgumentOutOfRangeException("inputOffset");
        }
        if (inputCount < 0 || inputCount + inputOffset > inputBuffer.length) {
            throw new ArgumentOutOfRangeException("inputCount");
        }
        if (inputCount % getBlockSize() != 0 && (!this.ciphertextStealing || 
                this.paddingMode == PaddingMode.NONE)) {
            throw new PaddingException("The input data is not a complete block.");
        }
    }

    public static final int BITS_PER_BYTE = 8;
    public final byte[] key;
    public byte[] feedback;
    public final byte[] iv;
    public final int cipherMode;
    public final int paddingMode;
    public final boolean ciphertextStealing;
    /**
     * Holds one raw input block between transformBlocks calls when ciphertextStealing is clear and
     * padding is PKCS7, ANSIX923 or ISO10126; null means nothing is withheld.
     */
    public byte[] previousBlock;
}
