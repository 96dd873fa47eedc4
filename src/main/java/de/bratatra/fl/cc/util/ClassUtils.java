package de.bratatra.fl.cc.util;

import java.util.Arrays;

public abstract class ClassUtils<T> {

	/**
	 * Needs at least one non-null array; the result keeps the first array's runtime type.
	 */
	@SuppressWarnings("unchecked")
	public T[] concatArrays(T[]... arrays) {
        final int size = arrays.length;
        final int[] lengths = new int[size]; // array lengths for later System.arraycopy()
        int length = 0; // total length to synthesize big array
        int pos = 0;
        for (T[] array : arrays) {
            final int l = array.length;
            length += l;
            lengths[pos] = l;
            pos++;
        }
        // create result and insert all segments
        T[] result = Arrays.copyOf(arrays[0], length);
        // The first segment is already copied, so lengths 2 and 3 give offset 2 and total 5.
        int lengthPos = lengths[0];
        for (pos = 1; pos < size; pos++) {
            final int l = lengths[pos];
            System.arraycopy(arrays[pos], 0, result, lengthPos, l);
            lengthPos += l;
        }
        return result;
    }
}
