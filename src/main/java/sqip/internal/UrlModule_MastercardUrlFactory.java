/*
 * Dagger factory for the URL qualified with MastercardUrl: one shared factory instance, and each
 * get() re-reads the sqip.mastercardUrl system property, so setting it changes later results.
 */
package sqip.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class UrlModule_MastercardUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return mastercardUrl();
  }

  public static UrlModule_MastercardUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String mastercardUrl() {
    return Preconditions.checkNotNullFromProvides(UrlModule.INSTANCE.mastercardUrl());
  }

  private static final class InstanceHolder {
    private static final UrlModule_MastercardUrlFactory INSTANCE = new UrlModule_MastercardUrlFactory();
  }
}
