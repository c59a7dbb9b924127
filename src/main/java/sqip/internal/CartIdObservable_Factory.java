/*
 * Supplies CartIdObservable objects to Dagger. get() and newInstance() build a new one on every
 * call. create() returns the single factory held in InstanceHolder, which is made when that holder
 * class is first loaded.
 */
package sqip.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CartIdObservable_Factory implements Factory<CartIdObservable> {
  @Override
  public CartIdObservable get() {
    return newInstance();
  }

  public static CartIdObservable_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartIdObservable newInstance() {
    return new CartIdObservable();
  }

  public static final class InstanceHolder {
    private static final CartIdObservable_Factory INSTANCE = new CartIdObservable_Factory();

    private InstanceHolder() {
    }
  }
}
