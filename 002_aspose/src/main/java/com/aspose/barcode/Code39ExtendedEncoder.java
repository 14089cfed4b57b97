package com.aspose.barcode;

/**
 * Code 39 full ASCII: before the Code 39 bars are made, each ASCII character that Code 39 lacks
 * becomes a pair of a shift ('$', '%', '/' or '+') and a letter, e.g. "a" gives "+A".
 */
class Code39ExtendedEncoder extends Code39Generator {
    Code39ExtendedEncoder(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String formatCodeText(String input) {
        StringBuilder result = new StringBuilder();
        boolean changed = false;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c > 127) {
                changed = true;
            } else {
                result.append(toFullAscii(c));
            }
        }
        // As in Code 39, characters that can't be encoded are dropped, or refused when the builder
        // asks for exceptions.
        if (changed && getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return result.toString();
    }

    private static String toFullAscii(char c) {
        if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || c == ' ' || c == '-' || c == '.') {
            return String.valueOf(c);
        }
        if (c == 0) {
            return "%U";
        }
        if (c <= 26) {
            return "$" + (char) ('A' + c - 1);
        }
        if (c <= 31) {
            return "%" + (char) ('A' + c - 27);
        }
        if (c <= ',') {
            return "/" + (char) ('A' + c - '!');
        }
        if (c == '/') {
            return "/O";
        }
        if (c == ':') {
            return "/Z";
        }
        if (c <= '?') {
            return "%" + (char) ('F' + c - ';');
        }
        if (c == '@') {
            return "%V";
        }
        if (c <= '_') {
            return "%" + (char) ('K' + c - '[');
        }
        if (c == '`') {
            return "%W";
        }
        if (c <= 'z') {
            return "+" + (char) ('A' + c - 'a');
        }
        return "%" + (char) ('P' + c - '{');
    }
}
