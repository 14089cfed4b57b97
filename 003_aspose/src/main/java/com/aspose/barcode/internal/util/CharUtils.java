package com.aspose.barcode.internal.util;

/**
 * The char helpers (.NET System.Char) under the name these callers use.
 */
public class CharUtils extends com.aspose.barcode.internal.core.CharHelper
{
}
