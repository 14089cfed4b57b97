/*
 * Splits text into runs tagged with ECI numbers and turns text into the bytes of an ECI character
 * set. splitByEncoding walks the symbols from splitSymbols, asks chooseEci for each, and closes a
 * Segment whenever the chosen ECI changes. chooseEci tests each symbol through canEncode, which
 * rests on tryEncode, and uses preferPrimary to look ahead before leaving the secondary set.
 * parseEciSegments instead reads ECI switches written into the text itself. All methods are static
 * and share no state.
 */
package com.aspose.barcode.internal.encoding2;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.codec.Eci12Decoder;
import com.aspose.barcode.internal.codec.Eci16Decoder;
import com.aspose.barcode.internal.codec.Eci18Decoder;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.config2.CharsetSettings;
import com.aspose.barcode.internal.config2.DecoderOptions;
import com.aspose.barcode.internal.config2.EncodingException;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.regex.MatchCollection;
import com.aspose.barcode.internal.regex.Regex;
import com.aspose.barcode.internal.regex.RegexMatch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class EciEncoder {
   /**
    * Starting in primaryEci means a leading symbol that needs the secondary set closes nothing,
    * because an empty buffer is skipped. The last segment is always added, so empty text gives one
    * segment (primaryEci, ""). Example: for symbols a, Ж, b, where only the secondary set encodes
    * Ж and it gives b one byte, the result is (primary, "a") then (secondary, "Жb"), since
    * preferPrimary finds no gain in going back for b.
    */
   public static List<EciEncoder.Segment> splitByEncoding(String text, int primaryEci, int secondaryEci) {
      ArrayList segments = new ArrayList();
      List symbols = splitSymbols(text);
      StringBuilder current = new StringBuilder();
      int currentEci = primaryEci;

      for(int i = 0; i < symbols.size(); ++i) {
         int chosenEci;
         if (currentEci != (chosenEci = chooseEci(symbols, i, primaryEci, currentEci, secondaryEci))) {
            if (current.length() != 0) {
               segments.add(new EciEncoder.Segment(currentEci, current.toString()));
            }

            current = new StringBuilder();
            currentEci = chosenEci;
         }

         current.append((String)symbols.get(i));
      }

      segments.add(new EciEncoder.Segment(currentEci, current.toString()));
      return segments;
   }

   // Splits text at ECI escapes of the form "\nnnnnn"; an even run of backslashes is not an escape.
   public static List<EciEncoder.Segment> parseEciSegments(String text, int eci) {
      ArrayList segments = new ArrayList();
      // The pattern matches one or more backslashes followed by exactly six digits; the loop below
      // counts those backslashes, leaving lastSlash at the index of the last one.
      MatchCollection matches = Regex.matches(text, "\\\\+\\d{6}");
      int start = 0;
      Iterator iterator = matches.iterator();

      while(iterator.hasNext()) {
         RegexMatch match = (RegexMatch)iterator.next();
         String value = match.getValue();
         int lastSlash = 0;

         int next;
         for(int i = next = lastSlash; i < value.length(); i = next) {
            if (value.charAt(i) != '\\') {
               break;
            }

            next = i + 1;
            lastSlash = i;
         }

         int slashCount = lastSlash + 1;
         // Only an odd count is an escape, and an even count leaves the match in the text. The
         // prefix keeps all but the last backslash, so doubled backslashes survive as text.
         // Example: ab\000005cd with eci 3 matches at index 2, giving prefix "ab" tagged 3, then
         // start 9 and eci 5 for "cd".
         if (slashCount % 2 == 1) {
            int prefixLength = lastSlash + match.getIndex() - start;
            String prefix = StringHelper.substring(text, start, prefixLength);
            segments.add(new EciEncoder.Segment(eci, prefix));
            start = match.getIndex() + value.length();
            eci = Converter.toInt32(StringHelper.substring(value, slashCount, 6));
         }
      }

      // The remaining text carries the last ECI read. Empty segments are then removed, so a
      // leading escape adds no empty first segment and empty text yields an empty list.
      segments.add(new EciEncoder.Segment(eci, StringHelper.substring(text, start, text.length() - start)));
      int index = 0;

      while(index < segments.size()) {
         if ("".equals(((EciEncoder.Segment)segments.get(index)).text)) {
            segments.remove(index);
         } else {
            ++index;
         }
      }

      return segments;
   }

   /**
    * Throwing settings make an unencodable character raise EncodingException, which becomes null.
    * An unknown ECI still throws ArgumentException from getEncoding, so canEncode does not return
    * false for it.
    */
   public static List<Byte> tryEncode(int eci, String text) {
      try {
         byte[] bytes = getEncoding(eci, CharsetSettings.throwingSettings(), DecoderOptions.throwingOptions()).getBytes(text);
         return IntStream.range(0, bytes.length).mapToObj(i -> bytes[i]).collect(Collectors.toList());
      } catch (EncodingException e) {
         return null;
      }
   }

   public static boolean canEncode(int eci, String text) {
      return tryEncode(eci, text) != null;
   }

   public static String encodeToByteString(int eci, String text) {
      List bytes;
      return (bytes = tryEncode(eci, text)) == null ? null : bytesToString(bytes);
   }

   /**
    * Maps each supported ECI number to a codec through a fixed table. Most go to a code page
    * through CharsetCodec.getEncoding, 12, 16 and 18 get dedicated decoder classes, and 170 and
    * 899 share the codec of 27. The nested switches act as one lookup, and any other value throws
    * ArgumentException.
    */
   public static CharsetCodec getEncoding(int eci, CharsetSettings settings, DecoderOptions options) {
      switch(eci) {
      case 170:
      case 899:
         return CharsetCodec.getEncoding(20127, settings, options);
      case 3:
         return CharsetCodec.getEncoding(28591, settings, options);
      case 4:
         return CharsetCodec.getEncoding(28592, settings, options);
      case 5:
         return CharsetCodec.getEncoding(28593, settings, options);
      case 6:
         return CharsetCodec.getEncoding(28594, settings, options);
      case 7:
         return CharsetCodec.getEncoding(28595, settings, options);
      case 8:
         return CharsetCodec.getEncoding(28596, settings, options);
      case 9:
         return CharsetCodec.getEncoding(28597, settings, options);
      case 10:
         return CharsetCodec.getEncoding(28598, settings, options);
      case 11:
         return CharsetCodec.getEncoding(28599, settings, options);
      case 12:
         return new Eci12Decoder(settings, options);
      case 13:
         return CharsetCodec.getEncoding(874, settings, options);
      default:
         switch(eci) {
         case 15:
            return CharsetCodec.getEncoding(28603, settings, options);
         case 16:
            return new Eci16Decoder(settings, options);
         case 17:
            return CharsetCodec.getEncoding(28605, settings, options);
         case 18:
            return new Eci18Decoder(settings, options);
         default:
            switch(eci) {
            case 20:
               return CharsetCodec.getEncoding(932, settings, options);
            case 21:
               return CharsetCodec.getEncoding(1250, settings, options);
            case 22:
               return CharsetCodec.getEncoding(1251, settings, options);
            case 23:
               return CharsetCodec.getEncoding(1252, settings, options);
            case 24:
               return CharsetCodec.getEncoding(1256, settings, options);
            case 25:
               return CharsetCodec.getEncoding(1201, settings, options);
            case 26:
               return CharsetCodec.getEncoding(65001, settings, options);
            case 27:
               return CharsetCodec.getEncoding(20127, settings, options);
            case 28:
               return CharsetCodec.getEncoding(950, settings, options);
            case 29:
               return CharsetCodec.getEncoding(20936, settings, options);
            case 30:
               return CharsetCodec.getEncoding(949, settings, options);
            case 31:
               return CharsetCodec.getEncoding(936, settings, options);
            case 32:
               return CharsetCodec.getEncoding(54936, settings, options);
            case 33:
               return CharsetCodec.getEncoding(1200, settings, options);
            case 34:
               return CharsetCodec.getEncoding(12001, settings, options);
            case 35:
               return CharsetCodec.getEncoding(12000, settings, options);
            default:
               throw new ArgumentException("Unknown ECI encoding: " + eci);
            }
         }
      }
   }

   public static String bytesToString(List<Byte> bytes) {
      StringBuilder builder = new StringBuilder();

      for(int i = 0; i < bytes.size(); ++i) {
         // Masking turns each byte into one char from 0 to 255, so the string holds one char per
         // byte rather than decoded text.
         builder.append((char)(bytes.get(i) & 255));
      }

      return builder.toString();
   }

   // Characters above 0xFF are stored as low byte followed by high byte.
   public static List<Byte> toByteList(String text) {
      ArrayList bytes = new ArrayList();

      for(int i = 0; i < text.length(); ++i) {
         char ch;
         // For example, 'A' gives one byte and U+0416 gives 0x16 then 0x04.
         if ((ch = text.charAt(i)) <= 255) {
            bytes.add((byte)ch);
         } else {
            bytes.add((byte)ch);
            bytes.add((byte)(ch >> 8));
         }
      }

      return bytes;
   }

   // Splits text into symbols, keeping surrogate pairs together; falls back to single chars on failure.
   public static List<String> splitSymbols(String text) {
      ArrayList symbols = new ArrayList();

      try {
         int i = 0;

         while(i < text.length()) {
            // A high surrogate takes two chars. When it is the final char, that read reaches past
            // the end, and the catch restarts from scratch with one symbol per char, dropping the
            // partial list.
            if (CharHelper.isHighSurrogate(text.charAt(i))) {
               symbols.add(StringHelper.substring(text, i, 2));
               ++i;
            } else {
               symbols.add(StringHelper.substring(text, i, 1));
            }

            ++i;
         }

         return symbols;
      } catch (RuntimeException e) {
         symbols = new ArrayList();

         for(int j = 0; j < text.length(); ++j) {
            symbols.add(CharHelper.charToString(text.charAt(j)));
         }

         return symbols;
      }
   }

   /**
    * A secondaryEci of 0 means there is no secondary set, so a symbol the primary cannot encode
    * throws InvalidCodeException. When both sets fit, the code stays in the primary if it is
    * already there, but leaves the secondary only when preferPrimary shows a gain, so shared
    * symbols do not cause a switch each time.
    */
   public static int chooseEci(List<String> symbols, int index, int primaryEci, int currentEci, int secondaryEci) {
      String symbol = symbols.get(index);
      boolean primaryFits = canEncode(primaryEci, symbol);
      boolean secondaryFits = secondaryEci != 0 && canEncode(secondaryEci, symbol);
      if (!primaryFits && !secondaryFits) {
         throw new InvalidCodeException(StringHelper.format("Symbol '{0}' cannot be encoded with selected {1} ECI encoding.", new Object[]{symbol, secondaryEci}));
      } else if (!primaryFits && secondaryFits) {
         return secondaryEci;
      } else if (primaryFits && !secondaryFits) {
         return primaryEci;
      } else {
         return currentEci == primaryEci ? primaryEci : (preferPrimary(symbols, index, primaryEci, secondaryEci) ? primaryEci : currentEci);
      }
   }

   // Whether the following symbols make switching back to the primary encoding worthwhile.
   public static boolean preferPrimary(List<String> symbols, int index, int primaryEci, int secondaryEci) {
      // Looks from index on. A symbol that only the secondary set encodes ends the look with
      // false, and a symbol the secondary cannot encode (or no secondary at all) gives true.
      // Otherwise each symbol adds its secondary byte count minus one, so four symbols of two
      // bytes each reach 4 and return true; reaching the end first returns false.
      int extraBytes;
      for(extraBytes = 0; index < symbols.size(); ++index) {
         String symbol = symbols.get(index);
         if (!canEncode(primaryEci, symbol)) {
            return false;
         }

         List encoded = secondaryEci == 0 ? null : tryEncode(secondaryEci, symbol);
         if (encoded == null) {
            return true;
         }

         extraBytes += encoded.size() - 1;
         if (extraBytes >= 4) {
            return true;
         }
      }

      return false;
   }

   /**
    * A mutable pair of an ECI number and the text encoded with it; the split methods create these
    * in text order.
    */
   public static class Segment {
      public int eci;
      public String text;

      public Segment(int eci, String text) {
         this.eci = eci;
         this.text = text;
      }
   }

   /**
    * The splitting and encoding steps under the names the symbology encoders call them by.
    */
   public static List<EciEncoder.Segment> splitByEci(String text, int primaryEci, int secondaryEci) {
      return splitByEncoding(text, primaryEci, secondaryEci);
   }

   public static List<EciEncoder.Segment> splitEciSegments(String text, int eci) {
      return parseEciSegments(text, eci);
   }

   /**
    * Unlike the two-argument overload, this one splits by which set can encode each symbol and
    * does not read escapes.
    */
   public static List<EciEncoder.Segment> splitEciSegments(String text, int primaryEci, int secondaryEci) {
      return splitByEncoding(text, primaryEci, secondaryEci);
   }

   public static String encodeToString(int eci, String text) {
      return encodeToByteString(eci, text);
   }

   /**
    * Returns null when the text cannot be encoded in that ECI.
    */
   public static List<Byte> encodeToBytes(int eci, String text) {
      return tryEncode(eci, text);
   }
}
