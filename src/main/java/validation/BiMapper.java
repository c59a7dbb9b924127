package validation;

/**
 * Maps two values to a result.
 */
public interface BiMapper<A, B, R> {
    R map(A first, B second);
}
