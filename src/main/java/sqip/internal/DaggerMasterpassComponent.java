/*
 * Wires the Masterpass checkout object graph from hand-built providers. The constructor keeps the
 * MasterpassModule and runs initialize(), which builds every provider chain once. The chains run
 * from the HTTP stack (truststore, headers, OkHttp, Moshi, two Retrofit instances) through event
 * logging to the web view pieces. DoubleCheck-wrapped providers memoize their first result, so
 * those objects are shared within one component instance, not across components. The two public
 * entry points, createNonceCallFactory() and masterpassActivityController(), assemble fresh
 * objects around those shared ones. Private helpers build small per-call values such as DeviceInfo
 * and NetworkMonitor.
 */
package sqip.internal;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.UrlQuerySanitizer;
import android.webkit.CookieManager;

import retrofit2.Retrofit;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

import okhttp3.tls.HandshakeCertificates;

import okhttp3.OkHttpClient;

import sqip.internal.event.EventLogger;
import sqip.internal.event.EventLogger_Real_Factory;
import sqip.internal.event.EventModule;
import sqip.internal.event.EventModule_EventJsonAdapterFactory;
import sqip.internal.event.EventModule_EventStreamServiceFactory;
import sqip.internal.event.EventModule_EventsUploadExecutorFactory;
import sqip.internal.event.EventModule_RetrofitFactory;
import sqip.internal.event.EventStreamService;
import sqip.internal.event.IapEventJsonData;
import sqip.internal.nonce.CreateCardNonceErrorResponse;
import sqip.internal.nonce.CreateMasterPassNonceCall;
import sqip.internal.nonce.CreateMasterpassNonceService;
import sqip.internal.webview.MasterpassResultObservable;
import sqip.internal.webview.MasterpassResultObservable_Factory;
import sqip.internal.webview.MasterpassUrlParser;
import sqip.internal.webview.MasterpassWebViewClient;
import sqip.internal.webview.MasterpassWebViewClient_Factory;
import sqip.internal.webview.WebViewManager;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerMasterpassComponent implements MasterpassComponent {
  private Provider<ApkInfo> apkInfoProvider;

  private Provider<CartIdObservable> cartIdObservableProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<CookieManager> cookieManagerProvider;

  private Provider<com.squareup.moshi.JsonAdapter<CreateCardNonceErrorResponse>> createCardNonceErrorResponseAdapterProvider;

  private Provider<com.squareup.moshi.JsonAdapter<IapEventJsonData>> eventJsonAdapterProvider;

  private Provider<EventStreamService> eventStreamServiceProvider;

  private Provider<ExecutorService> eventsUploadExecutorProvider;

  private Provider<String> eventsUrlProvider;

  private Provider<String> installerPackageNameProvider;

  private Provider<String> mastercardUrlProvider;

  private Provider<CreateMasterpassNonceService> masterpassNonceServiceProvider;

  private Provider<MasterpassResultObservable> masterpassResultObservableProvider;

  private Provider<MasterpassUrlParser> masterpassUrlParserProvider;

  private Provider<MasterpassWebViewClient> masterpassWebViewClientProvider;

  private Provider<Moshi> moshiProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<String> paymentUrlProvider;

  private Provider<Locale> provideLocaleProvider;

  /**
   * Memoized event logger; its EventLogger.Real instance goes to both the web view client and the
   * activity controller.
   */
  private Provider<EventLogger.Real> realProvider;

  private Provider<Resources> resourcesProvider;

  /**
   * Retrofit bound to the events URL; in this component only the event stream service is built
   * from it.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Second Retrofit, bound to the payment URL and feeding the Masterpass nonce service. Both
   * Retrofits share one OkHttpClient and one Moshi.
   */
  private Provider<Retrofit> retrofitProvider2;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<String> squareDeviceIdProvider;

  private Provider<SquareHeadersInterceptor> squareHeadersInterceptorProvider;

  private Provider<HandshakeCertificates> squareTruststoreProvider;

  private Provider<UrlQuerySanitizer> urlQuerySanitizerProvider;

  private Provider<WebViewManager> webViewManagerProvider;

  private final DaggerMasterpassComponent masterpassComponent = this;

  /**
   * The module instance read by every MasterpassModule factory created in initialize() and by the
   * Mastercard ID lookup.
   */
  private final MasterpassModule masterpassModule;

  private DaggerMasterpassComponent(MasterpassModule masterpassModuleParam) {
    // Must be assigned before initialize() runs, because the module factories there read this
    // field, not the parameter, and would otherwise capture null.
    this.masterpassModule = masterpassModuleParam;
    initialize(masterpassModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component with a default MasterpassModule; each call yields a separate graph
   * with its own memoized singletons.
   */
  public static MasterpassComponent create() {
    return new Builder().build();
  }

  private DeviceInfo deviceInfo() {
    // Makes a new DeviceInfo on each call. The installer package name and device ID are resolved
    // now from their memoized providers, while the locale provider is passed unresolved.
    return new DeviceInfo(this.installerPackageNameProvider.get(), this.provideLocaleProvider, AndroidModule_ApplicationFactory.application(), this.squareDeviceIdProvider.get());
  }

  /**
   * Order matters: each create(...) call reads the provider fields at that moment. A field must be
   * assigned above every line that passes it, or null is captured instead. Providers not wrapped
   * in DoubleCheck.provider (locale, headers interceptor, resources, APK info, web view client) are passed on as
   * their bare factories.
   */
  private void initialize(final MasterpassModule masterpassModuleParam) {
    this.cartIdObservableProvider = DoubleCheck.provider(CartIdObservable_Factory.create());
    this.squareTruststoreProvider = DoubleCheck.provider(HttpModule_SquareTruststoreFactory.create(AndroidModule_ApplicationFactory.create()));
    this.sharedPreferencesProvider = DoubleCheck.provider(HttpModule_SharedPreferencesFactory.create(AndroidModule_ApplicationFactory.create()));
    // The device ID reads the memoized SharedPreferences, so that provider must be assigned on the
    // line above; the ID is then fixed for this component's lifetime.
    this.squareDeviceIdProvider = DoubleCheck.provider(HttpModule_SquareDeviceIdFactory.create(this.sharedPreferencesProvider));
    // Left unmemoized, so each get() calls the locale factory anew instead of reusing a first
    // result.
    this.provideLocaleProvider = HttpModule_ProvideLocaleFactory.create(AndroidModule_ApplicationFactory.create());
    // Yields a new interceptor on each get(); it needs the device ID provider assigned two lines
    // up.
    this.squareHeadersInterceptorProvider = SquareHeadersInterceptor_Factory.create(this.squareDeviceIdProvider, this.provideLocaleProvider);
    // One OkHttpClient per component, built from the truststore, the headers interceptor and a
    // gzip request interceptor; both Retrofit providers below share it.
    this.okHttpClientProvider = DoubleCheck.provider(HttpModule_OkHttpClientFactory.create(this.squareTruststoreProvider, this.squareHeadersInterceptorProvider, GzipRequestInterceptor_Factory.create()));
    this.moshiProvider = DoubleCheck.provider(HttpModule_MoshiFactory.create());
    this.eventsUrlProvider = DoubleCheck.provider(UrlModule_EventsUrlFactory.create());
    this.retrofitProvider = DoubleCheck.provider(EventModule_RetrofitFactory.create(this.okHttpClientProvider, this.moshiProvider, this.eventsUrlProvider));
    this.eventStreamServiceProvider = DoubleCheck.provider(EventModule_EventStreamServiceFactory.create(this.retrofitProvider));
    this.eventsUploadExecutorProvider = DoubleCheck.provider(EventModule_EventsUploadExecutorFactory.create());
    this.eventJsonAdapterProvider = DoubleCheck.provider(EventModule_EventJsonAdapterFactory.create(this.moshiProvider));
    this.resourcesProvider = AndroidModule_ResourcesFactory.create(AndroidModule_ApplicationFactory.create());
    this.apkInfoProvider = ApkInfo_Factory.create(AndroidModule_ApplicationFactory.create());
    // The logger needs seven providers, all assigned above. Resources and APK info stay
    // unmemoized, while the logger itself is built once.
    this.realProvider = DoubleCheck.provider(EventLogger_Real_Factory.create(this.eventStreamServiceProvider, this.eventsUploadExecutorProvider, this.eventJsonAdapterProvider, this.resourcesProvider, this.apkInfoProvider, this.provideLocaleProvider, this.squareDeviceIdProvider));
    this.mastercardUrlProvider = DoubleCheck.provider(UrlModule_MastercardUrlFactory.create());
    this.masterpassResultObservableProvider = DoubleCheck.provider(MasterpassResultObservable_Factory.create());
    this.urlQuerySanitizerProvider = DoubleCheck.provider(MasterpassModule_UrlQuerySanitizerFactory.create(this.masterpassModule));
    this.masterpassUrlParserProvider = DoubleCheck.provider(MasterpassModule_MasterpassUrlParserFactory.create(this.masterpassModule, this.urlQuerySanitizerProvider));
    // Not memoized, but reached only through the memoized web view manager below, so one client is
    // built per component. The raw Provider cast passes the EventLogger.Real provider without
    // generic type checking.
    this.masterpassWebViewClientProvider = MasterpassWebViewClient_Factory.create(this.cartIdObservableProvider, (Provider) this.realProvider, this.masterpassResultObservableProvider, this.masterpassUrlParserProvider);
    this.cookieManagerProvider = DoubleCheck.provider(MasterpassModule_CookieManagerFactory.create(this.masterpassModule));
    // Built on the first get() from the client and cookie manager; later callers share that
    // manager.
    this.webViewManagerProvider = DoubleCheck.provider(MasterpassModule_WebViewManagerFactory.create(this.masterpassModule, this.masterpassWebViewClientProvider, this.cookieManagerProvider));
    this.createCardNonceErrorResponseAdapterProvider = DoubleCheck.provider(HttpModule_CreateCardNonceErrorResponseAdapterFactory.create(this.moshiProvider));
    this.paymentUrlProvider = DoubleCheck.provider(UrlModule_PaymentUrlFactory.create());
    this.retrofitProvider2 = DoubleCheck.provider(HttpModule_RetrofitFactory.create(this.okHttpClientProvider, this.moshiProvider, this.paymentUrlProvider));
    // The nonce service uses the payment-URL Retrofit, not the events one.
    this.masterpassNonceServiceProvider = DoubleCheck.provider(MasterpassModule_MasterpassNonceServiceFactory.create(this.masterpassModule, this.retrofitProvider2));
    // These two are read only by networkMonitor() and deviceInfo(), which run after construction,
    // so assigning them last still comes before every use.
    this.connectivityManagerProvider = DoubleCheck.provider(HttpModule_ConnectivityManagerFactory.create(AndroidModule_ApplicationFactory.create()));
    this.installerPackageNameProvider = DoubleCheck.provider(HttpModule_InstallerPackageNameFactory.create(AndroidModule_ApplicationFactory.create()));
  }

  private NetworkMonitor networkMonitor() {
    // Builds a new monitor on each call around the one memoized ConnectivityManager.
    return new NetworkMonitor(this.connectivityManagerProvider.get());
  }

  private Resources resources() {
    // Builds Resources from the application on each call through the same
    // AndroidModule_ResourcesFactory that resourcesProvider is built on, without going through
    // that provider.
    return AndroidModule_ResourcesFactory.resources(AndroidModule_ApplicationFactory.application());
  }

  @Override
  public CreateMasterPassNonceCall.Factory createNonceCallFactory() {
    // Builds a new nonce call factory on each call. The error adapter and nonce service are the
    // memoized ones, plus a new NetworkMonitor, Resources and DeviceInfo, all resolved now.
    return new CreateMasterPassNonceCall.Factory(this.createCardNonceErrorResponseAdapterProvider.get(), this.masterpassNonceServiceProvider.get(), networkMonitor(), resources(), deviceInfo());
  }

  @Override
  public SecureRemoteCommerceActivityController masterpassActivityController() {
    // Each call makes a new controller with its own nonce call factory. The cart ID observable,
    // event logger, result observable and web view manager are memoized, so controllers from one
    // component share them. The Mastercard ID is read straight from the module.
    return new SecureRemoteCommerceActivityController(this.cartIdObservableProvider.get(), this.realProvider.get(), createNonceCallFactory(), this.mastercardUrlProvider.get(), this.masterpassResultObservableProvider.get(), resources(), MasterpassModule_SquareMastercardIdFactory.squareMastercardId(this.masterpassModule), this.webViewManagerProvider.get());
  }

  public static final class Builder {
    private MasterpassModule masterpassModule;

    private Builder() {
    }

    /**
     * Like the other deprecated setters, this passes the argument to Preconditions.checkNotNull and then drops it.
     * build() never uses it.
     */
    @Deprecated
    public Builder androidModule(AndroidModule androidModuleParam) {
      Preconditions.checkNotNull(androidModuleParam);
      return this;
    }

    public MasterpassComponent build() {
      // With no module supplied, a default one is made and stored. A second build() then reuses
      // that module but creates a separate component with separate singletons.
      if (masterpassModule == null) {
        this.masterpassModule = new MasterpassModule();
      }
      return new DaggerMasterpassComponent(masterpassModule);
    }

    @Deprecated
    public Builder eventModule(EventModule eventModuleParam) {
      Preconditions.checkNotNull(eventModuleParam);
      return this;
    }

    @Deprecated
    public Builder httpModule(HttpModule httpModuleParam) {
      Preconditions.checkNotNull(httpModuleParam);
      return this;
    }

    public Builder masterpassModule(MasterpassModule masterpassModuleParam) {
      // Stores whatever Preconditions.checkNotNull returns for the argument, and that becomes the module build() passes
      // on.
      this.masterpassModule = Preconditions.checkNotNull(masterpassModuleParam);
      return this;
    }

    @Deprecated
    public Builder urlModule(UrlModule urlModuleParam) {
      Preconditions.checkNotNull(urlModuleParam);
      return this;
    }
  }
}
