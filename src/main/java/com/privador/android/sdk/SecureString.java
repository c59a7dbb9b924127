package com.privador.android.sdk;

import androidx.annotation.NonNull;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Objects;

/**
 *
 * This class encapsulates credentials provided by the user as bytes that can be overwritten.
 *
 */
public final class SecureString implements Serializable, CharSequence {

    /**
     * Used by both the String and the char array constructors, so bytes from either path share one
     * encoding.
     */
    private static final Charset CHARSET = Charset.forName("UTF-8");

    private byte[] values;

    /**
     * The clear values method drops the reference to the byte values.
     */
    private void clearValues() {
        values = null;
    }

    /**
     * Write random values over the given byte array.
     *
     * @param bytes byte array to overwrite with random values
     */
    @VisibleForTesting
    public static void fillRandom(byte[] bytes) {
        // A null array is a no-op, so erase can run on an instance that was already erased or
        // built with the no-argument constructor.
        if (bytes == null) {
            return;
        }

        // The array is overwritten in place. Any other holder of the same array, such as a
        // getBytes caller or the byte[] constructor's caller, sees the random bytes too.
        new SecureRandom().nextBytes(bytes);
    }

    /**
     * Decodes the UTF-8 bytes into the chars they hold.
     */
    private CharBuffer decoded() {
        return CHARSET.decode(ByteBuffer.wrap(this.values));
    }

    @Override
    public char charAt(int position) {
        return this.decoded().charAt(position);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.values);
    }

    @Override
    public boolean equals(@Nullable Object o) {

        if (this == o) {
            return true;
        }

        if (o instanceof SecureString) {
            SecureString secureStr = (SecureString) o;
            // Arrays.equals treats two null arrays as equal, so two erased or empty-constructed
            // instances compare equal.
            return Arrays.equals(this.values, secureStr.values);
        }

        return false;
    }

    /**
     * Overwrites before dropping the reference. Afterwards isEmpty is true, length is 0, and
     * charAt throws NullPointerException.
     */
    public void erase() {
        SecureString.fillRandom(this.values);
        this.clearValues();
    }

    @Override
    public void finalize() throws Throwable {
        this.erase();
        super.finalize();
    }

    /**
     * Get the byte values of the string
     *
     * @return byte array containing values
     * */
    public byte[] getBytes(){
        // Returns the internal array itself, so erase also overwrites what the caller holds.
        return values;
    }

    public boolean isEmpty() {
        return this.values == null || this.values.length == 0;
    }

    @Override
    public int length() {
        return this.isEmpty() ? 0 : this.decoded().length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Copies from start inclusive to end exclusive, with the char positions turned into
        // positions in the UTF-8 bytes. An end before start gives a negative length and
        // NegativeArraySizeException.
        CharBuffer chars = this.decoded();
        return new SecureString(this.values, CHARSET.encode(chars.subSequence(0, start)).limit(),
                CHARSET.encode(chars.subSequence(0, end)).limit());
    }

    @Override
    @NonNull
    public String toString() {
        return this.toText();
    }


    /**
     * Converts char values into UTF_8 byte values.
     *
     * @param values char array containing values
     * */
    public SecureString(char[] values) {
        ByteBuffer encoded = CHARSET.encode(CharBuffer.wrap(values));
        byte[] rawBytes = encoded.array();
        // The encoder's backing array can be longer than the encoded bytes, so only the bytes up
        // to the buffer's limit are copied.
        byte[] newValues = new byte[encoded.limit()];

        for (int count = 0; count < newValues.length; count++) {
            newValues[count] = rawBytes[count];
        }

        this.values = newValues;
    }

   /**
    * Converts the values into a human readable String.
    *
    * @return String containing the human readable value
    * */
    private String toText()  {
        if (this.values == null) {
            return null;
        }

        CharBuffer chars = this.decoded();
        int count = chars.length();
        char[] cbuf = new char[count];

        for (int i = 0; i < count; i++) {
            cbuf[i] = chars.charAt(i);
        }

        return new String(cbuf);
    }


    /**
     * Converts str values into UTF_8 byte values.
     *
     * @param str String containing values
     * */
    public SecureString(String str) {
        // A null str throws NullPointerException.
        this.values = str.getBytes(CHARSET);
    }


    /**
     * Constructor uses byte values.
     *
     * @param bytes byte array containing values
     * */
    public SecureString(byte[] bytes) {
        Objects.requireNonNull(bytes);
        // The caller's array is kept without copying, so later writes to it, and erase, affect
        // both.
        this.values = bytes;
    }


    /**
     * No-argument constructor.
     *
     */
    public SecureString() {
    }

    /**
     * Private constructor that takes an existing byte array, start point & end point value.
     *
     * @param bytes  byte array of values
     * @param start  start point within array
     * @param end  end point within array
     */
    private SecureString(byte[] bytes, int start, int end) {
        int length = end - start;
        byte[] newBytes = new byte[length];
        for (int cnt = 0; cnt < length; cnt++) {
            newBytes[cnt] = bytes[start + cnt];
        }
        this.values = newBytes;
    }
}
