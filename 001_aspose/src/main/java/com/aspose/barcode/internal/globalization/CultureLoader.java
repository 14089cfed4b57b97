/*
 * Maps numeric culture ids to calendars and related ids through fixed tables, and builds
 * CultureInfo objects from XML culture descriptions. A static initializer fills four tables once:
 * a default Calendar per id, an ordered Calendar array per id, an id-to-neutral-id table and a
 * neutral-to-specific-id table. getHandler, getHandlers and getSpecificId read from these tables.
 * On a cache miss, getCulture finds the entry named after the id in the patterns.dat resource,
 * parses it with the DOM parser, and fills a CultureInfo with date-time and number format data
 * through the tag-walking helpers. Parsed cultures are cached under getCulture's class lock.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.Exceptions.FileNotFoundException;
import com.aspose.barcode.internal.globalization.Calendar;
import com.aspose.barcode.internal.n7.DateTimeFormatInfo;
import com.aspose.barcode.internal.globalization.GregorianCalendar;
import com.aspose.barcode.internal.globalization.HebrewCalendar;
import com.aspose.barcode.internal.globalization.HijriCalendar;
import com.aspose.barcode.internal.globalization.JapaneseCalendar;
import com.aspose.barcode.internal.globalization.KoreanCalendar;
import com.aspose.barcode.internal.globalization.TaiwanCalendar;
import com.aspose.barcode.internal.globalization.ThaiBuddhistCalendar;
import com.aspose.barcode.internal.globalization.UmAlQuraCalendar;
import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.ms.core.resources.ResourceArchive;
import com.aspose.barcode.internal.ms.core.resources.ResourceEntry;
import com.aspose.barcode.internal.ms.core.resources.ResourcesLoader;
import net.sf.retrotranslator.runtime.java.lang._Boolean;
import net.sf.retrotranslator.runtime.java.lang._Character;
import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every member is static, so the tables and the culture cache are shared by all callers in the
 * JVM. The four id tables are private and are written only inside the static initializer, then
 * read afterwards. Class initialization completes before any static method runs, so readers see
 * the filled maps without extra locking. patternCache is touched only inside the synchronized
 * getCulture, and that lock is what keeps its plain HashMap consistent.
 */
public final class CultureLoader {
	// Cultures already parsed from the pattern resource, keyed by culture id
	private static HashMap<Integer, CultureInfo> patternCache = new HashMap<Integer, CultureInfo>();
	// Default calendar per culture id
	private static HashMap<Integer, Calendar> handlerMap = new HashMap<Integer, Calendar>();
	// Optional calendars per culture id
	private static HashMap<Integer, Calendar[]> handlerChains = new HashMap<Integer, Calendar[]>();
	// Culture id to its neutral culture id
	private static HashMap<Integer, Integer> neutralIds = new HashMap<Integer, Integer>();
	// Neutral culture id to its default specific culture id
	private static HashMap<Integer, Integer> specificIds = new HashMap<Integer, Integer>();

	static {
		// handlerMap gets exactly one Calendar object per id, created here at class load.
		// getHandler hands out that same object on every call for the id, so any state a caller
		// changes on it is seen by later callers of the same id. Most ids get a GregorianCalendar
		// built with argument 1. The entries commented below use another Calendar type or another
		// argument.
		handlerMap.put(_Integer.valueOf(1), new HijriCalendar());
		handlerMap.put(_Integer.valueOf(2), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(3), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(4), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(5), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(6), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(7), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(8), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(9), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(10), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(11), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(12), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(13), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(14), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(15), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(16), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(17), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(18), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(19), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(20), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(21), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(22), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(24), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(25), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(26), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(27), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(28), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(29), new GregorianCalendar(1));
		// Id 30 defaults to a ThaiBuddhistCalendar instead of a GregorianCalendar. Id 1054, which
		// neutralIds maps back to 30, gets the same type.
		handlerMap.put(_Integer.valueOf(30), new ThaiBuddhistCalendar());
		handlerMap.put(_Integer.valueOf(31), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(32), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(33), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(34), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(35), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(36), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(37), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(38), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(39), new GregorianCalendar(1));
		// Ids 41 and 1065 are the only defaults built with GregorianCalendar argument 12 rather
		// than 1. Their arrays in handlerChains also start with a GregorianCalendar(12).
		handlerMap.put(_Integer.valueOf(41), new GregorianCalendar(12));
		handlerMap.put(_Integer.valueOf(42), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(43), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(44), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(45), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(47), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(54), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(55), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(56), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(57), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(62), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(63), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(64), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(65), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(67), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(68), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(70), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(71), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(73), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(74), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(75), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(78), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(79), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(80), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(86), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(87), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(90), new GregorianCalendar(1));
		// HijriCalendar defaults are given to ids 1, 101, 1025 and 1125. neutralIds links 1025 to
		// 1 and 1125 to 101, so each of these specific ids has the same calendar type as its
		// neutral id.
		handlerMap.put(_Integer.valueOf(101), new HijriCalendar());
		handlerMap.put(_Integer.valueOf(127), new GregorianCalendar(1));
		// Id 1025's default is a separate HijriCalendar instance from id 1's, so the two ids never
		// share one calendar object even though the type is the same.
		handlerMap.put(_Integer.valueOf(1025), new HijriCalendar());
		handlerMap.put(_Integer.valueOf(1026), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1027), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1028), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1029), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1030), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1031), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1032), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1033), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1035), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1036), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1037), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1038), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1039), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1040), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1041), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1042), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1043), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1044), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1045), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1046), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1048), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1049), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1050), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1051), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1052), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1053), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1054), new ThaiBuddhistCalendar());
		handlerMap.put(_Integer.valueOf(1055), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1056), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1057), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1058), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1059), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1060), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1061), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1062), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1063), new GregorianCalendar(1));
		// Id 1065 repeats id 41's GregorianCalendar(12) default, matching the link from 1065 to 41
		// in neutralIds.
		handlerMap.put(_Integer.valueOf(1065), new GregorianCalendar(12));
		handlerMap.put(_Integer.valueOf(1066), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1067), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1068), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1069), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1071), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1078), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1079), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1080), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1081), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1086), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1087), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1088), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1089), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1091), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1092), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1094), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1095), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1097), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1098), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1099), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1102), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1103), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1104), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1110), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1111), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1114), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1125), new HijriCalendar());
		// Id 2049 shares neutral id 1 with id 1025 but defaults to GregorianCalendar(1) rather
		// than HijriCalendar. Ids under the same neutral id therefore need not share a default
		// calendar type.
		handlerMap.put(_Integer.valueOf(2049), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2052), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2055), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2057), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2058), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2060), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2064), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2067), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2068), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2070), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2074), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2077), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2092), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2110), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2115), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(3073), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(3076), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(3079), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(3081), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(3082), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(3084), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(3098), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(4097), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(4100), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(4103), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(4105), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(4106), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(4108), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(5121), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(5124), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(5127), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(5129), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(5130), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(5132), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(6145), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(6153), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(6154), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(6156), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(7169), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(7177), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(7178), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(8193), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(8201), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(8202), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(9217), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(9225), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(9226), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(10241), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(10249), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(10250), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(11265), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(11273), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(11274), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(12289), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(12297), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(12298), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(13313), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(13321), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(13322), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(14337), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(14346), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(15361), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(15370), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(16385), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(16394), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(17418), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(18442), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(19466), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(20490), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(31748), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(31770), new GregorianCalendar(1));
		// The entries from here on are not in numeric order. HashMap lookup ignores insertion
		// order, and a repeated key would simply replace the earlier value with the later one, so
		// new ids can be added anywhere in the list.
		handlerMap.put(_Integer.valueOf(6203), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(7194), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1077), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1076), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1122), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1074), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2107), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(7227), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(4122), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(9275), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(3179), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(3131), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(8251), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1106), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(5146), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(8218), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1124), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(4155), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1146), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2141), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1153), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2155), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(2108), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(6170), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1148), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(5179), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1134), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1132), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1131), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1083), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1082), new GregorianCalendar(1));
		handlerMap.put(_Integer.valueOf(1047), new GregorianCalendar(1));
		
		// handlerChains keeps an ordered array of Calendar objects per id, and getHandlers returns
		// that array unchanged. These are separate instances from handlerMap's, so getHandler(1)
		// and getHandlers(1)[0] are both HijriCalendar objects but not the same object. Id 1's
		// array holds six entries: a HijriCalendar, then GregorianCalendar objects built with
		// arguments 2, 9, 10, 1 and 12, in that order.
		handlerChains.put(_Integer.valueOf(1), new Calendar[]{new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(1), new GregorianCalendar(12)});
		// Most ids get a one-element array holding a GregorianCalendar(1), the same type and
		// argument that handlerMap gives them as default.
		handlerChains.put(_Integer.valueOf(2), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(3), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(4), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(5), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(6), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(7), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(8), new Calendar[]{new GregorianCalendar(1)});
		// Two-element arrays like this one add a GregorianCalendar(2) after the
		// GregorianCalendar(1). The same pair appears for ids such as 1033, 2057, 3081 and 31748.
		handlerChains.put(_Integer.valueOf(9), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(10), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(11), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(12), new Calendar[]{new GregorianCalendar(1)});
		// Ids 13 and 1037 add a HebrewCalendar after the GregorianCalendar(1). The
		// GregorianCalendar stays first and is the type handlerMap uses as their default.
		handlerChains.put(_Integer.valueOf(13), new Calendar[]{new GregorianCalendar(1), new HebrewCalendar()});
		handlerChains.put(_Integer.valueOf(14), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(15), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(16), new Calendar[]{new GregorianCalendar(1)});
		// For id 17 the array has three entries: GregorianCalendar(1), a JapaneseCalendar, then
		// GregorianCalendar(2). Id 18 has the same shape with a KoreanCalendar in the middle.
		handlerChains.put(_Integer.valueOf(17), new Calendar[]{new GregorianCalendar(1), new JapaneseCalendar(), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(18), new Calendar[]{new GregorianCalendar(1), new KoreanCalendar(), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(19), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(20), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(21), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(22), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(24), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(25), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(26), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(27), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(28), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(29), new Calendar[]{new GregorianCalendar(1)});
		// Ids 30 and 1054 put the ThaiBuddhistCalendar first and a GregorianCalendar(1) second, so
		// the first element has the same type as their handlerMap default.
		handlerChains.put(_Integer.valueOf(30), new Calendar[]{new ThaiBuddhistCalendar(), new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(31), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(32), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(33), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(34), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(35), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(36), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(37), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(38), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(39), new Calendar[]{new GregorianCalendar(1)});
		// Id 41's five-entry array starts with GregorianCalendar(12) and has a HijriCalendar
		// fourth. Id 1065 uses the same sequence.
		handlerChains.put(_Integer.valueOf(41), new Calendar[]{new GregorianCalendar(12), new GregorianCalendar(2), new GregorianCalendar(1), new HijriCalendar(), new GregorianCalendar(11)});
		handlerChains.put(_Integer.valueOf(42), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(43), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(44), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(45), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(47), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(54), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(55), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(56), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(57), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(62), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(63), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(64), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(65), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(67), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(68), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(70), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(71), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(73), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(74), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(75), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(78), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(79), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(80), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(86), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(87), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(90), new Calendar[]{new GregorianCalendar(1)});
		// Id 101's array pairs its HijriCalendar default with a GregorianCalendar(1). Id 1125
		// further down has the same two-entry shape.
		handlerChains.put(_Integer.valueOf(101), new Calendar[]{new HijriCalendar(), new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(127), new Calendar[]{new GregorianCalendar(1)});
		// Id 1025 has seven entries, one more than id 1 above it. An UmAlQuraCalendar is inserted
		// second, after the HijriCalendar that is also its handlerMap default.
		handlerChains.put(_Integer.valueOf(1025), new Calendar[]{new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(1), new GregorianCalendar(12)});
		handlerChains.put(_Integer.valueOf(1026), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1027), new Calendar[]{new GregorianCalendar(1)});
		// Id 1028 is the only array holding a TaiwanCalendar, placed third after
		// GregorianCalendar(1) and GregorianCalendar(2).
		handlerChains.put(_Integer.valueOf(1028), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2), new TaiwanCalendar()});
		handlerChains.put(_Integer.valueOf(1029), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1030), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1031), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1032), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1033), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(1035), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1036), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1037), new Calendar[]{new GregorianCalendar(1), new HebrewCalendar()});
		handlerChains.put(_Integer.valueOf(1038), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1039), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1040), new Calendar[]{new GregorianCalendar(1)});
		// Ids 1041 and 1042 reuse the three-entry shapes of ids 17 and 18, with fresh instances of
		// every calendar.
		handlerChains.put(_Integer.valueOf(1041), new Calendar[]{new GregorianCalendar(1), new JapaneseCalendar(), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(1042), new Calendar[]{new GregorianCalendar(1), new KoreanCalendar(), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(1043), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1044), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1045), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1046), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1048), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1049), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1050), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1051), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1052), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1053), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1054), new Calendar[]{new ThaiBuddhistCalendar(), new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1055), new Calendar[]{new GregorianCalendar(1)});
		// Id 1056 ends with a HijriCalendar after two GregorianCalendar entries, although its
		// handlerMap default is GregorianCalendar(1).
		handlerChains.put(_Integer.valueOf(1056), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2), new HijriCalendar()});
		handlerChains.put(_Integer.valueOf(1057), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1058), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1059), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1060), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1061), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1062), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1063), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1065), new Calendar[]{new GregorianCalendar(12), new GregorianCalendar(2), new GregorianCalendar(1), new HijriCalendar(), new GregorianCalendar(11)});
		handlerChains.put(_Integer.valueOf(1066), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1067), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1068), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1069), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1071), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1078), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1079), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1080), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1081), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1086), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1087), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1088), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1089), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1091), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1092), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1094), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1095), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1097), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1098), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1099), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1102), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1103), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1104), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1110), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1111), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1114), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1125), new Calendar[]{new HijriCalendar(), new GregorianCalendar(1)});
		// From 2049 on, several seven-entry arrays start with GregorianCalendar(1) and differ in
		// whether UmAlQuraCalendar or HijriCalendar comes second. 2049 lists UmAlQuraCalendar
		// first of the two. The tail also varies: arguments 9, 11, 12 here against 9, 10, 12 for
		// 3073. Code that indexes into these arrays cannot assume one layout across ids.
		handlerChains.put(_Integer.valueOf(2049), new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12)});
		handlerChains.put(_Integer.valueOf(2052), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2055), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2057), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(2058), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2060), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2064), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2067), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2068), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2070), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2074), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2077), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2092), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2110), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2115), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(3073), new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
		handlerChains.put(_Integer.valueOf(3076), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(3079), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(3081), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(3082), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(3084), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(3098), new Calendar[]{new GregorianCalendar(1)});
		// Id 4097 puts HijriCalendar before UmAlQuraCalendar, the reverse of 2049 and 3073. Ids
		// 5121, 6145, 7169, 8193 and 13313 use the same order as 4097.
		handlerChains.put(_Integer.valueOf(4097), new Calendar[]{new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
		handlerChains.put(_Integer.valueOf(4100), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(4103), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(4105), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(4106), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(4108), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(5121), new Calendar[]{new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11)});
		handlerChains.put(_Integer.valueOf(5124), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(5127), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(5129), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(5130), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(5132), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(6145), new Calendar[]{new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11)});
		handlerChains.put(_Integer.valueOf(6153), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(6154), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(6156), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(7169), new Calendar[]{new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11)});
		handlerChains.put(_Integer.valueOf(7177), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(7178), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(8193), new Calendar[]{new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
		handlerChains.put(_Integer.valueOf(8201), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(8202), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(9217), new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
		handlerChains.put(_Integer.valueOf(9225), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(9226), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(10241), new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12)});
		handlerChains.put(_Integer.valueOf(10249), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(10250), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(11265), new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12)});
		handlerChains.put(_Integer.valueOf(11273), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(11274), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(12289), new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12)});
		handlerChains.put(_Integer.valueOf(12297), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(12298), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(13313), new Calendar[]{new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
		handlerChains.put(_Integer.valueOf(13321), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(13322), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(14337), new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
		handlerChains.put(_Integer.valueOf(14346), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(15361), new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
		handlerChains.put(_Integer.valueOf(15370), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(16385), new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
		handlerChains.put(_Integer.valueOf(16394), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(17418), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(18442), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(19466), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(20490), new Calendar[]{new GregorianCalendar(1)});
		// Id 31748's array is GregorianCalendar(1) then GregorianCalendar(2). Id 1028, which
		// neutralIds sends to 31748, additionally carries a TaiwanCalendar.
		handlerChains.put(_Integer.valueOf(31748), new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
		handlerChains.put(_Integer.valueOf(31770), new Calendar[]{new GregorianCalendar(1)});
		// The ids appended here are the same ids, in the same order, as the appended block in
		// handlerMap. Each gets the single GregorianCalendar(1) array.
		handlerChains.put(_Integer.valueOf(6203), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(7194), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1077), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1076), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1122), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1074), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2107), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(7227), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(4122), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(9275), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(3179), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(3131), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(8251), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1106), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(5146), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(8218), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1124), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(4155), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1146), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2141), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1153), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2155), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(2108), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(6170), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1148), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(5179), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1134), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1132), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1131), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1083), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1082), new Calendar[]{new GregorianCalendar(1)});
		handlerChains.put(_Integer.valueOf(1047), new Calendar[]{new GregorianCalendar(1)});
		
		// neutralIds records one parent id per id. Ids below 128 map to 127, except 4, which maps
		// to itself. 127 also maps to itself, so following the table from 1033 gives 9, then 127,
		// then 127 again.
		neutralIds.put(_Integer.valueOf(1), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(2), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(3), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(4), _Integer.valueOf(4));
		neutralIds.put(_Integer.valueOf(5), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(6), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(7), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(8), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(9), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(10), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(11), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(12), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(13), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(14), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(15), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(16), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(17), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(18), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(19), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(20), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(21), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(22), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(24), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(25), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(26), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(27), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(28), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(29), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(30), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(31), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(32), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(33), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(34), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(35), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(36), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(37), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(38), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(39), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(41), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(42), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(43), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(44), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(45), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(47), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(54), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(55), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(56), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(57), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(62), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(63), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(64), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(65), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(67), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(68), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(70), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(71), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(73), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(74), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(75), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(78), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(79), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(80), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(86), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(87), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(90), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(101), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(127), _Integer.valueOf(127));
		// Ids from 1025 upward mostly map to a small id, and specificIds maps those small ids
		// back. For example, 1033 maps to 9 here and specificIds maps 9 to 1033. Several specific
		// ids can share one neutral id: 1033, 2057, 3081 and 4105 all map to 9.
		neutralIds.put(_Integer.valueOf(1025), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(1026), _Integer.valueOf(2));
		neutralIds.put(_Integer.valueOf(1027), _Integer.valueOf(3));
		// Id 1028 maps to 31748 rather than to 4. 31748 maps to itself further down, and
		// specificIds picks 3076, not 1028, as 31748's specific id.
		neutralIds.put(_Integer.valueOf(1028), _Integer.valueOf(31748));
		neutralIds.put(_Integer.valueOf(1029), _Integer.valueOf(5));
		neutralIds.put(_Integer.valueOf(1030), _Integer.valueOf(6));
		neutralIds.put(_Integer.valueOf(1031), _Integer.valueOf(7));
		neutralIds.put(_Integer.valueOf(1032), _Integer.valueOf(8));
		neutralIds.put(_Integer.valueOf(1033), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(1035), _Integer.valueOf(11));
		neutralIds.put(_Integer.valueOf(1036), _Integer.valueOf(12));
		neutralIds.put(_Integer.valueOf(1037), _Integer.valueOf(13));
		neutralIds.put(_Integer.valueOf(1038), _Integer.valueOf(14));
		neutralIds.put(_Integer.valueOf(1039), _Integer.valueOf(15));
		neutralIds.put(_Integer.valueOf(1040), _Integer.valueOf(16));
		neutralIds.put(_Integer.valueOf(1041), _Integer.valueOf(17));
		neutralIds.put(_Integer.valueOf(1042), _Integer.valueOf(18));
		neutralIds.put(_Integer.valueOf(1043), _Integer.valueOf(19));
		neutralIds.put(_Integer.valueOf(1044), _Integer.valueOf(20));
		neutralIds.put(_Integer.valueOf(1045), _Integer.valueOf(21));
		neutralIds.put(_Integer.valueOf(1046), _Integer.valueOf(22));
		neutralIds.put(_Integer.valueOf(1048), _Integer.valueOf(24));
		neutralIds.put(_Integer.valueOf(1049), _Integer.valueOf(25));
		neutralIds.put(_Integer.valueOf(1050), _Integer.valueOf(26));
		neutralIds.put(_Integer.valueOf(1051), _Integer.valueOf(27));
		neutralIds.put(_Integer.valueOf(1052), _Integer.valueOf(28));
		neutralIds.put(_Integer.valueOf(1053), _Integer.valueOf(29));
		neutralIds.put(_Integer.valueOf(1054), _Integer.valueOf(30));
		neutralIds.put(_Integer.valueOf(1055), _Integer.valueOf(31));
		neutralIds.put(_Integer.valueOf(1056), _Integer.valueOf(32));
		neutralIds.put(_Integer.valueOf(1057), _Integer.valueOf(33));
		neutralIds.put(_Integer.valueOf(1058), _Integer.valueOf(34));
		neutralIds.put(_Integer.valueOf(1059), _Integer.valueOf(35));
		neutralIds.put(_Integer.valueOf(1060), _Integer.valueOf(36));
		neutralIds.put(_Integer.valueOf(1061), _Integer.valueOf(37));
		neutralIds.put(_Integer.valueOf(1062), _Integer.valueOf(38));
		neutralIds.put(_Integer.valueOf(1063), _Integer.valueOf(39));
		neutralIds.put(_Integer.valueOf(1065), _Integer.valueOf(41));
		neutralIds.put(_Integer.valueOf(1066), _Integer.valueOf(42));
		neutralIds.put(_Integer.valueOf(1067), _Integer.valueOf(43));
		neutralIds.put(_Integer.valueOf(1068), _Integer.valueOf(44));
		neutralIds.put(_Integer.valueOf(1069), _Integer.valueOf(45));
		neutralIds.put(_Integer.valueOf(1071), _Integer.valueOf(47));
		neutralIds.put(_Integer.valueOf(1078), _Integer.valueOf(54));
		neutralIds.put(_Integer.valueOf(1079), _Integer.valueOf(55));
		neutralIds.put(_Integer.valueOf(1080), _Integer.valueOf(56));
		neutralIds.put(_Integer.valueOf(1081), _Integer.valueOf(57));
		neutralIds.put(_Integer.valueOf(1086), _Integer.valueOf(62));
		neutralIds.put(_Integer.valueOf(1087), _Integer.valueOf(63));
		neutralIds.put(_Integer.valueOf(1088), _Integer.valueOf(64));
		neutralIds.put(_Integer.valueOf(1089), _Integer.valueOf(65));
		neutralIds.put(_Integer.valueOf(1091), _Integer.valueOf(67));
		neutralIds.put(_Integer.valueOf(1092), _Integer.valueOf(68));
		neutralIds.put(_Integer.valueOf(1094), _Integer.valueOf(70));
		neutralIds.put(_Integer.valueOf(1095), _Integer.valueOf(71));
		neutralIds.put(_Integer.valueOf(1097), _Integer.valueOf(73));
		neutralIds.put(_Integer.valueOf(1098), _Integer.valueOf(74));
		neutralIds.put(_Integer.valueOf(1099), _Integer.valueOf(75));
		neutralIds.put(_Integer.valueOf(1102), _Integer.valueOf(78));
		neutralIds.put(_Integer.valueOf(1103), _Integer.valueOf(79));
		neutralIds.put(_Integer.valueOf(1104), _Integer.valueOf(80));
		neutralIds.put(_Integer.valueOf(1110), _Integer.valueOf(86));
		neutralIds.put(_Integer.valueOf(1111), _Integer.valueOf(87));
		neutralIds.put(_Integer.valueOf(1114), _Integer.valueOf(90));
		neutralIds.put(_Integer.valueOf(1125), _Integer.valueOf(101));
		neutralIds.put(_Integer.valueOf(2049), _Integer.valueOf(1));
		// Ids 2052 and 4100 both map to 4, the small neutral id that maps to itself.
		neutralIds.put(_Integer.valueOf(2052), _Integer.valueOf(4));
		neutralIds.put(_Integer.valueOf(2055), _Integer.valueOf(7));
		neutralIds.put(_Integer.valueOf(2057), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(2058), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(2060), _Integer.valueOf(12));
		neutralIds.put(_Integer.valueOf(2064), _Integer.valueOf(16));
		neutralIds.put(_Integer.valueOf(2067), _Integer.valueOf(19));
		neutralIds.put(_Integer.valueOf(2068), _Integer.valueOf(20));
		neutralIds.put(_Integer.valueOf(2070), _Integer.valueOf(22));
		// Ids 2074 and 3098 map to 31770. 31770 in turn maps to 127, giving the two-step chain
		// 2074, 31770, 127.
		neutralIds.put(_Integer.valueOf(2074), _Integer.valueOf(31770));
		neutralIds.put(_Integer.valueOf(2077), _Integer.valueOf(29));
		neutralIds.put(_Integer.valueOf(2092), _Integer.valueOf(44));
		neutralIds.put(_Integer.valueOf(2110), _Integer.valueOf(62));
		neutralIds.put(_Integer.valueOf(2115), _Integer.valueOf(67));
		neutralIds.put(_Integer.valueOf(3073), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(3076), _Integer.valueOf(31748));
		neutralIds.put(_Integer.valueOf(3079), _Integer.valueOf(7));
		neutralIds.put(_Integer.valueOf(3081), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(3082), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(3084), _Integer.valueOf(12));
		neutralIds.put(_Integer.valueOf(3098), _Integer.valueOf(31770));
		neutralIds.put(_Integer.valueOf(4097), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(4100), _Integer.valueOf(4));
		neutralIds.put(_Integer.valueOf(4103), _Integer.valueOf(7));
		neutralIds.put(_Integer.valueOf(4105), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(4106), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(4108), _Integer.valueOf(12));
		neutralIds.put(_Integer.valueOf(5121), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(5124), _Integer.valueOf(31748));
		neutralIds.put(_Integer.valueOf(5127), _Integer.valueOf(7));
		neutralIds.put(_Integer.valueOf(5129), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(5130), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(5132), _Integer.valueOf(12));
		neutralIds.put(_Integer.valueOf(6145), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(6153), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(6154), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(6156), _Integer.valueOf(12));
		neutralIds.put(_Integer.valueOf(7169), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(7177), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(7178), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(8193), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(8201), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(8202), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(9217), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(9225), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(9226), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(10241), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(10249), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(10250), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(11265), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(11273), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(11274), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(12289), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(12297), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(12298), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(13313), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(13321), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(13322), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(14337), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(14346), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(15361), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(15370), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(16385), _Integer.valueOf(1));
		neutralIds.put(_Integer.valueOf(16394), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(17418), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(18442), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(19466), _Integer.valueOf(10));
		neutralIds.put(_Integer.valueOf(20490), _Integer.valueOf(10));
		// 31748 maps to itself, like 4 and 127, so a walk through neutralIds stops there. Ids
		// 1028, 3076 and 5124 all lead to it.
		neutralIds.put(_Integer.valueOf(31748), _Integer.valueOf(31748));
		// 31770, unlike 31748, maps on to 127 instead of to itself.
		neutralIds.put(_Integer.valueOf(31770), _Integer.valueOf(127));
		// Many of the ids from here on map to 127 and have no entry in handlerMap or
		// handlerChains. For example, 1118 gets the GregorianCalendar fallback from getHandler and
		// a one-element fallback array from getHandlers.
		neutralIds.put(_Integer.valueOf(1118), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(2143), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(2141), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(6203), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(2128), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1169), _Integer.valueOf(127));
		// Ids 17417, 16393 and 18441 map to 9 without appearing in the calendar tables, so their
		// calendars also come from the fallbacks.
		neutralIds.put(_Integer.valueOf(17417), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(1164), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(2117), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1160), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1159), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1158), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1157), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1156), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1155), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1154), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1153), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(2108), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(2107), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1150), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(9275), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1148), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1146), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1144), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(2094), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1136), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1135), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1134), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1133), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1132), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1131), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1130), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1128), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1124), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1123), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1122), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1121), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1083), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1117), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(9242), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1115), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(10266), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1108), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1107), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1106), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1105), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(8251), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1101), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1100), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(16393), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(1096), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1093), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1090), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(5146), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1082), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(12314), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(3131), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1077), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1076), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1074), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1070), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(8218), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1064), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(6170), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(4155), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(1047), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(5179), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(2155), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(3179), _Integer.valueOf(127));
		// Id 4122 maps to 26, not to 127 like most appended ids. specificIds still gives 1050, not
		// 4122, for 26.
		neutralIds.put(_Integer.valueOf(4122), _Integer.valueOf(26));
		neutralIds.put(_Integer.valueOf(11290), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(7227), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(18441), _Integer.valueOf(9));
		neutralIds.put(_Integer.valueOf(1152), _Integer.valueOf(127));
		neutralIds.put(_Integer.valueOf(7194), _Integer.valueOf(127));
		// Id 21514 maps to 10. Like 17418 through 20490, it is not the id that specificIds returns
		// for 10, which is 3082.
		neutralIds.put(_Integer.valueOf(21514), _Integer.valueOf(10));
		
		// specificIds goes the other way, from a neutral id to the one specific id chosen for it,
		// and getSpecificId is its only reader. For example, 1 maps to 1025, and neutralIds maps
		// 1025 back to 1.
		specificIds.put(_Integer.valueOf(1), _Integer.valueOf(1025));
		specificIds.put(_Integer.valueOf(2), _Integer.valueOf(1026));
		specificIds.put(_Integer.valueOf(3), _Integer.valueOf(1027));
		// Neutral id 4 gives 2052, one of the two ids (2052 and 4100) that neutralIds sends to 4.
		specificIds.put(_Integer.valueOf(4), _Integer.valueOf(2052));
		specificIds.put(_Integer.valueOf(5), _Integer.valueOf(1029));
		specificIds.put(_Integer.valueOf(6), _Integer.valueOf(1030));
		specificIds.put(_Integer.valueOf(7), _Integer.valueOf(1031));
		specificIds.put(_Integer.valueOf(8), _Integer.valueOf(1032));
		specificIds.put(_Integer.valueOf(9), _Integer.valueOf(1033));
		// Neutral id 10 gives 3082, one of the many ids (2058, 3082, 4106 and others) that
		// neutralIds sends to 10.
		specificIds.put(_Integer.valueOf(10), _Integer.valueOf(3082));
		specificIds.put(_Integer.valueOf(11), _Integer.valueOf(1035));
		specificIds.put(_Integer.valueOf(12), _Integer.valueOf(1036));
		specificIds.put(_Integer.valueOf(13), _Integer.valueOf(1037));
		specificIds.put(_Integer.valueOf(14), _Integer.valueOf(1038));
		specificIds.put(_Integer.valueOf(15), _Integer.valueOf(1039));
		specificIds.put(_Integer.valueOf(16), _Integer.valueOf(1040));
		specificIds.put(_Integer.valueOf(17), _Integer.valueOf(1041));
		specificIds.put(_Integer.valueOf(18), _Integer.valueOf(1042));
		specificIds.put(_Integer.valueOf(19), _Integer.valueOf(1043));
		specificIds.put(_Integer.valueOf(20), _Integer.valueOf(1044));
		specificIds.put(_Integer.valueOf(21), _Integer.valueOf(1045));
		specificIds.put(_Integer.valueOf(22), _Integer.valueOf(1046));
		specificIds.put(_Integer.valueOf(24), _Integer.valueOf(1048));
		specificIds.put(_Integer.valueOf(25), _Integer.valueOf(1049));
		specificIds.put(_Integer.valueOf(26), _Integer.valueOf(1050));
		specificIds.put(_Integer.valueOf(27), _Integer.valueOf(1051));
		specificIds.put(_Integer.valueOf(28), _Integer.valueOf(1052));
		specificIds.put(_Integer.valueOf(29), _Integer.valueOf(1053));
		specificIds.put(_Integer.valueOf(30), _Integer.valueOf(1054));
		specificIds.put(_Integer.valueOf(31), _Integer.valueOf(1055));
		specificIds.put(_Integer.valueOf(32), _Integer.valueOf(1056));
		specificIds.put(_Integer.valueOf(33), _Integer.valueOf(1057));
		specificIds.put(_Integer.valueOf(34), _Integer.valueOf(1058));
		specificIds.put(_Integer.valueOf(35), _Integer.valueOf(1059));
		specificIds.put(_Integer.valueOf(36), _Integer.valueOf(1060));
		specificIds.put(_Integer.valueOf(37), _Integer.valueOf(1061));
		specificIds.put(_Integer.valueOf(38), _Integer.valueOf(1062));
		specificIds.put(_Integer.valueOf(39), _Integer.valueOf(1063));
		specificIds.put(_Integer.valueOf(41), _Integer.valueOf(1065));
		specificIds.put(_Integer.valueOf(42), _Integer.valueOf(1066));
		specificIds.put(_Integer.valueOf(43), _Integer.valueOf(1067));
		specificIds.put(_Integer.valueOf(44), _Integer.valueOf(1068));
		specificIds.put(_Integer.valueOf(45), _Integer.valueOf(1069));
		specificIds.put(_Integer.valueOf(47), _Integer.valueOf(1071));
		specificIds.put(_Integer.valueOf(54), _Integer.valueOf(1078));
		specificIds.put(_Integer.valueOf(55), _Integer.valueOf(1079));
		specificIds.put(_Integer.valueOf(56), _Integer.valueOf(1080));
		specificIds.put(_Integer.valueOf(57), _Integer.valueOf(1081));
		specificIds.put(_Integer.valueOf(62), _Integer.valueOf(1086));
		specificIds.put(_Integer.valueOf(63), _Integer.valueOf(1087));
		specificIds.put(_Integer.valueOf(64), _Integer.valueOf(1088));
		specificIds.put(_Integer.valueOf(65), _Integer.valueOf(1089));
		specificIds.put(_Integer.valueOf(67), _Integer.valueOf(1091));
		specificIds.put(_Integer.valueOf(68), _Integer.valueOf(1092));
		specificIds.put(_Integer.valueOf(70), _Integer.valueOf(1094));
		specificIds.put(_Integer.valueOf(71), _Integer.valueOf(1095));
		specificIds.put(_Integer.valueOf(73), _Integer.valueOf(1097));
		specificIds.put(_Integer.valueOf(74), _Integer.valueOf(1098));
		specificIds.put(_Integer.valueOf(75), _Integer.valueOf(1099));
		specificIds.put(_Integer.valueOf(78), _Integer.valueOf(1102));
		specificIds.put(_Integer.valueOf(79), _Integer.valueOf(1103));
		specificIds.put(_Integer.valueOf(80), _Integer.valueOf(1104));
		specificIds.put(_Integer.valueOf(86), _Integer.valueOf(1110));
		specificIds.put(_Integer.valueOf(87), _Integer.valueOf(1111));
		specificIds.put(_Integer.valueOf(90), _Integer.valueOf(1114));
		// Id 101 gives 1125, the only id that neutralIds sends to 101.
		specificIds.put(_Integer.valueOf(101), _Integer.valueOf(1125));
		// 31748 and 31770 are the only keys here above 127. They give 3076 and 2074, which
		// neutralIds maps back to 31748 and 31770.
		specificIds.put(_Integer.valueOf(31748), _Integer.valueOf(3076));
		specificIds.put(_Integer.valueOf(31770), _Integer.valueOf(2074));
	}
	/**
	 * Looks up the specific id for a neutral id; for example, getSpecificId(9) returns 1033. An id
	 * with no entry makes get return null, and calling intValue on it throws NullPointerException.
	 * This includes 127, and any id of 1024 or above apart from 31748 and 31770. Callers must pass
	 * only keys present in specificIds.
	 */
	public static int getSpecificId(int neutralId) {
		// get returns the stored Integer for the key, and intValue unboxes it directly with no
		// null check in between.
		return specificIds.get(_Integer.valueOf(neutralId)).intValue();
	}
	
	/**
	 * Returns the parsed CultureInfo for an id, creating it successfully at most once per id while
	 * the process runs. The cache key is the requested id, not the LCID attribute read from the
	 * XML, so two ids whose documents carry the same LCID still produce two separate objects.
	 * Every caller for an id receives the same CultureInfo object, so changes one caller makes to
	 * it are visible to all later callers.
	 */
	public static synchronized CultureInfo getCulture(int id) {
		// The check and the later put run under the class lock, so concurrent first calls for the
		// same id load and parse the resource only once.
		if (!patternCache.containsKey(_Integer.valueOf(id))) {
			// loadCulture returns null in two cases: the archive has no entry named for the id, or
			// the entry's root element is not CultureInfo. Parse failures do not become null. They
			// escape as a RuntimeException from parseDocument, or as NumberFormatException and
			// NullPointerException from the field readers.
			CultureInfo culture = loadCulture(id);
			// A null result means no culture document could be matched to the id. It is turned
			// into an exception here, so getCulture never returns null.
			if (culture == null) {
				// Both null cases surface as FileNotFoundException with the entry name as the
				// message; for example, id 1033 gives "1033.xml". Nothing is cached on this path,
				// so a later call for the same id loads and parses the resource again.
				throw new FileNotFoundException(new StringBuffer().append(id).append(".xml").toString());
			}
			// The put happens only after a complete, successful parse, so the cache never holds a
			// partly filled culture or a null value.
			patternCache.put(_Integer.valueOf(id), culture);
		}
		// A cache hit skips loadCulture entirely. This second lookup returns the object stored
		// either just now or by an earlier call.
		return patternCache.get(_Integer.valueOf(id));
	}

	/**
	 * Builds the entry name by appending ".xml" to the decimal id, so id 3082 looks for
	 * "3082.xml".
	 */
	private static CultureInfo loadCulture(int id) {
		// ResourcesLoader.loadResource is called for the System.Globalization patterns.dat archive
		// on each cache miss. ResourceArchive.findEntry then searches that archive for the single
		// named entry.
		ResourceEntry resource = ResourceArchive.findEntry(
				ResourcesLoader.loadResource("System.Globalization", "patterns.dat"),
				new StringBuffer().append(id).append(".xml").toString());
		// A missing entry short-circuits to null before any parsing. Otherwise the root element
		// goes straight to parseCulture, whose own null return for a wrong root tag passes through
		// unchanged.
		return resource == null ? null : parseCulture(parseDocument(resource));
	}

	/**
	 * Parses one resource entry's stream into a DOM document and returns only its root element.
	 * parseCulture then checks that this root is a CultureInfo element.
	 */
	private static Element parseDocument(ResourceEntry resource) {
		try {
			// A new factory and builder are made for every culture load, so no parser state is
			// shared between calls. getCulture's lock already runs these loads one at a time.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// The culture documents need no external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// With expansion off, the builder keeps entity references as EntityReference nodes
			// instead of inlining their text.
			factory.setExpandEntityReferences(false);
			// The whole stream is parsed before anything is read from it. getDocumentElement drops
			// the document node and hands back the root element.
			return factory.newDocumentBuilder().parse(resource.getStream().toInputStream())
					.getDocumentElement();
		} catch (Exception ex) {
			// Any failure is wrapped in an unchecked RuntimeException. This covers a
			// ParserConfigurationException from setFeature when the platform parser lacks one of
			// the features, a SAXException from malformed XML, and an IOException from the stream.
			// getCulture does not catch it, so it reaches the caller and nothing is cached.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Builds a CultureInfo from the root element, or returns null when the root tag is not
	 * CultureInfo. Name and LCID come from attributes. Only a culture marked as not neutral gets
	 * its DateTimeFormat and NumberFormat child elements parsed.
	 */
	private static CultureInfo parseCulture(Element element) {
		if (element.getTagName().equals("CultureInfo")) {
			// Fields are assigned directly on the new object, so any field not reached below keeps
			// the value the constructor gave it.
			CultureInfo culture = new CultureInfo();
			culture.name = element.getAttribute("Name");
			// Integer.parseInt reads the LCID attribute as decimal text, so a missing or
			// non-numeric attribute throws NumberFormatException out of getCulture.
			culture.lcid = Integer.parseInt(element.getAttribute("LCID"));
			// IsNeutralCulture decides whether the format children below are read at all. A
			// neutral culture keeps whatever DateTimeFormatInfo and NumberFormatInfo a new
			// CultureInfo starts with.
			culture.neutralCulture = _Boolean.parseBoolean(element.getAttribute("IsNeutralCulture"));
			if (!culture.neutralCulture) {
				// Only direct children of the root are visited. Non-element nodes such as
				// whitespace text and comments fail the ELEMENT_NODE check and are skipped, and
				// child elements with other tag names are ignored.
				NodeList nodes = element.getChildNodes();
				// The loop only reads the tree and never changes it, so the length of the live
				// NodeList stays fixed while it runs.
				for (int i = 0; i < nodes.getLength(); i++) {
					Node node = nodes.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						// If the root held two DateTimeFormat children, or two NumberFormat
						// children, each match would assign the field again. The later element
						// would be parsed last and replace the earlier result.
						if (((Element) node).getTagName().equals("DateTimeFormat")) {
							culture.dateTimeFormat = parseDateTimeFormat((Element) node);
						} else if (((Element) node).getTagName().equals("NumberFormat")) {
							culture.numberFormat = parseNumberFormat((Element) node);
						}
					}
				}
			}
			// The culture is returned even if no DateTimeFormat or NumberFormat child was found.
			// In that case the format fields keep their starting values.
			return culture;
		}
		// Any other root tag yields null, which getCulture reports as a missing file.
		return null;
	}

	/**
	 * Fills a NumberFormatInfo from the NumberFormat element by overwriting fields of the instance
	 * a fresh CultureInfo holds; fields not named here keep that instance's starting values.
	 * Scalars come from getElementText and arrays from getIntArray or getStringArray. A missing
	 * child element leads to a NullPointerException, and non-numeric text in an integer field to a
	 * NumberFormatException. Both escape getCulture.
	 */
	private static NumberFormatInfo parseNumberFormat(Element element) {
		// A throwaway CultureInfo is created only to get a NumberFormatInfo object; the
		// CultureInfo itself is then discarded.
		NumberFormatInfo numberFormat = new CultureInfo().numberFormat;
		// Integer fields are parsed as decimal text. An element whose text is 2 yields the int 2,
		// while surrounding whitespace in the text would make Integer.parseInt throw.
		numberFormat.currencyDecimalDigits = Integer.parseInt(getElementText(element, "CurrencyDecimalDigits"));
		// String fields take the first child node's value as is, with no trimming. Whitespace
		// inside the element therefore becomes part of the separator or symbol.
		numberFormat.currencyDecimalSeparator = getElementText(element, "CurrencyDecimalSeparator");
		numberFormat.currencyGroupSeparator = getElementText(element, "CurrencyGroupSeparator");
		numberFormat.currencyNegativePattern = Integer.parseInt(getElementText(element, "CurrencyNegativePattern"));
		numberFormat.currencyPositivePattern = Integer.parseInt(getElementText(element, "CurrencyPositivePattern"));
		numberFormat.currencySymbol = getElementText(element, "CurrencySymbol");
		numberFormat.numberDecimalDigits = Integer.parseInt(getElementText(element, "NumberDecimalDigits"));
		numberFormat.numberDecimalSeparator = getElementText(element, "NumberDecimalSeparator");
		numberFormat.numberGroupSeparator = getElementText(element, "NumberGroupSeparator");
		numberFormat.numberNegativePattern = Integer.parseInt(getElementText(element, "NumberNegativePattern"));
		numberFormat.percentDecimalDigits = Integer.parseInt(getElementText(element, "PercentDecimalDigits"));
		numberFormat.percentDecimalSeparator = getElementText(element, "PercentDecimalSeparator");
		numberFormat.percentGroupSeparator = getElementText(element, "PercentGroupSeparator");
		numberFormat.percentNegativePattern = Integer.parseInt(getElementText(element, "PercentNegativePattern"));
		numberFormat.percentPositivePattern = Integer.parseInt(getElementText(element, "PercentPositivePattern"));
		numberFormat.percentSymbol = getElementText(element, "PercentSymbol");
		numberFormat.naNSymbol = getElementText(element, "NaNSymbol");
		numberFormat.negativeInfinitySymbol = getElementText(element, "NegativeInfinitySymbol");
		numberFormat.positiveInfinitySymbol = getElementText(element, "PositiveInfinitySymbol");
		numberFormat.negativeSign = getElementText(element, "NegativeSign");
		numberFormat.positiveSign = getElementText(element, "PositiveSign");
		numberFormat.perMilleSymbol = getElementText(element, "PerMilleSymbol");
		// NativeDigits is read as a list of NativeDigit children in document order, so each array
		// index follows the position of its element in the XML.
		numberFormat.nativeDigits = getStringArray(element, "NativeDigits/NativeDigit");
		numberFormat.numberGroupSizes = getIntArray(element, "NumberGroupSizes/NumberGroupSize");
		numberFormat.numberGroupSizes = getIntArray(element, "NumberGroupSizes/NumberGroupSize");
		// Group-size arrays keep the order of their children; for children 3 then 2 the result is
		// {3, 2}. A parent with no matching children yields a zero-length array rather than null.
		numberFormat.percentGroupSizes = getIntArray(element, "PercentGroupSizes/PercentGroupSize");
		numberFormat.currencyGroupSizes = getIntArray(element, "CurrencyGroupSizes/CurrencyGroupSize");
		return numberFormat;
	}

	/**
	 * Fills a DateTimeFormatInfo the same way parseNumberFormat fills its object: it overwrites
	 * fields of the instance taken from a fresh CultureInfo. Scalars are read with getElementText,
	 * name lists with getStringArray, and the per-format pattern lists with getPatternMap. The
	 * same failure rules apply: a missing child element throws NullPointerException, and bad
	 * integer text throws NumberFormatException.
	 */
	private static DateTimeFormatInfo parseDateTimeFormat(Element element) {
		// As in parseNumberFormat, a throwaway CultureInfo only supplies the DateTimeFormatInfo
		// object that is filled and returned.
		DateTimeFormatInfo dateTimeFormat = new CultureInfo().dateTimeFormat;
		// FirstDayOfWeek and CalendarWeekRule are stored as plain ints parsed from the element
		// text. No range check happens here, so any decimal value in the XML is accepted.
		dateTimeFormat.firstDayOfWeek = Integer.parseInt(getElementText(element, "FirstDayOfWeek"));
		dateTimeFormat.calendarWeekRule = Integer.parseInt(getElementText(element, "CalendarWeekRule"));
		// Each name list comes from the direct children of the first matching parent, in XML
		// order. For example, EraNames with two EraName children gives a two-element array.
		dateTimeFormat.eraNames = getStringArray(element, "EraNames/EraName");
		dateTimeFormat.abbreviatedEraNames = getStringArray(element, "AbbreviatedEraNames/AbbreviatedEraName");
		dateTimeFormat.abbreviatedDayNames = getStringArray(element, "AbbreviatedDayNames/AbbreviatedDayName");
		dateTimeFormat.abbreviatedMonthGenitiveNames = getStringArray(element,
				"AbbreviatedMonthGenitiveNames/AbbreviatedMonthGenitiveName");
		dateTimeFormat.abbreviatedMonthNames = getStringArray(element, "AbbreviatedMonthNames/AbbreviatedMonthName");
		// Day and month names keep XML order, so each name's array position is exactly its
		// position among its siblings. Reordering them in the resource reorders the arrays.
		dateTimeFormat.dayNames = getStringArray(element, "DayNames/DayName");
		dateTimeFormat.monthGenitiveNames = getStringArray(element, "MonthGenitiveNames/MonthGenitiveName");
		dateTimeFormat.monthNames = getStringArray(element, "MonthNames/MonthName");
		dateTimeFormat.shortestDayNames = getStringArray(element, "ShortestDayNames/ShortestDayName");
		// Designators and separators are copied from the first child node of each element. An
		// element with no child yields StringExtensions.EMPTY.
		dateTimeFormat.amDesignator = getElementText(element, "AMDesignator");
		dateTimeFormat.pmDesignator = getElementText(element, "PMDesignator");
		dateTimeFormat.dateSeparator = getElementText(element, "DateSeparator");
		dateTimeFormat.timeSeparator = getElementText(element, "TimeSeparator");
		// Pattern strings are stored as they appear in the XML; nothing here checks or converts
		// their syntax.
		dateTimeFormat.fullDateTimePattern = getElementText(element, "FullDateTimePattern");
		dateTimeFormat.longDatePattern = getElementText(element, "LongDatePattern");
		dateTimeFormat.longTimePattern = getElementText(element, "LongTimePattern");
		dateTimeFormat.shortDatePattern = getElementText(element, "ShortDatePattern");
		dateTimeFormat.shortTimePattern = getElementText(element, "ShortTimePattern");
		dateTimeFormat.rfc1123Pattern = getElementText(element, "RFC1123Pattern");
		dateTimeFormat.sortableDateTimePattern = getElementText(element, "SortableDateTimePattern");
		dateTimeFormat.universalSortableDateTimePattern = getElementText(element, "UniversalSortableDateTimePattern");
		dateTimeFormat.monthDayPattern = getElementText(element, "MonthDayPattern");
		dateTimeFormat.yearMonthPattern = getElementText(element, "YearMonthPattern");
		// AllDateTimePatterns becomes one flat array of every DateTimePattern child. The next call
		// instead groups patterns by format character.
		dateTimeFormat.allDateTimePatterns = getStringArray(element, "AllDateTimePatterns/DateTimePattern");
		// The three-part query names the outer container, each grouped entry and the pattern
		// elements inside it. The result maps a format character to the patterns listed under it.
		dateTimeFormat.allStandardDateTimePatterns = getPatternMap(element,
				"AllStandardDateTimePatterns/StandardDateTimePattern/DateTimePattern");
		return dateTimeFormat;
	}

	/**
	 * Returns the text of the first descendant element whose tag is query. getElementsByTagName
	 * searches all depths in document order, so an element with the same tag that appears earlier
	 * in another branch is the one used. With no match, item(0) is null and getNodeText throws
	 * NullPointerException.
	 */
	private static String getElementText(Element element, String query) {
		return getNodeText(element.getElementsByTagName(query).item(0));
	}

	/**
	 * Collects the text of child elements for a "Parent/Child" query, in document order. For
	 * "DayNames/DayName" it finds the first DayNames element at any depth and returns the text of
	 * its direct DayName children. DayName elements nested deeper are not included.
	 */
	private static String[] getStringArray(Element element, String query) {
		// Splitting on '/' puts the parent tag in order[0] and the child tag in order[1]; this
		// method ignores any further parts.
		String[] order = StringExtensions.split(query, '/');
		List<String> names = new ArrayList<String>();
		// Only the first element with the parent tag is used. If none exists, item(0) returns null
		// and getChildNodes throws NullPointerException; the cast itself does not fail on null.
		NodeList nodes = ((Element) element.getElementsByTagName(order[0]).item(0)).getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			// Both checks are needed: the type check skips whitespace text between tags, and the
			// tag check skips element children with other names.
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals(order[1])) {
				names.add(getNodeText(node));
			}
		}
		// A parent with no matching children produces an empty array, not null, so callers always
		// get an array to iterate.
		return names.toArray(new String[0]);
	}

	/**
	 * Walks the children the same way as getStringArray but parses each child's text as a decimal
	 * int. One non-numeric child throws NumberFormatException, and no partial array is returned.
	 */
	private static int[] getIntArray(Element element, String query) {
		String[] order = StringExtensions.split(query, '/');
		List<Integer> list = new ArrayList<Integer>();
		// The parent lookup, and its NullPointerException when the parent is missing, work as in
		// getStringArray.
		NodeList nodes = ((Element) element.getElementsByTagName(order[0]).item(0)).getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals(order[1])) {
				// Values are parsed one by one and boxed into the list in document order.
				list.add(_Integer.valueOf(Integer.parseInt(getNodeText(node))));
			}
		}
		// The boxed list is copied into a primitive array of exactly the list's size; for children
		// 3, 3, 2 the result is {3, 3, 2}.
		int[] result = new int[list.size()];
		int index = 0;
		for (Integer i : list) {
			result[index++] = i.intValue();
		}
		return result;
	}

	/**
	 * Builds a map from a format character to the patterns grouped under it. With the query
	 * "AllStandardDateTimePatterns/StandardDateTimePattern/DateTimePattern", it takes the first
	 * AllStandardDateTimePatterns element and visits its direct StandardDateTimePattern children.
	 * Each group is keyed by the first character of its Format attribute. The texts of that
	 * group's direct DateTimePattern elements are stored as an array in document order.
	 */
	private static HashMap<Character, String[]> getPatternMap(Element element, String query) {
		// The result is a HashMap keyed by boxed Character, so the order in which formats appear
		// is not kept.
		HashMap<Character, String[]> list = new HashMap<Character, String[]>();
		// Splitting gives three tags: the container in order[0], the group in order[1] and the
		// pattern in order[2].
		String[] order = StringExtensions.split(query, '/');
		NodeList nodes = ((Element) element.getElementsByTagName(order[0]).item(0)).getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			// Whitespace text, and elements with other tags between the groups, are skipped by the
			// first two tests.
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals(order[1])
					&& ((Element) node).getAttribute("Format") != null) {
				List<String> patterns = new ArrayList<String>();
				// Only the first character of Format is used as the key, so Format="d" and
				// Format="dd" would both be stored under 'd'.
				Character format = _Character.valueOf(((Element) node).getAttribute("Format").charAt(0));
				// Each group gets a fresh pattern list, so patterns never carry over from one
				// format to another.
				NodeList pnodes = node.getChildNodes();
				for (int i1 = 0; i1 < pnodes.getLength(); i1++) {
					Node pnode = pnodes.item(i1);
					// Pattern elements are matched against the third query part and must be direct
					// children of the group. Their order is kept, so the first pattern listed for
					// a format stays at index 0.
					if (pnode.getNodeType() == Node.ELEMENT_NODE && ((Element) pnode).getTagName().equals(order[2])) {
						patterns.add(getNodeText(pnode));
					}
				}
				// When two groups share a key character, the later group's array replaces the
				// earlier one, so only the last group's patterns remain. A group with no pattern
				// children stores a zero-length array.
				list.put(format, patterns.toArray(new String[0]));
			}
		}
		return list;
	}

	/**
	 * Returns the value of a node's first child; for an element whose content is a single text
	 * node, that is its text.
	 */
	private static String getNodeText(Node node) {
		Node txt = node.getFirstChild();
		// An element with no children at all, such as <PositiveSign/>, gives
		// StringExtensions.EMPTY. Only the first child is read, so content split into several
		// child nodes, such as text followed by a CDATA section, returns just the first piece. A
		// null node throws NullPointerException on getFirstChild.
		return txt == null ? StringExtensions.EMPTY : txt.getNodeValue();
	}

	/**
	 * Returns the default Calendar for an id from handlerMap. Ids the table lacks, such as 1118 or
	 * any negative id, get a GregorianCalendar made with the no-argument constructor.
	 */
	public static Calendar getHandler(int culture) {
		// A mapped id returns the one Calendar object stored at class load, shared by every
		// caller. The fallback instead creates a new, unshared GregorianCalendar on each call.
		// Changes to a returned calendar affect other callers only in the first case.
		return handlerMap.containsKey(_Integer.valueOf(culture)) ? handlerMap.get(_Integer.valueOf(culture))
				: new GregorianCalendar();
	}

	/**
	 * Returns the ordered Calendar array for an id from handlerChains. An unknown id gets a new
	 * one-element array holding a no-argument GregorianCalendar, so the result is never null or
	 * empty.
	 */
	public static Calendar[] getHandlers(int culture) {
		// The stored array itself is returned, not a copy, so replacing an element in it changes
		// what getHandlers returns to every later caller for that id.
		return handlerChains.containsKey(_Integer.valueOf(culture)) ? handlerChains.get(_Integer.valueOf(culture))
				: new Calendar[] { new GregorianCalendar() };
	}
}
