/*
 * Dagger factory for the events URL: one shared factory comes from the holder class, and each
 * get() reads the sqip.eventsUrl system property or its default; a null would throw
 * NullPointerException.
 */
package sqip.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class UrlModule_EventsUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return eventsUrl();
  }

  public static UrlModule_EventsUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String eventsUrl() {
    return Preconditions.checkNotNullFromProvides(UrlModule.INSTANCE.eventsUrl());
  }

  private static final class InstanceHolder {
    private static final UrlModule_EventsUrlFactory INSTANCE = new UrlModule_EventsUrlFactory();
  }
}
