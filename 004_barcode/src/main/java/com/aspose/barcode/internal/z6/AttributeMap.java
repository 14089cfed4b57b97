/*
 * Stores attribute sets for a type or for one member of a type in a dictionary keyed by
 * TypeMemberKey, and can flatten the whole map into text. Type-level attributes are stored under
 * the empty member name, so getAttributes and setAttributes are shorthands for the member
 * variants. TypeKey uses the text written by writeXml as its attribute key, so two maps that write
 * the same text produce equal keys.
 */
package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.DictionaryEntry;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.IConvertible;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.globalization.CultureInfo;

public class AttributeMap {
    public Dictionary attributeMap = new Dictionary();

    public AttributeSet getAttributes(RuntimeType type) {
        return getMemberAttributes(type, StringHelper.empty);
    }

    public AttributeSet getMemberAttributes(RuntimeType type, String member) {
        return (AttributeSet) attributeMap.get(
            createKey(type, member));
    }

    public void setAttributes(RuntimeType type, AttributeSet attrs) {
        setMemberAttributes(type, StringHelper.empty, attrs);
    }

    public void setMemberAttributes(RuntimeType type, String member,
        AttributeSet attrs) {
        // A type and member pair may be registered only once; a second call for the same pair
        // throws rather than overwriting the stored set.
        if (attributeMap.get(createKey(type, member)) == null) {
            attributeMap.add(
                createKey(type, member), attrs);
        } else {
            throw new SystemException(
                "The attributes for the given type and Member already exist in the collection");
        }
    }

    /**
     * Writes the prefix "XAO ", then for each entry its key, a space and the set's own text, and
     * ends with "|". Entries appear in the dictionary's enumeration order. Keys that implement
     * IConvertible are formatted with the invariant culture, so the output does not depend on the
     * current culture.
     */
    public void writeXml(StringBuilder sb) {
        sb.append("XAO ");
        for (Object o : attributeMap) {
            DictionaryEntry de = (DictionaryEntry) o;
            AttributeSet atts = (AttributeSet) de.getValue();

            IConvertible iconvert = de.getKey() instanceof IConvertible ? (IConvertible) de
                .getKey() : null;

            String key = (iconvert != null)
                ? iconvert.format(null, CultureInfo.getInvariantCulture())
                : de.getKey().toString();
            sb.append(key).append(' ');
            atts.writeTo(sb);
        }
        sb.append("|");
    }

    /**
     * Builds a new key object on every call, so a lookup finds a stored entry only if
     * TypeMemberKey compares by type and member rather than by identity.
     */
    public final TypeMemberKey createKey(RuntimeType type, String member) {
        return new TypeMemberKey(type, member);
    }
}
