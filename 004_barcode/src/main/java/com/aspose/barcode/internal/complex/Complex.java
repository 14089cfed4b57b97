/*
 * Mutable single-precision complex number with static arithmetic helpers that each return a new
 * instance, plus copy and exact-equality support. The static operations never modify their
 * arguments. CloneTo instead writes into an existing object, so a container such as a pixel array
 * can reuse its Complex objects rather than replace them.
 */
package com.aspose.barcode.internal.complex;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;

public class Complex extends CloneableBase<Complex> {

    /**
     * Public and mutable, so any holder of a reference can change the value in place.
     */
    public float real;
    public float imaginary;

    public Complex() {
    }

    public Complex(float real) {
        this.real = real;
        this.imaginary = 0;
    }

    public Complex(float real, float imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    public static Complex add(Complex x, Complex y)
    {
        return new Complex(x.real + y.real, x.imaginary + y.imaginary);
    }

    public static Complex subtract(Complex x, Complex y)
    {
        return new Complex(x.real - y.real, x.imaginary - y.imaginary);
    }

    public static Complex multiply(Complex x, Complex y)
    {
        // Uses (a+bi)(c+di) = (ac-bd) + (bc+ad)i; e.g. (1+2i)(3+4i) gives -5+10i.
        return new Complex(x.real * y.real - x.imaginary * y.imaginary, x.imaginary * y.real + y.imaginary * x.real);
    }

    public static Complex divide(Complex x, Complex y)
    {
        // Multiplies by the conjugate of y and divides by |y|²; e.g. (1+2i)/(3+4i) has denom 25
        // and gives (11+2i)/25. A zero divisor yields infinite or NaN parts by float rules.
        float denom = y.real * y.real + y.imaginary * y.imaginary;
        return new Complex((x.real * y.real + x.imaginary * y.imaginary) / denom, (x.imaginary * y.real - y.imaginary * x.real) / denom);
    }

    public static Complex negate(Complex value)
    {
        return new Complex(-value.real, -value.imaginary);
    }

    public static Complex conjugate(Complex value)
    {
        return new Complex(value.real, -value.imaginary);
    }

    public static float magnitude(Complex value)
    {
        return (float)MathUtil.sqrt(value.real * value.real + value.imaginary * value.imaginary);
    }

    public static float angle(Complex value)
    {
        float realDivImaginary;
        // A zero real part is replaced by 1E-9 so the quotient stays finite; its atan then lands
        // near ±π/2.
        if (0.0f == value.real) {
            realDivImaginary = (float)MathUtil.atan(value.imaginary / 1E-9);
        }
        else {
            realDivImaginary = (float)MathUtil.atan(value.imaginary / value.real);
        }

        // Maps atan's (-π/2, π/2) result into [0, 2π): (-1, 1) gives π - π/4 = 3π/4, and (1, -1)
        // gives 2π - π/4 = 7π/4.
        if (0.0f <= value.real) {
            if (0.0f <= value.imaginary) {
                return realDivImaginary;
            }

            return (float)(6.2831853071795862 + realDivImaginary);
        }

        return (float)(Math.PI + realDivImaginary);
    }

    public static boolean sameValue(Complex a, Complex b) {
        return a.equals(b);
    }

    @Override
    public void CloneTo(Complex value) {
        value.real = real;
        value.imaginary = imaginary;
    }

    @Override
    public Complex Clone() {
        Complex result = new Complex();
        CloneTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return Clone();
    }

    @Override
    public boolean equals(Object object) {
        if (ObjectUtil.referenceEquals(null, object)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, object)) {
            return true;
        }

        if (!(object instanceof Complex)) {
            return false;
        }

        // Both float parts must match exactly; there is no tolerance.
        return matches((Complex)object);
    }

    public final boolean matches(Complex value) {
        return value.real == real && value.imaginary == imaginary;
    }

}
