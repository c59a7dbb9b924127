package validation;

/**
 * Marks a model whose fields are described by FieldMetadata.
 */
public interface Validatable {
}
