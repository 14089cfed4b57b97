/*
 * Supplies primes for hash table sizing: nextPrime returns the smallest entry of an ascending
 * prime table that is not below the requested minimum, and past the table searches odd numbers
 * upward using isPrime's trial division. A negative minimum is rejected, since it indicates that a
 * capacity calculation overflowed.
 */
package com.aspose.barcode.internal.hashing;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.MathUtil;

public class PrimeNumbers {
    public static final int[] primes = {3, 7, 11, 17, 23, 29, 37, 47, 59, 71, 89, 107, 131,
            163, 197, 239, 293, 353, 431, 521, 631, 761, 919,
            1103, 1327, 1597, 1931, 2333, 2801, 3371, 4049, 4861, 5839,
            7013, 8419, 10103, 12143, 14591, 17519, 21023, 25229, 30293, 36353,
            43627, 52361, 62851, 75431, 90523, 108631, 130363, 156437, 187751, 225307,
            270371, 324449, 389357, 467237, 560689, 672827, 807403, 968897, 1162687, 1395263,
            1674319, 2009191, 2411033, 2893249, 3471899, 4166287, 4999559, 5999471, 7199369};

    public static int nextPrime(int min) {
        if (min < 0) {
            throw new ArgumentException("Hashtable's capacity overflowed and went negative. Check load factor, capacity and the current size of the table");
        }
        int i;
        // Linear scan of the table; for example min 100 returns 107, and min 0 returns 3.
        for (i = 0; i < primes.length; i++) {
            int i2 = primes[i];
            if (i2 >= min) {
                return i2;
            }
        }
        // Beyond the table: search odd numbers for the next prime
        for (i = min | 1; i < Integer.MAX_VALUE; i += 2) {
            if (isPrime(i)) {
                return i;
            }
        }
        return min;
    }

    public static boolean isPrime(int candidate) {
        // An even number is prime only when it equals 2.
        if ((candidate & 1) == 0) {
            return candidate == 2;
        }
        // Odd divisors up to the square root are enough. Example: 25 has limit 5; 25 % 3 is not 0
        // but 25 % 5 is, so false.
        int limit = (int) MathUtil.sqrt(candidate);
        for (int i = 3; i <= limit; i += 2) {
            if (candidate % i == 0) {
                return false;
            }
        }
        return true;
    }
}
