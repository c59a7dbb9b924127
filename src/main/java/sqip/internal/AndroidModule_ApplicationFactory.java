/*
 * Dagger factory for the Application binding: get() and application() both read AndroidModule.app
 * through the module, and checkNotNullFromProvides throws NullPointerException if that yields
 * null.
 */
package sqip.internal;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AndroidModule_ApplicationFactory implements Factory<Application> {
  @Override
  public Application get() {
    return application();
  }

  public static AndroidModule_ApplicationFactory create() {
    // One shared factory, built lazily when the holder class first loads.
    return InstanceHolder.INSTANCE;
  }

  public static Application application() {
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.application());
  }

  private static final class InstanceHolder {
    private static final AndroidModule_ApplicationFactory INSTANCE = new AndroidModule_ApplicationFactory();
  }
}
