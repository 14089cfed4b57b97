/*
 * Represents a culture that is identified either by a name such as "en-US" or by a numeric culture
 * ID. It resolves one to the other through a static name-to-ID table, and checks the ID against a
 * fixed list of supported IDs. Construction validates the name or ID, then calls initialize, which
 * loads a calendar and, for cultures usable in formatting, builds number and date format objects
 * from data returned by CultureLoader. A neutral culture either refuses formatting or, when
 * created through toLocale, borrows the data of a specific culture. Text info, calendars, compare
 * info and format objects are created lazily and cached per instance, and fromLocale and toLocale
 * convert to and from java.util.Locale.
 */
package com.aspose.barcode.internal.culture;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.System.Type;
import com.aspose.barcode.internal.ms.System.t;
import com.aspose.barcode.internal.ms.System.w;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import com.aspose.barcode.internal.threading.PermanentThreadContext;
import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

/**
 * Per-instance caches are fields filled on first use. The static tables below are filled once in
 * the static initializer and only read afterwards by the shown methods.
 */
public class CultureInfo implements t, w, Cloneable {

    private static HashMap cultureNameCache = new HashMap();
    private static HashMap cultureIdCache = new HashMap();

    private static Object syncRoot = new Object();

    /**
     * Set by initialize from CultureLoader.getHandler using the culture's own ID, before any
     * neutral-to-specific substitution. copyCulture shares this reference with the clone.
     */
    private Calendar calendar;
    /**
     * Null until getCalendars first asks CultureLoader.getHandlers for them. copyCulture forces
     * that lookup and gives the clone its own array copy.
     */
    private Calendar[] calendars;

    /**
     * Package-private and null until getTextInfo builds it from the textInfoData entry for this
     * culture's ID. copyCulture gives the clone a TextInfo.clone of it.
     */
    TextInfo textInfo = null;
    /**
     * Built on the first getCompareInfo call. copyCulture does not copy it, so a clone builds its
     * own on demand.
     */
    CompareInfo compareInfo;

    /**
     * Kept exactly as the caller passed it to a name constructor, or as the table key for the ID
     * constructor. new CultureInfo("EN-us") keeps "EN-us" even though its ID 0x409 was found
     * case-insensitively.
     */
    private String name;
    /**
     * A Boolean rather than a boolean so the private no-argument constructor can leave it unset;
     * isUserOverride reads null as false.
     */
    private Boolean userOverride;

    /**
     * Set to true only for the invariant instance in the static block. copyCulture does not copy
     * it, so any clone starts writable.
     */
    private boolean readOnly = false;
    /**
     * Every constructor leaves this true except the package-private one, which toLocale calls with
     * false.
     */
    private boolean throwOnNeutral = true;  // Whether to throw an exception when neutral culture is not resolved to a specific culture.
    /**
     * Filled on the first fromLocale call for this instance and then returned unchanged.
     */
    private Locale locale = null;

    /**
     * Left null by initialize for a neutral culture that throws on neutral; getFormatInfo then
     * builds and caches one on demand.
     */
    private FormatInfo formatInfo = null;
    /**
     * The -1 default is replaced by every name or ID constructor, and by copyCulture for clones.
     * It always holds the culture's own ID, never the substituted specific ID.
     */
    private Integer cultureId = _Integer.valueOf(-1);
    /**
     * Built by initialize for formatting-capable cultures, or lazily by getNumberFormat through
     * createNumberFormat.
     */
    private NumberFormatInfo numberFormat;

    /**
     * Written by initialize and copyCulture. isNeutral recomputes neutrality from the ID instead
     * of reading this field.
     */
    private boolean isNeutralData = true;
    /**
     * Assigned only at the end of the static block, after every table it depends on has been
     * filled.
     */
    private static CultureInfo invariantCulture;

    /**
     * Keys are exact-case culture names. getCultureId falls back to a case-insensitive scan when
     * an exact lookup misses.
     */
    private static HashMap<String, Integer> cultureIds = new HashMap<String, Integer>();
    /**
     * A set of the table's values, built once, so getCultureName can reject unknown IDs without
     * scanning every entry.
     */
    private static HashSet<Integer> cultureIdSet;
    /**
     * Keyed by culture ID and filled by registerTextInfo; getTextInfo reads it and throws when an
     * ID has no entry.
     */
    private static HashMap<Integer, TextInfo.CaseMapping> textInfoData;

    static {
        // Maps culture names to culture IDs
        cultureIds.put("", _Integer.valueOf(0x7F));
        // The unnumbered entry just above ties the empty name to 0x7F, the same ID that
        // getCultureId returns directly for an empty string.
        cultureIds.put("af", _Integer.valueOf(0x36));
        cultureIds.put("af-ZA", _Integer.valueOf(0x436));
        cultureIds.put("am-ET", _Integer.valueOf(0x45e));
        cultureIds.put("ar", _Integer.valueOf(1));
        cultureIds.put("ar-AE", _Integer.valueOf(0x3801));
        cultureIds.put("ar-BH", _Integer.valueOf(0x3c01));
        cultureIds.put("ar-DZ", _Integer.valueOf(0x1401));
        cultureIds.put("ar-EG", _Integer.valueOf(0xc01));
        cultureIds.put("ar-IQ", _Integer.valueOf(0x801));
        cultureIds.put("ar-JO", _Integer.valueOf(0x2c01));
        cultureIds.put("ar-KW", _Integer.valueOf(0x3401));
        cultureIds.put("ar-LB", _Integer.valueOf(0x3001));
        cultureIds.put("ar-LY", _Integer.valueOf(0x1001));
        cultureIds.put("ar-MA", _Integer.valueOf(0x1801));
        cultureIds.put("arn-CL", _Integer.valueOf(0x47a));
        cultureIds.put("ar-OM", _Integer.valueOf(0x2001));
        cultureIds.put("ar-QA", _Integer.valueOf(0x4001));
        cultureIds.put("ar-SA", _Integer.valueOf(0x401));
        cultureIds.put("ar-SY", _Integer.valueOf(0x2801));
        cultureIds.put("ar-TN", _Integer.valueOf(0x1c01));
        cultureIds.put("ar-YE", _Integer.valueOf(0x2401));
        cultureIds.put("as-IN", _Integer.valueOf(0x44d));
        cultureIds.put("az", _Integer.valueOf(0x2c));
        cultureIds.put("az-Cyrl-AZ", _Integer.valueOf(0x82c));
        cultureIds.put("az-Latn-AZ", _Integer.valueOf(0x42c));
        cultureIds.put("ba-RU", _Integer.valueOf(0x46d));
        cultureIds.put("be", _Integer.valueOf(0x23));
        cultureIds.put("be-BY", _Integer.valueOf(0x423));
        cultureIds.put("bg", _Integer.valueOf(2));
        cultureIds.put("bg-BG", _Integer.valueOf(0x402));
        cultureIds.put("bn-BD", _Integer.valueOf(0x845));
        cultureIds.put("bn-IN", _Integer.valueOf(0x445));
        cultureIds.put("bo-CN", _Integer.valueOf(0x451));
        cultureIds.put("br-FR", _Integer.valueOf(0x47e));
        cultureIds.put("bs-Cyrl-BA", _Integer.valueOf(0x201a));
        cultureIds.put("bs-Latn-BA", _Integer.valueOf(0x141a));
        cultureIds.put("ca", _Integer.valueOf(3));
        cultureIds.put("ca-ES", _Integer.valueOf(0x403));
        cultureIds.put("co-FR", _Integer.valueOf(0x483));
        cultureIds.put("cs", _Integer.valueOf(5));
        cultureIds.put("cs-CZ", _Integer.valueOf(0x405));
        cultureIds.put("cy-GB", _Integer.valueOf(0x452));
        cultureIds.put("da", _Integer.valueOf(6));
        cultureIds.put("da-DK", _Integer.valueOf(0x406));
        cultureIds.put("de", _Integer.valueOf(7));
        cultureIds.put("de-AT", _Integer.valueOf(0xc07));
        cultureIds.put("de-CH", _Integer.valueOf(0x807));
        cultureIds.put("de-DE", _Integer.valueOf(0x407));
        cultureIds.put("de-LI", _Integer.valueOf(0x1407));
        cultureIds.put("de-LU", _Integer.valueOf(0x1007));
        cultureIds.put("dsb-DE", _Integer.valueOf(0x82e));
        cultureIds.put("dv", _Integer.valueOf(0x65));
        cultureIds.put("dv-MV", _Integer.valueOf(0x465));
        cultureIds.put("el", _Integer.valueOf(8));
        cultureIds.put("el-GR", _Integer.valueOf(0x408));
        cultureIds.put("en", _Integer.valueOf(9));
        // A numeric region code; fromLocale turns this name into a Locale with language "en" and
        // country "029".
        cultureIds.put("en-029", _Integer.valueOf(0x2409));
        cultureIds.put("en-AU", _Integer.valueOf(0xc09));
        cultureIds.put("en-BZ", _Integer.valueOf(0x2809));
        cultureIds.put("en-CA", _Integer.valueOf(0x1009));
        cultureIds.put("en-GB", _Integer.valueOf(0x809));
        cultureIds.put("en-IE", _Integer.valueOf(0x1809));
        cultureIds.put("en-IN", _Integer.valueOf(0x4009));
        cultureIds.put("en-JM", _Integer.valueOf(0x2009));
        cultureIds.put("en-MY", _Integer.valueOf(0x4409));
        cultureIds.put("en-NZ", _Integer.valueOf(0x1409));
        cultureIds.put("en-PH", _Integer.valueOf(0x3409));
        cultureIds.put("en-SG", _Integer.valueOf(0x4809));
        cultureIds.put("en-TT", _Integer.valueOf(0x2c09));
        cultureIds.put("en-US", _Integer.valueOf(0x409));
        cultureIds.put("en-ZA", _Integer.valueOf(0x1c09));
        cultureIds.put("en-ZW", _Integer.valueOf(0x3009));
        cultureIds.put("es", _Integer.valueOf(10));
        cultureIds.put("es-AR", _Integer.valueOf(0x2c0a));
        cultureIds.put("es-BO", _Integer.valueOf(0x400a));
        cultureIds.put("es-CL", _Integer.valueOf(0x340a));
        cultureIds.put("es-CO", _Integer.valueOf(0x240a));
        cultureIds.put("es-CR", _Integer.valueOf(0x140a));
        cultureIds.put("es-DO", _Integer.valueOf(0x1c0a));
        cultureIds.put("es-EC", _Integer.valueOf(0x300a));
        cultureIds.put("es-ES", _Integer.valueOf(0xc0a));
        cultureIds.put("es-GT", _Integer.valueOf(0x100a));
        cultureIds.put("es-HN", _Integer.valueOf(0x480a));
        cultureIds.put("es-MX", _Integer.valueOf(0x80a));
        cultureIds.put("es-NI", _Integer.valueOf(0x4c0a));
        cultureIds.put("es-PA", _Integer.valueOf(0x180a));
        cultureIds.put("es-PE", _Integer.valueOf(0x280a));
        cultureIds.put("es-PR", _Integer.valueOf(0x500a));
        cultureIds.put("es-PY", _Integer.valueOf(0x3c0a));
        cultureIds.put("es-SV", _Integer.valueOf(0x440a));
        cultureIds.put("es-US", _Integer.valueOf(0x540a));
        cultureIds.put("es-UY", _Integer.valueOf(0x380a));
        cultureIds.put("es-VE", _Integer.valueOf(0x200a));
        cultureIds.put("et", _Integer.valueOf(0x25));
        cultureIds.put("et-EE", _Integer.valueOf(0x425));
        cultureIds.put("eu", _Integer.valueOf(0x2d));
        cultureIds.put("eu-ES", _Integer.valueOf(0x42d));
        cultureIds.put("fa", _Integer.valueOf(0x29));
        cultureIds.put("fa-IR", _Integer.valueOf(0x429));
        cultureIds.put("fi", _Integer.valueOf(0xb));
        cultureIds.put("fi-FI", _Integer.valueOf(0x40b));
        cultureIds.put("fil-PH", _Integer.valueOf(0x464));
        cultureIds.put("fo", _Integer.valueOf(0x38));
        cultureIds.put("fo-FO", _Integer.valueOf(0x438));
        cultureIds.put("fr", _Integer.valueOf(0xc));
        cultureIds.put("fr-BE", _Integer.valueOf(0x80c));
        cultureIds.put("fr-CA", _Integer.valueOf(0xc0c));
        cultureIds.put("fr-CH", _Integer.valueOf(0x100c));
        cultureIds.put("fr-FR", _Integer.valueOf(0x40c));
        cultureIds.put("fr-LU", _Integer.valueOf(0x140c));
        cultureIds.put("fr-MC", _Integer.valueOf(0x180c));
        cultureIds.put("fy-NL", _Integer.valueOf(0x462));
        cultureIds.put("ga-IE", _Integer.valueOf(0x83c));
        cultureIds.put("gd-GB", _Integer.valueOf(0x491));
        cultureIds.put("gl", _Integer.valueOf(0x56));
        cultureIds.put("gl-ES", _Integer.valueOf(0x456));
        cultureIds.put("gsw-FR", _Integer.valueOf(0x484));
        cultureIds.put("gu", _Integer.valueOf(0x47));
        cultureIds.put("gu-IN", _Integer.valueOf(0x447));
        cultureIds.put("ha-Latn-NG", _Integer.valueOf(0x468));
        cultureIds.put("he", _Integer.valueOf(0xd));
        cultureIds.put("he-IL", _Integer.valueOf(0x40d));
        cultureIds.put("hi", _Integer.valueOf(0x39));
        cultureIds.put("hi-IN", _Integer.valueOf(0x439));
        cultureIds.put("hr", _Integer.valueOf(0x1a));
        cultureIds.put("hr-BA", _Integer.valueOf(0x101a));
        cultureIds.put("hr-HR", _Integer.valueOf(0x41a));
        cultureIds.put("hsb-DE", _Integer.valueOf(0x42e));
        cultureIds.put("hu", _Integer.valueOf(0xe));
        cultureIds.put("hu-HU", _Integer.valueOf(0x40e));
        cultureIds.put("hy", _Integer.valueOf(0x2b));
        cultureIds.put("hy-AM", _Integer.valueOf(0x42b));
        cultureIds.put("id", _Integer.valueOf(0x21));
        cultureIds.put("id-ID", _Integer.valueOf(0x421));
        cultureIds.put("ig-NG", _Integer.valueOf(0x470));
        cultureIds.put("ii-CN", _Integer.valueOf(0x478));
        cultureIds.put("is", _Integer.valueOf(0xf));
        cultureIds.put("is-IS", _Integer.valueOf(0x40f));
        cultureIds.put("it", _Integer.valueOf(0x10));
        cultureIds.put("it-CH", _Integer.valueOf(0x810));
        cultureIds.put("it-IT", _Integer.valueOf(0x410));
        cultureIds.put("iu-Cans-CA", _Integer.valueOf(0x45d));
        cultureIds.put("iu-Latn-CA", _Integer.valueOf(0x85d));
        cultureIds.put("ja", _Integer.valueOf(0x11));
        cultureIds.put("ja-JP", _Integer.valueOf(0x411));
        cultureIds.put("ka", _Integer.valueOf(0x37));
        cultureIds.put("ka-GE", _Integer.valueOf(0x437));
        cultureIds.put("kk", _Integer.valueOf(0x3f));
        cultureIds.put("kk-KZ", _Integer.valueOf(0x43f));
        cultureIds.put("kl-GL", _Integer.valueOf(0x46f));
        cultureIds.put("km-KH", _Integer.valueOf(0x453));
        cultureIds.put("kn", _Integer.valueOf(0x4b));
        cultureIds.put("kn-IN", _Integer.valueOf(0x44b));
        cultureIds.put("ko", _Integer.valueOf(0x12));
        cultureIds.put("kok", _Integer.valueOf(0x57));
        cultureIds.put("kok-IN", _Integer.valueOf(0x457));
        cultureIds.put("ko-KR", _Integer.valueOf(0x412));
        cultureIds.put("ky", _Integer.valueOf(0x40));
        cultureIds.put("ky-KG", _Integer.valueOf(0x440));
        cultureIds.put("lb-LU", _Integer.valueOf(0x46e));
        cultureIds.put("lo-LA", _Integer.valueOf(0x454));
        cultureIds.put("lt", _Integer.valueOf(0x27));
        cultureIds.put("lt-LT", _Integer.valueOf(0x427));
        cultureIds.put("lv", _Integer.valueOf(0x26));
        cultureIds.put("lv-LV", _Integer.valueOf(0x426));
        cultureIds.put("mi-NZ", _Integer.valueOf(0x481));
        cultureIds.put("mk", _Integer.valueOf(0x2f));
        cultureIds.put("mk-MK", _Integer.valueOf(0x42f));
        cultureIds.put("ml-IN", _Integer.valueOf(0x44c));
        cultureIds.put("mn", _Integer.valueOf(0x50));
        cultureIds.put("mn-MN", _Integer.valueOf(0x450));
        cultureIds.put("mn-Mong-CN", _Integer.valueOf(0x850));
        cultureIds.put("moh-CA", _Integer.valueOf(0x47c));
        cultureIds.put("mr", _Integer.valueOf(0x4e));
        cultureIds.put("mr-IN", _Integer.valueOf(0x44e));
        cultureIds.put("ms", _Integer.valueOf(0x3e));
        cultureIds.put("ms-BN", _Integer.valueOf(0x83e));
        cultureIds.put("ms-MY", _Integer.valueOf(0x43e));
        cultureIds.put("mt-MT", _Integer.valueOf(0x43a));
        cultureIds.put("nb-NO", _Integer.valueOf(0x414));
        cultureIds.put("ne-NP", _Integer.valueOf(0x461));
        cultureIds.put("nl", _Integer.valueOf(0x13));
        cultureIds.put("nl-BE", _Integer.valueOf(0x813));
        cultureIds.put("nl-NL", _Integer.valueOf(0x413));
        cultureIds.put("nn-NO", _Integer.valueOf(0x814));
        cultureIds.put("no", _Integer.valueOf(0x14));
        // "ns-ZA" and the next entry share 0x46c. The value set therefore holds 0x46c once, and
        // getCultureName(0x46c) returns whichever of the two names the HashMap iteration reaches
        // first.
        cultureIds.put("ns-ZA", _Integer.valueOf(0x46c));
        cultureIds.put("nso-ZA", _Integer.valueOf(0x46c));
        cultureIds.put("oc-FR", _Integer.valueOf(0x482));
        cultureIds.put("or-IN", _Integer.valueOf(0x448));
        cultureIds.put("pa", _Integer.valueOf(0x46));
        cultureIds.put("pa-IN", _Integer.valueOf(0x446));
        cultureIds.put("pl", _Integer.valueOf(0x15));
        cultureIds.put("pl-PL", _Integer.valueOf(0x415));
        cultureIds.put("prs-AF", _Integer.valueOf(0x48c));
        cultureIds.put("ps-AF", _Integer.valueOf(0x463));
        cultureIds.put("pt", _Integer.valueOf(0x16));
        cultureIds.put("pt-BR", _Integer.valueOf(0x416));
        cultureIds.put("pt-PT", _Integer.valueOf(0x816));
        cultureIds.put("qut-GT", _Integer.valueOf(0x486));
        cultureIds.put("quz-BO", _Integer.valueOf(0x46b));
        cultureIds.put("quz-EC", _Integer.valueOf(0x86b));
        cultureIds.put("quz-PE", _Integer.valueOf(0xc6b));
        cultureIds.put("rm-CH", _Integer.valueOf(0x417));
        cultureIds.put("ro", _Integer.valueOf(0x18));
        cultureIds.put("ro-RO", _Integer.valueOf(0x418));
        cultureIds.put("ru", _Integer.valueOf(0x19));
        cultureIds.put("ru-RU", _Integer.valueOf(0x419));
        cultureIds.put("rw-RW", _Integer.valueOf(0x487));
        cultureIds.put("sa", _Integer.valueOf(0x4f));
        cultureIds.put("sah-RU", _Integer.valueOf(0x485));
        cultureIds.put("sa-IN", _Integer.valueOf(0x44f));
        cultureIds.put("se-FI", _Integer.valueOf(0xc3b));
        cultureIds.put("se-NO", _Integer.valueOf(0x43b));
        cultureIds.put("se-SE", _Integer.valueOf(0x83b));
        cultureIds.put("si-LK", _Integer.valueOf(0x45b));
        cultureIds.put("sk", _Integer.valueOf(0x1b));
        cultureIds.put("sk-SK", _Integer.valueOf(0x41b));
        cultureIds.put("sl", _Integer.valueOf(0x24));
        cultureIds.put("sl-SI", _Integer.valueOf(0x424));
        cultureIds.put("sma-NO", _Integer.valueOf(0x183b));
        cultureIds.put("sma-SE", _Integer.valueOf(0x1c3b));
        cultureIds.put("smj-NO", _Integer.valueOf(0x103b));
        cultureIds.put("smj-SE", _Integer.valueOf(0x143b));
        cultureIds.put("smn-FI", _Integer.valueOf(0x243b));
        cultureIds.put("sms-FI", _Integer.valueOf(0x203b));
        cultureIds.put("sq", _Integer.valueOf(0x1c));
        cultureIds.put("sq-AL", _Integer.valueOf(0x41c));
        // 0x7c1a is 31770 in decimal, the value that appears in both the supported and the neutral
        // ID lists, so "sr" is treated as neutral.
        cultureIds.put("sr", _Integer.valueOf(0x7c1a));
        cultureIds.put("sr-Cyrl-BA", _Integer.valueOf(0x1c1a));
        cultureIds.put("sr-Cyrl-CS", _Integer.valueOf(0xc1a));
        cultureIds.put("sr-Cyrl-ME", _Integer.valueOf(0x301a));
        cultureIds.put("sr-Cyrl-RS", _Integer.valueOf(0x281a));
        cultureIds.put("sr-Latn-BA", _Integer.valueOf(0x181a));
        cultureIds.put("sr-Latn-CS", _Integer.valueOf(0x81a));
        cultureIds.put("sr-Latn-ME", _Integer.valueOf(0x2c1a));
        cultureIds.put("sr-Latn-RS", _Integer.valueOf(0x241a));
        cultureIds.put("sv", _Integer.valueOf(0x1d));
        cultureIds.put("sv-FI", _Integer.valueOf(0x81d));
        cultureIds.put("sv-SE", _Integer.valueOf(0x41d));
        cultureIds.put("sw", _Integer.valueOf(0x41));
        cultureIds.put("sw-KE", _Integer.valueOf(0x441));
        cultureIds.put("syr", _Integer.valueOf(90));
        cultureIds.put("syr-SY", _Integer.valueOf(0x45a));
        cultureIds.put("ta", _Integer.valueOf(0x49));
        cultureIds.put("ta-IN", _Integer.valueOf(0x449));
        cultureIds.put("te", _Integer.valueOf(0x4a));
        cultureIds.put("te-IN", _Integer.valueOf(0x44a));
        cultureIds.put("tg-Cyrl-TJ", _Integer.valueOf(0x428));
        cultureIds.put("th", _Integer.valueOf(30));
        cultureIds.put("th-TH", _Integer.valueOf(0x41e));
        cultureIds.put("tk-TM", _Integer.valueOf(0x442));
        cultureIds.put("tn-ZA", _Integer.valueOf(0x432));
        cultureIds.put("tr", _Integer.valueOf(0x1f));
        cultureIds.put("tr-TR", _Integer.valueOf(0x41f));
        cultureIds.put("tt", _Integer.valueOf(0x44));
        cultureIds.put("tt-RU", _Integer.valueOf(0x444));
        cultureIds.put("tzm-Latn-DZ", _Integer.valueOf(0x85f));
        cultureIds.put("ug-CN", _Integer.valueOf(0x480));
        cultureIds.put("uk", _Integer.valueOf(0x22));
        cultureIds.put("uk-UA", _Integer.valueOf(0x422));
        cultureIds.put("ur", _Integer.valueOf(0x20));
        cultureIds.put("ur-PK", _Integer.valueOf(0x420));
        cultureIds.put("uz", _Integer.valueOf(0x43));
        cultureIds.put("uz-Cyrl-UZ", _Integer.valueOf(0x843));
        cultureIds.put("uz-Latn-UZ", _Integer.valueOf(0x443));
        cultureIds.put("vi", _Integer.valueOf(0x2a));
        cultureIds.put("vi-VN", _Integer.valueOf(0x42a));
        cultureIds.put("wo-SN", _Integer.valueOf(0x488));
        cultureIds.put("xh-ZA", _Integer.valueOf(0x434));
        cultureIds.put("yo-NG", _Integer.valueOf(0x46a));
        // 4 here and 0x7c04 (31748) on the next line are both in the neutral list, so these two
        // names behave as neutral cultures.
        cultureIds.put("zh-CHS", _Integer.valueOf(4));
        cultureIds.put("zh-CHT", _Integer.valueOf(0x7c04));
        cultureIds.put("zh-CN", _Integer.valueOf(0x804));
        cultureIds.put("zh-HK", _Integer.valueOf(0xc04));
        cultureIds.put("zh-MO", _Integer.valueOf(0x1404));
        cultureIds.put("zh-SG", _Integer.valueOf(0x1004));
        cultureIds.put("zh-TW", _Integer.valueOf(0x404));
        cultureIds.put("zu-ZA", _Integer.valueOf(0x435));

        // Built only after every put above, and before the invariant culture is constructed at the
        // end of the block, because getCultureName tests membership in this set.
        cultureIdSet = new HashSet<Integer>(cultureIds.values());

        //------------- Text Info Provider -----------------------------------
        textInfoData = new HashMap<Integer, TextInfo.CaseMapping>();

        // Each call stores one CaseMapping under its first argument; a repeated ID would replace
        // the earlier entry through HashMap.put. This 0x7F entry is what lets getTextInfo succeed
        // for the invariant culture.
        registerTextInfo(0x7F, 0x4E4, 0x25, 0x2710, 0x1b5, ',', false);
        registerTextInfo(0x36, 0x4E4, 500, 0x2710, 0x352, ',', false);
        registerTextInfo(0x436, 0x4E4, 500, 0x2710, 0x352, ',', false);
        registerTextInfo(0x45E, 0, 500, 2, 1, '\u1363', false);

        // The arguments after the ID are stored as given into a CaseMapping, without any range
        // check, in the parameter order declared by registerTextInfo.
        registerTextInfo(1, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x3801, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x3c01, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x1401, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0xc01, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x801, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x2c01, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x3401, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x3001, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x1001, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x1801, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x47a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x2001, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x4001, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x401, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x2801, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x1c01, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x2401, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x44d, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x2c, 0x4E6, 0x51A9, 0x2761, 0x359, ';', false);
        registerTextInfo(0x82c, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);

        registerTextInfo(0x42c, 0x4E6, 0x51A9, 0x2761, 0x359, ';', false);
        registerTextInfo(0x46d, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);

        registerTextInfo(0x23, 0x4E3, 500, 0x2717, 0x362, ';', false);
        registerTextInfo(0x423, 0x4E3, 500, 0x2717, 0x362, ';', false);

        registerTextInfo(2, 0x4E3, 0x4FC4, 0x2717, 0x362, ';', false);

        registerTextInfo(0x402, 0x4E3, 0x4FC4, 0x2717, 0x362, ';', false);

        registerTextInfo(0x845, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x445, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x451, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x47e, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);

        registerTextInfo(0x201a, 0x4E3, 0x366, 0x2762, 0x357, ';', false);
        registerTextInfo(0x141a, 0x4E2, 0x366, 0x2762, 0x354, ';', false);

        registerTextInfo(3, 0x4E4, 500, 0x2710, 0x352, ';', false);
        registerTextInfo(0x403, 0x4E4, 500, 0x2710, 0x352, ';', false);
        registerTextInfo(0x483, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);

        registerTextInfo(5, 0x4E2, 500, 0x272D, 0x354, ';', false);
        registerTextInfo(0x405, 0x4E2, 500, 0x272D, 0x354, ';', false);

        registerTextInfo(0x452, 0x4E4, 0x4F3D, 0x2710, 0x352, ',', false);
        registerTextInfo(6, 0x4E4, 0x4F35, 0x2710, 0x352, ';', false);
        registerTextInfo(0x406, 0x4E4, 0x4F35, 0x2710, 0x352, ';', false);

        registerTextInfo(7, 0x4E4, 0x4F31, 0x2710, 0x352, ';', false);
        registerTextInfo(0xc07, 0x4E4, 0x4F31, 0x2710, 0x352, ';', false);
        registerTextInfo(0x807, 0x4E4, 0x4F31, 0x2710, 0x352, ';', false);
        registerTextInfo(0x407, 0x4E4, 0x4F31, 0x2710, 0x352, ';', false);
        registerTextInfo(0x1407, 0x4E4, 0x4F31, 0x2710, 0x352, ';', false);
        registerTextInfo(0x1007, 0x4E4, 0x4F31, 0x2710, 0x352, ';', false);

        registerTextInfo(0x82e, 0x4E4, 0x366, 0x2710, 0x352, ';', false);

        registerTextInfo(0x65, 0, 500, 2, 1, '\u060c', true);
        registerTextInfo(0x465, 0, 500, 2, 1, '\u060c', true);

        registerTextInfo(8, 0x4E5, 0x4F31, 0x2716, 0x2e1, ';', false);
        registerTextInfo(0x408, 0x4E5, 0x4F31, 0x2716, 0x2e1, ';', false);

        registerTextInfo(9, 0x4E4, 0x25, 0x2710, 0x1b5, ',', false);
        registerTextInfo(0x2409, 0x4E4, 500, 0x2710, 0x352, ',', false);
        registerTextInfo(0xc09, 0x4E4, 500, 0x2710, 0x352, ',', false);
        registerTextInfo(0x2809, 0x4E4, 500, 0x2710, 0x352, ';', false);

        registerTextInfo(0x1009, 0x4E4, 0x25, 0x2710, 0x352, ',', false);
        registerTextInfo(0x809, 0x4E4, 0x4F3D, 0x2710, 0x352, ',', false);
        registerTextInfo(0x1809, 0x4E4, 500, 0x2710, 0x352, ',', false);

        registerTextInfo(0x4009, 0x4E4, 0x25, 0x2710, 0x1b5, ',', false);

        registerTextInfo(0x2009, 0x4E4, 500, 0x2710, 0x352, ',', false);

        registerTextInfo(0x4409, 0x4E4, 0x25, 0x2710, 0x1b5, ',', false);

        registerTextInfo(0x1409, 0x4E4, 500, 0x2710, 0x352, ',', false);

        registerTextInfo(0x3409, 0x4E4, 500, 0x2710, 0x1b5, ',', false);
        registerTextInfo(0x4809, 0x4E4, 0x25, 0x2710, 0x1b5, ',', false);

        registerTextInfo(0x2c09, 0x4E4, 500, 0x2710, 0x352, ';', false);

        registerTextInfo(0x409, 0x4E4, 0x25, 0x2710, 0x1b5, ',', false);
        registerTextInfo(0x1c09, 0x4E4, 500, 0x2710, 0x1b5, ',', false);

        registerTextInfo(0x3009, 0x4E4, 500, 0x2710, 0x1b5, ',', false);

        // 0xa is 10, the same ID the table above gives to "es"; the registrations mix hex and
        // decimal literals for the same IDs.
        registerTextInfo(0xa, 0x4E4, 0x4F3C, 0x2710, 0x352, ';', false);
        registerTextInfo(0x2c0a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x400a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x340a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x240a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x140a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x1c0a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x300a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0xc0a, 0x4E4, 0x4F3C, 0x2710, 0x352, ';', false);
        registerTextInfo(0x100a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x480a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x80a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x4c0a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x180a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x280a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x500a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x3c0a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x440a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x540a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x380a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0x200a, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);

        registerTextInfo(0x25, 0x4E9, 500, 0x272D, 0x307, ';', false);
        registerTextInfo(0x425, 0x4E9, 500, 0x272D, 0x307, ';', false);

        registerTextInfo(0x2d, 0x4E4, 500, 0x2710, 0x352, ';', false);
        registerTextInfo(0x42d, 0x4E4, 500, 0x2710, 0x352, ';', false);

        registerTextInfo(0x29, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x429, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);

        registerTextInfo(0xb, 0x4E4, 0x4F36, 0x2710, 0x352, ';', false);
        registerTextInfo(0x40b, 0x4E4, 0x4F36, 0x2710, 0x352, ';', false);
        registerTextInfo(0x464, 0x4E4, 500, 0x2710, 0x1b5, ',', false);

        registerTextInfo(0x38, 0x4E4, 0x4F35, 0x275F, 0x352, ';', false);
        registerTextInfo(0x438, 0x4E4, 0x4F35, 0x275F, 0x352, ';', false);
        registerTextInfo(0xc, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);
        registerTextInfo(0x80c, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);
        registerTextInfo(0xc0c, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);

        registerTextInfo(0x100c, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);
        registerTextInfo(0x40c, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);
        registerTextInfo(0x140c, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);
        registerTextInfo(0x180c, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);

        registerTextInfo(0x462, 0x4E4, 500, 0x2710, 0x352, ';', false);
        registerTextInfo(0x83c, 0x4E4, 500, 0x2710, 0x352, ',', false);
        registerTextInfo(0x491, 0x4E4, 0x4F3D, 0x2710, 0x352, ',', false);
        registerTextInfo(0x56, 0x4E4, 500, 0x2710, 0x352, ',', false);
        registerTextInfo(0x456, 0x4E4, 500, 0x2710, 0x352, ',', false);
        registerTextInfo(0x484, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);

        registerTextInfo(0x47, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x447, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x468, 0x4E4, 0x25, 0x2710, 0x1b5, ',', false);

        registerTextInfo(0xd, 0x4E7, 500, 0x2715, 0x35e, ',', true);
        registerTextInfo(0x40d, 0x4E7, 500, 0x2715, 0x35e, ',', true);

        registerTextInfo(0x39, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x439, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x1a, 0x4E2, 500, 0x2762, 0x354, ';', false);
        registerTextInfo(0x101a, 0x4E2, 0x366, 0x2762, 0x354, ';', false);
        registerTextInfo(0x41a, 0x4E2, 500, 0x2762, 0x354, ';', false);

        registerTextInfo(0x42e, 0x4E4, 0x366, 0x2710, 0x352, ';', false);

        registerTextInfo(0xe, 0x4E2, 500, 0x272D, 0x354, ';', false);
        registerTextInfo(0x40e, 0x4E2, 500, 0x272D, 0x354, ';', false);

        registerTextInfo(0x2b, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x42b, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x21, 0x4E4, 500, 0x2710, 0x352, ';', false);
        registerTextInfo(0x421, 0x4E4, 500, 0x2710, 0x352, ';', false);

        registerTextInfo(0x470, 0x4E4, 0x25, 0x2710, 0x1b5, ',', false);

        registerTextInfo(0x478, 0, 500, 2, 1, ',', false);

        registerTextInfo(0xf, 0x4E4, 0x5187, 0x275F, 0x352, ';', false);
        registerTextInfo(0x40f, 0x4E4, 0x5187, 0x275F, 0x352, ';', false);

        registerTextInfo(0x10, 0x4E4, 0x4F38, 0x2710, 0x352, ';', false);

        registerTextInfo(0x810, 0x4E4, 500, 0x2710, 0x352, ';', false);
        registerTextInfo(0x410, 0x4E4, 0x4F38, 0x2710, 0x352, ';', false);

        registerTextInfo(0x45d, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x85d, 0x4E4, 0x25, 0x2710, 0x1b5, ',', false);

        registerTextInfo(0x11, 0x3A4, 0x4F42, 0x2711, 0x3a4, ',', false);
        registerTextInfo(0x411, 0x3A4, 0x4F42, 0x2711, 0x3a4, ',', false);

        registerTextInfo(0x37, 0, 500, 2, 1, ';', false);
        registerTextInfo(0x437, 0, 500, 2, 1, ';', false);

        registerTextInfo(0x3f, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);
        registerTextInfo(0x43f, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);

        registerTextInfo(0x46f, 0x4E4, 0x4F35, 0x2710, 0x352, ';', false);

        registerTextInfo(0x453, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x4b, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x44b, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x12, 0x3B5, 0x5161, 0x2713, 0x3b5, ',', false);
        registerTextInfo(0x57, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x457, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x412, 0x3B5, 0x5161, 0x2713, 0x3b5, ',', false);

        registerTextInfo(0x40, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);
        registerTextInfo(0x440, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);

        registerTextInfo(0x46e, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);

        registerTextInfo(0x454, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x27, 0x4E9, 500, 0x272D, 0x307, ';', false);
        registerTextInfo(0x427, 0x4E9, 500, 0x272D, 0x307, ';', false);

        registerTextInfo(0x26, 0x4E9, 500, 0x272D, 0x307, ';', false);
        registerTextInfo(0x426, 0x4E9, 500, 0x272D, 0x307, ';', false);

        registerTextInfo(0x481, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x2f, 0x4E3, 500, 0x2717, 0x362, ';', false);
        registerTextInfo(0x42f, 0x4E3, 500, 0x2717, 0x362, ';', false);

        registerTextInfo(0x44c, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x50, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);
        registerTextInfo(0x450, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);

        registerTextInfo(0x850, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x47c, 0x4E4, 0x25, 0x2710, 0x352, ',', false);

        registerTextInfo(0x4e, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x44e, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x3e, 0x4E4, 500, 0x2710, 0x352, ';', false);
        registerTextInfo(0x83e, 0x4E4, 500, 0x2710, 0x352, ';', false);
        registerTextInfo(0x43e, 0x4E4, 500, 0x2710, 0x352, ';', false);

        registerTextInfo(0x43a, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x414, 0x4E4, 0x4F35, 0x2710, 0x352, ';', false);

        registerTextInfo(0x461, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x13, 0x4E4, 500, 0x2710, 0x352, ';', false);
        registerTextInfo(0x813, 0x4E4, 500, 0x2710, 0x352, ';', false);
        registerTextInfo(0x413, 0x4E4, 500, 0x2710, 0x352, ';', false);

        registerTextInfo(0x814, 0x4E4, 0x4F35, 0x2710, 0x352, ';', false);
        registerTextInfo(0x14, 0x4E4, 0x4F35, 0x2710, 0x352, ';', false);

        registerTextInfo(0x46c, 0x4E4, 500, 0x2710, 0x352, ',', false);

        registerTextInfo(0x482, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);

        registerTextInfo(0x448, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x46, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x446, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x15, 0x4E2, 0x5190, 0x272D, 0x354, ';', false);
        registerTextInfo(0x415, 0x4E2, 0x5190, 0x272D, 0x354, ';', false);

        registerTextInfo(0x48c, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', false);

        registerTextInfo(0x463, 0, 500, 2, 1, ';', false);

        registerTextInfo(0x16, 0x4E4, 500, 0x2710, 0x352, ';', false);
        registerTextInfo(0x416, 0x4E4, 500, 0x2710, 0x352, ';', false);
        registerTextInfo(0x816, 0x4E4, 500, 0x2710, 0x352, ';', false);
        registerTextInfo(0x486, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);

        registerTextInfo(0x46b, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);

        registerTextInfo(0x86b, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);
        registerTextInfo(0xc6b, 0x4E4, 0x4F3C, 0x2710, 0x352, ',', false);

        registerTextInfo(0x417, 0x4E4, 0x4F31, 0x2710, 0x352, ';', false);

        registerTextInfo(0x18, 0x4E2, 0x5190, 0x272D, 0x354, ';', false);
        registerTextInfo(0x418, 0x4E2, 0x5190, 0x272D, 0x354, ';', false);

        registerTextInfo(0x19, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);
        registerTextInfo(0x419, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);

        registerTextInfo(0x487, 0x4E4, 0x25, 0x2710, 0x1b5, ';', false);

        registerTextInfo(0x4f, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x485, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);
        registerTextInfo(0x44f, 0, 500, 2, 1, ',', false);

        registerTextInfo(0xc3b, 0x4E4, 0x4F36, 0x2710, 0x352, ';', false);
        registerTextInfo(0x43b, 0x4E4, 0x4F35, 0x2710, 0x352, ';', false);
        registerTextInfo(0x83b, 0x4E4, 0x4F36, 0x2710, 0x352, ';', false);

        registerTextInfo(0x45b, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x1b, 0x4E2, 0x5190, 0x272D, 0x354, ';', false);
        registerTextInfo(0x41b, 0x4E2, 0x5190, 0x272D, 0x354, ';', false);

        registerTextInfo(0x24, 0x4E2, 0x5190, 0x272D, 0x354, ';', false);
        registerTextInfo(0x424, 0x4E2, 0x5190, 0x272D, 0x354, ';', false);

        registerTextInfo(0x183b, 0x4E4, 0x4F35, 0x2710, 0x352, ';', false);
        registerTextInfo(0x1c3b, 0x4E4, 0x4F36, 0x2710, 0x352, ';', false);
        registerTextInfo(0x103b, 0x4E4, 0x4F35, 0x2710, 0x352, ';', false);
        registerTextInfo(0x143b, 0x4E4, 0x4F36, 0x2710, 0x352, ';', false);
        registerTextInfo(0x243b, 0x4E4, 0x4F36, 0x2710, 0x352, ';', false);
        registerTextInfo(0x203b, 0x4E4, 0x4F36, 0x2710, 0x352, ';', false);

        registerTextInfo(0x1c, 0x4E2, 0x5190, 0x272D, 0x354, ';', false);
        registerTextInfo(0x41c, 0x4E2, 0x5190, 0x272D, 0x354, ';', false);

        // 31770 is the decimal form of 0x7c1a, the ID of "sr". Likewise, 90 below is 0x5a ("syr")
        // and 30 is 0x1e ("th").
        registerTextInfo(31770, 0x4E3, 0x5221, 0x2717, 0x357, ';', false);
        registerTextInfo(0x1c1a, 0x4E3, 0x5221, 0x2717, 0x357, ';', false);
        registerTextInfo(0xc1a, 0x4E3, 0x5221, 0x2717, 0x357, ';', false);
        registerTextInfo(0x301a, 0x4E3, 0x5221, 0x2717, 0x357, ';', false);
        registerTextInfo(0x281a, 0x4E3, 0x5221, 0x2717, 0x357, ';', false);
        registerTextInfo(0x181a, 0x4E2, 0x366, 0x2762, 0x354, ';', false);
        registerTextInfo(0x81a, 0x4E2, 500, 0x272D, 0x354, ';', false);
        registerTextInfo(0x2c1a, 0x4E2, 500, 0x272D, 0x354, ';', false);
        registerTextInfo(0x241a, 0x4E2, 500, 0x272D, 0x354, ';', false);

        registerTextInfo(0x1d, 0x4E4, 0x4F36, 0x2710, 0x352, ';', false);
        registerTextInfo(0x81d, 0x4E4, 0x4F36, 0x2710, 0x352, ';', false);
        registerTextInfo(0x41d, 0x4E4, 0x4F36, 0x2710, 0x352, ';', false);

        registerTextInfo(0x41, 0x4E4, 500, 0x2710, 0x1b5,  ',', false);
        registerTextInfo(0x441, 0x4E4, 500, 0x2710, 0x1b5,  ',', false);

        registerTextInfo(90, 0, 500, 2, 1, ',', true);
        registerTextInfo(0x45a, 0, 500, 2, 1, ',', true);

        registerTextInfo(0x49, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x449, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x4a, 0, 500, 2, 1, ',', false);
        registerTextInfo(0x44a, 0, 500, 2, 1, ',', false);

        registerTextInfo(0x428, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);

        registerTextInfo(30, 0x36a, 0x5166, 0x2725, 0x36a,  ',', false);
        registerTextInfo(0x41e, 0x36a, 0x5166, 0x2725, 0x36a,  ',', false);

        registerTextInfo(0x442, 0x4E2, 0x5190, 0x272D, 0x354, ';', false);

        registerTextInfo(0x432, 0x4E4, 500, 0x2710, 0x352, ',', false);

        registerTextInfo(0x1f, 0x4E6, 0x51A9, 0x2761, 0x359, ';', false);
        registerTextInfo(0x41f, 0x4E6, 0x51A9, 0x2761, 0x359, ';', false);

        registerTextInfo(0x44, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);
        registerTextInfo(0x444, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);

        registerTextInfo(0x85f, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);
        registerTextInfo(0x480, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ',', false);

        registerTextInfo(0x22, 0x4E3, 500, 0x2721, 0x362, ';', false);
        registerTextInfo(0x422, 0x4E3, 500, 0x2721, 0x362, ';', false);

        registerTextInfo(0x20, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);
        registerTextInfo(0x420, 0x4E8, 0x4FC4, 0x2714, 0x2d0, ';', true);

        registerTextInfo(0x43, 0x4E6, 500, 0x272D, 0x359, ';', false);
        registerTextInfo(0x843, 0x4E3, 0x5190, 0x2717, 0x362, ';', false);
        registerTextInfo(0x443, 0x4E6, 500, 0x272D, 0x359, ';', false);

        registerTextInfo(0x2a, 0x4EA, 500, 0x2710, 0x4EA, ',', false);
        registerTextInfo(0x42a, 0x4EA, 500, 0x2710, 0x4EA, ',', false);

        registerTextInfo(0x488, 0x4E4, 0x4F49, 0x2710, 0x352, ';', false);

        registerTextInfo(0x434, 0x4E4, 500, 0x2710, 0x352, ',', false);
        registerTextInfo(0x46a, 0x4E4, 0x25, 0x2710, 0x1b5, ',', false);

        registerTextInfo(4, 0x3A8, 500, 0x2718, 0x3a8, ',', false);
        registerTextInfo(0x7c04, 0x3B6, 500, 0x2712, 0x3b6, ',', false);
        registerTextInfo(0x804, 0x3A8, 500, 0x2718, 0x3a8, ',', false);
        registerTextInfo(0xc04, 0x3B6, 500, 0x2712, 0x3b6, ',', false);
        registerTextInfo(0x1404, 0x3B6, 500, 0x2712, 0x3b6, ',', false);
        registerTextInfo(0x1004, 0x3A8, 500, 0x2718, 0x3a8, ',', false);
        registerTextInfo(0x404, 0x3B6, 500, 0x2712, 0x3b6, ',', false);
        registerTextInfo(0x435, 0x4E4, 500, 0x2710, 0x352, ',', false);

        // Must run last in the block: the ID constructor reads cultureIds and cultureIdSet through
        // getCultureName. 0x7F (127) is supported but not neutral, so initialize builds full
        // format data for it.
        CultureInfo invariant = new CultureInfo(0x7F, false);
        // Set directly on the field; this is the only place in the shown code that makes an
        // instance read-only.
        invariant.readOnly = true;
        invariantCulture = invariant;
    }

    //--------------------- Constructors ----------------------

    private CultureInfo() {
    }

    /**
     * Delegates with useUserOverride true, so the ID is validated exactly as in the two-argument
     * form.
     */
    public CultureInfo(int id) {
        this(id, true);
    }

    /**
     * getCultureName runs first. It throws ArgumentOutOfRangeException for a negative ID and
     * ArgumentException for an ID absent from the table, so the supported-list check below only
     * rejects IDs that are in the table but not in that list. Example: 1033 is 0x409, which gives
     * the name "en-US", and 1033 is in the supported list, so initialize(1033) runs.
     */
    public CultureInfo(int id, boolean useUserOverride) {
        name = CultureInfo.getCultureName(id);
        cultureId = _Integer.valueOf(id);
        userOverride = useUserOverride;

        if (isSupportedId(cultureId.intValue())) {
            initialize(cultureId.intValue());
        } else {
            // The message carries the boxed ID formatted into placeholder {0}.
            throw new ArgumentException(StringFormatter.format("Culture ID: {0} is not a supported culture", new Object[]{cultureId}));
        }
    }

    /**
     * Delegates with useUserOverride true.
     */
    public CultureInfo(String name) {
        this(name, true);
    }

    /**
     * getCultureId throws ArgumentNullException for null and ArgumentException for an unknown
     * name. It maps "" to 0x7F and resolves "EN-US" to 0x409 through its case-insensitive scan,
     * while the name field keeps "EN-US".
     */
    public CultureInfo(String name, boolean useUserOverride) {
        this.name = name;
        userOverride = useUserOverride;
        cultureId = _Integer.valueOf(CultureInfo.getCultureId(name));

        if (isSupportedId(cultureId.intValue())) {
            initialize(cultureId.intValue());
        } else {
            throw new ArgumentException(StringFormatter.format("Culture ID: {0} is not a supported culture", new Object[]{cultureId}));
        }
    }

    /**
     * Package-private constructor that toLocale calls with false, so a neutral name still gets
     * formatting data from a specific culture. userOverride is fixed to true. The exception text
     * matches the other constructors but is built by plain concatenation.
     */
    CultureInfo(boolean shouldThrowOnNeutral, String name) {
        throwOnNeutral = shouldThrowOnNeutral;
        this.name = name;
        userOverride = true;
        cultureId = _Integer.valueOf(CultureInfo.getCultureId(name));

        if (isSupportedId(cultureId.intValue())) {
            initialize(cultureId.intValue());
        } else {
            throw new ArgumentException("Culture ID: " + cultureId + " is not a supported culture");
        }
    }

    /**
     * The parameter shadows the cultureId field. Reassigning it changes only which data is loaded;
     * the field keeps the original ID.
     */
    private void initialize(int cultureId) {
        // The calendar always comes from the culture's own ID, because this line runs before the
        // possible substitution below.
        calendar = com.aspose.barcode.internal.globalization.CultureLoader.getHandler(cultureId);

        // Neutrality is judged on the original ID and then stored for copyCulture to copy.
        isNeutralData = isNeutralId(cultureId);
        // neutral cultures that may be used for formatting take the data of a specific culture
        if (isNeutralData && !throwOnNeutral) {
            // Example: toLocale(new Locale("en")) gives the name "en" and ID 9, which is neutral,
            // with throwOnNeutral false. The data below is then loaded for
            // CultureLoader.getSpecificId(9), while getCultureId still returns 9.
            cultureId = com.aspose.barcode.internal.globalization.CultureLoader.getSpecificId(cultureId);
        }

        // True for every non-neutral culture, and for neutral ones only when throwOnNeutral is
        // false. Otherwise both format fields stay null: getNumberFormat then throws, and
        // getFormatInfo builds a bare object lazily.
        if (!isNeutralData || !throwOnNeutral) {
            // Uses the possibly substituted ID, so a non-throwing neutral culture formats numbers
            // like its specific culture.
            numberFormat = new NumberFormatInfo(cultureId, false);
            formatInfo = new FormatInfo(false);

            // Culture data is fetched for the same possibly substituted ID as the number format
            // above.
            com.aspose.barcode.internal.globalization.CultureData cultureData = com.aspose.barcode.internal.globalization.CultureLoader.getCulture(cultureId);

            // Copies each field of cultureData.d into formatInfo through its overloaded setters.
            // getFormatInfo repeats the same sequence, and equals compares the results, so the two
            // lists stay aligned.
            formatInfo.e(cultureData.d.b);
            formatInfo.d(cultureData.d.a);
            formatInfo.m(cultureData.d.c);
            formatInfo.n(cultureData.d.d);
            formatInfo.a(cultureData.d.e);
            formatInfo.i(cultureData.d.f);
            formatInfo.c(cultureData.d.g);
            formatInfo.e(cultureData.d.h);
            formatInfo.j(cultureData.d.i);
            formatInfo.g(cultureData.d.j);
            formatInfo.k(cultureData.d.k);
            formatInfo.a(cultureData.d.l);
            formatInfo.b(cultureData.d.m);
            formatInfo.c(cultureData.d.n);
            formatInfo.d(cultureData.d.o);
            formatInfo.k(cultureData.d.p);
            formatInfo.e(cultureData.d.q);
            formatInfo.h(cultureData.d.r);
            formatInfo.f(cultureData.d.s);
            formatInfo.g(cultureData.d.t);
            formatInfo.l(cultureData.d.u);
            formatInfo.n(cultureData.d.w);
            formatInfo.m(cultureData.d.v);
            formatInfo.i(cultureData.d.x);
            formatInfo.j(cultureData.d.y);
            formatInfo.l(cultureData.d.z);
            formatInfo.a(cultureData.d.A);
            // Passes the field, meaning the culture's own ID, not the local variable that may hold
            // the substituted specific ID.
            formatInfo.h(this.cultureId.intValue());
        }
    }

    /**
     * Called only from the static initializer. It wraps the four code-page values and the list
     * separator in a CaseMapping and files it under the culture ID.
     */
    private static void registerTextInfo(int cultureId, int userDefinedEncodingCodepage, int oemEncodingCodepage, int macEncodingCodepage, int ansiEncodingCodepage, char listSeparator, boolean isRTL) {
        TextInfo.CaseMapping mapping = new TextInfo.CaseMapping(userDefinedEncodingCodepage, oemEncodingCodepage, macEncodingCodepage, ansiEncodingCodepage, listSeparator);
        textInfoData.put(_Integer.valueOf(cultureId), mapping);
    }

    /**
     * Reverse lookup from ID to name. A negative ID fails with ArgumentOutOfRangeException; a
     * non-negative ID absent from the table fails with ArgumentException.
     */
    private static String getCultureName(int id) {
        if (id < 0) {
            throw new ArgumentOutOfRangeException("Positive number required");
        }
        // The set test lets unknown IDs skip the linear scan over entries and go straight to the
        // exception below.
        if (cultureIdSet.contains(_Integer.valueOf(id))) {
            // A linear scan that returns the first entry whose value matches. For 0x409 it returns
            // "en-US"; for 0x46c the result depends on HashMap iteration order, because two names
            // share that ID.
            for (Map.Entry<String, Integer> entry : cultureIds.entrySet()) {
                if (entry.getValue().intValue() == id) {
                    return entry.getKey();
                }
            }
        }
        throw new ArgumentException(StringFormatter.format("Culture ID: {0} is not a supported culture", new Object[]{_Integer.valueOf(id)}));
    }

    /**
     * Name-to-ID lookup: null throws, empty returns 0x7F, then an exact match is tried, then a
     * case-insensitive one, and anything else throws ArgumentException.
     */
    private static int getCultureId(String name) {
        Integer id = null;
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        // 0x7F is also the value stored for the "" key, so the shortcut and the table agree.
        if (name.length() == 0) {   // if name is empty the invariant culture is required
            return 0x7F;
        }
        // An exact-case hit, the common case, avoids the scan below.
        id = cultureIds.get(name);

        if (id == null) {
            // The loop does not stop at a match, but no two keys in the table differ only in case.
            // At most one key can match, so the result does not depend on iteration order; for
            // example, "en-us" yields 0x409.
            for (String key : cultureIds.keySet()) {
                if (key.equalsIgnoreCase(name)) {
                    id = cultureIds.get(key);
                }
            }
        }
        if (id == null) {
            throw new ArgumentException(StringFormatter.format("Culture Name: {0} is not a supported culture", new Object[]{name}));
        }
        return id.intValue();
    }

    /**
     * A read only instance of culture with ID 127, used as the invariant culture.
     */
    public static CultureInfo getInvariantCulture() {
        // Always the same shared instance created in the static initializer, whose readOnly flag
        // is true.
        return invariantCulture;
    }

    /**
     * Returns the current culture of the thread context.
     */

    public static CultureInfo getCurrentCulture() {
        // Nothing is cached here; each call asks the thread context, so the result follows
        // whatever culture that context currently holds.
        return PermanentThreadContext.getInstance().getCurrentCulture();
    }

    /**
     * Returns the cached object when initialize or an earlier call set one. Otherwise it builds
     * one from culture data, or a bare one for neutral cultures, and caches it.
     */
    public FormatInfo getFormatInfo() {
        if (formatInfo != null) {
            return formatInfo;
        }
        // Reached for a neutral culture that throws on neutral, for a culture built by copyCulture
        // directly, or after setFormatInfo(null).
        int cuId = getCultureId();
        FormatInfo info = new FormatInfo();

        // A neutral culture skips the data copy and receives only its ID at the end, which is why
        // this method does not throw the way getNumberFormat does.
        if (!(this.isNeutral()) && isSupportedId(this.getCultureId())) {
            com.aspose.barcode.internal.globalization.CultureData cultureData = com.aspose.barcode.internal.globalization.CultureLoader.getCulture(cuId);

            // The same setter sequence as in initialize. Keeping the two identical lets objects
            // built on either path compare equal in equals.
            info.e(cultureData.d.b);
            info.d(cultureData.d.a);
            info.m(cultureData.d.c);
            info.n(cultureData.d.d);
            info.a(cultureData.d.e);
            info.i(cultureData.d.f);
            info.c(cultureData.d.g);
            info.e(cultureData.d.h);
            info.j(cultureData.d.i);
            info.g(cultureData.d.j);
            info.k(cultureData.d.k);
            info.a(cultureData.d.l);
            info.b(cultureData.d.m);
            info.c(cultureData.d.n);
            info.d(cultureData.d.o);
            info.k(cultureData.d.p);
            info.e(cultureData.d.q);
            info.h(cultureData.d.r);
            info.f(cultureData.d.s);
            info.g(cultureData.d.t);
            info.l(cultureData.d.u);
            info.n(cultureData.d.w);
            info.m(cultureData.d.v);
            info.i(cultureData.d.x);
            info.j(cultureData.d.y);
            info.l(cultureData.d.z);
            info.a(cultureData.d.A);
        }
        // Set on both paths. This uses the culture's own ID; nothing here applies initialize's
        // neutral-to-specific substitution.
        info.h(cuId);
        // Cached so that later calls return this same object until setFormatInfo replaces it.
        formatInfo = info;

        return info;
    }

    /**
     * The IDs are written in decimal; for example, 1033 is 0x409 for "en-US". The array is rebuilt
     * on every call and searched linearly, so a lookup costs one pass over the list.
     */
    private static boolean isSupportedId(int Id) {
        int[] supportedCultureIds = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24, 25, 26, 27, 28,
                29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 41, 42, 43, 44, 45, 47, 54, 55, 56, 57, 62,
                63, 64, 65, 67, 68, 70, 71, 73, 74, 75, 78, 79, 80, 86, 87, 90, 101, 127, 1025, 1026,
                1027, 1028, 1029, 1030, 1031, 1032, 1033, 1034, 1035, 1036, 1037, 1038, 1039, 1040, 1041, 1042, 1043, 1044, 1045, 1046,
                1047, 1048, 1049, 1050, 1051, 1052, 1053, 1054, 1055, 1056, 1057, 1058, 1059, 1060, 1061, 1062, 1063, 1064, 1065, 1066,
                1067, 1068, 1069, 1070, 1071, 1074, 1076, 1077, 1078, 1079, 1080, 1081, 1082, 1083, 1086, 1087, 1088, 1089, 1090, 1091,
                1092, 1093, 1094, 1095, 1096, 1097, 1098, 1099, 1100, 1101, 1102, 1103, 1104, 1105, 1106, 1107, 1108, 1110, 1111, 1114,
                1115, 1117, 1118, 1121, 1122, 1123, 1124, 1125, 1128, 1130, 1131, 1132, 1133, 1134, 1135, 1136, 1144, 1146, 1148, 1150,
                1152, 1153, 1154, 1155, 1156, 1157, 1158, 1159, 1160, 1164, 1169, 2049, 2052, 2055, 2057, 2058, 2060, 2064, 2067, 2068,
                2070, 2074, 2077, 2092, 2094, 2107, 2108, 2110, 2115, 2117, 2128, 2141, 2143, 2155, 3073, 3076, 3079, 3081, 3082, 3084,
                3098, 3131, 3179, 4097, 4100, 4103, 4105, 4106, 4108, 4122, 4155, 5121, 5124, 5127, 5129, 5130, 5132, 5146, 5179, 6145,
                6153, 6154, 6156, 6170, 6203, 7169, 7177, 7178, 7194, 7227, 8193, 8201, 8202, 8218, 8251, 9217, 9225, 9226, 9242, 9275,
                10241, 10249, 10250, 10266, 11265, 11273, 11274, 11290, 12289, 12297, 12298, 12314, 13313, 13321, 13322, 14337, 14346, 15361,
                15370, 16385, 16393, 16394, 17417, 17418, 18441, 18442, 19466, 20490, 21514, 31748, 31770
        };

        for (int i : supportedCultureIds) {
            if (Id == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets formatInfo
     */
    public void setFormatInfo(FormatInfo formatInfo) {
        // Replaces the cached object outright. Passing null makes the next getFormatInfo call
        // rebuild one from culture data.
        this.formatInfo = formatInfo;
    }

    /**
     * Sets numberFormat
     */
    public void setNumberFormat(NumberFormatInfo numberFormat) {
        // Replaces the cached object. After null, getNumberFormat recreates it from the culture's
        // own ID through createNumberFormat, not from the specific ID that initialize may have
        // used.
        this.numberFormat = numberFormat;
    }

    /**
     * Returns true if the culture with the given ID is a neutral culture or not.
     */
    private boolean isNeutralId(int Id) {
        // Decimal IDs matching the language-only entries in the name table, plus the two Chinese
        // neutral IDs and "sr". The method uses no instance state.
        int[] neutralCultureIds = new int[]{1, //ar
                2, //bg
                3, //ca
                4, //zh-CHS
                5, //cs
                6, //da
                7, //de
                8, //el
                9, //en
                10, //es
                11, //fi
                12, //fr
                13, //he
                14, //hu
                15, //is
                16, //it
                17, //ja
                18, //ko
                19, //nl
                20, //no
                21, //pl
                22, //pt
                24, //ro
                25, //ru
                26, //hr
                27, //sk
                28, //sq
                29, //sv
                30, //th
                31, //tr
                32, //ur
                33, // id
                34, // uk
                35, // be
                36, // sl
                37, // et
                38, // lv
                39, // lt
                41, // fa
                42, // vi
                43, // hy
                44, // az
                45, // eu
                47, // mk
                54, // af
                55, // ka
                56, // fo
                57, // hi
                62, // ms
                63, // kk
                64, // ky
                65, // sw
                67, // uz
                68, // tt
                70, // pa
                71, // gu
                73, // ta
                74, // te
                75, // kn
                78, // mr
                79, // sa
                80, // mn
                86, // gl
                87, // kok
                90, // syr
                101, // dv
                31748,  // zh-CHT
                31770   //sr
        };

        for (int i : neutralCultureIds) {
            if (Id == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if it is a neutral culture.
     */
    public boolean isNeutral() {
        // Recomputes from the ID and ignores throwOnNeutral, so a culture from toLocale(new
        // Locale("en")) reports true even though it holds formatting data.
        return isNeutralId(getCultureId());
    }

    /**
     * Returns true if this instance is read only.
     */
    public boolean isReadOnly() {
        // True only for the invariant instance; clones made by copyCulture report false.
        return readOnly;
    }

    /**
     * Returns the culture ID; e.g. en-US is 1033.
     */
    public int getCultureId() {
        // Unboxes the field, which holds the culture's own ID even when initialize loaded a
        // specific culture's data.
        return cultureId.intValue();
    }

    /**
     * Returns the culture name, e.g. "en-US".
     */
    public String getName() {
        // The name as stored by the constructor, so its case may differ from the table key, and it
        // is "" for the invariant culture.
        return name;
    }

    /**
     * Maps a Locale's toString form to a name from the table. Special cases are matched on the
     * lower-cased string; anything else has underscores replaced by hyphens in the original case,
     * and names not in the table fail later in getCultureId.
     */
    private static String toCultureName(Locale locale) {
        String localeNameLower = locale.toString().toLowerCase();
        String cult;

        // Each special case maps a locale string with no exact table entry to one that has one.
        // Region-only forms such as "ar_sd" fall back to the neutral language name.
        if (localeNameLower.equals("ar_sd")) {
            cult = "ar";
        } else if (localeNameLower.equals("el_cy")) {
            cult = "el";
        } else if (localeNameLower.equals("en_mt")) {
            cult = "en";
        } else if (localeNameLower.equals("ga")) {
            cult = "ga-IE";
        } else if (localeNameLower.equals("iw")) {
            cult = "he";
        } else if (localeNameLower.equals("iw_il")) {
            cult = "he-IL";

        } else if (localeNameLower.equals("in")) {
            cult = "id";
        } else if (localeNameLower.equals("in_id")) {
            cult = "id-ID";

        } else if (localeNameLower.equals("ja_jp_jp")) {
            cult = "ja-JP";
        } else if (localeNameLower.equals("ja_jp_jp_#u-ca-japanese")) {
            cult = "ja-JP";

        } else if (localeNameLower.equals("mt")) {
            cult = "mt-MT";

        } else if (localeNameLower.equals("no_no_ny") || localeNameLower.equals("no_no")) {
            // Both forms map to the neutral "no" entry rather than to a specific Norwegian name.
            cult = "no";

        } else if (localeNameLower.equals("sr_yu")
                || localeNameLower.equals("sr__#latn") || localeNameLower.equals("sh")
                || localeNameLower.equals("sh_yu")) {
            // Plain Serbian forms, including the Latin-script form without a region, collapse to
            // the neutral "sr" entry (ID 0x7c1a).
            cult = "sr";
        } else if (localeNameLower.equals("sr_ba_#latn")) {
            // Latin-script Serbian locales with a region map to the matching "sr-Latn-" table
            // names, reordering script and region.
            cult = "sr-Latn-BA";
        } else if (localeNameLower.equals("sr_me_#latn")) {
            cult = "sr-Latn-ME";
        } else if (localeNameLower.equals("sr_rs_#latn")) {
            cult = "sr-Latn-RS";
        } else if (localeNameLower.equals("th_th_th_#u-nu-thai") || localeNameLower.equals("th_th_th")) {
            cult = "th-TH";

        } else if (localeNameLower.equals("zh")) {
            // A bare "zh" locale maps to the specific "zh-CN" entry, because the table has no
            // plain "zh" key.
            cult = "zh-CN";

        } else {
            // Example: Locale("de","DE") prints "de_DE" and becomes "de-DE", an exact table key. A
            // locale that prints a script part, such as "az_AZ_#Latn", becomes "az-AZ-#Latn",
            // which getCultureId rejects.
            cult = locale.toString().replace('_', '-');
        }
        return cult;
    }

    /**
     * Returns the calendars that can be used with this culture.
     */
    public Calendar[] getCalendars() {
        // Fetched once per instance. Later calls return the same array, so changes a caller makes
        // to it are seen by this culture.
        if (calendars == null) {
            calendars = com.aspose.barcode.internal.globalization.CultureLoader.getHandlers(getCultureId());
        }
        return calendars;
    }

    /**
     * Returns the TextInfo for this culture.
     */
    public TextInfo getTextInfo() {
        // Built once per instance from the static table; later calls return the same TextInfo.
        if (textInfo == null) {
            int cultureId = getCultureId();
            TextInfo.CaseMapping mapping = textInfoData.get(_Integer.valueOf(cultureId));

            // An ID with no registered CaseMapping fails here with a NullPointerException naming
            // the culture.
            if (mapping == null) {
                throw new NullPointerException("textInfoData is null for " + getName());
            }
            textInfo = new TextInfo(this, cultureId, mapping);
        }
        return textInfo;
    }

    /**
     * Uses the culture's own ID. Unlike initialize, it never substitutes a specific ID for a
     * neutral one.
     */
    private static NumberFormatInfo createNumberFormat(CultureInfo ci) {
        return new NumberFormatInfo(ci.getCultureId(), false);
    }

    /**
     * Used to define a number format for displaying numbers as strings.
     */

    public NumberFormatInfo getNumberFormat() {
        // Example: new CultureInfo("en") is neutral with throwOnNeutral true, so it throws here.
        // The instance from toLocale(new Locale("en")) passes, because its flag is false.
        if (isNeutral() && throwOnNeutral) {
            throw new NotSupportedException(StringFormatter.concat(new String[]{"Culture \"", getName(), "\" is ",
                            "a neutral culture. It can not be used in formatting ",
                            "and parsing and therefore cannot be set as the thread's ",
                            "current culture."}
            ));
        }
        // Only null after setNumberFormat(null) or on a culture made directly by copyCulture;
        // initialize fills it for every culture that reaches this line.
        if (numberFormat == null) {
            numberFormat = createNumberFormat(this);
        }
        return numberFormat;
    }

    public String toString() {
        // Returns the stored name, which is "" for the invariant culture.
        return getName();
    }

    /**
     * Equal means the same ID, throwOnNeutral flag and name. Formatting-capable cultures must also
     * have equal number format and format info objects.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof CultureInfo)) {
            return false;
        }
        CultureInfo c = (CultureInfo) obj;
        // Two instances with the same ID but names differing in case, such as "en-US" and "EN-US",
        // fail this name test.
        boolean eq = (c.getCultureId() == getCultureId() && c.throwOnNeutral == throwOnNeutral && StringFormatter.equals(c.name, name));
        // The deep comparison is skipped for neutral cultures that throw on neutral, because
        // getNumberFormat would throw for them.
        if (eq && (!isNeutral() || !throwOnNeutral)) {
            eq = getNumberFormat().equals(c.getNumberFormat()) && getFormatInfo().equals(c.getFormatInfo());
        }
        return eq;
    }

    public int hashCode() {
        // Uses only fields that equals also compares, so equal cultures always share a hash.
        // Example: en-US with the flag true gives 31*1033+1 = 32024, and with the flag false gives
        // 32023.
        return 31 * getCultureId() + (throwOnNeutral ? 1 : 0);
    }

    public CompareInfo getCompareInfo() {
        // Built once per instance and cached; clones do not share it.
        if (compareInfo == null) {
            compareInfo = new CompareInfo(this);
        }
        return compareInfo;
    }

    /**
     * Uses the private constructor, so no validation or initialize runs. It calls getCalendars and
     * getTextInfo, which fill the source's caches first and can throw for an ID without text info.
     * readOnly, both format objects, compareInfo and locale are left at their defaults.
     */
    protected Object copyCulture() throws CloneNotSupportedException {
        CultureInfo ci = new CultureInfo();

        ci.cultureId = cultureId;
        ci.isNeutralData = isNeutralData;
        ci.calendar = calendar;
        // Array clone gives the copy its own array holding the same Calendar references.
        ci.calendars = getCalendars().clone();
        ci.textInfo = (TextInfo) getTextInfo().clone();
        ci.name = getName();

        // Read through isUserOverride, so an unset flag becomes false in the copy.
        ci.userOverride = isUserOverride();
        ci.throwOnNeutral = this.throwOnNeutral;

        return ci;
    }

    /**
     * For formatting-capable cultures, stores the results of calling b on the number format and
     * the format info. A neutral culture that throws on neutral keeps both null: getFormatInfo
     * rebuilds lazily, and getNumberFormat throws anyway.
     */
    public Object cloneCulture() throws CloneNotSupportedException {
        CultureInfo cloneInstance;

        cloneInstance = (CultureInfo) copyCulture();
        if (!isNeutral() || !throwOnNeutral) {
            cloneInstance.setNumberFormat((NumberFormatInfo) getNumberFormat().b());
            cloneInstance.setFormatInfo((FormatInfo) getFormatInfo().b());
        }
        return cloneInstance;
    }

    /**
     * Class objects cached by getFormat after its first lookup, so each is resolved at most once
     * per class load.
     */
    static Class formatInfoClass;
    static Class numberFormatInfoClass;

    /**
     * Returns getNumberFormat for the NumberFormatInfo type, getFormatInfo for the FormatInfo
     * type, and null for any other type. The number-format case throws for a neutral culture that
     * throws on neutral.
     */
    public Object getFormat(Type formatType) {
        Object format = null;

        // This local first holds the NumberFormatInfo class and is reused for
        // FormatInfo below. Both Class objects are kept in the static fields after the first
        // lookup.
        Class infoClass = CultureInfo.numberFormatInfoClass;
        if (infoClass == null) {
            // The component type of an empty NumberFormatInfo array is the NumberFormatInfo class
            // itself.
            infoClass = (new NumberFormatInfo[]{}).getClass().getComponentType();
            CultureInfo.numberFormatInfoClass = infoClass;
        }

        // Only an exact type match counts; the comparison goes through isSameType on the wrapped
        // Type.
        if (formatType.isSameType(ObjectCast.typeOf(infoClass))) {
            format = getNumberFormat();
        } else {
            infoClass = CultureInfo.formatInfoClass;
            if (infoClass == null) {
                // Same trick as above, yielding the FormatInfo class.
                infoClass = (new FormatInfo[]{}).getClass().getComponentType();
                CultureInfo.formatInfoClass = infoClass;
            }

            if (formatType.isSameType(ObjectCast.typeOf(infoClass))) {
                format = getFormatInfo();
            }
        }
        // Still null when formatType matched neither class.
        return format;
    }

    // Returns the user-override flag this culture was created with; false when it is not set.
    public boolean isUserOverride() {
        // Null only for instances made by the private constructor without copying a flag.
        if (userOverride != null) {
            return userOverride.booleanValue();
        }
        return false;
    }

    /**
     * Returns null for null. Otherwise it splits the stored name at its first two hyphens into
     * language, country and variant, builds a Locale once, and caches it on the culture.
     */
    public static Locale fromLocale(CultureInfo ci) {
        if (ci == null) {
            return null;
        }
        if (ci.locale == null) {
            String variant = "";
            String country = "";
            String language;
            int index = ci.name.indexOf('-');
            // A two-part name such as "en-US" yields Locale("en", "US", "").
            if (index >= 0) {
                language = ci.name.substring(0, index);
                country = ci.name.substring(index + 1);
                int index2;
                index2 = country.indexOf('-');
                // For three-part names the middle part becomes the variant: "az-Latn-AZ" yields
                // Locale("az", "AZ", "Latn"). Further hyphens stay in the country part.
                if (index2 >= 0) {
                    variant = country.substring(0, index2);
                    country = country.substring(index2 + 1);
                }
            } else {
                // A single-part name becomes the language alone: "en" gives Locale("en", "", ""),
                // and the invariant "" gives an all-empty Locale.
                language = ci.name;
            }
            // Written into the argument's cached field, so later calls for the same culture return
            // this same Locale.
            ci.locale = new Locale(language, country, variant);
        }
        return ci.locale;
    }

    /**
     * Returns null for null. Otherwise it converts through toCultureName and the package-private
     * constructor with throwOnNeutral false. Example: Locale.US prints "en_US", which becomes
     * "en-US" and ID 0x409, and an unmatched locale name ends in ArgumentException.
     */
    public static CultureInfo toLocale(Locale l) {
        if (l == null) {
            return null;
        }
        return new CultureInfo(false, toCultureName(l));
    }

}// end  CultureInfo
