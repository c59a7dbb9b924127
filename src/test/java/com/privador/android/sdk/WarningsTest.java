/*
 * Checks every Warnings constant. Its id prints as the constant's name, and its message resource
 * resolves in the app context. Its severity is MEDIUM for SW04 and HIGH for every other constant.
 * Two of the messages are also compared with their exact text.
 */
package com.privador.android.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.garmeza.threeds.core.Warning;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarningsTest {

    @Test
    public void eachWarningResolvesItsMessageAndSeverity() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("SW01", Warnings.SW01.getId().toString());
        assertEquals("The device is jailbroken.", context.getString(Warnings.SW01.getMessageId()));
        assertEquals("A debugger is attached to the app.", context.getString(Warnings.SW04.getMessageId()));
        assertEquals(Warning.Severity.MEDIUM, Warnings.SW04.getSeverity());
        for (Warnings w : Warnings.values()) {
            assertEquals(w.name(), w.getId().toString());
            assertEquals(w == Warnings.SW04 ? Warning.Severity.MEDIUM : Warning.Severity.HIGH, w.getSeverity());
            // getString throws when a resource id does not resolve, so this call alone checks that
            // each message exists.
            context.getString(w.getMessageId());
        }
    }
}
