/*
 * Checks how Attribute.Value prints and how Attribute.eraseValue treats each value state. A value
 * holding text prints that text, and a value holding a NoValueReason prints "RE0" and the reason's
 * one-based position. When a Value holds both, the reason is what prints.
 */
package com.privador.android.sdk;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import com.privador.android.sdk.Attribute.Value;
import com.privador.android.sdk.Attribute.Value.NoValueReason;
import org.junit.Test;

public class AttributeTest {

    @Test
    public void valueOrReasonResolvesToWhatIsReportedTheReasonWinning() throws Exception {
        assertEquals("x", new Value(new SecureString("x")).toString());
        for (NoValueReason r : NoValueReason.values()) {
            // Codes are one-based: ordinal 0 gives RE01 and ordinal 2 gives RE03.
            assertEquals("RE0" + (r.ordinal() + 1), new Value(r).toString());
        }
        Value both = new Value(NoValueReason.PERMISSION_NOT_GRANTED);
        // Reflection writes the value field, so one Value holds both a reason and a text.
        Field f = Value.class.getDeclaredField("value");
        f.setAccessible(true);
        f.set(both, new SecureString("x"));
        assertEquals("RE03", both.toString());
    }

    @Test
    public void eraseValueErasesOnlyAPresentValue() {
        Attribute a = new Attribute("imei", null, null);
        // Here the value is still null, and eraseValue must not throw.
        a.eraseValue();
        a.value = new Value(NoValueReason.VALUE_IS_NULL_OR_BLANK);
        // A value that holds only a reason is left as it is.
        a.eraseValue();
        assertEquals("RE04", a.value.toString());
        SecureString s = new SecureString("x");
        a.value = new Value(s);
        a.eraseValue();
        assertTrue(s.isEmpty());
    }
}
