/*
 * Dagger factory for SecureRemoteCommerceActivityController, holding one provider for each of the
 * eight constructor arguments. get() resolves every provider in parameter order and hands the
 * values to newInstance, which calls the constructor. create() is the constructor in static form.
 * No result is cached, so each get() yields a new controller, and whether its collaborators are
 * shared depends on the providers passed in. The component's masterpassActivityController() calls
 * the controller constructor itself with the same argument order.
 */
package sqip.internal;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import sqip.internal.event.EventLogger;
import sqip.internal.nonce.CreateMasterPassNonceCall;
import sqip.internal.webview.MasterpassResultObservable;
import sqip.internal.webview.WebViewManager;

import javax.inject.Provider;

@DaggerGenerated
public final class SecureRemoteCommerceActivityController_Factory implements Factory<SecureRemoteCommerceActivityController> {
  private final Provider<CartIdObservable> cartIdObservableProvider;

  /**
   * Typed as EventLogger; the component passes an EventLogger.Real to the same constructor
   * parameter, so that type is assignable here.
   */
  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Provides a CreateMasterPassNonceCall.Factory, the same type the component's
   * createNonceCallFactory() returns.
   */
  private final Provider<CreateMasterPassNonceCall.Factory> nonceServiceFactoryProvider;

  private final Provider<String> mastercardBaseUrlProvider;

  private final Provider<MasterpassResultObservable> masterpassResultObservableProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<String> squareMastercardIdProvider;

  private final Provider<WebViewManager> webViewManagerProvider;

  /**
   * Two parameters are both Provider<String>: mastercardBaseUrlProvider and squareMastercardIdProvider.
   * Swapping them at a call site still compiles, so match them by name.
   */
  public SecureRemoteCommerceActivityController_Factory(Provider<CartIdObservable> cartIdObservableProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<CreateMasterPassNonceCall.Factory> nonceServiceFactoryProvider,
      Provider<String> mastercardBaseUrlProvider,
      Provider<MasterpassResultObservable> masterpassResultObservableProvider,
      Provider<Resources> resourcesProvider, Provider<String> squareMastercardIdProvider,
      Provider<WebViewManager> webViewManagerProvider) {
    this.cartIdObservableProvider = cartIdObservableProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.nonceServiceFactoryProvider = nonceServiceFactoryProvider;
    this.mastercardBaseUrlProvider = mastercardBaseUrlProvider;
    this.masterpassResultObservableProvider = masterpassResultObservableProvider;
    this.resourcesProvider = resourcesProvider;
    this.squareMastercardIdProvider = squareMastercardIdProvider;
    this.webViewManagerProvider = webViewManagerProvider;
  }

  @Override
  public SecureRemoteCommerceActivityController get() {
    // Each get() resolves all eight providers, even those returning shared instances, and builds a
    // new controller. A provider that throws stops construction before the constructor runs.
    return newInstance(cartIdObservableProvider.get(), eventLoggerProvider.get(), nonceServiceFactoryProvider.get(), mastercardBaseUrlProvider.get(), masterpassResultObservableProvider.get(), resourcesProvider.get(), squareMastercardIdProvider.get(), webViewManagerProvider.get());
  }

  public static SecureRemoteCommerceActivityController_Factory create(Provider<CartIdObservable> cartIdObservableProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<CreateMasterPassNonceCall.Factory> nonceServiceFactoryProvider,
      Provider<String> mastercardBaseUrlProvider,
      Provider<MasterpassResultObservable> masterpassResultObservableProvider,
      Provider<Resources> resourcesProvider, Provider<String> squareMastercardIdProvider,
      Provider<WebViewManager> webViewManagerProvider) {
    return new SecureRemoteCommerceActivityController_Factory(cartIdObservableProvider, eventLoggerProvider, nonceServiceFactoryProvider, mastercardBaseUrlProvider, masterpassResultObservableProvider, resourcesProvider, squareMastercardIdProvider, webViewManagerProvider);
  }

  /**
   * A plain constructor call with no null checks. The values arrive in the order used by the
   * constructor and by masterpassActivityController(), so a new parameter must take the same
   * position in all three.
   */
  public static SecureRemoteCommerceActivityController newInstance(CartIdObservable cartIdObservable,
      EventLogger eventLogger, CreateMasterPassNonceCall.Factory nonceServiceFactory,
      String mastercardBaseUrl, MasterpassResultObservable masterpassResultObservable,
      Resources resources, String squareMastercardId, WebViewManager webViewManager) {
    return new SecureRemoteCommerceActivityController(cartIdObservable, eventLogger, nonceServiceFactory, mastercardBaseUrl, masterpassResultObservable, resources, squareMastercardId, webViewManager);
  }
}
