package com.aspose.barcode.internal.codetext;

import com.aspose.barcode.internal.gs1.Gs1Parser;

/**
 * The GS1 element string parser (gs1.Gs1Parser) under the name the EAN-14 and SCC-14 readers use.
 */
public class CodeTextParser extends Gs1Parser {
}
