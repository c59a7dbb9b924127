/*
 * Gives Dagger a new MasterpassResultObservable, built with no arguments, on every get call.
 */
package sqip.internal.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MasterpassResultObservable_Factory implements Factory<MasterpassResultObservable> {
  @Override
  public MasterpassResultObservable get() {
    return newInstance();
  }

  public static MasterpassResultObservable_Factory create() {
    // Returns one shared factory, created lazily by the holder class, because this factory has no
    // state.
    return InstanceHolder.INSTANCE;
  }

  public static MasterpassResultObservable newInstance() {
    return new MasterpassResultObservable();
  }

  public static final class InstanceHolder {
    private static final MasterpassResultObservable_Factory INSTANCE = new MasterpassResultObservable_Factory();

    private InstanceHolder() {}
  }
}
