/*
 * Builds EventLogger.Real instances for the dependency graph. Each of the seven constructor
 * arguments comes from its own Provider, and the providers are held from construction until get()
 * is called. get() asks every provider afresh on each call, so whether instances are shared
 * depends on how each provider is scoped, not on this factory. create() wraps a set of providers,
 * and newInstance() lets callers that already hold the values skip providers entirely.
 */
package sqip.internal.event;

import android.content.res.Resources;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

import sqip.internal.ApkInfo;

import javax.inject.Provider;

@DaggerGenerated
public final class EventLogger_Real_Factory implements Factory<EventLogger.Real> {
  private final Provider<EventStreamService> eventStreamServiceProvider;

  private final Provider<ExecutorService> eventsUploadExecutorProvider;

  private final Provider<JsonAdapter<IapEventJsonData>> eventJsonAdapterProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ApkInfo> apkInfoProvider;

  private final Provider<Locale> localeProvider;

  /**
   * A plain String provider; whatever it yields is passed on as the last constructor argument with
   * no null check in this class.
   */
  private final Provider<String> squareDeviceIdProvider;

  public EventLogger_Real_Factory(Provider<EventStreamService> eventStreamServiceProvider,
      Provider<ExecutorService> eventsUploadExecutorProvider,
      Provider<JsonAdapter<IapEventJsonData>> eventJsonAdapterProvider,
      Provider<Resources> resourcesProvider,
      Provider<ApkInfo> apkInfoProvider,
      Provider<Locale> localeProvider,
      Provider<String> squareDeviceIdProvider) {
    this.eventStreamServiceProvider = eventStreamServiceProvider;
    this.eventsUploadExecutorProvider = eventsUploadExecutorProvider;
    this.eventJsonAdapterProvider = eventJsonAdapterProvider;
    this.resourcesProvider = resourcesProvider;
    this.apkInfoProvider = apkInfoProvider;
    this.localeProvider = localeProvider;
    this.squareDeviceIdProvider = squareDeviceIdProvider;
  }

  @Override
  public EventLogger.Real get() {
    // Each provider is called once per get(), in argument order, and all seven values are passed
    // by position to newInstance.
    return newInstance(eventStreamServiceProvider.get(), eventsUploadExecutorProvider.get(), eventJsonAdapterProvider.get(), resourcesProvider.get(), apkInfoProvider.get(), localeProvider.get(), squareDeviceIdProvider.get());
  }

  public static EventLogger_Real_Factory create(Provider<EventStreamService> eventStreamServiceProvider,
      Provider<ExecutorService> eventsUploadExecutorProvider,
      Provider<JsonAdapter<IapEventJsonData>> eventJsonAdapterProvider,
      Provider<Resources> resourcesProvider,
      Provider<ApkInfo> apkInfoProvider,
      Provider<Locale> localeProvider,
      Provider<String> squareDeviceIdProvider) {
    return new EventLogger_Real_Factory(eventStreamServiceProvider, eventsUploadExecutorProvider, eventJsonAdapterProvider, resourcesProvider, apkInfoProvider, localeProvider, squareDeviceIdProvider);
  }

  public static EventLogger.Real newInstance(EventStreamService eventStreamService, ExecutorService eventsUploadExecutor, JsonAdapter<IapEventJsonData> eventJsonAdapter, Resources resources, ApkInfo apkInfo, Locale locale, String squareDeviceId) {
    // A plain constructor call with no null checks, unlike the module factories in this package
    // that wrap their results in checkNotNullFromProvides.
    return new EventLogger.Real(eventStreamService, eventsUploadExecutor, eventJsonAdapter, resources, apkInfo, locale, squareDeviceId);
  }
}
