/*
 * Dagger factory for Moshi with no dependencies: create() returns one shared factory, but each
 * get() calls HttpModule.moshi() and so builds a new Moshi instance.
 */
package sqip.internal;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class HttpModule_MoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return moshi();
  }

  public static HttpModule_MoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi moshi() {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.moshi());
  }

  private static final class InstanceHolder {
    private static final HttpModule_MoshiFactory INSTANCE = new HttpModule_MoshiFactory();
  }
}
