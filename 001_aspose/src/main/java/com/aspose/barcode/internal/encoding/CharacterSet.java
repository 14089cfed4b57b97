package com.aspose.barcode.internal.encoding;

/**
 * The character set an ISO-2022-JP escape sequence selects (see EscapeSequenceDecoder).
 */
enum CharacterSet {
    ASCII, JIS_X0201_KATAKANA, JIS_X0208
}
