/*
 * Dagger factory for EventStreamService: get() takes a Retrofit from its provider and hands it to
 * EventModule, which creates the interface implementation through retrofit.create.
 */
package sqip.internal.event;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class EventModule_EventStreamServiceFactory implements Factory<EventStreamService> {
  private final Provider<Retrofit> retrofitProvider;

  public EventModule_EventStreamServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventStreamService get() {
    return eventStreamService(retrofitProvider.get());
  }

  public static EventModule_EventStreamServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new EventModule_EventStreamServiceFactory(retrofitProvider);
  }

  public static EventStreamService eventStreamService(Retrofit retrofit) {
    // The module is a Kotlin object reached through its INSTANCE field; a null result throws here
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.eventStreamService(retrofit));
  }
}
