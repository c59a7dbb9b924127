package com.privador.android.sdk;

/**
 * The kind of a device attribute.
 */
enum AttributeType {
}
