/*
 * Computes a 16-bit CRC with polynomial 0x1021 one byte at a time, starting from zero.
 */
package com.lf.api;

public class CRC16 {

    public int value = 0;

    public void reset() {
        value = 0;
    }

    public void update(byte input) {
        // Perform algorithm on each bit
        int x = input;
        // Feeds bits most significant first into the register's low end, XORing the polynomial
        // whenever bit 15 was set.
        for (int i = 7; i >= 0; i--) {
            x <<= 1;
            int bit = (x >>> 8) & 1;
            if ((value & 0x8000) != 0)
                value = ((value << 1) + bit) ^ 0x1021;
            else
                value = (value << 1) + bit;
        }

        // Keep the lower 16 bits
        value &= 0xFFFF;
    }
}
