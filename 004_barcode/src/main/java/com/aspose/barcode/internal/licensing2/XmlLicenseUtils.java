/*
 * Helpers License uses to read its XML and keys. They find the first descendant element by tag,
 * read its first child's text and parse yyyyMMdd dates. serializeNode rebuilds an element subtree
 * into the exact string whose UTF-16LE bytes are signature-checked. Other helpers strip leading
 * zero bytes from RSA key parts, turn Base64Codec's null result into an exception, open files
 * buffered, and find the directory a class was loaded from so relative license paths can be
 * resolved.
 */
package com.aspose.barcode.internal.licensing2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlLicenseUtils
{
    public static synchronized String getElementText(final Element parent, final String elementName) {
        final Element el = findFirstElement(parent, elementName);
        // A missing element gives "", which getDateElement turns into null.
        return (el != null) ? el.getFirstChild().getNodeValue() : "";
    }
    
    public static synchronized LocalDate getDateElement(final Element parent, final String elementName) throws ParseException {
        final String value = getElementText(parent, elementName);
        if ("".equals(value)) {
            return null;
        }
        return parseDate(value, "yyyyMMdd");
    }
    
    public static LocalDate parseDate(final String dateString, final String pattern) throws ParseException {
        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
        return LocalDate.parse(dateString, formatter);
    }
    
    public static String formatDate(final LocalDate date, final String pattern) {
        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
        return date.format(formatter);
    }
    
    public static void printCurrentDate(final String[] arguments) throws ParseException {
        final LocalDate currentDate = LocalDate.now();
        System.out.println(formatDate(currentDate, "dd MMM yyyy"));
    }
    
    public static synchronized Element findFirstElement(final Element parent, final String elementName) {
        final NodeList nodeList = parent.getElementsByTagName(elementName);
        // getElementsByTagName searches all descendants in document order, so the match may be
        // nested below a direct child.
        return (nodeList.getLength() > 0) ? ((Element)nodeList.item(0)) : null;
    }
    
    public static synchronized String serializeNode(final Node node) {
        String buff = "";
        // Only element nodes (type 1) produce output, and attributes are left out; text nodes of
        // type 3 are written only as an element's single child, so whitespace text between child
        // elements is dropped. For example, <A>x&y</A> gives "<A>x&amp;y</A>", and an element with
        // no children gives "<A></A>".
        if (node.getNodeType() == 1) {
            buff += "<";
            buff += node.getNodeName();
            buff += ">";
            final NodeList children = node.getChildNodes();
            if (children.getLength() == 1 && children.item(0).getNodeType() == 3) {
                String val = children.item(0).getNodeValue();
                val = val.replace("&", "&amp;");
                val = val.replace("<", "&lt;");
                val = val.replace(">", "&gt;");
                buff += val;
            }
            else {
                for (int i = 0; i < children.getLength(); ++i) {
                    buff += serializeNode(children.item(i));
                }
            }
            buff = buff + "</" + node.getNodeName() + ">";
        }
        return buff;
    }
    
    public static byte[] stripLeadingZeros(byte[] bytes) {
        int lastZero = -1;
        // The loop leaves lastZero at the last leading zero, and the increment turns it into a
        // count; {0,0,5} gives 2 and the result {5}, while an all-zero array gives an empty one.
        for (int i = 0; i < bytes.length && bytes[i] == 0; lastZero = i++) {}
        ++lastZero;
        if (lastZero > 0) {
            final byte[] result = new byte[bytes.length - lastZero];
            System.arraycopy(bytes, lastZero, result, 0, result.length);
            return result;
        }
        return bytes;
    }
    
    public static InputStream openBuffered(final File file) throws FileNotFoundException {
        return new BufferedInputStream(new FileInputStream(file));
    }
    
    public static byte[] decodeBase64(final String s) {
        final byte[] decoded = Base64Codec.decode(s);
        // Base64Codec.decode returns null only when the count of alphabet characters is not a
        // multiple of 4.
        if (decoded == null) {
            throw new RuntimeException("The string contains invalid characters");
        }
        return decoded;
    }
    
    public static String getClassLocation(final Class cls) {
        final String className = "/" + cls.getName().replace('.', '/') + ".class";
        final URL url = cls.getResource(className);
        if (url == null) {
            return null;
        }
        final String classLocation = url.toString();
        // The resource URL ends with the class path built above, so cutting that off leaves the
        // root it was loaded from; for example, "file:/a/b/com/x/Y.class" gives "file:/a/b".
        return classLocation.substring(0, classLocation.length() - className.length());
    }
    
    public static String getClassDirectory(final Class cls) {
        final String classLocation = getClassLocation(cls);
        if (classLocation == null) {
            return null;
        }
        // 47 is '/'; the text between the first and last slash is kept, so "file:/a/b/c" gives
        // "a/b", dropping the scheme and the last segment.
        final int start = classLocation.indexOf(47);
        final int end = classLocation.lastIndexOf(47);
        return classLocation.substring(start + 1, end);
    }
}
