/*
 * Defines a fixed table of 140 character-encoding descriptors as an enum-style class built on
 * Enum_, where each entry carries a numeric code page, a second related code page number, several
 * name strings and five boolean flags. The static initializer creates every constant with its
 * ordinal and then gathers them into VALUES in that same order, so an entry's ordinal is also its
 * index in values(). Callers read an entry through getters, several of which have twin accessors
 * that read the same field. They can also find an entry by number through fromCodePage, which
 * scans the copy returned by values(). Every field is written only by the private constructor, so
 * no entry changes after the static block has run.
 */
package com.aspose.barcode.internal.encoding2;

import net.sf.retrotranslator.runtime.java.lang.Enum_;

/**
 * Extends Enum_ instead of using the enum keyword, so the name, ordinal and constant list are
 * supplied by hand below. The private constructor keeps the set closed to the 140 entries made in
 * the static block.
 */
public final class CodePage extends Enum_
{
  /**
   * Constants are declared without initializers and assigned in the static block. Their
   * declaration order matches their ordinals, 0 to 139, and their positions in VALUES.
   */
  public static final CodePage IBM037;
  public static final CodePage IBM437;
  public static final CodePage IBM500;
  public static final CodePage ASMO_708;
  public static final CodePage DOS_720;
  public static final CodePage IBM737;
  public static final CodePage IBM775;
  public static final CodePage IBM850;
  public static final CodePage IBM852;
  public static final CodePage IBM855;
  public static final CodePage IBM857;
  public static final CodePage IBM00858;
  public static final CodePage IBM860;
  public static final CodePage IBM861;
  public static final CodePage DOS_862;
  public static final CodePage IBM863;
  public static final CodePage IBM864;
  public static final CodePage IBM865;
  public static final CodePage IBM866;
  public static final CodePage IBM869;
  public static final CodePage IBM870;
  public static final CodePage WINDOWS_874;
  public static final CodePage CP875;
  public static final CodePage SHIFT_JIS;
  public static final CodePage GB2312;
  public static final CodePage KS_C_5601_1987;
  public static final CodePage BIG5;
  public static final CodePage IBM1026;
  public static final CodePage IBM01047;
  public static final CodePage IBM01140;
  public static final CodePage IBM01141;
  public static final CodePage IBM01142;
  public static final CodePage IBM01143;
  public static final CodePage IBM01144;
  public static final CodePage IBM01145;
  public static final CodePage IBM01146;
  public static final CodePage IBM01147;
  public static final CodePage IBM01148;
  public static final CodePage IBM01149;
  /**
   * The two UTF-16 entries differ in codePage, 1200 and 1201, but both carry windowsCodePage 1200.
   */
  public static final CodePage UTF_16LE;
  public static final CodePage UTF_16BE;
  public static final CodePage WINDOWS_1250;
  public static final CodePage WINDOWS_1251;
  public static final CodePage WINDOWS_1252;
  public static final CodePage WINDOWS_1253;
  public static final CodePage WINDOWS_1254;
  public static final CodePage WINDOWS_1255;
  public static final CodePage WINDOWS_1256;
  public static final CodePage WINDOWS_1257;
  public static final CodePage WINDOWS_1258;
  public static final CodePage JOHAB;
  /**
   * The Mac entries use codePage numbers from 10000 to 10082, each pointing through
   * windowsCodePage at a Windows or double-byte entry of the same script.
   */
  public static final CodePage X_MAC_ROMAN;
  public static final CodePage X_MAC_JAPANESE;
  public static final CodePage X_MAC_CHINESETRAD;
  public static final CodePage X_MAC_KOREAN;
  public static final CodePage X_MAC_ARABIC;
  public static final CodePage X_MAC_HEBREW;
  public static final CodePage X_MAC_GREEK;
  public static final CodePage X_MAC_CYRILLIC;
  public static final CodePage X_MAC_CHINESESIMP;
  public static final CodePage X_MAC_ROMANIAN;
  public static final CodePage X_MAC_UKRAINIAN;
  public static final CodePage X_MAC_THAI;
  public static final CodePage X_MAC_CE;
  public static final CodePage X_MAC_ICELANDIC;
  public static final CodePage X_MAC_TURKISH;
  public static final CodePage X_MAC_CROATIAN;
  public static final CodePage UTF_32LE;
  public static final CodePage UTF_32BE;
  public static final CodePage X_CHINESE_CNS;
  public static final CodePage X_CP20001;
  public static final CodePage X_CHINESE_ETEN;
  public static final CodePage X_CP20003;
  public static final CodePage X_CP20004;
  public static final CodePage X_CP20005;
  public static final CodePage X_IA5;
  public static final CodePage X_IA5_GERMAN;
  public static final CodePage X_IA5_SWEDISH;
  public static final CodePage X_IA5_NORWEGIAN;
  /**
   * US_ASCII sits at ordinal 79 with codePage 20127, between the IA5 entries and the T.61 entry,
   * because the table is sorted by codePage number.
   */
  public static final CodePage US_ASCII;
  public static final CodePage X_CP20261;
  public static final CodePage X_CP20269;
  public static final CodePage IBM273;
  public static final CodePage IBM277;
  public static final CodePage IBM278;
  public static final CodePage IBM280;
  public static final CodePage IBM284;
  public static final CodePage IBM285;
  public static final CodePage IBM290;
  public static final CodePage IBM297;
  public static final CodePage IBM420;
  public static final CodePage IBM423;
  public static final CodePage IBM424;
  public static final CodePage X_EBCDIC_KOREANEXTENDED;
  public static final CodePage IBM_THAI;
  public static final CodePage KOI8_R;
  public static final CodePage IBM871;
  public static final CodePage IBM880;
  public static final CodePage IBM905;
  public static final CodePage IBM00924;
  public static final CodePage JIS_X0212_1990;
  public static final CodePage X_CP20936;
  public static final CodePage X_CP20949;
  public static final CodePage CP1025;
  public static final CodePage KOI8_U;
  public static final CodePage ISO_8859_1;
  public static final CodePage ISO_8859_2;
  public static final CodePage ISO_8859_3;
  public static final CodePage ISO_8859_4;
  public static final CodePage ISO_8859_5;
  public static final CodePage ISO_8859_6;
  public static final CodePage ISO_8859_7;
  public static final CodePage ISO_8859_8;
  public static final CodePage ISO_8859_9;
  public static final CodePage ISO_8859_13;
  public static final CodePage ISO_8859_15;
  public static final CodePage X_EUROPA;
  public static final CodePage ISO_8859_8_I;
  public static final CodePage X_WINDOWS_50220;
  public static final CodePage X_WINDOWS_50221;
  public static final CodePage ISO_2022_JP;
  public static final CodePage ISO_2022_KR;
  public static final CodePage X_CP50227;
  public static final CodePage EUC_JP;
  public static final CodePage EUC_CN;
  public static final CodePage EUC_KR;
  public static final CodePage HZ_GB_2312;
  public static final CodePage GB18030;
  public static final CodePage X_ISCII_DE;
  public static final CodePage X_ISCII_BE;
  public static final CodePage X_ISCII_TA;
  public static final CodePage X_ISCII_TE;
  public static final CodePage X_ISCII_AS;
  public static final CodePage X_ISCII_OR;
  public static final CodePage X_ISCII_KA;
  public static final CodePage X_ISCII_MA;
  public static final CodePage X_ISCII_GU;
  public static final CodePage X_ISCII_PA;
  public static final CodePage UTF_7;
  /**
   * Last constant, ordinal 139. fromCodePage(65001) reaches it only after checking all 139 earlier
   * entries, since the scan runs in ordinal order.
   */
  public static final CodePage UTF_8;
  /**
   * Numeric identifier and the key fromCodePage matches on. Every value in the table is distinct,
   * and the entries run in ascending order of it, from 37 for IBM037 to 65001 for UTF_8.
   */
  private int codePage;
  /**
   * Second code page number. It equals codePage for entries such as WINDOWS_1252, SHIFT_JIS,
   * UTF_16LE and the ISCII ones, and otherwise holds another entry's number; for example, IBM037
   * holds 1252, the codePage of WINDOWS_1252. Every value stored here is the codePage of some
   * entry, so fromCodePage on it finds a match.
   */
  private int windowsCodePage;
  /**
   * May differ from javaName: SHIFT_JIS has Windows-31J here but shift_jis in javaName. Many
   * entries hold the same four-dash literal, so this field is not unique across the table and
   * cannot pick out one entry.
   */
  private String charsetName;
  /**
   * Passed right after charsetName. For UTF_16BE it holds unicodeFFFE while charsetName holds
   * UTF-16BE, so the two slots cannot be swapped.
   */
  private String javaName;
  private String displayName;
  /**
   * Can name a different encoding from the entry itself. WINDOWS_1252 stores iso-8859-1 here,
   * WINDOWS_1251 stores koi8-r, and SHIFT_JIS stores iso-2022-jp.
   */
  private String bodyName;
  /**
   * Usually the same string as webName, but ISO_2022_KR stores euc-kr here while its bodyName and
   * webName are iso-2022-kr.
   */
  private String headerName;
  /**
   * Read by getWebName, webName() and getName, so it is the string callers see as the entry's
   * name. UTF_16BE gives unicodeFFFE, not the constant name.
   */
  private String webName;
  /**
   * The four browser and mail flags are set independently. ISO_8859_15 has browserSave true but
   * browserDisplay false, US_ASCII sets only the two mail flags, and ASMO_708 sets only the two
   * browser flags.
   */
  private boolean browserDisplay;
  private boolean browserSave;
  private boolean mailDisplay;
  private boolean mailSave;
  /**
   * True for entries such as the EBCDIC, DOS, Windows and ISO-8859 tables, and false for entries
   * such as SHIFT_JIS, GB2312, the UTF entries and X_CP20261. Both isSingleByte and isLegacy
   * return it.
   */
  private boolean singleByte;
  /**
   * Shared master array. Index i holds the constant with ordinal i, and it is handed out only
   * through values() as a clone.
   */
  private static final CodePage[] VALUES;

  /**
   * Each ordinal argument must equal the constant's position in VALUES, because values() and
   * fromCodePage walk that array. A new entry needs the next ordinal, a codePage not already used,
   * and a matching slot in VALUES. With a duplicate codePage, fromCodePage would return only the
   * earlier entry. VALUES is assigned last; Java's definite-assignment rule rejects reading a
   * blank final constant by simple name before it is assigned.
   */
  static
  {
    // Constructor arguments in order: constant name, ordinal, codePage, windowsCodePage,
    // charsetName, javaName, displayName, bodyName, headerName, webName, then the five flags
    // browserDisplay, browserSave, mailDisplay, mailSave, singleByte.
    IBM037 = new CodePage("IBM037", 0, 37, 1252, "IBM037", "IBM037", "IBM EBCDIC (US-Canada)", "IBM037", "IBM037", "IBM037", false, false, false, 
      false, true);
    IBM437 = new CodePage("IBM437", 1, 437, 1252, "IBM437", "IBM437", "OEM United States", "IBM437", "IBM437", "IBM437", false, false, false, 
      false, true);
    IBM500 = new CodePage("IBM500", 2, 500, 1252, "IBM500", "IBM500", "IBM EBCDIC (International)", "IBM500", "IBM500", "IBM500", false, false, false, 
      false, true);
    ASMO_708 = new CodePage("ASMO_708", 3, 708, 1256, "ASMO-708", "ASMO-708", "Arabic (ASMO 708)", "ASMO-708", "ASMO-708", "ASMO-708", true, true, false, 
      false, true);
    DOS_720 = new CodePage("DOS_720", 4, 720, 1256, "----", "DOS-720", "Arabic (DOS)", "DOS-720", "DOS-720", "DOS-720", true, true, false, 
      false, true);
    IBM737 = new CodePage("IBM737", 5, 737, 1253, "ibm737", "ibm737", "Greek (DOS)", "ibm737", "ibm737", "ibm737", false, false, false, 
      false, true);
    IBM775 = new CodePage("IBM775", 6, 775, 1257, "ibm775", "ibm775", "Baltic (DOS)", "ibm775", "ibm775", "ibm775", false, false, false, 
      false, true);
    IBM850 = new CodePage("IBM850", 7, 850, 1252, "ibm850", "ibm850", "Western European (DOS)", "ibm850", "ibm850", "ibm850", false, false, false, 
      false, true);
    IBM852 = new CodePage("IBM852", 8, 852, 1250, "ibm852", "ibm852", "Central European (DOS)", "ibm852", "ibm852", "ibm852", true, true, false, 
      false, true);
    IBM855 = new CodePage("IBM855", 9, 855, 1252, "IBM855", "IBM855", "OEM Cyrillic", "IBM855", "IBM855", "IBM855", false, false, false, 
      false, true);
    IBM857 = new CodePage("IBM857", 10, 857, 1254, "ibm857", "ibm857", "Turkish (DOS)", "ibm857", "ibm857", "ibm857", false, false, false, 
      false, true);
    IBM00858 = new CodePage("IBM00858", 11, 858, 1252, "IBM00858", "IBM00858", "OEM Multilingual Latin I", "IBM00858", "IBM00858", "IBM00858", false, false, false, 
      false, true);
    IBM860 = new CodePage("IBM860", 12, 860, 1252, "IBM860", "IBM860", "Portuguese (DOS)", "IBM860", "IBM860", "IBM860", false, false, false, 
      false, true);
    IBM861 = new CodePage("IBM861", 13, 861, 1252, "ibm861", "ibm861", "Icelandic (DOS)", "ibm861", "ibm861", "ibm861", false, false, false, 
      false, true);
    // charsetName is IBM862 here, while every other name slot of this entry is DOS-862.
    DOS_862 = new CodePage("DOS_862", 14, 862, 1255, "IBM862", "DOS-862", "Hebrew (DOS)", "DOS-862", "DOS-862", "DOS-862", true, true, false, 
      false, true);
    IBM863 = new CodePage("IBM863", 15, 863, 1252, "IBM863", "IBM863", "French Canadian (DOS)", "IBM863", "IBM863", "IBM863", false, false, false, 
      false, true);
    IBM864 = new CodePage("IBM864", 16, 864, 1256, "IBM864", "IBM864", "Arabic (864)", "IBM864", "IBM864", "IBM864", false, false, false, 
      false, true);
    IBM865 = new CodePage("IBM865", 17, 865, 1252, "IBM865", "IBM865", "Nordic (DOS)", "IBM865", "IBM865", "IBM865", false, false, false, 
      false, true);
    IBM866 = new CodePage("IBM866", 18, 866, 1251, "cp866", "cp866", "Cyrillic (DOS)", "cp866", "cp866", "cp866", true, true, false, 
      false, true);
    IBM869 = new CodePage("IBM869", 19, 869, 1253, "ibm869", "ibm869", "Greek, Modern (DOS)", "ibm869", "ibm869", "ibm869", false, false, false, 
      false, true);
    IBM870 = new CodePage("IBM870", 20, 870, 1250, "IBM870", "IBM870", "IBM EBCDIC (Multilingual Latin-2)", "IBM870", "IBM870", "IBM870", false, false, false, 
      false, true);
    // All five flags are true and windowsCodePage equals codePage (874). This is the same pattern
    // the WINDOWS_1250 to WINDOWS_1258 entries follow.
    WINDOWS_874 = new CodePage("WINDOWS_874", 21, 874, 874, "windows-874", "windows-874", "Thai (Windows)", "windows-874", "windows-874", "windows-874", true, true, true, 
      true, true);
    CP875 = new CodePage("CP875", 22, 875, 1253, "cp875", "cp875", "IBM EBCDIC (Greek Modern)", "cp875", "cp875", "cp875", false, false, false, 
      false, true);
    // codePage 932 with singleByte false. bodyName and headerName are iso-2022-jp while webName is
    // shift_jis, so getName and getBodyName return different encodings for this entry.
    SHIFT_JIS = new CodePage("SHIFT_JIS", 23, 932, 932, "Windows-31J", "shift_jis", "Japanese (Shift-JIS)", "iso-2022-jp", "iso-2022-jp", "shift_jis", true, true, true, 
      true, false);
    // charsetName is x-mswin-936 while javaName, bodyName, headerName and webName are gb2312. A
    // lookup by name therefore gives different results depending on which slot is compared.
    GB2312 = new CodePage("GB2312", 24, 936, 936, "x-mswin-936", "gb2312", "Chinese Simplified (GB2312)", "gb2312", "gb2312", "gb2312", true, true, true, 
      true, false);
    KS_C_5601_1987 = new CodePage("KS_C_5601_1987", 25, 949, 949, "ks_c_5601-1987", "ks_c_5601-1987", "Korean", "ks_c_5601-1987", "ks_c_5601-1987", "ks_c_5601-1987", true, true, true, 
      true, false);
    BIG5 = new CodePage("BIG5", 26, 950, 950, "big5", "big5", "Chinese Traditional (Big5)", "big5", "big5", "big5", true, true, true, 
      true, false);
    IBM1026 = new CodePage("IBM1026", 27, 1026, 1254, "IBM1026", "IBM1026", "IBM EBCDIC (Turkish Latin-5)", "IBM1026", "IBM1026", "IBM1026", false, false, false, 
      false, true);
    // codePage 1047, with charsetName IBM1047 lacking the leading zero that the other name slots
    // carry as IBM01047.
    IBM01047 = new CodePage("IBM01047", 28, 1047, 1252, "IBM1047", "IBM01047", "IBM Latin-1", "IBM01047", "IBM01047", "IBM01047", false, false, false, 
      false, true);
    IBM01140 = new CodePage("IBM01140", 29, 1140, 1252, "IBM01140", "IBM01140", "IBM EBCDIC (US-Canada-Euro)", "IBM01140", "IBM01140", "IBM01140", false, false, false, 
      false, true);
    IBM01141 = new CodePage("IBM01141", 30, 1141, 1252, "IBM01141", "IBM01141", "IBM EBCDIC (Germany-Euro)", "IBM01141", "IBM01141", "IBM01141", false, false, false, 
      false, true);
    IBM01142 = new CodePage("IBM01142", 31, 1142, 1252, "IBM01142", "IBM01142", "IBM EBCDIC (Denmark-Norway-Euro)", "IBM01142", "IBM01142", "IBM01142", false, false, false, 
      false, true);
    IBM01143 = new CodePage("IBM01143", 32, 1143, 1252, "IBM01143", "IBM01143", "IBM EBCDIC (Finland-Sweden-Euro)", "IBM01143", "IBM01143", "IBM01143", false, false, false, 
      false, true);
    IBM01144 = new CodePage("IBM01144", 33, 1144, 1252, "IBM01144", "IBM01144", "IBM EBCDIC (Italy-Euro)", "IBM01144", "IBM01144", "IBM01144", false, false, false, 
      false, true);
    IBM01145 = new CodePage("IBM01145", 34, 1145, 1252, "IBM01145", "IBM01145", "IBM EBCDIC (Spain-Euro)", "IBM01145", "IBM01145", "IBM01145", false, false, false, 
      false, true);
    IBM01146 = new CodePage("IBM01146", 35, 1146, 1252, "IBM01146", "IBM01146", "IBM EBCDIC (UK-Euro)", "IBM01146", "IBM01146", "IBM01146", false, false, false, 
      false, true);
    IBM01147 = new CodePage("IBM01147", 36, 1147, 1252, "IBM01147", "IBM01147", "IBM EBCDIC (France-Euro)", "IBM01147", "IBM01147", "IBM01147", false, false, false, 
      false, true);
    IBM01148 = new CodePage("IBM01148", 37, 1148, 1252, "IBM01148", "IBM01148", "IBM EBCDIC (International-Euro)", "IBM01148", "IBM01148", "IBM01148", false, false, false, 
      false, true);
    IBM01149 = new CodePage("IBM01149", 38, 1149, 1252, "IBM01149", "IBM01149", "IBM EBCDIC (Icelandic-Euro)", "IBM01149", "IBM01149", "IBM01149", false, false, false, 
      false, true);
    // javaName, bodyName, headerName and webName are the plain utf-16 label, and only charsetName
    // records the little-endian form. getName therefore returns utf-16 for this entry.
    UTF_16LE = new CodePage("UTF_16LE", 39, 1200, 1200, "utf-16LE", "utf-16", "Unicode", "utf-16", "utf-16", "utf-16", false, true, false, 
      false, false);
    // codePage 1201 but windowsCodePage 1200, so fromCodePage(getWindowsCodePage()) on this entry
    // returns UTF_16LE.
    UTF_16BE = new CodePage("UTF_16BE", 40, 1201, 1200, "UTF-16BE", "unicodeFFFE", "Unicode (Big-Endian)", "unicodeFFFE", "unicodeFFFE", "unicodeFFFE", false, false, false, 
      false, false);
    // bodyName is iso-8859-2, which is also the webName of ISO_8859_2 at ordinal 106, so bodyName
    // points at another entry's name.
    WINDOWS_1250 = new CodePage("WINDOWS_1250", 41, 1250, 1250, "windows-1250", "windows-1250", "Central European (Windows)", "iso-8859-2", "windows-1250", "windows-1250", true, true, true, 
      true, true);
    WINDOWS_1251 = new CodePage("WINDOWS_1251", 42, 1251, 1251, "windows-1251", "windows-1251", "Cyrillic (Windows)", "koi8-r", "windows-1251", "windows-1251", true, true, true, 
      true, true);
    // bodyName is iso-8859-1 while headerName and webName stay Windows-1252. Its codePage 1252 is
    // the windowsCodePage of many Western single-byte entries, such as IBM037 and X_MAC_ROMAN.
    WINDOWS_1252 = new CodePage("WINDOWS_1252", 43, 1252, 1252, "Windows-1252", "Windows-1252", "Western European (Windows)", "iso-8859-1", "Windows-1252", "Windows-1252", true, true, true, 
      true, true);
    WINDOWS_1253 = new CodePage("WINDOWS_1253", 44, 1253, 1253, "windows-1253", "windows-1253", "Greek (Windows)", "iso-8859-7", "windows-1253", "windows-1253", true, true, true, 
      true, true);
    WINDOWS_1254 = new CodePage("WINDOWS_1254", 45, 1254, 1254, "windows-1254", "windows-1254", "Turkish (Windows)", "iso-8859-9", "windows-1254", "windows-1254", true, true, true, 
      true, true);
    WINDOWS_1255 = new CodePage("WINDOWS_1255", 46, 1255, 1255, "windows-1255", "windows-1255", "Hebrew (Windows)", "windows-1255", "windows-1255", "windows-1255", true, true, true, 
      true, true);
    WINDOWS_1256 = new CodePage("WINDOWS_1256", 47, 1256, 1256, "windows-1256", "windows-1256", "Arabic (Windows)", "windows-1256", "windows-1256", "windows-1256", true, true, true, 
      true, true);
    WINDOWS_1257 = new CodePage("WINDOWS_1257", 48, 1257, 1257, "windows-1257", "windows-1257", "Baltic (Windows)", "windows-1257", "windows-1257", "windows-1257", true, true, true, 
      true, true);
    WINDOWS_1258 = new CodePage("WINDOWS_1258", 49, 1258, 1258, "windows-1258", "windows-1258", "Vietnamese (Windows)", "windows-1258", "windows-1258", "windows-1258", true, true, true, 
      true, true);
    // codePage 1361 with windowsCodePage 949, which fromCodePage resolves to KS_C_5601_1987. All
    // four browser and mail flags are false, and so is singleByte.
    JOHAB = new CodePage("JOHAB", 50, 1361, 949, "Johab", "Johab", "Korean (Johab)", "Johab", "Johab", "Johab", false, false, false, 
      false, false);
    X_MAC_ROMAN = new CodePage("X_MAC_ROMAN", 51, 10000, 1252, "x-MacRoman", "macintosh", "Western European (Mac)", "macintosh", "macintosh", "macintosh", false, false, false, 
      false, true);
    X_MAC_JAPANESE = new CodePage("X_MAC_JAPANESE", 52, 10001, 932, "----", "x-mac-japanese", "Japanese (Mac)", "x-mac-japanese", "x-mac-japanese", "x-mac-japanese", false, false, false, 
      false, false);
    X_MAC_CHINESETRAD = new CodePage("X_MAC_CHINESETRAD", 53, 10002, 950, "----", "x-mac-chinesetrad", "Chinese Traditional (Mac)", "x-mac-chinesetrad", "x-mac-chinesetrad", "x-mac-chinesetrad", false, false, false, 
      false, false);
    X_MAC_KOREAN = new CodePage("X_MAC_KOREAN", 54, 10003, 949, "----", "x-mac-korean", "Korean (Mac)", "x-mac-korean", "x-mac-korean", "x-mac-korean", false, false, false, 
      false, false);
    X_MAC_ARABIC = new CodePage("X_MAC_ARABIC", 55, 10004, 1256, "x-MacArabic", "x-mac-arabic", "Arabic (Mac)", "x-mac-arabic", "x-mac-arabic", "x-mac-arabic", false, false, false, 
      false, true);
    X_MAC_HEBREW = new CodePage("X_MAC_HEBREW", 56, 10005, 1255, "x-MacHebrew", "x-mac-hebrew", "Hebrew (Mac)", "x-mac-hebrew", "x-mac-hebrew", "x-mac-hebrew", false, false, false, 
      false, true);
    X_MAC_GREEK = new CodePage("X_MAC_GREEK", 57, 10006, 1253, "x-MacGreek", "x-mac-greek", "Greek (Mac)", "x-mac-greek", "x-mac-greek", "x-mac-greek", false, false, false, 
      false, true);
    X_MAC_CYRILLIC = new CodePage("X_MAC_CYRILLIC", 58, 10007, 1251, "x-MacCyrillic", "x-mac-cyrillic", "Cyrillic (Mac)", "x-mac-cyrillic", "x-mac-cyrillic", "x-mac-cyrillic", false, false, false, 
      false, true);
    X_MAC_CHINESESIMP = new CodePage("X_MAC_CHINESESIMP", 59, 10008, 936, "----", "x-mac-chinesesimp", "Chinese Simplified (Mac)", "x-mac-chinesesimp", "x-mac-chinesesimp", "x-mac-chinesesimp", false, false, false, 
      false, false);
    X_MAC_ROMANIAN = new CodePage("X_MAC_ROMANIAN", 60, 10010, 1250, "x-MacRomania", "x-mac-romanian", "Romanian (Mac)", "x-mac-romanian", "x-mac-romanian", "x-mac-romanian", false, false, false, 
      false, true);
    X_MAC_UKRAINIAN = new CodePage("X_MAC_UKRAINIAN", 61, 10017, 1251, "x-MacUkraine", "x-mac-ukrainian", "Ukrainian (Mac)", "x-mac-ukrainian", "x-mac-ukrainian", "x-mac-ukrainian", false, false, false, 
      false, true);
    X_MAC_THAI = new CodePage("X_MAC_THAI", 62, 10021, 874, "x-MacThai", "x-mac-thai", "Thai (Mac)", "x-mac-thai", "x-mac-thai", "x-mac-thai", false, false, false, 
      false, true);
    X_MAC_CE = new CodePage("X_MAC_CE", 63, 10029, 1250, "X-MacCentralEurope", "x-mac-ce", "Central European (Mac)", "x-mac-ce", "x-mac-ce", "x-mac-ce", false, false, false, 
      false, true);
    X_MAC_ICELANDIC = new CodePage("X_MAC_ICELANDIC", 64, 10079, 1252, "x-MacIceland", "x-mac-icelandic", "Icelandic (Mac)", "x-mac-icelandic", "x-mac-icelandic", "x-mac-icelandic", false, false, false, 
      false, true);
    X_MAC_TURKISH = new CodePage("X_MAC_TURKISH", 65, 10081, 1254, "x-MacTurkish", "x-mac-turkish", "Turkish (Mac)", "x-mac-turkish", "x-mac-turkish", "x-mac-turkish", false, false, false, 
      false, true);
    X_MAC_CROATIAN = new CodePage("X_MAC_CROATIAN", 66, 10082, 1250, "----", "x-mac-croatian", "Croatian (Mac)", "x-mac-croatian", "x-mac-croatian", "x-mac-croatian", false, false, false, 
      false, true);
    // codePage 12000, but windowsCodePage is 1200, the number of UTF_16LE, not its own.
    UTF_32LE = new CodePage("UTF_32LE", 67, 12000, 1200, "utf-32LE", "utf-32", "Unicode (UTF-32)", "utf-32", "utf-32", "utf-32", false, false, false, 
      false, false);
    UTF_32BE = new CodePage("UTF_32BE", 68, 12001, 1200, "utf-32BE", "utf-32BE", "Unicode (UTF-32 Big-Endian)", "utf-32BE", "utf-32BE", "utf-32BE", false, false, false, 
      false, false);
    X_CHINESE_CNS = new CodePage("X_CHINESE_CNS", 69, 20000, 950, "x-ISO-2022-CN-CNS", "x-Chinese-CNS", "Chinese Traditional (CNS)", "x-Chinese-CNS", "x-Chinese-CNS", "x-Chinese-CNS", false, false, false, 
      false, false);
    X_CP20001 = new CodePage("X_CP20001", 70, 20001, 950, "----", "x-cp20001", "TCA Taiwan", "x-cp20001", "x-cp20001", "x-cp20001", false, false, false, 
      false, false);
    X_CHINESE_ETEN = new CodePage("X_CHINESE_ETEN", 71, 20002, 950, "----", "x-Chinese-Eten", "Chinese Traditional (Eten)", "x-Chinese-Eten", "x-Chinese-Eten", "x-Chinese-Eten", false, false, false, 
      false, false);
    X_CP20003 = new CodePage("X_CP20003", 72, 20003, 950, "----", "x-cp20003", "IBM5550 Taiwan", "x-cp20003", "x-cp20003", "x-cp20003", false, false, false, 
      false, false);
    X_CP20004 = new CodePage("X_CP20004", 73, 20004, 950, "----", "x-cp20004", "TeleText Taiwan", "x-cp20004", "x-cp20004", "x-cp20004", false, false, false, 
      false, false);
    X_CP20005 = new CodePage("X_CP20005", 74, 20005, 950, "----", "x-cp20005", "Wang Taiwan", "x-cp20005", "x-cp20005", "x-cp20005", false, false, false, 
      false, false);
    X_IA5 = new CodePage("X_IA5", 75, 20105, 1252, "----", "x-IA5", "Western European (IA5)", "x-IA5", "x-IA5", "x-IA5", false, false, false, 
      false, true);
    X_IA5_GERMAN = new CodePage("X_IA5_GERMAN", 76, 20106, 1252, "----", "x-IA5-German", "German (IA5)", "x-IA5-German", "x-IA5-German", "x-IA5-German", false, false, false, 
      false, true);
    X_IA5_SWEDISH = new CodePage("X_IA5_SWEDISH", 77, 20107, 1252, "----", "x-IA5-Swedish", "Swedish (IA5)", "x-IA5-Swedish", "x-IA5-Swedish", "x-IA5-Swedish", false, false, false, 
      false, true);
    X_IA5_NORWEGIAN = new CodePage("X_IA5_NORWEGIAN", 78, 20108, 1252, "----", "x-IA5-Norwegian", "Norwegian (IA5)", "x-IA5-Norwegian", "x-IA5-Norwegian", "x-IA5-Norwegian", false, false, false, 
      false, true);
    // The only flags set are mailDisplay, mailSave and singleByte. The browser flags stay false
    // even though every name slot is us-ascii.
    US_ASCII = new CodePage("US_ASCII", 79, 20127, 1252, "us-ascii", "us-ascii", "US-ASCII", "us-ascii", "us-ascii", "us-ascii", false, false, true, 
      true, true);
    X_CP20261 = new CodePage("X_CP20261", 80, 20261, 1252, "----", "x-cp20261", "T.61", "x-cp20261", "x-cp20261", "x-cp20261", false, false, false, 
      false, false);
    X_CP20269 = new CodePage("X_CP20269", 81, 20269, 1252, "----", "x-cp20269", "ISO-6937", "x-cp20269", "x-cp20269", "x-cp20269", false, false, false, 
      false, true);
    // From here the EBCDIC entries use 20000-range codePage numbers such as 20273, while their
    // names keep the shorter IBM273 form. fromCodePage(273) therefore returns null.
    IBM273 = new CodePage("IBM273", 82, 20273, 1252, "IBM273", "IBM273", "IBM EBCDIC (Germany)", "IBM273", "IBM273", "IBM273", false, false, false, 
      false, true);
    IBM277 = new CodePage("IBM277", 83, 20277, 1252, "IBM277", "IBM277", "IBM EBCDIC (Denmark-Norway)", "IBM277", "IBM277", "IBM277", false, false, false, 
      false, true);
    IBM278 = new CodePage("IBM278", 84, 20278, 1252, "IBM278", "IBM278", "IBM EBCDIC (Finland-Sweden)", "IBM278", "IBM278", "IBM278", false, false, false, 
      false, true);
    IBM280 = new CodePage("IBM280", 85, 20280, 1252, "IBM280", "IBM280", "IBM EBCDIC (Italy)", "IBM280", "IBM280", "IBM280", false, false, false, 
      false, true);
    IBM284 = new CodePage("IBM284", 86, 20284, 1252, "IBM284", "IBM284", "IBM EBCDIC (Spain)", "IBM284", "IBM284", "IBM284", false, false, false, 
      false, true);
    IBM285 = new CodePage("IBM285", 87, 20285, 1252, "IBM285", "IBM285", "IBM EBCDIC (UK)", "IBM285", "IBM285", "IBM285", false, false, false, 
      false, true);
    IBM290 = new CodePage("IBM290", 88, 20290, 932, "----", "IBM290", "IBM EBCDIC (Japanese katakana)", "IBM290", "IBM290", "IBM290", false, false, false, 
      false, true);
    IBM297 = new CodePage("IBM297", 89, 20297, 1252, "IBM297", "IBM297", "IBM EBCDIC (France)", "IBM297", "IBM297", "IBM297", false, false, false, 
      false, true);
    IBM420 = new CodePage("IBM420", 90, 20420, 1256, "IBM420", "IBM420", "IBM EBCDIC (Arabic)", "IBM420", "IBM420", "IBM420", false, false, false, 
      false, true);
    IBM423 = new CodePage("IBM423", 91, 20423, 1253, "----", "IBM423", "IBM EBCDIC (Greek)", "IBM423", "IBM423", "IBM423", false, false, false, 
      false, true);
    IBM424 = new CodePage("IBM424", 92, 20424, 1255, "IBM424", "IBM424", "IBM EBCDIC (Hebrew)", "IBM424", "IBM424", "IBM424", false, false, false, 
      false, true);
    X_EBCDIC_KOREANEXTENDED = new CodePage("X_EBCDIC_KOREANEXTENDED", 93, 20833, 949, "----", "x-EBCDIC-KoreanExtended", "IBM EBCDIC (Korean Extended)", "x-EBCDIC-KoreanExtended", "x-EBCDIC-KoreanExtended", "x-EBCDIC-KoreanExtended", false, false, false, 
      false, true);
    IBM_THAI = new CodePage("IBM_THAI", 94, 20838, 874, "IBM-Thai", "IBM-Thai", "IBM EBCDIC (Thai)", "IBM-Thai", "IBM-Thai", "IBM-Thai", false, false, false, 
      false, true);
    KOI8_R = new CodePage("KOI8_R", 95, 20866, 1251, "koi8-r", "koi8-r", "Cyrillic (KOI8-R)", "koi8-r", "koi8-r", "koi8-r", true, true, true, 
      true, true);
    IBM871 = new CodePage("IBM871", 96, 20871, 1252, "IBM871", "IBM871", "IBM EBCDIC (Icelandic)", "IBM871", "IBM871", "IBM871", false, false, false, 
      false, true);
    IBM880 = new CodePage("IBM880", 97, 20880, 1251, "----", "IBM880", "IBM EBCDIC (Cyrillic Russian)", "IBM880", "IBM880", "IBM880", false, false, false, 
      false, true);
    IBM905 = new CodePage("IBM905", 98, 20905, 1254, "----", "IBM905", "IBM EBCDIC (Turkish)", "IBM905", "IBM905", "IBM905", false, false, false, 
      false, true);
    IBM00924 = new CodePage("IBM00924", 99, 20924, 1252, "----", "IBM00924", "IBM Latin-1", "IBM00924", "IBM00924", "IBM00924", false, false, false, 
      false, true);
    // Carries EUC-JP in upper case in every name slot, while EUC_JP further down uses euc-jp. The
    // two entries are told apart only by codePage, 20932 versus 51932.
    JIS_X0212_1990 = new CodePage("JIS_X0212_1990", 100, 20932, 932, "EUC-JP", "EUC-JP", "Japanese (JIS 0208-1990 and 0212-1990)", "EUC-JP", "EUC-JP", "EUC-JP", false, false, false, 
      false, false);
    X_CP20936 = new CodePage("X_CP20936", 101, 20936, 936, "----", "x-cp20936", "Chinese Simplified (GB2312-80)", "x-cp20936", "x-cp20936", "x-cp20936", false, false, false, 
      false, false);
    X_CP20949 = new CodePage("X_CP20949", 102, 20949, 949, "----", "x-cp20949", "Korean Wansung", "x-cp20949", "x-cp20949", "x-cp20949", false, false, false, 
      false, false);
    CP1025 = new CodePage("CP1025", 103, 21025, 1251, "cp1025", "cp1025", "IBM EBCDIC (Cyrillic Serbian-Bulgarian)", "cp1025", "cp1025", "cp1025", false, false, false, 
      false, true);
    KOI8_U = new CodePage("KOI8_U", 104, 21866, 1251, "koi8-u", "koi8-u", "Cyrillic (KOI8-U)", "koi8-u", "koi8-u", "koi8-u", true, true, true, 
      true, true);
    ISO_8859_1 = new CodePage("ISO_8859_1", 105, 28591, 1252, "iso-8859-1", "iso-8859-1", "Western European (ISO)", "iso-8859-1", "iso-8859-1", "iso-8859-1", true, true, true, 
      true, true);
    ISO_8859_2 = new CodePage("ISO_8859_2", 106, 28592, 1250, "iso-8859-2", "iso-8859-2", "Central European (ISO)", "iso-8859-2", "iso-8859-2", "iso-8859-2", true, true, true, 
      true, true);
    ISO_8859_3 = new CodePage("ISO_8859_3", 107, 28593, 1254, "iso-8859-3", "iso-8859-3", "Latin 3 (ISO)", "iso-8859-3", "iso-8859-3", "iso-8859-3", false, false, true, 
      true, true);
    ISO_8859_4 = new CodePage("ISO_8859_4", 108, 28594, 1257, "iso-8859-4", "iso-8859-4", "Baltic (ISO)", "iso-8859-4", "iso-8859-4", "iso-8859-4", true, true, true, 
      true, true);
    ISO_8859_5 = new CodePage("ISO_8859_5", 109, 28595, 1251, "iso-8859-5", "iso-8859-5", "Cyrillic (ISO)", "iso-8859-5", "iso-8859-5", "iso-8859-5", true, true, true, 
      true, true);
    ISO_8859_6 = new CodePage("ISO_8859_6", 110, 28596, 1256, "iso-8859-6", "iso-8859-6", "Arabic (ISO)", "iso-8859-6", "iso-8859-6", "iso-8859-6", true, true, true, 
      true, true);
    ISO_8859_7 = new CodePage("ISO_8859_7", 111, 28597, 1253, "iso-8859-7", "iso-8859-7", "Greek (ISO)", "iso-8859-7", "iso-8859-7", "iso-8859-7", true, true, true, 
      true, true);
    ISO_8859_8 = new CodePage("ISO_8859_8", 112, 28598, 1255, "iso-8859-8", "iso-8859-8", "Hebrew (ISO-Visual)", "iso-8859-8", "iso-8859-8", "iso-8859-8", true, true, false, 
      false, true);
    ISO_8859_9 = new CodePage("ISO_8859_9", 113, 28599, 1254, "iso-8859-9", "iso-8859-9", "Turkish (ISO)", "iso-8859-9", "iso-8859-9", "iso-8859-9", true, true, true, 
      true, true);
    ISO_8859_13 = new CodePage("ISO_8859_13", 114, 28603, 1257, "iso-8859-13", "iso-8859-13", "Estonian (ISO)", "iso-8859-13", "iso-8859-13", "iso-8859-13", false, false, true, 
      true, true);
    ISO_8859_15 = new CodePage("ISO_8859_15", 115, 28605, 1252, "iso-8859-15", "iso-8859-15", "Latin 9 (ISO)", "iso-8859-15", "iso-8859-15", "iso-8859-15", false, true, true, 
      true, true);
    X_EUROPA = new CodePage("X_EUROPA", 116, 29001, 1252, "----", "x-Europa", "Europa", "x-Europa", "x-Europa", "x-Europa", false, false, false, 
      false, true);
    // codePage 38598. charsetName is iso-8859-8-bidi while the other name slots are iso-8859-8-i.
    ISO_8859_8_I = new CodePage("ISO_8859_8_I", 117, 38598, 1255, "iso-8859-8-bidi", "iso-8859-8-i", "Hebrew (ISO-Logical)", "iso-8859-8-i", "iso-8859-8-i", "iso-8859-8-i", true, true, true, 
      true, true);
    // javaName, bodyName, headerName and webName are all iso-2022-jp, the same strings ISO_2022_JP
    // holds, so only codePage 50220 versus 50222 separates these two entries.
    X_WINDOWS_50220 = new CodePage("X_WINDOWS_50220", 118, 50220, 932, "x-windows-50220", "iso-2022-jp", "Japanese (JIS)", "iso-2022-jp", "iso-2022-jp", "iso-2022-jp", false, false, true, 
      true, false);
    X_WINDOWS_50221 = new CodePage("X_WINDOWS_50221", 119, 50221, 932, "x-windows-50221", "csISO2022JP", "Japanese (JIS-Allow 1 byte Kana)", "iso-2022-jp", "iso-2022-jp", "csISO2022JP", false, true, true, 
      true, false);
    ISO_2022_JP = new CodePage("ISO_2022_JP", 120, 50222, 932, "iso-2022-jp", "iso-2022-jp", "Japanese (JIS-Allow 1 byte Kana - SO/SI)", "iso-2022-jp", "iso-2022-jp", "iso-2022-jp", false, false, false, 
      false, false);
    // headerName is euc-kr, the webName of EUC_KR, while this entry's own bodyName and webName are
    // iso-2022-kr.
    ISO_2022_KR = new CodePage("ISO_2022_KR", 121, 50225, 949, "iso-2022-kr", "iso-2022-kr", "Korean (ISO)", "iso-2022-kr", "euc-kr", "iso-2022-kr", false, false, true, 
      false, false);
    X_CP50227 = new CodePage("X_CP50227", 122, 50227, 936, "----", "x-cp50227", "Chinese Simplified (ISO-2022)", "x-cp50227", "x-cp50227", "x-cp50227", false, false, false, 
      false, false);
    EUC_JP = new CodePage("EUC_JP", 123, 51932, 932, "euc-jp", "euc-jp", "Japanese (EUC)", "euc-jp", "euc-jp", "euc-jp", true, true, true, 
      true, false);
    EUC_CN = new CodePage("EUC_CN", 124, 51936, 936, "EUC-CN", "EUC-CN", "Chinese Simplified (EUC)", "EUC-CN", "EUC-CN", "EUC-CN", false, false, false, 
      false, false);
    EUC_KR = new CodePage("EUC_KR", 125, 51949, 949, "euc-kr", "euc-kr", "Korean (EUC)", "euc-kr", "euc-kr", "euc-kr", false, false, true, 
      true, false);
    HZ_GB_2312 = new CodePage("HZ_GB_2312", 126, 52936, 936, "----", "hz-gb-2312", "Chinese Simplified (HZ)", "hz-gb-2312", "hz-gb-2312", "hz-gb-2312", true, true, true, 
      true, false);
    GB18030 = new CodePage("GB18030", 127, 54936, 936, "GB18030", "GB18030", "Chinese Simplified (GB18030)", "GB18030", "GB18030", "GB18030", true, true, true, 
      true, false);
    // The ISCII entries, 57002 to 57011, carry their own number as windowsCodePage rather than one
    // of the Windows numbers, and all their flags are false.
    X_ISCII_DE = new CodePage("X_ISCII_DE", 128, 57002, 57002, "----", "x-iscii-de", "ISCII Devanagari", "x-iscii-de", "x-iscii-de", "x-iscii-de", false, false, false, 
      false, false);
    X_ISCII_BE = new CodePage("X_ISCII_BE", 129, 57003, 57003, "----", "x-iscii-be", "ISCII Bengali", "x-iscii-be", "x-iscii-be", "x-iscii-be", false, false, false, 
      false, false);
    X_ISCII_TA = new CodePage("X_ISCII_TA", 130, 57004, 57004, "----", "x-iscii-ta", "ISCII Tamil", "x-iscii-ta", "x-iscii-ta", "x-iscii-ta", false, false, false, 
      false, false);
    X_ISCII_TE = new CodePage("X_ISCII_TE", 131, 57005, 57005, "----", "x-iscii-te", "ISCII Telugu", "x-iscii-te", "x-iscii-te", "x-iscii-te", false, false, false, 
      false, false);
    X_ISCII_AS = new CodePage("X_ISCII_AS", 132, 57006, 57006, "----", "x-iscii-as", "ISCII Assamese", "x-iscii-as", "x-iscii-as", "x-iscii-as", false, false, false, 
      false, false);
    X_ISCII_OR = new CodePage("X_ISCII_OR", 133, 57007, 57007, "----", "x-iscii-or", "ISCII Oriya", "x-iscii-or", "x-iscii-or", "x-iscii-or", false, false, false, 
      false, false);
    X_ISCII_KA = new CodePage("X_ISCII_KA", 134, 57008, 57008, "----", "x-iscii-ka", "ISCII Kannada", "x-iscii-ka", "x-iscii-ka", "x-iscii-ka", false, false, false, 
      false, false);
    X_ISCII_MA = new CodePage("X_ISCII_MA", 135, 57009, 57009, "----", "x-iscii-ma", "ISCII Malayalam", "x-iscii-ma", "x-iscii-ma", "x-iscii-ma", false, false, false, 
      false, false);
    X_ISCII_GU = new CodePage("X_ISCII_GU", 136, 57010, 57010, "----", "x-iscii-gu", "ISCII Gujarati", "x-iscii-gu", "x-iscii-gu", "x-iscii-gu", false, false, false, 
      false, false);
    X_ISCII_PA = new CodePage("X_ISCII_PA", 137, 57011, 57011, "----", "x-iscii-pa", "ISCII Punjabi", "x-iscii-pa", "x-iscii-pa", "x-iscii-pa", false, false, false, 
      false, false);
    UTF_7 = new CodePage("UTF_7", 138, 65000, 1200, "utf-7", "utf-7", "Unicode (UTF-7)", "utf-7", "utf-7", "utf-7", false, false, true, 
      true, false);
    // Every flag except singleByte is true. windowsCodePage is 1200, so it points at UTF_16LE
    // rather than at itself.
    UTF_8 = new CodePage("UTF_8", 139, 65001, 1200, "utf-8", "utf-8", "Unicode (UTF-8)", "utf-8", "utf-8", "utf-8", true, true, true, 
      true, false);
    // Listed in the same order as ordinals 0 to 139. A constant left out of this array would never
    // be returned by values() or found by fromCodePage.
    VALUES = new CodePage[] { IBM037, IBM437, IBM500, ASMO_708, DOS_720, IBM737, IBM775, IBM850, IBM852, IBM855, IBM857, IBM00858, 
      IBM860, IBM861, DOS_862, IBM863, IBM864, IBM865, IBM866, IBM869, IBM870, WINDOWS_874, 
      CP875, SHIFT_JIS, GB2312, KS_C_5601_1987, BIG5, IBM1026, IBM01047, IBM01140, IBM01141, IBM01142, 
      IBM01143, IBM01144, IBM01145, IBM01146, IBM01147, IBM01148, IBM01149, UTF_16LE, UTF_16BE, WINDOWS_1250, 
      WINDOWS_1251, WINDOWS_1252, WINDOWS_1253, WINDOWS_1254, WINDOWS_1255, WINDOWS_1256, WINDOWS_1257, WINDOWS_1258, JOHAB, X_MAC_ROMAN, 
      X_MAC_JAPANESE, X_MAC_CHINESETRAD, X_MAC_KOREAN, X_MAC_ARABIC, X_MAC_HEBREW, X_MAC_GREEK, X_MAC_CYRILLIC, X_MAC_CHINESESIMP, X_MAC_ROMANIAN, X_MAC_UKRAINIAN, 
      X_MAC_THAI, X_MAC_CE, X_MAC_ICELANDIC, X_MAC_TURKISH, X_MAC_CROATIAN, UTF_32LE, UTF_32BE, X_CHINESE_CNS, X_CP20001, X_CHINESE_ETEN, 
      X_CP20003, X_CP20004, X_CP20005, X_IA5, X_IA5_GERMAN, X_IA5_SWEDISH, X_IA5_NORWEGIAN, US_ASCII, X_CP20261, X_CP20269, 
      IBM273, IBM277, IBM278, IBM280, IBM284, IBM285, IBM290, IBM297, IBM420, IBM423, 
      IBM424, X_EBCDIC_KOREANEXTENDED, IBM_THAI, KOI8_R, IBM871, IBM880, IBM905, IBM00924, JIS_X0212_1990, X_CP20936, X_CP20949, 
      CP1025, KOI8_U, ISO_8859_1, ISO_8859_2, ISO_8859_3, ISO_8859_4, ISO_8859_5, ISO_8859_6, ISO_8859_7, ISO_8859_8, 
      ISO_8859_9, ISO_8859_13, ISO_8859_15, X_EUROPA, ISO_8859_8_I, X_WINDOWS_50220, X_WINDOWS_50221, ISO_2022_JP, ISO_2022_KR, X_CP50227, 
      EUC_JP, EUC_CN, EUC_KR, HZ_GB_2312, GB18030, X_ISCII_DE, X_ISCII_BE, X_ISCII_TA, X_ISCII_TE, X_ISCII_AS, 
      X_ISCII_OR, X_ISCII_KA, X_ISCII_MA, X_ISCII_GU, X_ISCII_PA, UTF_7, UTF_8 };
  }

  // Returns a copy so callers cannot modify the shared constant table.
  public static CodePage[] values()
  {
    // Array clone is shallow: the array is new, but its elements are the shared constants. Each
    // call allocates a fresh 140-element array.
    return VALUES.clone();
  }

  /**
   * Casts the argument to Enum_ and passes it to the typed compareTo inherited from Enum_. An
   * argument that is not an Enum_ fails the cast with ClassCastException.
   */
  public int compareTo(Object other)
  {
    return compareTo((Enum_) other);
  }

  /**
   * Private, so the static block is the only place instances are created. name and ordinal go to
   * Enum_, and the remaining arguments are stored exactly as given, without checks.
   */
  private CodePage(String name, int ordinal, int codePage, int windowsCodePage, String charsetName, String javaName, String displayName, String bodyName, String headerName, String webName, boolean browserDisplay, boolean browserSave, boolean mailDisplay, boolean mailSave, boolean singleByte)
  {
    super(name, ordinal);
    this.codePage = codePage;
    this.windowsCodePage = windowsCodePage;
    this.charsetName = charsetName;
    this.javaName = javaName;
    this.displayName = displayName;
    this.bodyName = bodyName;
    this.headerName = headerName;
    this.webName = webName;
    this.browserDisplay = browserDisplay;
    this.browserSave = browserSave;
    this.mailDisplay = mailDisplay;
    this.mailSave = mailSave;
    this.singleByte = singleByte;
  }

  /**
   * Reads the same field as codePage(); this is the number fromCodePage compares against.
   */
  public int getCodePage()
  {
    return this.codePage;
  }

  /**
   * Reads the same field as windowsCodePage(). For example, IBM866 returns 1251 and JOHAB returns
   * 949.
   */
  public int getWindowsCodePage()
  {
    return this.windowsCodePage;
  }

  /**
   * For entries such as DOS_720 and X_MAC_JAPANESE this returns the shared four-dash literal, so
   * the result may be the same for many different entries.
   */
  public String getCharsetName()
  {
    return this.charsetName;
  }

  /**
   * GB2312 returns gb2312 here while getCharsetName returns x-mswin-936 for the same entry.
   */
  public String getJavaName()
  {
    return this.javaName;
  }

  /**
   * Same field as bodyName(). WINDOWS_1251 returns koi8-r, not its own webName.
   */
  public String getBodyName()
  {
    return this.bodyName;
  }

  /**
   * Same field as headerName(). ISO_2022_KR returns euc-kr.
   */
  public String getHeaderName()
  {
    return this.headerName;
  }

  /**
   * Same field as webName() and getName(), so all three always agree.
   */
  public String getWebName()
  {
    return this.webName;
  }

  /**
   * ASMO_708 returns true and IBM037 false; the value is fixed per entry in the static block.
   */
  public boolean isBrowserDisplay()
  {
    return this.browserDisplay;
  }

  /**
   * Independent of isBrowserDisplay. UTF_16LE returns true here while its isBrowserDisplay is
   * false.
   */
  public boolean isBrowserSave()
  {
    return this.browserSave;
  }

  /**
   * Same field as isMailNewsDisplay. US_ASCII returns true even though both its browser flags are
   * false.
   */
  public boolean isMailDisplay()
  {
    return this.mailDisplay;
  }

  /**
   * Same field as isMailNewsSave. ISO_2022_KR returns false here although its mailDisplay is true.
   */
  public boolean isMailSave()
  {
    return this.mailSave;
  }

  /**
   * Reads the singleByte flag, so it gives the same answer as isSingleByte for every entry: true
   * for WINDOWS_1252 and false for UTF_8.
   */
  public boolean isLegacy()
  {
    return this.singleByte;
  }

  /**
   * Returns webName, not the constant name passed to Enum_. For UTF_16LE it gives utf-16, not
   * UTF_16LE.
   */
  public String getName()
  {
    return this.webName;
  }

  /**
   * True for WINDOWS_1252, IBM290 and X_EBCDIC_KOREANEXTENDED; false for SHIFT_JIS, UTF_7 and
   * X_CP20261.
   */
  public boolean isSingleByte()
  {
    return this.singleByte;
  }

  /**
   * Reads mailDisplay, the same flag isMailDisplay returns.
   */
  public boolean isMailNewsDisplay()
  {
    return this.mailDisplay;
  }

  /**
   * Reads mailSave, the same flag isMailSave returns.
   */
  public boolean isMailNewsSave()
  {
    return this.mailSave;
  }

  // Encodings built from this table start read-only, as Encoding's field default says.
  public boolean isReadOnly()
  {
    // The result is a constant with no field behind it, so it is true for all 140 entries.
    return true;
  }

  /**
   * Twin of getCodePage reading the same field.
   */
  public int codePage()
  {
    return this.codePage;
  }

  /**
   * Twin of getWindowsCodePage reading the same field.
   */
  public int windowsCodePage()
  {
    return this.windowsCodePage;
  }

  /**
   * Twin of getWebName and getName reading the same field.
   */
  public String webName()
  {
    return this.webName;
  }

  /**
   * Twin of getHeaderName reading the same field.
   */
  public String headerName()
  {
    return this.headerName;
  }

  /**
   * Twin of getBodyName reading the same field.
   */
  public String bodyName()
  {
    return this.bodyName;
  }

  /**
   * Returns the first entry whose codePage equals the argument. Because codePage values are
   * distinct, that entry is the only match: fromCodePage(1252) returns WINDOWS_1252 at index 43
   * after 43 misses.
   */
  public static CodePage fromCodePage(int codePage)
  {
    // Walks the clone from values() in ordinal order. The scan checks entries one by one, even
    // though the table is sorted by codePage.
    for (CodePage cp : values()) {
      if (cp.codePage == codePage) {
        return cp;
      }
    }
    // Reached for any number no entry holds, such as 0, 273 or a negative value. Callers get null
    // rather than an exception and must check for it before calling methods on the result.
    return null;
  }
}
