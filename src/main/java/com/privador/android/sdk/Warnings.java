/*
 * Holds the warning codes as enum constants. Each one pairs an id kept as a SecureString with a
 * string resource id for its message and a severity from the core Warning type. Four of the
 * constants are HIGH and one is MEDIUM.
 */
package com.privador.android.sdk;

import org.garmeza.threeds.core.Warning;

/**
 *
 * Warnings are stored here with their associated severity and message.
 *
 */
enum Warnings {

    SW01("SW01", R.string.threeds_device_jailbroken_warning, Warning.Severity.HIGH),
    SW02("SW02", R.string.threeds_sdk_integrity_tampered_warning, Warning.Severity.HIGH),
    SW03("SW03", R.string.threeds_emulator_used_warning, Warning.Severity.HIGH),
    SW04("SW04", R.string.threeds_debugger_attached_warning, Warning.Severity.MEDIUM),
    SW05("SW05", R.string.threeds_os_not_supported_warning, Warning.Severity.HIGH),
    ;

    public SecureString id;
    public int messageId;
    public Warning.Severity severity;

    Warnings(String id, int messageId, Warning.Severity severity) {
        // The plain id text is stored as UTF-8 bytes inside a SecureString.
        this.id = new SecureString(id);
        this.messageId = messageId;
        this.severity = severity;
    }

    public SecureString getId() {
        return id;
    }

    public int getMessageId() {
        return messageId;
    }


    public Warning.Severity getSeverity() {
        return severity;
    }

}
