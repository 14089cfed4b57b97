/*
 * Checks URI stems and assembles Digital Link URIs from element lists. buildUri validates every
 * element and picks the single primary key. It then appends the key segment, the key's qualifier
 * segments in the key's own qualifier order, and every remaining element as a query parameter in
 * input order. stemError is shared with DigitalLinkUriParser, which runs it after cutting off the
 * query and fragment.
 */
package com.aspose.barcode.internal.t2;

import com.aspose.barcode.common.GS1Element;
import com.aspose.barcode.common.GS1ValidationErrorCode;
import com.aspose.barcode.common.GS1ValidationException;
import com.aspose.barcode.internal.gs1.Gs1Validator;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Builds GS1 Digital Link URIs: the stem, the primary key and its qualifiers as "/AI/value" path
 * segments, every other element as an "AI=value" query parameter; values are percent-encoded
 * except for the URI's unreserved characters.
 */
public final class DigitalLinkUriBuilder {
    /**
     * Refuses a stem that is not an http or https URI with a host, or that has a query or fragment.
     */
    public static void validateStem(String uriStem) {
        if (uriStem == null) {
            throw new NullPointerException("uriStem");
        }
        // Every error code is reported with the same message, and the code itself is dropped here.
        GS1ValidationErrorCode error = stemError(uriStem);
        if (error != null) {
            throw new IllegalArgumentException(
                    "The URI stem must be an http or https URI with a host and no query or fragment. uriStem = " + uriStem);
        }
    }

    /**
     * What is wrong with the stem, or null when it is a valid one.
     */
    public static GS1ValidationErrorCode stemError(String uriStem) {
        int schemeEnd = uriStem.indexOf("://");
        if (schemeEnd < 0) {
            return GS1ValidationErrorCode.INVALID_DIGITAL_LINK_URI;
        }
        String scheme = uriStem.substring(0, schemeEnd);
        if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
            return GS1ValidationErrorCode.UNSUPPORTED_DIGITAL_LINK_SCHEME;
        }
        int hostEnd = uriStem.indexOf('/', schemeEnd + 3);
        if ((hostEnd < 0 ? uriStem.length() : hostEnd) == schemeEnd + 3
                || uriStem.indexOf('?') >= 0 || uriStem.indexOf('#') >= 0) {
            return GS1ValidationErrorCode.INVALID_DIGITAL_LINK_URI;
        }
        return null;
    }

    /**
     * Builds the URI. The primary key is the element with the given AI, or, when none is given, the
     * one element whose AI is a primary key; invalid elements raise GS1ValidationException.
     */
    public static String buildUri(List<GS1Element> elements, String uriStem, String primaryApplicationIdentifier) {
        DigitalLinkPrimaryKey key = null;
        GS1Element keyElement = null;
        for (GS1Element element : elements) {
            String ai = element.getApplicationIdentifier();
            // Every element is validated inside this loop, so an invalid element raises even when
            // no key would be found.
            Gs1Validator.requireValid(ai, element.getValue());
            // When a primary AI is given, other primary-key elements are skipped here and later
            // land in the query. A given AI that is no primary key matches nothing and leads to
            // the missing-key error.
            if (DigitalLinkPrimaryKey.find(ai) == null || (primaryApplicationIdentifier != null && !primaryApplicationIdentifier.equals(ai))) {
                continue;
            }
            if (keyElement != null) {
                throw new GS1ValidationException(GS1ValidationErrorCode.MULTIPLE_DIGITAL_LINK_PRIMARY_KEYS, ai,
                        "More than one GS1 Digital Link primary key: AI " + keyElement.getApplicationIdentifier()
                                + " and AI " + ai + ".");
            }
            key = DigitalLinkPrimaryKey.find(ai);
            keyElement = element;
        }
        if (keyElement == null) {
            throw new GS1ValidationException(GS1ValidationErrorCode.MISSING_DIGITAL_LINK_PRIMARY_KEY,
                    primaryApplicationIdentifier, "No GS1 Digital Link primary key among the elements.");
        }

        // Only one trailing slash is removed, so the slash that starts the first segment is not
        // doubled.
        StringBuilder uri = new StringBuilder(uriStem.endsWith("/") ? uriStem.substring(0, uriStem.length() - 1) : uriStem);
        appendSegment(uri, keyElement);
        // Slots follow the key's qualifier order, so for key 01, elements 21, 10 and 22 in any
        // input order still appear as 22, 10 and then 21. A second element with the same qualifier
        // AI is refused.
        GS1Element[] qualifiers = new GS1Element[key.qualifiers.length];
        for (GS1Element element : elements) {
            int index = key.indexOfQualifier(element.getApplicationIdentifier());
            if (index < 0) {
                continue;
            }
            if (qualifiers[index] != null) {
                throw new GS1ValidationException(GS1ValidationErrorCode.INVALID_DIGITAL_LINK_QUALIFIER,
                        element.getApplicationIdentifier(),
                        "Key qualifier AI " + element.getApplicationIdentifier() + " appears more than once.");
            }
            qualifiers[index] = element;
        }
        for (GS1Element qualifier : qualifiers) {
            if (qualifier != null) {
                appendSegment(uri, qualifier);
            }
        }
        // The first query parameter gets ? and later ones get &. With no other elements, the URI
        // has no query.
        char separator = '?';
        for (GS1Element element : elements) {
            // The key element is excluded by identity, and qualifiers of the key never reach the
            // query.
            if (element == keyElement || key.indexOfQualifier(element.getApplicationIdentifier()) >= 0) {
                continue;
            }
            uri.append(separator).append(element.getApplicationIdentifier()).append('=');
            appendEncoded(uri, element.getValue());
            separator = '&';
        }
        return uri.toString();
    }

    private static void appendSegment(StringBuilder uri, GS1Element element) {
        uri.append('/').append(element.getApplicationIdentifier()).append('/');
        appendEncoded(uri, element.getValue());
    }

    private static void appendEncoded(StringBuilder uri, String value) {
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            // Masking gives the byte's unsigned value 0..255, so ch >> 4 and ch & 0xF each index a
            // hex digit. For example, é is the UTF-8 bytes C3 A9 and becomes %C3%A9, and a space
            // becomes %20.
            char ch = (char) (b & 0xFF);
            if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch >= '0' && ch <= '9') || "-._~".indexOf(ch) >= 0) {
                uri.append(ch);
            } else {
                uri.append('%').append("0123456789ABCDEF".charAt(ch >> 4)).append("0123456789ABCDEF".charAt(ch & 0xF));
            }
        }
    }
}
