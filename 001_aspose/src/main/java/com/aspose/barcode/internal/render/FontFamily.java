/*
 * Maps a font family name to an AWT Font through a FontResolver. Legacy names are first replaced
 * through a fixed substitution table, and the resolver is then asked whether it has the font.
 * Constructors accept a name, a name plus resolver, or a generic family code that becomes a
 * logical AWT family name. The static block fills the tables and the default resolver before
 * creating the three generic families, because those constructors read both. Equality and hashing
 * use only the resolved family name.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.fonts.DefaultFontResolver;
import com.aspose.barcode.internal.fonts.FontResolver;
import com.aspose.barcode.internal.ms.System.StringComparer;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._IllegalStateException;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class FontFamily implements Cloneable {
    static final FontFamily monospace;
    static final FontFamily sansSerif;
    static final FontFamily serif;
    /**
     * Used whenever a constructor receives a null resolver.
     */
    static final FontResolver defaultResolver;
    static final Container container;
    /**
     * Taken from the resolved Font, so it can differ from the requested or substituted name.
     */
    private String familyName;
    private FontMetrics metrics = null;
    private final int style = 0;
    private Font font;
    private static final String[] symbolFonts;
    private static final String[] cjkFonts;
    /**
     * Keys are legacy names and values the names actually looked up; ordering comes from
     * StringComparer.createComparer, not natural string order.
     */
    private static Map<String, String> substitutions;

    /**
     * Leaves font and familyName null, so getName returns null until they are set.
     */
    FontFamily() {
    }

    /**
     * Code 0 is serif, 1 sans-serif, and every other value, including 2 and negatives, monospaced.
     */
    static String familyNameOf(int genericFamily) {
        switch (genericFamily) {
            case 0:
                return Font.SERIF;
            case 1:
                return Font.SANS_SERIF;
            default:
                return Font.MONOSPACED;
        }
    }

    public FontFamily(String id) {
        this(id, null);
    }

    /**
     * The null check, the resolver default and the substitution all run before the lookup, so the
     * error message names the substituted id rather than the one passed in.
     */
    public FontFamily(String id,
                      FontResolver resolver) {
        if (id == null) {
            throw new ArgumentNullException("name");
        }

        if (resolver == null) {
            resolver = defaultResolver;
        }

        id = substitute(id);

        if (!resolver.hasFont(id)) {
            throw new ArgumentException(StringFormatter.format(
                            "FontFamily '{0}' not found", new Object[]{id}),
                    id);
        }

        font = resolver.getFont(id);
        familyName = font.getFamily();
    }

    /**
     * A name absent from the table is returned unchanged.
     */
    private String substitute(String name) {
        String result = substitutions.get(name);
        return result == null ? name : result;
    }

    public FontFamily(int genericFamily) {
        this(familyNameOf(genericFamily));
    }

    public String getName() {
        return familyName;
    }

    /**
     * Returns a copy so callers cannot change the shared array.
     */
    public static String[] getSymbolFonts() throws CloneNotSupportedException {
        return symbolFonts.clone();
    }

    public static String[] getCjkFonts() throws CloneNotSupportedException {
        return cjkFonts.clone();
    }

    /**
     * Both metrics are fixed and ignore the style argument.
     */
    public int getCellAscent(int style) {
        return 571;
    }

    public int getUnitsPerEm(int style) {
        return 2048;
    }

    // A non-italic style is unsupported when the derived font still has a slant.
    public static boolean supportsStyle(String familyName, Font font, int style) {
        // Requests with the italic bit 2 always pass; for others a regular family map gets the
        // style applied in place, so style 1 asks for a bold upright face.
        if ((style & 2) == 0) {
            Map attr = new HashMap();
            attr.put(TextAttribute.FAMILY, familyName);
            attr.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
            attr.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
            TextFont.applyStyle(attr, style, false);
            Font f = font.deriveFont(attr);
            if (f.getItalicAngle() != 0.0F) {
                return false;
            }
        }
        return true;
    }

    public boolean isStyleSupported(int style) {
        return supportsStyle(getName(), font, style);
    }

    /**
     * Hands out a shallow clone of the shared sans-serif family, a separate object that still
     * shares its Font.
     */
    public static FontFamily getDefault() {
        return (FontFamily) sansSerif.cloneFamily();
    }

    /**
     * Only names matter, compared through StringFormatter.compare with its boolean set to true;
     * resolver and font are not compared.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FontFamily)) {
            return false;
        }
        return StringFormatter.compare(getName(),
                ((FontFamily) o).getName(), true) == 0;
    }

    /**
     * Lowercasing makes names that differ only in case share a hash code.
     */
    public int hashCode() {
        return getName().toLowerCase().hashCode();
    }

    public String toString() {
        return StringFormatter.format("[{0}: Name={1}]", new Object[] {
                getClass().getName(), getName() });
    }

    Font getAwtFont() {
        return font;
    }

    /**
     * The class implements Cloneable, so Object.clone does not throw here; the catch only converts
     * the checked exception into an IllegalStateException.
     */
    protected Object cloneFamily() {
        Object result = null;
        try {

            result = clone();
        } catch (CloneNotSupportedException ex) {
            _IllegalStateException.IllegalStateExceptionBuilder builder = _IllegalStateException
                    .createInstanceBuilder(ex);
            IllegalStateException ise = new IllegalStateException(builder.argument1());
            builder.initialize(ise);
            throw ise;
        }
        return result;
    }

    static {
        symbolFonts = new String[] { "Wingdings", "Webdings", "Wingdings 2",
                "Wingdings 3", "Symbol" };
        cjkFonts = new String[] { "MS Gothic", "SimSun", "MingLiU",
                "Arial Unicode MS" };
        substitutions = new TreeMap(
                StringComparer.createComparer());

        substitutions.put("Arabic Transparent", "Arial");
        substitutions.put("Arabic Transparent Bold", "Arial Bold");
        substitutions.put("Arial Baltic", "Arial");
        substitutions.put("Arial CE", "Arial");
        substitutions.put("Arial Cyr", "Arial");
        substitutions.put("Arial Greek1", "Arial");
        substitutions.put("Arial TUR", "Arial");
        substitutions.put("Courier New Baltic", "Courier New");
        substitutions.put("Courier New CE", "Courier New");
        substitutions.put("Courier New Cyr", "Courier New");
        substitutions.put("Courier New Greek", "Courier New");
        substitutions.put("Courier New TUR", "Courier New");
        substitutions.put("Courier", "Courier New");
        substitutions.put("David Transparent", "David");
        substitutions.put("FangSong_GB2312", "FangSong");
        substitutions.put("Fixed Miriam Transparent", "Miriam Fixed");
        substitutions.put("Helv", "MS Sans Serif");
        substitutions.put("Helvetica", "Arial");
        substitutions.put("KaiTi_GB2312", "KaiTi");
        substitutions.put("Miriam Transparent", "Miriam");
        substitutions.put("MS Shell Dlg", "Microsoft Sans Serif");
        substitutions.put("MS Shell Dlg 2", "Tahoma");
        substitutions.put("Rod Transparent", "Rod");
        substitutions.put("Tahoma Armenian", "Tahoma");
        substitutions.put("Times", "Times New Roman");
        substitutions.put("Times New Roman Baltic", "Times New Roman");
        substitutions.put("Times New Roman CE", "Times New Roman");
        substitutions.put("Times New Roman Cyr", "Times New Roman");
        substitutions.put("Times New Roman Greek", "Times New Roman");
        substitutions.put("Times New Roman TUR", "Times New Roman");
        substitutions.put("Tms Rmn", "MS Serif");

        // The families below call the constructor, which reads the substitution map and the
        // default resolver, so both must already be set.
        container = new Container();
        defaultResolver = new DefaultFontResolver();

        monospace = new FontFamily(2);
        sansSerif = new FontFamily(1);
        serif = new FontFamily(0);
    }
}
