package com.aspose.barcode.internal.globalization;
public class CultureInfo {}
