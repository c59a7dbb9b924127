package validation;

/**
 * The types a field's value can have.
 */
public final class FieldType {

    private FieldType() {
    }

    public enum Kind {
    }
}
