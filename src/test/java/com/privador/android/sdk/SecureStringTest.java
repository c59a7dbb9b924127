/*
 * Checks SecureString equality, conversion and erasure. Values built from a String, a char array
 * or UTF-8 bytes are equal when the text matches, and toString and subSequence give the text back.
 * Accented letters count as single chars. erase leaves a value that is empty and equal to a
 * no-argument SecureString.
 */
package com.privador.android.sdk;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SecureStringTest {

    @Test
    public void stringCharsAndBytesGiveEqualValues() {
        SecureString s = new SecureString("1234");
        assertEquals(s, new SecureString("1234".toCharArray()));
        assertEquals(s, new SecureString("1234".getBytes(StandardCharsets.UTF_8)));
        assertNotEquals(s, new SecureString("1235"));
        assertEquals("1234", s.toString());
        assertEquals("23", s.subSequence(1, 3).toString());
    }

    @Test
    public void accentedTextKeepsItsCharacters() {
        SecureString s = new SecureString("Jos\u00e9 M\u00fcller");
        assertEquals(s, new SecureString("Jos\u00e9 M\u00fcller".toCharArray()));
        assertEquals("Jos\u00e9 M\u00fcller", s.toString());
        // "José Müller" has 11 chars, and ü sits at index 6 (J0 o1 s2 é3 space4 M5 ü6).
        assertEquals(11, s.length());
        assertEquals('\u00fc', s.charAt(6));
        assertEquals("\u00e9 M\u00fc", s.subSequence(3, 7).toString());
    }

    @Test
    public void eraseLeavesItEmpty() {
        SecureString s = new SecureString("secret");
        s.erase();
        assertTrue(s.isEmpty());
        assertEquals(0, s.length());
        assertEquals(new SecureString(), s);
    }
}
