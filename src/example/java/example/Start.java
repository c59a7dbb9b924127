package example;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start: runs the SDK's screens in their host, Robolectric, against the stand-ins in stubs/,
 * and prints what they show. Run with: mvn -B -q test-compile exec:java
 */
public final class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ChallengeExample.class, CheckoutExample.class);
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
