/*
 * Compresses a byte sequence into a bit stream stored as one 0/1 byte per bit, and expands such a
 * stream back. encode asks buildBlocks for a list of Block runs, each a group of one to four byte
 * positions repeated some number of times, where each position is stored as a narrow offset from a
 * per-position base value. buildBlocks seeds and reseeds runs with fitBlock, scores candidates
 * with blockBits and bitsForBytes, and merges neighbours while that lowers the bit count; encode
 * then sizes its buffer from totalBits. decode reads the same layout and returns the bytes
 * together with the position just past the terminator.
 */
package com.aspose.barcode.internal.codec2;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.tuples.IntTriple;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.List;

public class BitPackCodec {
    /**
     * Mode codes share a 4-bit field with the symbol count of an ordinary block; decode treats 1
     * to 4 as symbol counts, 14 as a raw run and 15 as the end, and rejects any other value.
     */
    public static final byte MODE_EXTENDED = 14;
    public static final byte MODE_TERMINATOR = 15;
    /**
     * Prefix lengths that fitBlock uses when testing 4, 3 and 2 symbols per repetition; a size is
     * only tested when at least that many bytes are available.
     */
    public static final byte WIDTH_LARGE = 12;
    public static final byte WIDTH_MEDIUM = 9;
    public static final byte WIDTH_SMALL = 6;
    /**
     * Minimum capacity of decode's output buffer; longer inputs get a buffer as long as the input,
     * and decoding returns null rather than write past it.
     */
    public static final int MAX_DATA_SIZE = 1024000;

    // Output holds one byte (0 or 1) per bit: header 1,0,0,1, the blocks, then the terminator mode 15.
    public static ObjectList<Byte> encode(ObjectList<Byte> inData) {
        int inLen = inData.size();
        ObjectList blocks = new ObjectList();
        int pos = 0;
        // Empty input yields null, as does any nonzero status from buildBlocks or a repeat count
        // outside the range the prefix scheme can encode.
        if(inData.size() == 0) {
            return null;
        } else {
            // Only the status and block count are read from the triple; the list may hold more
            // slots than blocks, so iteration stops at blockCount.
            IntTriple blockStruct = buildBlocks(inData, inLen, blocks, pos);
            blocks = (ObjectList)blockStruct.second;
            int blockCount = ((Integer)blockStruct.third).intValue();
            if(((Integer)blockStruct.first).intValue() != 0) {
                return null;
            } else {
                // totalBits gives the stream length as blockBits estimates it, header and
                // terminator included; the loop below never writes more than that, since raw runs
                // cost less than their estimate, and the doubling adds further room before the
                // result is trimmed.
                int bufferBits = totalBits(blocks, blockCount) * 2;
                ObjectList bufferBytes = new ObjectList(ArrayBase.toByteList(ArrayBase.boxBytes(new byte[bufferBits])));
                // Header bits 1,0,0,1, which decode checks before anything else.
                bufferBytes.setItem(0, Byte.valueOf((byte)1));
                bufferBytes.setItem(1, Byte.valueOf((byte)0));
                bufferBytes.setItem(2, Byte.valueOf((byte)0));
                bufferBytes.setItem(3, Byte.valueOf((byte)1));
                int offset = 4;
                pos = 0;

                int b;
                int value;
                for(int bIndex = 0; bIndex < blockCount; ++bIndex) {
                    // Raw mode only fits a one-symbol full-width block whose count fits in 4 bits;
                    // it costs 8 bits plus 8 per byte, the value bitsForBytes returns, and skips
                    // the width and base fields.
                    if(1 == ((Block)blocks.getItem(bIndex)).symbolCount && ((Block)blocks.getItem(bIndex)).widths[0] >= 8 && ((Block)blocks.getItem(bIndex)).repeatCount <= 15) {
                        // extended mode: 4-bit mode 14, 4-bit count, then raw bytes
                        value = MODE_EXTENDED;
                        // Fields are written most significant bit first: the lowest bit goes to
                        // offset + 3 and each shift moves one place left, so mode 14 becomes
                        // 1,1,1,0.
                        for(b = 3; b >= 0; --b) {
                            bufferBytes.setItem(offset + b, Byte.valueOf((byte)(value & 1)));
                            value >>= 1;
                        }

                        offset += 4;
                        value = ((Block)blocks.getItem(bIndex)).repeatCount;
                        for(b = 3; b >= 0; --b) {
                            bufferBytes.setItem(offset + b, Byte.valueOf((byte)(value & 1)));
                            value >>= 1;
                        }

                        offset += 4;

                        // pos is one read cursor shared across all blocks, so the blocks must
                        // cover the input in order with no gaps.
                        for(int r = 0; r < ((Block)blocks.getItem(bIndex)).repeatCount; ++r) {
                            if(pos >= inLen) {
                                return null;
                            }

                            value = 255 & (inData.getItem(pos)).byteValue();
                            ++pos;

                            for(b = 7; b >= 0; --b) {
                                bufferBytes.setItem(offset + b, Byte.valueOf((byte)(value & 1)));
                                value >>= 1;
                            }

                            offset += 8;
                        }
                    } else {
                        // Ordinary block layout: 4-bit symbol count, prefixed repeat count, one
                        // 4-bit width per symbol, one 8-bit base per narrow symbol, then the
                        // packed values.
                        value = ((Block)blocks.getItem(bIndex)).symbolCount;
                        for(b = 3; b >= 0; --b) {
                            bufferBytes.setItem(offset + b, Byte.valueOf((byte)(value & 1)));
                            value >>= 1;
                        }

                        offset += 4;
                        int repeat = ((Block)blocks.getItem(bIndex)).repeatCount;
                        int repeatWidth;
                        // unary prefix selects the bit width of the repeat count
                        if(repeat >= 0 && repeat <= 7) {
                            repeatWidth = 3;
                            bufferBytes.setItem(offset, Byte.valueOf((byte)0));
                            offset += 1;
                        } else if(repeat >= 8 && repeat <= 63) {
                            repeatWidth = 6;
                            bufferBytes.setItem(offset, Byte.valueOf((byte)1));
                            bufferBytes.setItem(offset + 1, Byte.valueOf((byte)0));
                            offset += 2;
                        } else if(repeat >= 64 && repeat <= 511) {
                            // For example a repeat count of 100 falls in 64..511, so it is written
                            // as 1,1,0 followed by the nine bits 001100100, twelve bits in all,
                            // the same as blockBits counts.
                            repeatWidth = 9;
                            bufferBytes.setItem(offset, Byte.valueOf((byte)1));
                            bufferBytes.setItem(offset + 1, Byte.valueOf((byte)1));
                            bufferBytes.setItem(offset + 2, Byte.valueOf((byte)0));
                            offset += 3;
                        } else if(repeat >= 512 && repeat <= 4095) {
                            repeatWidth = 12;
                            bufferBytes.setItem(offset, Byte.valueOf((byte)1));
                            bufferBytes.setItem(offset + 1, Byte.valueOf((byte)1));
                            bufferBytes.setItem(offset + 2, Byte.valueOf((byte)1));
                            bufferBytes.setItem(offset + 3, Byte.valueOf((byte)0));
                            offset += 4;
                        } else {
                            // Counts above 32767 make the whole encode return null; buildBlocks
                            // starts a new run once a count reaches 32767 and merges only up to
                            // that sum.
                            if(repeat < 4096 || repeat > 32767) {
                                return null;
                            }

                            repeatWidth = 15;
                            bufferBytes.setItem(offset, Byte.valueOf((byte)1));
                            bufferBytes.setItem(offset + 1, Byte.valueOf((byte)1));
                            bufferBytes.setItem(offset + 2, Byte.valueOf((byte)1));
                            bufferBytes.setItem(offset + 3, Byte.valueOf((byte)1));
                            bufferBytes.setItem(offset + 4, Byte.valueOf((byte)0));
                            offset += 5;
                        }

                        for(b = repeatWidth - 1; b >= 0; --b) {
                            bufferBytes.setItem(offset + b, Byte.valueOf((byte)(repeat & 1)));
                            repeat >>= 1;
                        }

                        offset += repeatWidth;

                        // Widths only grow while 2^width is at most the range, and a range never
                        // exceeds 255, so each width is 0 to 8 and fits the 4-bit field.
                        for(int s = 0; s < ((Block)blocks.getItem(bIndex)).symbolCount; ++s) {
                            value = ((Block)blocks.getItem(bIndex)).widths[s];

                            for(b = 3; b >= 0; --b) {
                                bufferBytes.setItem(offset + b, Byte.valueOf((byte)(value & 1)));
                                value >>= 1;
                            }

                            offset += 4;
                        }

                        // Only narrow symbols carry a base byte; decode uses the same width < 8
                        // test to know whether to read one.
                        for(int s = 0; s < ((Block)blocks.getItem(bIndex)).symbolCount; ++s) {
                            if(((Block)blocks.getItem(bIndex)).widths[s] < 8) {
                                value = 255 & ((Block)blocks.getItem(bIndex)).values[s];

                                for(b = 7; b >= 0; --b) {
                                    bufferBytes.setItem(offset + b, Byte.valueOf((byte)(value & 1)));
                                    value >>= 1;
                                }

                                offset += 8;
                            }
                        }

                        // Values are interleaved: each repetition writes one value for every
                        // symbol in turn, consuming input bytes in order.
                        for(int r = 0; r < ((Block)blocks.getItem(bIndex)).repeatCount; ++r) {
                            for(int s = 0; s < ((Block)blocks.getItem(bIndex)).symbolCount; ++s) {
                                if(pos >= inLen) {
                                    return null;
                                }

                                value = 255 & (inData.getItem(pos)).byteValue();
                                ++pos;
                                int width = ((Block)blocks.getItem(bIndex)).widths[s];
                                if(width < 8) {
                                    // narrow symbols are stored as the offset from the block's base value
                                    int delta = value - (255 & ((Block)blocks.getItem(bIndex)).values[s]);
                                    // The base is the lowest byte at this position and the range
                                    // stays below 2^width, so the delta fits; base 10, width 2 and
                                    // input 13 give delta 3, written 1,1, and a width-0 symbol
                                    // writes no bits at all.
                                    for(b = width - 1; b >= 0; --b) {
                                        bufferBytes.setItem(offset + b, Byte.valueOf((byte)(delta & 1)));
                                        delta >>= 1;
                                    }
                                } else {
                                    // Full-width symbols are written as the byte itself; the base
                                    // plays no part.
                                    for(b = width - 1; b >= 0; --b) {
                                        bufferBytes.setItem(offset + b, Byte.valueOf((byte)(value & 1)));
                                        value >>= 1;
                                    }
                                }

                                offset += width;
                            }
                        }
                    }
                }

                // The terminator closes every stream, so a non-null result always ends with
                // 1,1,1,1.
                value = MODE_TERMINATOR;

                for(b = 3; b >= 0; --b) {
                    bufferBytes.setItem(offset + b, Byte.valueOf((byte)(value & 1)));
                    value >>= 1;
                }

                // offset + 4 covers the terminator; the unused tail of the doubled buffer is
                // dropped.
                return bufferBytes.getRange(0, offset + 4);
            }
        }
    }

    /**
     * Splits the input into Block runs and returns status, list and count. Status 0 means success;
     * -2 comes from a failing first fit, -3 from a failing later fit and -4 when the runs do not
     * cover exactly dataLen bytes. Only the first blockCount entries of the returned list are
     * meaningful.
     */
    public static IntTriple<Integer, ObjectList<Block>, Integer> buildBlocks(ObjectList<Byte> inData, int dataLen, ObjectList<Block> blocks, int dataPos) {
        int status = 0;
        int firstIndex = 0;
        Block curBlock = new Block(0, 0);
        Block secBlock = new Block(0, 0);
        Block nextBlock = new Block(0, 0);
        Block mergeBlock = new Block(0, 0);
        // The first group is fitted to the start of the data; only its symbol count is kept, since
        // its base, range, width and repeat count are reset from the first bytes below.
        Pair2 firstBlockPair = fitBlock(inData, dataLen, secBlock, WIDTH_LARGE, WIDTH_MEDIUM, WIDTH_SMALL);
        Block lastBlock = (Block)firstBlockPair.second;
        int symbolCount = ((Integer)firstBlockPair.first).intValue();
        if(symbolCount < 0) {
            return new IntTriple(Integer.valueOf(-2), (Object)null, Integer.valueOf(0));
        } else if(symbolCount == 0) {
            return new IntTriple(Integer.valueOf(0), (Object)null, Integer.valueOf(0));
        } else {
            int widthSum = 0;

            for(int w = 0; w < lastBlock.symbolCount; ++w) {
                widthSum += lastBlock.widths[w];
            }

            ObjectList blockData = new ObjectList(ArrayBase.toByteList(ArrayBase.boxBytes(new byte[dataLen])));

            for(int i = 0; i < dataLen; ++i) {
                blockData.setItem(i, Byte.valueOf((byte)0));
            }

            ObjectList blockInfos = new ObjectList(ArrayBase.toList(new Block[dataLen]));
            // The first run starts with one repetition covering the first symbolCount bytes;
            // ranges and widths start at zero and grow as later repetitions join.
            lastBlock.repeatCount = 1;

            for(int i = 0; i < lastBlock.symbolCount; ++i) {
                lastBlock.extras[i] = 0;
                lastBlock.widths[i] = 0;
                lastBlock.values[i] = (inData.getItem(i)).byteValue();
                blockData.setItem(i, Byte.valueOf((byte)lastBlock.symbolCount));
            }

            // Slot blockCount - 1 holds a snapshot of the run being built and is overwritten on
            // each pass until a new run starts; the copy keeps later changes to lastBlock out of
            // stored slots.
            blockInfos.setItem(firstIndex, lastBlock.copy());
            int blockCount = 1;

            int blockSize;
            // blockPos advances by the symbol count of the run in force after each pass, so every
            // pass accounts for exactly one repetition.
            for(int blockPos = lastBlock.symbolCount; blockPos < dataLen; blockPos += blockSize) {
                symbolCount = lastBlock.symbolCount;

                for(int i = 0; i < symbolCount; ++i) {
                    widthSum += curBlock.widths[i];
                }

                int changes = 0;
                boolean makeNew = false;

                int remaining;
                Pair2 pair;
                // Too few bytes remain to repeat the current group, or its repeat count has
                // reached 32767, so a new block must be fitted to the tail.
                if(symbolCount + blockPos > dataLen || lastBlock.repeatCount >= 32767) {
                    remaining = dataLen - blockPos;
                    // The fit sees only the bytes from blockPos on, so the new run's shape
                    // reflects the tail alone.
                    pair = fitBlock(inData.getRange(blockPos, remaining), remaining, nextBlock, WIDTH_LARGE, WIDTH_MEDIUM, WIDTH_SMALL);
                    nextBlock = (Block)pair.second;
                    if(((Integer)pair.first).intValue() <= 0) {
                        return new IntTriple(Integer.valueOf(-3), (Object)null, Integer.valueOf(0));
                    }

                    makeNew = true;
                    curBlock = nextBlock.copy();
                }

                if(!makeNew) {
                    // try to extend the current block by one more repetition
                    curBlock = lastBlock.copy();

                    for(int i = 0; i < lastBlock.symbolCount; ++i) {
                        int dataIndex = blockPos + i;
                        int b = 255 & (inData.getItem(dataIndex)).byteValue();
                        // Base and range track a running minimum and span: a byte below the base
                        // lowers the base and stretches the range up to the old top, e.g. base 10
                        // with range 3 (top 13) and byte 8 give base 8 with range 5.
                        if(b < (255 & curBlock.values[i])) {
                            b = (byte)((255 & curBlock.values[i]) + (255 & curBlock.extras[i]));
                            curBlock.values[i] = (inData.getItem(dataIndex)).byteValue();
                            curBlock.extras[i] = (byte)((255 & b) - (255 & (inData.getItem(dataIndex)).byteValue()));
                        } else {
                            // Otherwise the range grows only when the byte lies above the current
                            // top.
                            b = (byte)((255 & (inData.getItem(dataIndex)).byteValue()) - (255 & curBlock.values[i]));
                            if((255 & b) > (255 & curBlock.extras[i])) {
                                curBlock.extras[i] = (byte)b;
                            }
                        }

                        // Width becomes the smallest bit count with 2^width above the range: range
                        // 5 gives 3, range 0 gives 0, range 255 gives 8; changes counts the bits
                        // added across all symbols.
                        while(1 << curBlock.widths[i] <= (255 & curBlock.extras[i])) {
                            ++curBlock.widths[i];
                            ++changes;
                        }
                    }

                    if(changes > 0) {
                        // widths grew: compare against starting a freshly fitted block here
                        remaining = dataLen - blockPos;
                        pair = fitBlock(inData.getRange(blockPos, remaining), remaining, nextBlock, WIDTH_LARGE, WIDTH_MEDIUM, WIDTH_SMALL);
                        nextBlock = (Block)pair.second;
                        if(((Integer)pair.first).intValue() <= 0) {
                            return new IntTriple(Integer.valueOf(-3), (Object)null, Integer.valueOf(0));
                        }

                        // A different best group size at this position ends the current run.
                        if(nextBlock.symbolCount != lastBlock.symbolCount) {
                            makeNew = true;
                            curBlock = nextBlock.copy();
                        } else {
                            // The separate cost of the current run plus the freshly fitted one is
                            // weighed against one run covering both; a tie favours extending.
                            int currentBits = blockBits(lastBlock) + blockBits(nextBlock);
                            mergeBlock.symbolCount = lastBlock.symbolCount;
                            mergeBlock.repeatCount = lastBlock.repeatCount + nextBlock.repeatCount;

                            for(int m = 0; m < lastBlock.symbolCount; ++m) {
                                // Per symbol the merged group takes the wider width, the lower
                                // base and the span from that base to the higher of the two tops,
                                // widening again if that span needs more bits.
                                mergeBlock.widths[m] = lastBlock.widths[m] < nextBlock.widths[m]?nextBlock.widths[m]:lastBlock.widths[m];
                                mergeBlock.values[m] = (255 & lastBlock.values[m]) > (255 & nextBlock.values[m])?nextBlock.values[m]:lastBlock.values[m];
                                mergeBlock.extras[m] = (byte)((255 & lastBlock.values[m]) + (255 & lastBlock.extras[m]) - (255 & mergeBlock.values[m]));
                                byte extra2 = (byte)((255 & nextBlock.values[m]) + (255 & nextBlock.extras[m]) - (255 & mergeBlock.values[m]));
                                if((255 & extra2) > (255 & mergeBlock.extras[m])) {
                                    mergeBlock.extras[m] = extra2;
                                }

                                while(1 << mergeBlock.widths[m] <= (255 & mergeBlock.extras[m])) {
                                    ++mergeBlock.widths[m];
                                }
                            }

                            if(currentBits < blockBits(mergeBlock)) {
                                makeNew = true;
                                curBlock = nextBlock.copy();
                            }
                        }
                    }
                }

                // Extending keeps the trial's base, range and width arrays as the run's own; each
                // trial starts from a copy, so a rejected trial never touches them.
                if(!makeNew) {
                    ++lastBlock.repeatCount;
                    lastBlock.values = curBlock.values;
                    lastBlock.extras = curBlock.extras;
                    lastBlock.widths = curBlock.widths;
                } else {
                    // A new run starts at blockPos with the new symbol count, one repetition,
                    // bases set to the bytes there and zero ranges, so its widths are learned from
                    // later repetitions rather than taken from the fit.
                    lastBlock.symbolCount = curBlock.symbolCount;

                    for(int i = 0; i < lastBlock.symbolCount; ++i) {
                        int dataIndex = blockPos + i;
                        if(dataIndex > dataLen) {
                            return new IntTriple(Integer.valueOf(-3), (Object)null, Integer.valueOf(0));
                        }

                        lastBlock.values[i] = (inData.getItem(dataIndex)).byteValue();
                        lastBlock.widths[i] = 0;
                        lastBlock.extras[i] = 0;
                    }

                    lastBlock.repeatCount = 1;
                    ++blockCount;
                }

                blockInfos.setItem(blockCount - 1, lastBlock.copy());
                // blockSize is read after the branch, so the advance uses the new run's size when
                // one was started.
                blockSize = lastBlock.symbolCount;

                for(int i = 0; i < blockSize; ++i) {
                    blockData.setItem(blockPos + i, Byte.valueOf((byte)blockSize));
                }
            }

            // merge neighbouring blocks while that saves bits
            boolean changed = true;

            // Each sweep walks adjacent pairs right to left and repeats until a sweep changes
            // nothing; every change removes one block, so the loop ends.
            while(changed) {
                changed = false;

                for(int b = blockCount - 2; b >= 0; --b) {
                    // Working on copies keeps a rejected merge from altering the stored pair.
                    Block bb = ((Block)blockInfos.getItem(b)).copy();
                    Block ba = ((Block)blockInfos.getItem(b + 1)).copy();
                    int currentBits = blockBits(bb) + blockBits(ba);
                    boolean isMerged = false;
                    // Two neighbours can only merge if their symbol counts match and their repeat
                    // counts sum to at most 32767. The merged block takes the lower base and the
                    // larger range for each symbol.
                    if(((Block)blockInfos.getItem(b)).symbolCount == ((Block)blockInfos.getItem(b + 1)).symbolCount && bb.repeatCount + ba.repeatCount <= 32767) {
                        mergeBlock.symbolCount = bb.symbolCount;
                        mergeBlock.repeatCount = bb.repeatCount + ba.repeatCount;

                        for(int m = 0; m < bb.symbolCount; ++m) {
                            mergeBlock.widths[m] = bb.widths[m] < ba.widths[m]?ba.widths[m]:bb.widths[m];
                            mergeBlock.values[m] = (255 & bb.values[m]) > (255 & ba.values[m])?ba.values[m]:bb.values[m];
                            mergeBlock.extras[m] = (byte)((255 & bb.values[m]) + (255 & bb.extras[m]) - (255 & mergeBlock.values[m]));
                            byte extra3 = (byte)((255 & ba.values[m]) + (255 & ba.extras[m]) - (255 & mergeBlock.values[m]));
                            if((255 & extra3) > (255 & mergeBlock.extras[m])) {
                                mergeBlock.extras[m] = extra3;
                            }

                            while(1 << mergeBlock.widths[m] <= (255 & mergeBlock.extras[m])) {
                                ++mergeBlock.widths[m];
                            }
                        }

                        // For example, two-symbol runs of 3 and 4 repetitions, widths 2 and 1 and
                        // the same bases and ranges, cost 41 + 44 = 85 bits apart; merged with 7
                        // repetitions they cost 21 + 24 + 4 + 4 = 53, so the pair is replaced.
                        int mbits = blockBits(mergeBlock);
                        if(mbits < currentBits) {
                            changed = true;
                            isMerged = true;
                            // Entries after b + 1 shift left one slot to close the gap; the stale
                            // last slot then lies beyond the reduced blockCount.
                            if(b + 2 < blockCount) {
                                for(int k = 0; k < blockCount - b - 2; ++k) {
                                    blockInfos.setItem(b + 1 + k, ((Block)blockInfos.getItem(b + 2 + k)).copy());
                                }
                            }
                        }
                    }

                    if(isMerged) {
                        --blockCount;
                        blockInfos.setItem(b, mergeBlock.copy());
                    } else {
                        // otherwise try storing both blocks as raw bytes
                        int rawCount = bb.repeatCount * bb.symbolCount + ba.repeatCount * ba.symbolCount;
                        // A raw run needs a byte count below 16 to fit the 4-bit count encode
                        // writes for it. For example a two-symbol run of 2 repetitions with widths
                        // 1,1 (36 bits) beside a three-symbol run of one repetition with zero
                        // widths (44 bits) holds 7 bytes, and 8 + 7 * 8 = 64 bits beats 80.
                        if(rawCount < 16) {
                            mergeBlock.symbolCount = 1;
                            mergeBlock.repeatCount = rawCount;
                            mergeBlock.widths[0] = 8;
                            // Range -1 is 255 as an unsigned byte, so with base 0 and width 8 the
                            // block covers every byte value should it take part in a later merge.
                            mergeBlock.extras[0] = -1;
                            mergeBlock.values[0] = 0;
                            int mbits = bitsForBytes(rawCount);
                            if(mbits < currentBits) {
                                changed = true;
                                if(b + 2 < blockCount) {
                                    for(int k = 0; k < blockCount - b - 2; ++k) {
                                        blockInfos.setItem(b + 1 + k, ((Block)blockInfos.getItem(b + 2 + k)).copy());
                                    }
                                }

                                --blockCount;
                                blockInfos.setItem(b, mergeBlock.copy());
                            }
                        }
                    }
                }
            }

            int totalSymbols = 0;
            int sumBits = 0;

            for(int i = 0; i < blockCount; ++i) {
                int bits = blockBits((Block)blockInfos.getItem(i));
                totalSymbols += ((Block)blockInfos.getItem(i)).symbolCount * ((Block)blockInfos.getItem(i)).repeatCount;
                sumBits += bits;
            }

            // Every input byte must fall in exactly one symbol slot of one repetition; otherwise
            // the list is rejected with -4.
            if(totalSymbols != dataLen) {
                return new IntTriple(Integer.valueOf(-4), (Object)null, Integer.valueOf(0));
            } else {
                // a single one-symbol block over all data may still be cheaper
                curBlock.symbolCount = 1;
                curBlock.repeatCount = dataLen;
                // The whole-data candidate tracks one base and range over every byte, with the
                // same update rules as the per-run trials.
                curBlock.values[0] = dataLen > 0?(inData.getItem(0)).byteValue():0;
                curBlock.extras[0] = 0;
                curBlock.widths[0] = 0;

                for(int i = 1; i < dataLen; ++i) {
                    int dataValue = 255 & (inData.getItem(i)).byteValue();
                    if(dataValue < (255 & curBlock.values[0])) {
                        dataValue = (byte)((255 & curBlock.values[0]) + (255 & curBlock.extras[0]));
                        curBlock.values[0] = (inData.getItem(i)).byteValue();
                        curBlock.extras[0] = (byte)((255 & dataValue) - (255 & (inData.getItem(i)).byteValue()));
                    } else {
                        dataValue = (byte)((255 & (inData.getItem(i)).byteValue()) - (255 & curBlock.values[0]));
                        if((255 & dataValue) > (255 & curBlock.extras[0])) {
                            curBlock.extras[0] = (byte)dataValue;
                        }
                    }

                    while(1 << curBlock.widths[0] <= (255 & curBlock.extras[0])) {
                        ++curBlock.widths[0];
                    }
                }

                // Switches to the single whole-data block only when it is strictly cheaper than
                // the block list and its repeat count is at most 32767.
                if(dataLen <= 32767 && blockBits(curBlock) < sumBits) {
                    blockCount = 1;
                    // The replacement list holds only this block, so the returned list has either
                    // one slot or dataLen slots.
                    blockInfos = new ObjectList(ArrayBase.toList(new Block[blockCount]));
                    blockInfos.setItem(0, curBlock.copy());
                }

                return new IntTriple(Integer.valueOf(status), blockInfos, Integer.valueOf(blockCount));
            }
        }
    }

    /**
     * Sums blockBits over the first blockCount blocks and adds 8 bits for the 4-bit header and the
     * 4-bit terminator; a null list gives 0.
     */
    public static int totalBits(ObjectList<Block> blocks, int blockCount) {
        int totalBits = 0;
        if(blocks == null) {
            return totalBits;
        } else {
            for(int b = 0; b < blockCount; ++b) {
                totalBits += blockBits(blocks.getItem(b));
            }

            totalBits += 8;
            return totalBits;
        }
    }

    /**
     * Cost of encode's raw mode: a 4-bit mode and a 4-bit count, then 8 bits per byte, so 7 bytes
     * give 64 bits.
     */
    public static int bitsForBytes(int nBytes) {
        return 8 + (nBytes << 3);
    }

    /**
     * Counts the bits an ordinary block takes in encode's layout: the 4-bit symbol count, the
     * repeat field, 4 bits of width per symbol plus 8 of base for narrow ones, and width times
     * repeat count for the values. Negative results flag a negative repeat count (-1), a width
     * outside 0..8 (-2) or a repeat count of 2^24 or more (-3). Two symbols of widths 1 and 2
     * repeated 6 times cost 18 + 24 + 4 + 4 = 50 bits.
     */
    public static int blockBits(Block block) {
        if(block.repeatCount < 0) {
            return -1;
        } else {
            int widthSum = 0;
            int dictBits = 0;

            int repeatBits;
            for(int w = 0; w < block.symbolCount; ++w) {
                repeatBits = block.widths[w];
                if(repeatBits > 8 || repeatBits < 0) {
                    return -2;
                }

                widthSum += repeatBits;
                if(8 == repeatBits) {
                    dictBits += 4;
                } else {
                    dictBits += 12;
                }
            }

            widthSum = widthSum * block.repeatCount + dictBits;
            repeatBits = -1;

            // Group g is the smallest with the repeat count below 8^g, and 4g matches encode's
            // g-bit prefix plus 3g-bit count; 100 gives g = 3 and 12 bits.
            for(int group = 1; group <= 8; ++group) {
                if(block.repeatCount < 1 << group * 3) {
                    repeatBits = group << 2;
                    break;
                }
            }

            if(repeatBits <= 0) {
                return -3;
            } else {
                return widthSum + repeatBits + 4;
            }
        }
    }

    /**
     * Chooses a group size for the start of inData and returns its symbol count with a Block
     * describing it; 0 means no data and -1 a null list. Sizes 4, 3 and 2 are tested on prefixes
     * of widthLarge, widthMedium and widthSmall bytes, and a size is accepted only when no smaller
     * group over the same prefix averages fewer bits per byte; if none is accepted a one-symbol
     * block based on the first byte is returned. Non-positive width arguments fall back to 12, 9
     * and 6.
     */
    public static Pair2<Integer, Block> fitBlock(ObjectList<Byte> inData, int dataLen, Block outBlock, int widthLarge, int widthMedium, int widthSmall) {
        Block curBlock = new Block(0, 0);
        Block testBlock = new Block(0, 0);
        Block primBlock = new Block(0, 0);
        float finalAverageBits = 0.0F;
        int symbolCount = 0;
        boolean noOverwrite = false;
        if(dataLen <= 0) {
            return new Pair2(Integer.valueOf(0), outBlock);
        } else if(inData == null) {
            return new Pair2(Integer.valueOf(-1), outBlock);
        } else {
            if(widthLarge <= 0) {
                widthLarge = 12;
            }

            if(widthMedium <= 0) {
                widthMedium = 9;
            }

            if(widthSmall <= 0) {
                widthSmall = 6;
            }

            curBlock.symbolCount = 0;

            // try 4, 3 and 2 symbols per repetition over a prefix of the data
            for(symbolCount = 4; symbolCount >= 2; --symbolCount) {
                int currentMaxLength;
                switch(symbolCount) {
                    case 2:
                        currentMaxLength = widthSmall;
                        break;
                    case 3:
                        currentMaxLength = widthMedium;
                        break;
                    case 4:
                        currentMaxLength = widthLarge;
                        break;
                    default:
                        currentMaxLength = 0;
                }

                noOverwrite = false;
                // Data shorter than this prefix cannot be tested at this size; the flag stays set
                // so a smaller size or the one-symbol fallback is used.
                if(dataLen < currentMaxLength) {
                    noOverwrite = true;
                } else {
                    // With the default prefixes this bound is at least 96 bits per byte, above the
                    // 8 + 12 a candidate can reach, so the first candidate is always taken.
                    float averageBits = (float)(currentMaxLength << 4);

                    for(int i = 1; i <= symbolCount; ++i) {
                        testBlock.symbolCount = i;

                        int index;
                        int testIndex;
                        int b;
                        for(index = 0; index < testBlock.symbolCount; ++index) {
                            testBlock.values[index] = (inData.getItem(index)).byteValue();
                            testBlock.extras[index] = 0;
                            testBlock.widths[index] = 0;
                            testBlock.repeatCount = 0;
                        }

                        // Only whole repetitions inside the prefix are scanned: for a 12-byte
                        // prefix 4 symbols give 3 repetitions, 3 give 4 and 1 gives 12.
                        for(int dataIndex = 0; dataIndex + testBlock.symbolCount <= currentMaxLength; dataIndex += testBlock.symbolCount) {
                            ++testBlock.repeatCount;

                            for(index = 0; index < testBlock.symbolCount; ++index) {
                                testIndex = dataIndex + index;
                                b = 255 & (inData.getItem(testIndex)).byteValue();
                                if(b < (255 & testBlock.values[index])) {
                                    b = (byte)((255 & testBlock.values[index]) + (255 & testBlock.extras[index]));
                                    testBlock.values[index] = (inData.getItem(testIndex)).byteValue();
                                    testBlock.extras[index] = (byte)((255 & b) - (255 & (inData.getItem(testIndex)).byteValue()));
                                } else {
                                    b = (byte)((255 & (inData.getItem(testIndex)).byteValue()) - (255 & testBlock.values[index]));
                                    if((255 & b) > (255 & testBlock.extras[index])) {
                                        testBlock.extras[index] = (byte)b;
                                    }
                                }

                                while(1 << testBlock.widths[index] <= (255 & testBlock.extras[index])) {
                                    ++testBlock.widths[index];
                                }
                            }
                        }

                        finalAverageBits = 0.0F;

                        for(index = 0; index < testBlock.symbolCount; ++index) {
                            finalAverageBits += (float)testBlock.widths[index];
                        }

                        // The average charges 12 bits of width and base per symbol once, e.g.
                        // widths 1 and 2 over 6 repetitions give (3 * 6 + 24) / 12 = 3.5.
                        finalAverageBits = (finalAverageBits * testBlock.repeatCount + testBlock.symbolCount * 12) / (testBlock.symbolCount * testBlock.repeatCount);
                        // Testing i upward with <= lets the larger group win a tie.
                        if(finalAverageBits <= averageBits) {
                            primBlock = testBlock.copy();
                            averageBits = finalAverageBits;
                        }
                    }

                    // curBlock carries the last chosen block between sizes; when the same group
                    // size wins again its earlier repeat count is kept.
                    if(curBlock.symbolCount == primBlock.symbolCount) {
                        primBlock.repeatCount = curBlock.repeatCount;
                    } else {
                        curBlock = primBlock.copy();
                    }

                    // If a smaller group beat the size under test, that size is rejected and the
                    // next smaller size is tried.
                    if(primBlock.symbolCount < symbolCount) {
                        noOverwrite = true;
                    }

                    if(!noOverwrite) {
                        break;
                    }
                }
            }

            // Fallback block: one symbol based on the first byte with zero range, repeated as
            // often as the last one-symbol choice, else once. Five input bytes are shorter than
            // every default prefix, so they give one symbol with repeat 1.
            if(noOverwrite) {
                primBlock.symbolCount = 1;
                primBlock.values[0] = (inData.getItem(0)).byteValue();
                primBlock.extras[0] = 0;
                primBlock.widths[0] = 0;
                if(1 == curBlock.symbolCount) {
                    primBlock.repeatCount = curBlock.repeatCount;
                } else {
                    primBlock.repeatCount = 1;
                }
            }

            outBlock = primBlock.copy();
            symbolCount = primBlock.symbolCount;
            return new Pair2(Integer.valueOf(symbolCount), outBlock);
        }
    }

    // Input holds one byte (0 or 1) per bit, as produced by encode.
    public static Pair2<List<Byte>, Integer> decode(List<Byte> inBuff, int inBuffPos) {
        // Reading starts at inBuffPos; the returned Integer is the index in inBuff just past the
        // terminator, found by adding inBuffPos back to the local cursor, and any failure gives
        // null.
        List cipherBuff = inBuff.subList(inBuffPos, inBuff.size());
        int inLen = cipherBuff.size();
        int offset = inBuffPos;
        int pos = 0;
        Block blk = new Block(0, 0);
        // Fewer than 8 bits cannot hold the 4-bit header and a 4-bit terminator.
        if(inLen < 8) {
            return null;
        } else {
            // The first four bits must be 1,0,0,1, the header encode writes.
            int modeLen = 1 == (255 & ((Byte)cipherBuff.get(pos++)).byteValue())?1:0;
            if(modeLen == 0) {
                return null;
            } else {
                modeLen = 0 == (255 & ((Byte)cipherBuff.get(pos++)).byteValue())?1:0;
                if(modeLen == 0) {
                    return null;
                } else {
                    modeLen = 0 == (255 & ((Byte)cipherBuff.get(pos++)).byteValue())?1:0;
                    if(modeLen == 0) {
                        return null;
                    } else {
                        modeLen = 1 == (255 & ((Byte)cipherBuff.get(pos++)).byteValue())?1:0;
                        if(modeLen == 0) {
                            return null;
                        } else {
                            // The output buffer has MAX_DATA_SIZE slots, or the input length if
                            // that is larger; only the first deflatedLen entries are returned.
                            int maxDeflatedLen = inLen > MAX_DATA_SIZE?inLen:MAX_DATA_SIZE;
                            ObjectList deflatedBuff = new ObjectList(ArrayBase.toByteList(ArrayBase.boxBytes(new byte[maxDeflatedLen])));
                            int deflatedLen = 0;
                            int modeExt = 0;

                            int code;
                            // Every fixed field is read most significant bit first, matching
                            // encode.
                            for(int bit = 4; bit > 0; --bit) {
                                if(pos >= inLen) {
                                    return null;
                                }

                                code = pos++;
                                modeExt <<= 1;
                                modeExt |= 255 & ((Byte)cipherBuff.get(code)).byteValue();
                            }

                            // Each pass handles one block whose 4-bit mode is already in modeExt
                            // and ends by reading the next mode.
                            while(true) {
                                blk.symbolCount = modeExt;
                                if(MODE_TERMINATOR == blk.symbolCount) {
                                    code = blk.symbolCount;
                                    if(MODE_TERMINATOR != code) {
                                        return null;
                                    }

                                    return new Pair2(deflatedBuff.getRange(0, deflatedLen), Integer.valueOf(pos + offset));
                                }

                                code = blk.symbolCount;
                                int modeRep;
                                // Modes 1 to 4 are ordinary blocks with that many symbols.
                                if(code >= 1 && code <= 4) {
                                    // unary prefix gives the repeat count width in steps of 3 bits
                                    for(code = 0; code < 5; ++code) {
                                        if(pos >= inLen) {
                                            return null;
                                        }

                                        if(0 == (255 & ((Byte)cipherBuff.get(pos++)).byteValue())) {
                                            break;
                                        }
                                    }

                                    // Five ones with no zero would call for more than the 15-bit
                                    // count encode can write.
                                    if(code >= 5) {
                                        return null;
                                    }

                                    // For example prefix 1,1,0 stops with code 2 and gives a 9-bit
                                    // repeat count.
                                    modeRep = (code + 1) * 3;
                                    modeExt = 0;

                                    for(code = 0; code < modeRep; ++code) {
                                        if(pos >= inLen) {
                                            return null;
                                        }

                                        modeExt <<= 1;
                                        modeExt |= 255 & ((Byte)cipherBuff.get(pos++)).byteValue();
                                    }

                                    blk.repeatCount = modeExt;

                                    int b;
                                    for(b = 0; b < blk.symbolCount; ++b) {
                                        code = 4;
                                        modeExt = 0;

                                        for(int i = 0; i < code; ++i) {
                                            if(pos >= inLen) {
                                                return null;
                                            }

                                            modeExt <<= 1;
                                            modeExt |= 255 & ((Byte)cipherBuff.get(pos++)).byteValue();
                                        }

                                        blk.widths[b] = modeExt;
                                    }

                                    // Base bytes follow all the widths and exist only for narrow
                                    // symbols; full-width symbols get base 0.
                                    for(b = 0; b < blk.symbolCount; ++b) {
                                        if(blk.widths[b] < 8) {
                                            code = 8;
                                            modeExt = 0;

                                            for(int bit = 0; bit < code; ++bit) {
                                                if(pos >= inLen) {
                                                    return null;
                                                }

                                                modeExt <<= 1;
                                                modeExt |= 255 & ((Byte)cipherBuff.get(pos++)).byteValue();
                                            }

                                            blk.values[b] = (byte)modeExt;
                                        } else {
                                            blk.values[b] = 0;
                                        }
                                    }
                                } else if(MODE_TERMINATOR != code) {
                                    // Any mode other than 1 to 4, 14 or 15 ends decoding with
                                    // null.
                                    if(MODE_EXTENDED != code) {
                                        return null;
                                    }

                                    code = 4;
                                    modeExt = 0;

                                    for(modeRep = 0; modeRep < code; ++modeRep) {
                                        if(pos >= inLen) {
                                            return null;
                                        }

                                        modeExt <<= 1;
                                        modeExt |= 255 & ((Byte)cipherBuff.get(pos++)).byteValue();
                                    }

                                    // A raw run is one full-width symbol repeated by the 4-bit
                                    // count, so the value loop below reads that many plain bytes.
                                    blk.repeatCount = modeExt;
                                    blk.symbolCount = 1;
                                    blk.widths[0] = 8;
                                }

                                int absValue;
                                // Both block kinds share this loop: one width-bit field per symbol
                                // per repetition, plus the symbol's base when narrow, so base 10
                                // and bits 1,1 give 13.
                                for(modeExt = 0; modeExt < blk.repeatCount; ++modeExt) {
                                    for(code = 0; code < blk.symbolCount; ++code) {
                                        modeRep = blk.widths[code];
                                        absValue = 0;

                                        for(int bit = 0; bit < modeRep; ++bit) {
                                            if(pos >= inLen) {
                                                return null;
                                            }

                                            absValue <<= 1;
                                            absValue |= 255 & ((Byte)cipherBuff.get(pos++)).byteValue();
                                        }

                                        if(blk.widths[code] < 8) {
                                            absValue += 255 & blk.values[code];
                                        }

                                        // A base plus offset above 255 does not fit a byte, so the
                                        // stream is rejected.
                                        if(absValue < 0 | absValue > 255) {
                                            return null;
                                        }

                                        if(deflatedLen >= maxDeflatedLen) {
                                            return null;
                                        }

                                        deflatedBuff.setItem(deflatedLen++, Byte.valueOf((byte)absValue));
                                    }
                                }

                                // The next mode is read here so the terminator check at the top of
                                // the loop can see it.
                                modeExt = 0;

                                for(code = 4; code > 0; --code) {
                                    if(pos >= inLen) {
                                        return null;
                                    }

                                    modeExt <<= 1;
                                    modeExt |= 255 & ((Byte)cipherBuff.get(pos++)).byteValue();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One run: symbolCount positions, at most 4 given the array size, repeated repeatCount times;
     * per position values holds the base (the lowest byte, read unsigned), extras the span up to
     * the highest byte and widths the bits per stored offset.
     */
    public static class Block {
        public int symbolCount;
        public byte[] values;
        public byte[] extras;
        public int[] widths;
        public int repeatCount;

        public Block(int symbolCount, int repeatCount) {
            this.symbolCount = symbolCount;
            this.repeatCount = repeatCount;
            this.values = new byte[4];
            this.extras = new byte[4];
            this.widths = new int[4];
        }

        /**
         * Copies all four slots of each array into new arrays, so changing the copy leaves the
         * original alone; buildBlocks relies on this for its snapshots and trial extensions.
         */
        public BitPackCodec.Block copy() {
            BitPackCodec.Block copy = new BitPackCodec.Block(this.symbolCount, this.repeatCount);

            for(int i = 0; i < 4; ++i) {
                copy.values[i] = this.values[i];
                copy.extras[i] = this.extras[i];
                copy.widths[i] = this.widths[i];
            }

            return copy;
        }
    }
}
