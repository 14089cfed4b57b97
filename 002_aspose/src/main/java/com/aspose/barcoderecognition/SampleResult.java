package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;

    /// <summary>
    /// 3-tuple with the value of each type
    /// </summary>
    /// <typeparam name="T1">Type of the first value</typeparam>
    /// <typeparam name="T2">Type of the second value</typeparam>
    /// <typeparam name="T3">Type of the third value</typeparam>
    class SampleResult<T1, T2, T3>
    {
        /// <summary>
        /// First value
        /// </summary>
        public final T1 first;
        
        /// <summary>
        /// Second value
        /// </summary>
        public final T2 second;
        
        /// <summary>
        /// Third value
        /// </summary>
        public final T3 third;

        /// <summary>
        /// Constructs the 3-tuple from the three values
        /// </summary>
        /// <param name="first">First value</param>
        /// <param name="second">Second value</param>
        /// <param name="third">Third value</param>
        public SampleResult(T1 first, T2 second, T3 third)
        {
            // The fields are final, but the objects they refer to can still change.
            this.first = first;
            this.second = second;
            this.third = third;
        }       

        /// <summary>
        /// Gets string representation of the tuple
        /// </summary>
        /// <returns>String representation of the tuple</returns>
        @Override
        public String toString()
        {
            // The placeholders are numbered {0}..{2}. For 1, "a" and 2.5 this gives (1, a, 2.5),
            // using each value's own string form.
            return Strings.format("({0}, {1}, {2})", new Object[]{first, second, third});
        }
    }
