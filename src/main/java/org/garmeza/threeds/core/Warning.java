package org.garmeza.threeds.core;

/**
 * A security warning the SDK reports.
 */
public class Warning {

    public enum Severity {
        MEDIUM, HIGH
    }
}
