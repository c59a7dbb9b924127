package com.privador.android.sdk;

/**
 * The kind of a device attribute.
 */
enum AttributeType {
    /** A device data element common to all platforms (C001...). */
    COMMON
}
