/*
 * Static wrappers over java.lang.Math and BigDecimal for the Math calls the callers make, followed
 * by many other names that forward to the core methods, so a change to abs, max, min, round or
 * ceiling reaches every alias that calls it. Rounding is half to even throughout. sign throws on
 * NaN while signum returns 0 for it; the remaining members are plain arithmetic.
 */
package com.aspose.barcode.internal.core;

import java.math.RoundingMode;

/**
 * The .NET System.Math helpers the callers use, over java.lang.Math. Round rounds half to even,
 * as .NET does; Sign returns -1, 0 or 1.
 */
public class MathUtil
{
    public static int abs(int value) {
        // Math.abs(Integer.MIN_VALUE) returns Integer.MIN_VALUE itself rather than throwing.
        return Math.abs(value);
    }

    public static short abs(short value) {
        // The short widens to int, so abs(-32768) yields 32768, which the cast wraps back to
        // -32768.
        return (short) Math.abs(value);
    }

    public static long abs(long value) {
        return Math.abs(value);
    }

    public static float abs(float value) {
        return Math.abs(value);
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static long max(long a, long b) {
        return Math.max(a, b);
    }

    public static float max(float a, float b) {
        // Math.max yields NaN if either argument is NaN and ranks -0.0 below 0.0.
        return Math.max(a, b);
    }

    public static double max(double a, double b) {
        return Math.max(a, b);
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }

    public static float min(float a, float b) {
        return Math.min(a, b);
    }

    public static double min(double a, double b) {
        return Math.min(a, b);
    }

    public static float round(float value) {
        // Math.rint rounds half to even: 0.5 gives 0, 1.5 gives 2, -2.5 gives -2.
        return (float) Math.rint(value);
    }

    public static double round(double value) {
        return Math.rint(value);
    }

    public static double round(double value, int digits) {
        // BigDecimal.valueOf works from the shortest decimal text of the double, so 2.675 to two
        // digits gives 2.68 and 2.665 gives 2.66; NaN or infinity makes valueOf throw
        // NumberFormatException, and negative digits round to tens or more.
        return java.math.BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_EVEN).doubleValue();
    }

    public static float ceiling(float value) {
        return (float) Math.ceil(value);
    }

    public static double ceiling(double value) {
        return Math.ceil(value);
    }

    public static double floor(double value) {
        return Math.floor(value);
    }

    public static int sign(int value) {
        return Integer.signum(value);
    }

    public static int sign(float value) {
        // Widening keeps NaN, so a float NaN also throws.
        return sign((double) value);
    }

    public static int sign(double value) {
        // Infinities give ±1; Math.signum(-0.0) is -0.0, which casts to 0.
        if (Double.isNaN(value)) {
            throw new ArithmeticException("Function does not accept floating point Not-a-Number values.");
        }
        return (int) Math.signum(value);
    }

    public static int signum(int value) {
        return Integer.signum(value);
    }

    public static int signum(float value) {
        // With no NaN test, Math.signum(NaN) is NaN and the int cast turns it into 0.
        return (int) Math.signum(value);
    }

    public static int signum(double value) {
        return (int) Math.signum(value);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double pow(double x, double y) {
        return Math.pow(x, y);
    }

    public static double sin(double a) {
        return Math.sin(a);
    }

    public static double cos(double a) {
        return Math.cos(a);
    }

    public static double tan(double a) {
        return Math.tan(a);
    }

    public static double acos(double a) {
        return Math.acos(a);
    }

    public static double atan(double a) {
        return Math.atan(a);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double exp(double a) {
        return Math.exp(a);
    }

    public static double log(double a) {
        return Math.log(a);
    }

    public static double hypot(double x, double y) {
        return Math.hypot(x, y);
    }

    /** .NET Math.DivRem: the quotient, with the remainder in result[0]. */
    public static int divRem(int a, int b, int[] result) {
        // Java's / and % truncate toward zero, so divRem(-7, 2) returns -3 with remainder -1; b =
        // 0 throws ArithmeticException.
        result[0] = a % b;
        return a / b;
    }

    // The same operations under the other names the callers use.

    public static float ceil(float value) {
        return ceiling(value);
    }

    public static double ceil(double value) {
        return ceiling(value);
    }

    public static double floorValue(double value) {
        return floor(value);
    }

    public static int atLeast(int a, int b) {
        return max(a, b);
    }

    public static double atLeast(double a, double b) {
        return max(a, b);
    }

    public static int atMost(int a, int b) {
        return min(a, b);
    }

    public static int maxInt(int a, int b) {
        return max(a, b);
    }

    public static float maxFloat(float a, float b) {
        return max(a, b);
    }

    public static int maximum(int a, int b) {
        return max(a, b);
    }

    public static float maxOf(float a, float b) {
        return max(a, b);
    }

    public static double maxOf(double a, double b) {
        return max(a, b);
    }

    public static int minOf(int a, int b) {
        return min(a, b);
    }

    public static double minOf(double a, double b) {
        return min(a, b);
    }

    public static double minimum(double a, double b) {
        return min(a, b);
    }

    public static float combine(float a, float b) {
        return max(a, b);
    }

    public static float limit(float value, float bound) {
        return max(value, bound);
    }

    public static int scaleFactor(int a, int b) {
        return min(a, b);
    }

    public static int clamp(int value) {
        // Returns the magnitude: clamp(-3) is 3.
        return abs(value);
    }

    public static double clamp(double value) {
        return abs(value);
    }

    public static float absFloat(float value) {
        return abs(value);
    }

    public static double absAngle(double value) {
        return abs(value);
    }

    public static float normalizeAngle(float value) {
        return abs(value);
    }

    public static double normalizeAngle(double value) {
        return abs(value);
    }

    public static float difference(float a, float b) {
        return abs(a - b);
    }

    public static double difference(double a, double b) {
        return abs(a - b);
    }

    public static float roundNearest(float value) {
        return round(value);
    }

    public static double roundAngle(double value) {
        return round(value);
    }

    public static float toPixels(float value) {
        // Half to even, so 2.5f gives 2.0f.
        return round(value);
    }

    public static float roundUp(float value) {
        return ceiling(value);
    }

    public static double toInt(double value) {
        // Truncates toward zero and stays a double: -2.7 gives -2.0, 2.7 gives 2.0.
        return value < 0 ? Math.ceil(value) : Math.floor(value);
    }

    public static double toDouble(double value) {
        return value;
    }

    public static int toRaw(int value) {
        return value;
    }

    public static int midpoint(int a, int b) {
        // Integer division truncates toward zero, so midpoint(-3, 0) is -1 and midpoint(1, 2) is
        // 1.
        return (a + b) / 2;
    }

    public static float midpoint(float a, float b) {
        return (a + b) / 2;
    }

    public static float average(float a, float b) {
        return (a + b) / 2;
    }

    public static double average(double a, double b) {
        return (a + b) / 2;
    }

    public static float add(float a, float b) {
        return a + b;
    }

    public static double add(double a, double b) {
        return a + b;
    }

    public static double multiply(double a, double b) {
        return a * b;
    }

    public static double divide(double a, double b) {
        return a / b;
    }

    public static double length(double value) {
        // Rounds half to even through round.
        return round(value);
    }

    public static int absInt(int value) {
        return abs(value);
    }

    public static float ratio(float value) {
        return abs(value);
    }

    public static int minInt(int a, int b) {
        return min(a, b);
    }

    public static float minFloat(float a, float b) {
        return min(a, b);
    }

    public static double minDouble(double a, double b) {
        return min(a, b);
    }

    public static double maxDouble(double a, double b) {
        return max(a, b);
    }

    public static int quotient(int a, int b) {
        // Truncates toward zero; b = 0 throws ArithmeticException.
        return a / b;
    }

    public static double safeDivide(double a, int b) {
        // b widens to double, so b = 0 gives infinity or NaN rather than an exception.
        return a / b;
    }

    public static double logOf(double a) {
        return log(a);
    }

    /** .NET Math.Log(a, newBase). */
    public static double logBase(double a, double newBase) {
        // Change of base: log2(8) is ln 8 / ln 2, 3 up to floating-point error; newBase 1 divides
        // by ln 1 = 0 and gives an infinity or NaN.
        return Math.log(a) / Math.log(newBase);
    }

    public static double log2(double a) {
        return logBase(a, 2);
    }

    /** The angle of the vector (x, y) from the x axis, in degrees. */
    public static double angleDegrees(double y, double x) {
        // y comes first, as in atan2; the result lies in -180..180, so (1, 1) gives 45 and (0, -1)
        // gives 180.
        return Math.toDegrees(Math.atan2(y, x));
    }
}
