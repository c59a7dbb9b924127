/*
 * Dagger factory for the IapEventJsonData adapter: get() fetches a Moshi from its provider and
 * delegates to EventModule.eventJsonAdapter. The static eventJsonAdapter method gives callers that
 * already hold a Moshi the same path without a factory.
 */
package sqip.internal.event;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class EventModule_EventJsonAdapterFactory implements Factory<JsonAdapter<IapEventJsonData>> {
  private final Provider<Moshi> moshiProvider;

  public EventModule_EventJsonAdapterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<IapEventJsonData> get() {
    return eventJsonAdapter(moshiProvider.get());
  }

  public static EventModule_EventJsonAdapterFactory create(Provider<Moshi> moshiProvider) {
    return new EventModule_EventJsonAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<IapEventJsonData> eventJsonAdapter(Moshi moshi) {
    // A null from the module method throws here instead of reaching whatever injects the adapter.
    return Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.eventJsonAdapter(moshi));
  }
}
