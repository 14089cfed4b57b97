package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.Iterator;

public class Gs1Parser {
    public static final ObjectList<ApplicationIdentifier> aiTable;

    public static ApplicationIdentifier findAiSpec(String data) {
        Iterator<ApplicationIdentifier> iterator = aiTable.iterator();

        ApplicationIdentifier aiSpec;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            aiSpec = iterator.next();
        } while(!StringHelper.startsWith(data, aiSpec.ai));

        return aiSpec;
    }

    public static boolean containsChar(char ch, char[] values) {
        for (char value : values) {
            if (value == ch) {
                return true;
            }
        }

        return false;
    }

    public static Pair<String, Boolean> parseElements(String data) {
        return parseElements(data, new char[] { '\u001D' });
    }

    public static Pair<String, Boolean> parseElements(String data, char[] separators) {
        Pair<String, Boolean> result;
        if (StringHelper.startsWith(data, "[)>\u001E05\u001D") && StringHelper.endsWith(data, "\u001E\u0004")) {
            String expressionSeparator = "\u001D";
            if (separators.length > 0) {
                expressionSeparator = Character.toString(separators[0]);
            }

            // Strip the envelope header and trailer, then use the caller's separator
            String expressionData = StringHelper.substring(data, 7, data.length() - 9);
            expressionData = StringHelper.replace(expressionData, "\u001D", expressionSeparator);
            if (!StringHelper.startsWith(expressionData, expressionSeparator)) {

                expressionData = StringHelper.concat(new String[]{expressionSeparator, expressionData});
            }

            result = parseSegments(expressionData, separators);
            if (result.second) {
                return result;
            }
        }

        result = parseSegments(data, separators);
        return result;
    }

    public static Pair<String, Boolean> tryParse(String data, char[] separators) {
        return parseElements(data, separators);
    }

    public static Pair<String, Boolean> parseSegments(String data, char[] separators) {
        try {
            if (!StringHelper.isNullOrEmpty(data) && containsChar(data.charAt(0), separators)) {
                TextBuilder parsedData = new TextBuilder();

                String segmentLine = data;
                while (segmentLine.length() > 0) {
                    if (containsChar(segmentLine.charAt(0), separators)) {
                        segmentLine = StringHelper.remove(segmentLine, 0, 1);
                    } else {
                        ApplicationIdentifier aiSpec = findAiSpec(segmentLine);
                        if (aiSpec == null) {
                            return new Pair<>(parsedData.append(segmentLine).toString(), false);
                        }

                        String ai = StringHelper.substring(segmentLine, 0, aiSpec.getEncodedLength());
                        String segment = StringHelper.remove(segmentLine, 0, aiSpec.getEncodedLength());
                        parsedData.append(StringHelper.format("({0})", new Object[]{ai}));
                        String data2;
                        if (!aiSpec.isFixedLength()) {
                            int sepIndex = StringHelper.indexOfAny(segment, separators);

                            if (sepIndex == -1) {
                                return new Pair<>(parsedData.append(segment).toString(), true);
                            }

                            data2 = StringHelper.substring(segment, 0, sepIndex);
                            segmentLine = StringHelper.remove(segment, 0, sepIndex);
                            parsedData.append(data2);
                        } else {
                            int length = MathUtil.min(segment.length(), aiSpec.minLength);
                            data2 = StringHelper.substring(segment, 0, length);
                            segmentLine = StringHelper.remove(segment, 0, length);
                            parsedData.append(data2);
                        }
                    }
                }

                return new Pair<>(parsedData.toString(), true);
            }

            return new Pair<>(data, false);
        } catch (RuntimeException ex) {
            return new Pair<>(data, false);
        }
    }

    static {
        aiTable = new ObjectList<>();
        aiTable.addItem(new NumericAi("00", 18, false, new CheckDigitCalculator()));
        aiTable.addItem(new NumericAi("01", 14, false, new CheckDigitCalculator()));
        aiTable.addItem(new NumericAi("02", 14, false, new CheckDigitCalculator()));
        aiTable.addItem(new ApplicationIdentifier("10", 1, 20, true));
        aiTable.addItem(new NumericAi("11", 6, false));
        aiTable.addItem(new NumericAi("12", 6, false));
        aiTable.addItem(new NumericAi("13", 6, false));

        aiTable.addItem(new NumericAi("15", 6, false));
        aiTable.addItem(new NumericAi("16", 6, false));
        aiTable.addItem(new NumericAi("17", 6, false));
        aiTable.addItem(new NumericAi("20", 2, false));
        aiTable.addItem(new ApplicationIdentifier("21", 1, 20, true));
        aiTable.addItem(new ApplicationIdentifier("22", 1, 20, true));
        aiTable.addItem(new ApplicationIdentifier("235", 1, 28, true));

        aiTable.addItem(new ApplicationIdentifier("240", 1, 30, true));
        aiTable.addItem(new ApplicationIdentifier("241", 1, 30, true));
        aiTable.addItem(new NumericAi("242", 6, true));
        aiTable.addItem(new ApplicationIdentifier("243", 1, 20, true));
        aiTable.addItem(new ApplicationIdentifier("250", 1, 30, true));
        aiTable.addItem(new ApplicationIdentifier("251", 1, 30, true));
        aiTable.addItem(new PrefixedAi("253", 13, 30, true, 13, new CheckDigitCalculator()));
        aiTable.addItem(new ApplicationIdentifier("254", 1, 20, true));

        aiTable.addItem(new PrefixedNumericAi("255", 13, 25, true, 13, new CheckDigitCalculator()));
        aiTable.addItem(new NumericAi("30", 1, 8, true));
        aiTable.addItem(new NumericAi("310", true, 6, false));
        aiTable.addItem(new NumericAi("311", true, 6, false));
        aiTable.addItem(new NumericAi("312", true, 6, false));
        aiTable.addItem(new NumericAi("313", true, 6, false));
        aiTable.addItem(new NumericAi("314", true, 6, false));
        aiTable.addItem(new NumericAi("315", true, 6, false));
        aiTable.addItem(new NumericAi("316", true, 6, false));
        aiTable.addItem(new NumericAi("32", true, 6, false));
        aiTable.addItem(new NumericAi("330", true, 6, false));
        aiTable.addItem(new NumericAi("331", true, 6, false));
        aiTable.addItem(new NumericAi("332", true, 6, false));
        aiTable.addItem(new NumericAi("333", true, 6, false));
        aiTable.addItem(new NumericAi("334", true, 6, false));
        aiTable.addItem(new NumericAi("335", true, 6, false));
        aiTable.addItem(new NumericAi("336", true, 6, false));
        aiTable.addItem(new NumericAi("337", true, 6, false));
        aiTable.addItem(new NumericAi("34", true, 6, false));
        aiTable.addItem(new NumericAi("350", true, 6, false));
        aiTable.addItem(new NumericAi("351", true, 6, false));
        aiTable.addItem(new NumericAi("352", true, 6, false));
        aiTable.addItem(new NumericAi("353", true, 6, false));
        aiTable.addItem(new NumericAi("354", true, 6, false));
        aiTable.addItem(new NumericAi("355", true, 6, false));
        aiTable.addItem(new NumericAi("356", true, 6, false));
        aiTable.addItem(new NumericAi("357", true, 6, false));
        aiTable.addItem(new NumericAi("36", true, 6, false));
        aiTable.addItem(new NumericAi("37", 1, 8, true));
        aiTable.addItem(new NumericAi("390", true, 1, 15, true));
        aiTable.addItem(new NumericAi("391", true, 3, 18, true));
        aiTable.addItem(new NumericAi("392", true, 1, 15, true));
        aiTable.addItem(new NumericAi("393", true, 3, 18, true));
        aiTable.addItem(new NumericAi("394", true, 4, true));
        aiTable.addItem(new NumericAi("395", true, 6, true));
        aiTable.addItem(new ApplicationIdentifier("400", 1, 30, true));
        aiTable.addItem(new ApplicationIdentifier("401", 1, 30, true));
        aiTable.addItem(new NumericAi("402", 17, true, new CheckDigitCalculator()));
        aiTable.addItem(new ApplicationIdentifier("403", 1, 30, true));
        aiTable.addItem(new NumericAi("410", 13, false, new CheckDigitCalculator()));
        aiTable.addItem(new NumericAi("411", 13, false, new CheckDigitCalculator()));
        aiTable.addItem(new NumericAi("412", 13, false, new CheckDigitCalculator()));
        aiTable.addItem(new NumericAi("413", 13, false, new CheckDigitCalculator()));
        aiTable.addItem(new NumericAi("414", 13, false, new CheckDigitCalculator()));

        aiTable.addItem(new NumericAi("415", 13, false, new CheckDigitCalculator()));
        aiTable.addItem(new NumericAi("416", 13, false, new CheckDigitCalculator()));
        aiTable.addItem(new NumericAi("417", 13, false, new CheckDigitCalculator()));
        aiTable.addItem(new ApplicationIdentifier("420", 1, 20, true));
        aiTable.addItem(new PrefixedAi("421", 3, 12, true, 3));
        aiTable.addItem(new NumericAi("422", 3, true));
        aiTable.addItem(new NumericAi("423", 3, 15, true));
        aiTable.addItem(new NumericAi("424", 3, true));
        aiTable.addItem(new NumericAi("425", 3, 15, true));
        aiTable.addItem(new NumericAi("426", 3, true));
        aiTable.addItem(new ApplicationIdentifier("427", 1, 3, true));
        aiTable.addItem(new ApplicationIdentifier("4300", true, 1, 35, true));
        aiTable.addItem(new ApplicationIdentifier("4301", true, 1, 35, true));
        aiTable.addItem(new ApplicationIdentifier("4302", true, 1, 70, true));
        aiTable.addItem(new ApplicationIdentifier("4303", true, 1, 70, true));
        aiTable.addItem(new ApplicationIdentifier("4304", true, 1, 70, true));
        aiTable.addItem(new ApplicationIdentifier("4305", true, 1, 70, true));
        aiTable.addItem(new ApplicationIdentifier("4306", true, 1, 70, true));
        aiTable.addItem(new ApplicationIdentifier("4307", true, 2, true));
        aiTable.addItem(new ApplicationIdentifier("4308", true, 1, 30, true));
        aiTable.addItem(new ApplicationIdentifier("4310", true, 1, 35, true));
        aiTable.addItem(new ApplicationIdentifier("4311", true, 1, 35, true));
        aiTable.addItem(new ApplicationIdentifier("4312", true, 1, 70, true));
        aiTable.addItem(new ApplicationIdentifier("4313", true, 1, 70, true));
        aiTable.addItem(new ApplicationIdentifier("4314", true, 1, 70, true));
        aiTable.addItem(new ApplicationIdentifier("4315", true, 1, 70, true));
        aiTable.addItem(new ApplicationIdentifier("4316", true, 1, 70, true));
        aiTable.addItem(new ApplicationIdentifier("4317", true, 2, true));
        aiTable.addItem(new ApplicationIdentifier("4318", true, 1, 20, true));
        aiTable.addItem(new ApplicationIdentifier("4319", true, 1, 30, true));
        aiTable.addItem(new ApplicationIdentifier("4320", true, 1, 35, true));
        aiTable.addItem(new NumericAi("4321", true, 1, true));
        aiTable.addItem(new NumericAi("4322", true, 1, true));
        aiTable.addItem(new NumericAi("4323", true, 1, true));
        aiTable.addItem(new NumericAi("4324", true, 10, true));
        aiTable.addItem(new NumericAi("4325", true, 10, true));
        aiTable.addItem(new NumericAi("4326", true, 6, true));
        aiTable.addItem(new NumericAi("7001", 13, true));
        aiTable.addItem(new ApplicationIdentifier("7002", 1, 30, true));
        aiTable.addItem(new NumericAi("7003", 10, true));
        aiTable.addItem(new NumericAi("7004", 1, 4, true));
        aiTable.addItem(new ApplicationIdentifier("7005", 1, 12, true));
        aiTable.addItem(new NumericAi("7006", true, 6, false));
        aiTable.addItem(new NumericAi("7007", 6, 12, true));
        aiTable.addItem(new ApplicationIdentifier("7008", 1, 3, true));
        aiTable.addItem(new ApplicationIdentifier("7009", 1, 10, true));
        aiTable.addItem(new ApplicationIdentifier("7010", 1, 2, true));
        aiTable.addItem(new ApplicationIdentifier("7020", 1, 20, true));
        aiTable.addItem(new ApplicationIdentifier("7021", 1, 20, true));
        aiTable.addItem(new ApplicationIdentifier("7022", 1, 20, true));
        aiTable.addItem(new ApplicationIdentifier("7023", 1, 30, true));
        aiTable.addItem(new PrefixedAi("703", true, 3, 30, true, 3));
        aiTable.addItem(new PrefixedAi("7040", 4, 4, true, 1));
        aiTable.addItem(new ApplicationIdentifier("710", 1, 20, true));
        aiTable.addItem(new ApplicationIdentifier("711", 1, 20, true));
        aiTable.addItem(new ApplicationIdentifier("712", 1, 20, true));
        aiTable.addItem(new ApplicationIdentifier("713", 1, 20, true));
        aiTable.addItem(new ApplicationIdentifier("714", 1, 20, true));
        aiTable.addItem(new ApplicationIdentifier("723", true, 3, 30, true));
        aiTable.addItem(new ApplicationIdentifier("7240", 1, 20, true));
        aiTable.addItem(new NumericAi("8001", 14, true));
        aiTable.addItem(new ApplicationIdentifier("8002", 1, 20, true));
        aiTable.addItem(new PrefixedAi("8003", 14, 30, true, 14, new CheckDigitCalculator()));
        aiTable.addItem(new ApplicationIdentifier("8004", 1, 30, true));
        aiTable.addItem(new NumericAi("8005", 6, true));
        aiTable.addItem(new PrefixedAi("8006", 14, 18, true, 14, new CheckDigitCalculator()));
        aiTable.addItem(new ApplicationIdentifier("8007", 1, 34, true));
        aiTable.addItem(new NumericAi("8008", 8, 12, true));
        aiTable.addItem(new ApplicationIdentifier("8009", 1, 50, true));
        aiTable.addItem(new ApplicationIdentifier("8010", 1, 30, true));
        aiTable.addItem(new NumericAi("8011", 1, 12, true));
        aiTable.addItem(new ApplicationIdentifier("8012", 1, 20, true));
        aiTable.addItem(new ApplicationIdentifier("8013", 1, 30, true));
        aiTable.addItem(new NumericAi("8017", 18, true, new CheckDigitCalculator()));
        aiTable.addItem(new NumericAi("8018", 18, true, new CheckDigitCalculator()));
        aiTable.addItem(new NumericAi("8019", 1, 10, true));
        aiTable.addItem(new ApplicationIdentifier("8020", 1, 25, true));
        aiTable.addItem(new PrefixedAi("8026", 14, 18, true, 14, new CheckDigitCalculator()));
        aiTable.addItem(new NumericAi("8100", 6, true));
        aiTable.addItem(new NumericAi("8101", 10, true));
        aiTable.addItem(new NumericAi("8102", 2, true));
        aiTable.addItem(new ApplicationIdentifier("8110", 1, 70, true));
        aiTable.addItem(new NumericAi("8111", 4, true));
        aiTable.addItem(new ApplicationIdentifier("8112", 1, 70, true));
        aiTable.addItem(new ApplicationIdentifier("8200", 1, 70, true));
        aiTable.addItem(new ApplicationIdentifier("90", 1, 30, true));
        aiTable.addItem(new ApplicationIdentifier("91", 1, 90, true));
        aiTable.addItem(new ApplicationIdentifier("92", 1, 90, true));
        aiTable.addItem(new ApplicationIdentifier("93", 1, 90, true));
        aiTable.addItem(new ApplicationIdentifier("94", 1, 90, true));
        aiTable.addItem(new ApplicationIdentifier("95", 1, 90, true));
        aiTable.addItem(new ApplicationIdentifier("96", 1, 90, true));
        aiTable.addItem(new ApplicationIdentifier("97", 1, 90, true));
        aiTable.addItem(new ApplicationIdentifier("98", 1, 90, true));
        aiTable.addItem(new ApplicationIdentifier("99", 1, 90, true));
    }
}
