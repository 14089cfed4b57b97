/*
 * Turns a Digital Link URI into a stem, a primary key AI and a list of elements. validate cuts off
 * the fragment and query, reuses DigitalLinkUriBuilder.stemError, finds the key segment, and reads
 * AI/value pairs and numeric query parameters through decode. Structural problems return a single
 * issue at once, while content checks by Gs1Validator are collected for every element. parse wraps
 * validate, turns an invalid result into an exception, and receives the link through a one-slot
 * array.
 */
package com.aspose.barcode.internal.t2;

import com.aspose.barcode.common.GS1Element;
import com.aspose.barcode.common.GS1ValidationErrorCode;
import com.aspose.barcode.common.GS1ValidationException;
import com.aspose.barcode.common.GS1ValidationIssue;
import com.aspose.barcode.common.GS1ValidationResult;
import com.aspose.barcode.complexbarcode.GS1DigitalLink;
import com.aspose.barcode.generation.GS1ValidationLevel;
import com.aspose.barcode.internal.gs1.Gs1Validator;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses GS1 Digital Link URIs: the stem runs up to the first path segment naming a primary key
 * that is followed by "/value" and its qualifiers' "/AI/value" pairs in order; query parameters
 * with numeric names are further elements, others are no GS1 data and are skipped; the fragment is
 * ignored. Every element is checked as in a GS1 element string.
 */
public final class DigitalLinkUriParser {
    /**
     * Validates the URI; when it is valid the parsed link goes into digitalLink[0].
     */
    public static GS1ValidationResult validate(String value, GS1DigitalLink[] digitalLink) {
        String uri = value;
        String query = "";
        // The fragment is cut first, so a ? that appears after # stays in the fragment and is not
        // read as a query.
        if (uri.indexOf('#') >= 0) {
            uri = uri.substring(0, uri.indexOf('#'));
        }
        if (uri.indexOf('?') >= 0) {
            query = uri.substring(uri.indexOf('?') + 1);
            uri = uri.substring(0, uri.indexOf('?'));
        }
        GS1ValidationErrorCode stemError = DigitalLinkUriBuilder.stemError(uri);
        if (stemError != null) {
            return issue(stemError, null, "Not an http or https URI with a host: " + value);
        }
        int pathStart = uri.indexOf('/', uri.indexOf("://") + 3);
        // The -1 limit keeps trailing empty segments, so a path ending in / gains an empty last
        // segment that changes the pair count.
        String[] segments = pathStart < 0 ? new String[0] : uri.substring(pathStart + 1).split("/", -1);
        int keyIndex = -1;
        for (int index = 0; index < segments.length && keyIndex < 0; index++) {
            // The key is the first primary-key segment with an even number of segments from it on.
            // In /shop/01/X/10/ABC, shop is skipped and 01 at index 1 leaves four segments, so the
            // pairs are 01 and 10.
            if (DigitalLinkPrimaryKey.find(segments[index]) != null && (segments.length - index) % 2 == 0) {
                keyIndex = index;
            }
        }
        if (keyIndex < 0) {
            // A primary-key AI with an odd count after it is reported as a malformed path rather
            // than a missing key.
            for (String segment : segments) {
                if (DigitalLinkPrimaryKey.find(segment) != null) {
                    return issue(GS1ValidationErrorCode.INVALID_DIGITAL_LINK_PATH, segment,
                            "The path from primary key AI " + segment + " on is not AI/value pairs.");
                }
            }
            return issue(GS1ValidationErrorCode.MISSING_DIGITAL_LINK_PRIMARY_KEY, null,
                    "The path names no GS1 Digital Link primary key.");
        }

        DigitalLinkPrimaryKey key = DigitalLinkPrimaryKey.find(segments[keyIndex]);
        List<GS1Element> elements = new ArrayList<GS1Element>();
        int previousQualifier = -1;
        for (int index = keyIndex; index < segments.length; index += 2) {
            String ai = segments[index];
            if (index > keyIndex) {
                int qualifier = key.indexOfQualifier(ai);
                // Qualifier positions must strictly rise, and a non-qualifier's -1 never exceeds
                // the starting -1. For key 01, /21/a/10/b fails at 10 because its position 1 is
                // not above 2.
                if (qualifier <= previousQualifier) {
                    return issue(GS1ValidationErrorCode.INVALID_DIGITAL_LINK_QUALIFIER, ai,
                            "AI " + ai + " is not a key qualifier of AI " + key.applicationIdentifier
                                    + " in its place.");
                }
                previousQualifier = qualifier;
            }
            String decoded = decode(segments[index + 1]);
            if (decoded == null) {
                return issue(GS1ValidationErrorCode.INVALID_PERCENT_ENCODING, ai, "Invalid percent encoding for AI " + ai + ".");
            }
            elements.add(new GS1Element(ai, decoded));
        }
        // An empty query splits to one empty name, which is not numeric and is skipped.
        // Non-numeric names are ignored, and a numeric AI repeated in the query is not refused.
        for (String parameter : query.split("&")) {
            int equals = parameter.indexOf('=');
            String ai = equals < 0 ? parameter : parameter.substring(0, equals);
            if (!ai.matches("[0-9]+")) {
                continue;
            }
            // A numeric name with no = is refused, and so is one naming the key or one of its
            // qualifiers, since those belong in the path.
            if (equals < 0 || ai.equals(key.applicationIdentifier) || key.indexOfQualifier(ai) >= 0) {
                return issue(GS1ValidationErrorCode.INVALID_DIGITAL_LINK_QUERY_PARAMETER, ai,
                        "Query parameter AI " + ai + " has no value or belongs in the path.");
            }
            String decoded = decode(parameter.substring(equals + 1));
            if (decoded == null) {
                return issue(GS1ValidationErrorCode.INVALID_PERCENT_ENCODING, ai, "Invalid percent encoding for AI " + ai + ".");
            }
            elements.add(new GS1Element(ai, decoded));
        }

        // Content checks run on every element, so all issues are reported together.
        List<GS1ValidationIssue> issues = new ArrayList<GS1ValidationIssue>();
        for (GS1Element element : elements) {
            GS1ValidationIssue issue = Gs1Validator.checkElement(element.getApplicationIdentifier(), element.getValue(),
                    GS1ValidationLevel.CONTENT);
            if (issue != null) {
                issues.add(issue);
            }
        }
        if (issues.isEmpty()) {
            // The stem is the scheme and host plus every segment before the key, so for
            // /shop/01/... it ends in /shop.
            StringBuilder stem = new StringBuilder(pathStart < 0 ? uri : uri.substring(0, pathStart));
            for (int index = 0; index < keyIndex; index++) {
                stem.append('/').append(segments[index]);
            }
            // digitalLink[0] is written only when there are no issues, so on failure it keeps
            // whatever the caller put there.
            digitalLink[0] = new GS1DigitalLink(stem.toString(), key.applicationIdentifier, elements);
        }
        return new GS1ValidationResult(issues);
    }

    /**
     * Parses the URI; an invalid one raises GS1ValidationException.
     */
    public static GS1DigitalLink parse(String value) {
        GS1DigitalLink[] digitalLink = { null };
        GS1ValidationResult result = validate(value, digitalLink);
        if (!result.isValid()) {
            throw new GS1ValidationException(result);
        }
        return digitalLink[0];
    }

    private static GS1ValidationResult issue(GS1ValidationErrorCode code, String ai, String message) {
        return GS1ValidationResult.singleIssue(new GS1ValidationIssue(code, ai, message));
    }

    /**
     * The text with its %XX escapes decoded as UTF-8, or null when an escape is malformed.
     */
    private static String decode(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int index = 0;
        while (index < text.length()) {
            int escape = text.indexOf('%', index);
            // Literal text between escapes is copied as its UTF-8 bytes, and a + stays a + rather
            // than becoming a space.
            byte[] plain = text.substring(index, escape < 0 ? text.length() : escape).getBytes(StandardCharsets.UTF_8);
            bytes.write(plain, 0, plain.length);
            if (escape < 0) {
                break;
            }
            // An escape needs two characters after %. In "a%4", escape is 1 and the length is 3,
            // so 1 + 2 >= 3 and the text is refused.
            if (escape + 2 >= text.length()) {
                return null;
            }
            int high = Character.digit(text.charAt(escape + 1), 16);
            int low = Character.digit(text.charAt(escape + 2), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes.write(high * 16 + low);
            index = escape + 3;
        }
        // The String constructor replaces bytes that are not valid UTF-8 with U+FFFD, so only
        // malformed escapes yield null.
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
