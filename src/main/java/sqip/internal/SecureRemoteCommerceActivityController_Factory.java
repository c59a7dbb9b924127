package sqip.internal;

import android.content.res.Resources;

import dagger.internal.e_2;
import dagger.internal.h_2;

import sqip.internal.event.EventLogger;
import sqip.internal.nonce.CreateMasterPassNonceCall;
import sqip.internal.webview.MasterpassResultObservable;
import sqip.internal.webview.WebViewManager;

import yq.c_2;

/**
 * Provider-based factory for SecureRemoteCommerceActivityController. It holds one provider per
 * constructor argument, in constructor order.
 */
@e_2
public final class SecureRemoteCommerceActivityController_Factory implements h_2<SecureRemoteCommerceActivityController> {
  private final c_2<CartIdObservable> cartIdObservableProvider;

  private final c_2<EventLogger> eventLoggerProvider;

  private final c_2<CreateMasterPassNonceCall.Factory> nonceServiceFactoryProvider;

  private final c_2<String> mastercardBaseUrlProvider;

  private final c_2<MasterpassResultObservable> masterpassResultObservableProvider;

  private final c_2<Resources> resourcesProvider;

  private final c_2<String> squareMastercardIdProvider;

  private final c_2<WebViewManager> webViewManagerProvider;

  /**
   * Two parameters are both c_2<String>: mastercardBaseUrlProvider and squareMastercardIdProvider.
   * Swapping them at a call site still compiles, so match them by name.
   */
  public SecureRemoteCommerceActivityController_Factory(c_2<CartIdObservable> cartIdObservableProvider,
      c_2<EventLogger> eventLoggerProvider,
      c_2<CreateMasterPassNonceCall.Factory> nonceServiceFactoryProvider,
      c_2<String> mastercardBaseUrlProvider,
      c_2<MasterpassResultObservable> masterpassResultObservableProvider,
      c_2<Resources> resourcesProvider, c_2<String> squareMastercardIdProvider,
      c_2<WebViewManager> webViewManagerProvider) {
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
    // Every provider is queried on each call, so each controller gets whatever those providers
    // return at that moment.
    return newInstance(cartIdObservableProvider.get(), eventLoggerProvider.get(), nonceServiceFactoryProvider.get(), mastercardBaseUrlProvider.get(), masterpassResultObservableProvider.get(), resourcesProvider.get(), squareMastercardIdProvider.get(), webViewManagerProvider.get());
  }

  public static SecureRemoteCommerceActivityController_Factory create(c_2<CartIdObservable> cartIdObservableProvider,
      c_2<EventLogger> eventLoggerProvider,
      c_2<CreateMasterPassNonceCall.Factory> nonceServiceFactoryProvider,
      c_2<String> mastercardBaseUrlProvider,
      c_2<MasterpassResultObservable> masterpassResultObservableProvider,
      c_2<Resources> resourcesProvider, c_2<String> squareMastercardIdProvider,
      c_2<WebViewManager> webViewManagerProvider) {
    return new SecureRemoteCommerceActivityController_Factory(cartIdObservableProvider, eventLoggerProvider, nonceServiceFactoryProvider, mastercardBaseUrlProvider, masterpassResultObservableProvider, resourcesProvider, squareMastercardIdProvider, webViewManagerProvider);
  }

  /**
   * Positional pass-through to the constructor. The two String arguments, mastercardBaseUrl and
   * squareMastercardId, are not adjacent but share a type. Keep their order in step with the
   * constructor signature, since a mix-up compiles without error.
   */
  public static SecureRemoteCommerceActivityController newInstance(CartIdObservable cartIdObservable,
      EventLogger eventLogger, CreateMasterPassNonceCall.Factory nonceServiceFactory,
      String mastercardBaseUrl, MasterpassResultObservable masterpassResultObservable,
      Resources resources, String squareMastercardId, WebViewManager webViewManager) {
    return new SecureRemoteCommerceActivityController(cartIdObservable, eventLogger, nonceServiceFactory, mastercardBaseUrl, masterpassResultObservable, resources, squareMastercardId, webViewManager);
  }
}
