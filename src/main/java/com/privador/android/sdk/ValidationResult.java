package com.privador.android.sdk;

import java.util.Collections;
import java.util.List;

/**
 * The outcome of ParsedMessage.validate: valid, or the error and the names of the failing fields.
 */
public class ValidationResult {

    private final Error error;
    private final List<String> errorComponents;

    public ValidationResult(Error error, List<String> errorComponents) {
        this.error = error;
        this.errorComponents = errorComponents;
    }

    public static ValidationResult valid() {
        return new ValidationResult(null, Collections.<String>emptyList());
    }

    public boolean isValid() {
        return error == null;
    }

    public Error getError() {
        return error;
    }

    public List<String> getErrorComponents() {
        return errorComponents;
    }
}
