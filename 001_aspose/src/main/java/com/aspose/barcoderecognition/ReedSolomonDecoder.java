/*
 * Reed-Solomon decoding steps over the field held by the base class. findErrors evaluates the
 * input polynomial at successive powers from the exp table, runEuclid runs a Euclidean division
 * loop to produce a pair of polynomials, and computeErrorMagnitudes turns error locations into
 * magnitudes in the field.
 */
package com.aspose.barcoderecognition;

class ReedSolomonDecoder extends ReedSolomonBase
{
	public ReedSolomonDecoder(ErrorCorrectionContext fld)
	{
		super(fld);
	}

	@Override
	protected int[] findErrors(int[] errorLocations, int errorCount)
	{
		// The values at exp[1] through exp[errorCount] are stored from the end backward, so the
		// value at exp[1] lands in the last slot. Null is returned when every value is zero.
		Polynomial negation = new Polynomial(field, errorLocations);
		int[] absoluteErrorLocations = new int[errorCount];
		boolean canRepair = true;
		for (int j = 1; j <= errorCount; j++)
		{
			int eval = negation.evaluateAt(field.getExpTable()[j]);
			absoluteErrorLocations[absoluteErrorLocations.length - j] = eval;
			if (eval != 0)
			{
				canRepair = false;
			}
		}
		if (canRepair)
		{
			return null;
		}
		else
		{
			return absoluteErrorLocations;
		}
	}

	@Override
	protected Polynomial[] runEuclid(Polynomial ax, Polynomial bx, int t)
	{
		Polynomial a_i_last = ax;
		Polynomial a_i = bx;
		Polynomial b_i_last = new Polynomial(field, new int[]{0});
		Polynomial b_i = new Polynomial(field, new int[]{1});
		int loopcount = 0;
		// The loop runs until the remainder's degree drops below t/2, so with t of 10 it continues
		// while the degree is 5 or more.
		while (a_i.getDegree() >= t / 2)
		{
			Polynomial swap_temp = a_i_last;
			a_i_last = a_i;
			a_i = swap_temp;
			Polynomial div_result = new Polynomial(field, new int[]{0});
			int denom = field.inverse(a_i_last.getCoefficients()[0]);
			// Each inner step cancels the term at index 0 of the remainder, scaled by the inverse
			// of the divisor's index-0 coefficient, and adds the matching monomial to the
			// quotient.
			while (a_i.getDegree() >= a_i_last.getDegree() && !a_i.isZero())
			{
				int deg_diff = a_i.getDegree() - a_i_last.getDegree();
				int scale = field.multiply(a_i.getCoefficients()[0], denom);
				div_result = div_result.add(buildMonomial(field, deg_diff, scale));
				a_i = a_i.subtract(a_i_last.multiply(buildMonomial(field, deg_diff, scale)));
				loopcount = 0;
			}
			swap_temp = b_i_last;
			b_i_last = b_i;
			b_i = div_result.multiply(b_i).subtract(swap_temp).negate();
			loopcount++;
			// loopcount resets whenever a division step runs. A pass with a step leaves it at 1,
			// and two passes after it with no step raise it to 3 and end the loop.
			if (loopcount > 2)
			{
				break;
			}
		}
		// Both results are scaled by the inverse of b_i's coefficient at index getDegree.
		int q_x_0_coeff = b_i.getCoefficients()[b_i.getDegree()];
		int inverse = field.inverse(q_x_0_coeff);
		return new Polynomial[]{b_i.multiplyByScalar(inverse), a_i.multiplyByScalar(inverse)};
	}

	protected int[] computeErrorMagnitudes(Polynomial softErasureLocator,
										   Polynomial omega, int[] localErrorLocations)
	{
		int[] formalDerivativeCoeffs = new int[localErrorLocations.length];
		for (int i = 1; i <= localErrorLocations.length; i++)
		{
			// Entry i is omega's i-th coefficient from the end, multiplied by i in the field and
			// stored from the end backward. omega must have more than localErrorLocations.length
			// coefficients, or the index becomes negative.
			formalDerivativeCoeffs[localErrorLocations.length - i] = field.multiply(i, omega.getCoefficients()[omega.getCoefficients().length - 1 - i]);
		}
		Polynomial formalDerivative = new Polynomial(field, formalDerivativeCoeffs);
		int[] errorMagnitudes = new int[localErrorLocations.length];
		for (int i = 0; i < localErrorLocations.length; i++)
		{
			int inv_Xi_coordinate = field.inverse(localErrorLocations[i]);
			int numerator = field.subtract(0, softErasureLocator.evaluateAt(inv_Xi_coordinate));
			int denominator = field.inverse(formalDerivative.evaluateAt(inv_Xi_coordinate));
			errorMagnitudes[i] = field.multiply(numerator, denominator);
		}
		return errorMagnitudes;
	}
}
