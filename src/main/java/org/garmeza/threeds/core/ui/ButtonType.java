package org.garmeza.threeds.core.ui;

/**
 * The buttons of a challenge screen that can be customized.
 */
public enum ButtonType {
    SUBMIT, RESEND, CANCEL
}
