/*
 * Collects six device attributes and serializes them as the JSON payload that Authentication
 * encrypts into the AReq. Each attribute goes into DD when it has a value, or into DPNA with its
 * no-value reason. Each attribute's value is erased once its text has been copied out.
 */
package com.privador.android.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.privador.android.sdk.Attribute.Value;
import com.privador.android.sdk.Attribute.Value.NoValueReason;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The device data of an authentication request: the attributes' values ("DD") and, for those
 * without one, the reason code ("DPNA").
 */
public final class DeviceData {

    private DeviceData() {
    }

    public static String collect(Context context) throws JSONException {
        // Some sources can be null; the global device name, for example, is read from system
        // settings, and a null or blank value lands in DPNA.
        List<Attribute> attributes = Arrays.asList(
                attribute("C001", "Android"),
                attribute("C002", Build.MODEL),
                attribute("C004", Build.VERSION.RELEASE),
                attribute("C005", Locale.getDefault().toLanguageTag()),
                attribute("C006", TimeZone.getDefault().getID()),
                attribute("C009", Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME)));
        JSONObject values = new JSONObject();
        JSONObject reasons = new JSONObject();
        for (Attribute attribute : attributes) {
            Value value = attribute.getValue();
            // The same text goes into one object or the other, chosen by hasValue, so each
            // attribute name appears exactly once in the output.
            String text = value.toString();
            (value.hasValue() ? values : reasons).put(attribute.getName(), text);
            // Erased right after its text is copied, so the attribute no longer holds the value.
            attribute.eraseValue();
        }
        // Fixed version "1.0" alongside the two maps.
        return new JSONObject().put("DV", "1.0").put("DD", values).put("DPNA", reasons).toString();
    }

    private static Attribute attribute(String name, String value) {
        Attribute attribute = new Attribute(name, AttributeType.COMMON, null);
        // Null, empty or whitespace-only values, such as "  ", get VALUE_IS_NULL_OR_BLANK; other
        // values are wrapped untrimmed in a SecureString.
        attribute.value = value == null || value.trim().isEmpty()
                ? new Value(NoValueReason.VALUE_IS_NULL_OR_BLANK) : new Value(new SecureString(value));
        return attribute;
    }
}
