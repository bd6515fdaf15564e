package unnamed

import java.util.Arrays

open class ArrayUtils : ArrayBase() {
    companion object {
        /**
         * Returns the elements of [os] as a [List].
         */
        @JvmStatic
        fun <T> asList(os: Array<T>): List<T> {
            return ListFactory.create(os)
        }

        /**
         * Copies the elements from [i1] (inclusive) to [i2] (exclusive) of [bs] into [bs1] starting at [i].
         */
        @JvmStatic
        fun copyBytes(
            bs: ByteArray,
            bs1: ByteArray,
            i: Int = 0,
            i1: Int = 0,
            i2: Int = bs.size
        ): ByteArray {
            // Copies i2 - i1 elements, so i1 = 2, i2 = 5 writes bs[2..4] into bs1[i..i+2]. Throws
            // IndexOutOfBoundsException if either range leaves its array.
            System.arraycopy(bs, i1, bs1, i, i2 - i1)
            return bs1
        }

        /**
         * Copies [i1, i2) of iss into is1 from index i and returns is1. The defaults copy all of
         * iss to the start of is1.
         */
        @JvmStatic
        fun copyInts(
            iss: IntArray,
            is1: IntArray,
            i: Int = 0,
            i1: Int = 0,
            i2: Int = iss.size
        ): IntArray {
            System.arraycopy(iss, i1, is1, i, i2 - i1)
            return is1
        }

        /**
         * Same as copyInts but with no defaults, so all three indices must be passed.
         */
        @JvmStatic
        fun copyLongs(
            ls: LongArray,
            ls1: LongArray,
            i: Int,
            i1: Int,
            i2: Int
        ): LongArray {
            System.arraycopy(ls, i1, ls1, i, i2 - i1)
            return ls1
        }

        @JvmStatic
        fun <T> copyObjects(
            os: Array<T>,
            os1: Array<T>,
            i: Int = 0,
            i1: Int = 0,
            i2: Int = os.size
        ): Array<T> {
            System.arraycopy(os, i1, os1, i, i2 - i1)
            return os1
        }

        /**
         * Returns a copy of the range from [i] (inclusive) to [i1] (exclusive) of [bs],
         * after checking [i1] against the array size.
         */
        @JvmStatic
        fun copyOfRangeBytes(
            bs: ByteArray,
            i: Int,
            i1: Int
        ): ByteArray {
            // Arrays.copyOfRange would accept an i1 past the end and pad with zeros, so i1 is
            // checked against bs.size first.
            RangeChecks.checkToIndex(i1, bs.size)
            return Arrays.copyOfRange(bs, i, i1)
        }

        /**
         * Returns a copy of the range from [i] (inclusive) to [i1] (exclusive) of [os],
         * after checking [i1] against the array size.
         */
        @JvmStatic
        fun <T> copyOfRangeObjects(
            os: Array<T>,
            i: Int,
            i1: Int
        ): Array<T> {
            RangeChecks.checkToIndex(i1, os.size)
            return Arrays.copyOfRange(os, i, i1)
        }

        /**
         * Fills [os] with [o] from [i] (inclusive) to [i1] (exclusive).
         */
        @JvmStatic
        fun <T> fillRange(
            os: Array<T>,
            o: T,
            i: Int = 0,
            i1: Int = os.size
        ) {
            // Throws IllegalArgumentException when i > i1. When i == i1 nothing is filled.
            Arrays.fill(os, i, i1, o)
        }
    }
}
