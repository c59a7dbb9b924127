package com.solvolia.nudetect.internal.validator.library;

/**
 * The properties a validation rule can carry.
 */
public enum Property {
}
