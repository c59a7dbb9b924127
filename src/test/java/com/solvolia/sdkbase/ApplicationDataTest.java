/*
 * Checks ApplicationData.isEmpty using anonymous subclasses that return a given field map. A null
 * map, a map of only nulls, and a nested ApplicationData that is itself empty all count as empty.
 * One non-null value, even 0, at the top or a nested level makes the data non-empty.
 */
package com.solvolia.sdkbase;

import static java.util.Collections.singletonMap;
import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ApplicationDataTest {

    private static ApplicationData data(Map<String, Object> fields) {
        return new ApplicationData() {
            @Override
            public Map<String, Object> getFields() {
                return fields;
            }
        };
    }

    @Test
    public void emptyWhenFieldsNullAllNullOrNestedEmpty() {
        Map<String, Object> nulls = new HashMap<>();
        nulls.put("a", null);
        nulls.put("b", null);
        assertTrue(data(null).isEmpty());
        assertTrue(data(nulls).isEmpty());
        // An empty ApplicationData stored as a field value does not count as a value.
        assertTrue(data(singletonMap("n", data(nulls))).isEmpty());
    }

    @Test
    public void notEmptyWithAValueAtAnyDepth() {
        Map<String, Object> fields = new HashMap<>();
        fields.put("a", null);
        // Zero is a real value, so this map is not empty.
        fields.put("b", 0);
        assertFalse(data(fields).isEmpty());
        assertFalse(data(singletonMap("n", data(fields))).isEmpty());
    }
}
