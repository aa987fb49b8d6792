/*
 * Checks Pronto hex conversion: 006D (109) must give 38028 Hz, and each burst count must be
 * multiplied by 26 µs, so 0x156 (342) becomes 8892.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IRCommandTest {

    @Test
    public void prontoHexBecomesCarrierAndMicroseconds() {
        IRCommand ir = new IRCommand("0000 006D 0000 0002 0156 00AB 0016 0016").hex2ir();

        assertEquals(38028, ir.getmFreq());
        assertArrayEquals(new int[] {0x156 * 26, 0xAB * 26, 0x16 * 26, 0x16 * 26}, ir.getmPattern());
    }
}
