package sqip.internal;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.UrlQuerySanitizer;
import android.webkit.CookieManager;

import b10.t_2;

import com.squareup.moshi.i_2;

import dagger.internal.e_2;
import dagger.internal.g_2;
import dagger.internal.o_2;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

import mo.d_2;

import rs.b0_2;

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

import yq.c_2;

/**
 * Wires the Masterpass object graph. All providers are created once in initialize(), and each
 * public method builds new controller and nonce-call objects from them on every call.
 */
@e_2
public final class DaggerMasterpassComponent implements MasterpassComponent {
  private c_2<ApkInfo> apkInfoProvider;

  private c_2<CartIdObservable> cartIdObservableProvider;

  private c_2<ConnectivityManager> connectivityManagerProvider;

  private c_2<CookieManager> cookieManagerProvider;

  private c_2<com.squareup.moshi.e_2<CreateCardNonceErrorResponse>> createCardNonceErrorResponseAdapterProvider;

  private c_2<com.squareup.moshi.e_2<IapEventJsonData>> eventJsonAdapterProvider;

  private c_2<EventStreamService> eventStreamServiceProvider;

  private c_2<ExecutorService> eventsUploadExecutorProvider;

  private c_2<String> eventsUrlProvider;

  private c_2<String> installerPackageNameProvider;

  private c_2<String> mastercardUrlProvider;

  private c_2<CreateMasterpassNonceService> masterpassNonceServiceProvider;

  private c_2<MasterpassResultObservable> masterpassResultObservableProvider;

  private c_2<MasterpassUrlParser> masterpassUrlParserProvider;

  private c_2<MasterpassWebViewClient> masterpassWebViewClientProvider;

  private c_2<i_2> moshiProvider;

  private c_2<b0_2> okHttpClientProvider;

  private c_2<String> paymentUrlProvider;

  private c_2<Locale> provideLocaleProvider;

  private c_2<EventLogger.Real> realProvider;

  private c_2<Resources> resourcesProvider;

  private c_2<t_2> retrofitProvider;

  private c_2<t_2> retrofitProvider2;

  private c_2<SharedPreferences> sharedPreferencesProvider;

  private c_2<String> squareDeviceIdProvider;

  private c_2<SquareHeadersInterceptor> squareHeadersInterceptorProvider;

  private c_2<d_2> squareTruststoreProvider;

  private c_2<UrlQuerySanitizer> urlQuerySanitizerProvider;

  private c_2<WebViewManager> webViewManagerProvider;

  private final DaggerMasterpassComponent masterpassComponent = this;

  private final MasterpassModule masterpassModule;

  /**
   * The module must be stored before initialize() runs, because the module-backed factories there
   * read this.masterpassModule rather than the parameter.
   */
  private DaggerMasterpassComponent(MasterpassModule masterpassModuleParam) {
    this.masterpassModule = masterpassModuleParam;
    initialize(masterpassModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), so it uses a default MasterpassModule.
   */
  public static MasterpassComponent create() {
    return new Builder().build();
  }

  /**
   * A new DeviceInfo is built on every call. It receives the locale provider itself rather than a
   * Locale resolved here.
   */
  private DeviceInfo deviceInfo() {
    return new DeviceInfo(this.installerPackageNameProvider.get(), this.provideLocaleProvider, AndroidModule_ApplicationFactory.application(), this.squareDeviceIdProvider.get());
  }

  /**
   * Order matters: each create(...) call reads the provider fields at that moment. A field must be
   * assigned above every line that passes it, or null is captured instead. Providers not wrapped
   * in g_2.b (locale, headers interceptor, resources, APK info, web view client) are passed on as
   * their bare factories.
   */
  private void initialize(final MasterpassModule masterpassModuleParam) {
    this.cartIdObservableProvider = g_2.b(CartIdObservable_Factory.create());
    this.squareTruststoreProvider = g_2.b(HttpModule_SquareTruststoreFactory.create(AndroidModule_ApplicationFactory.create()));
    this.sharedPreferencesProvider = g_2.b(HttpModule_SharedPreferencesFactory.create(AndroidModule_ApplicationFactory.create()));
    this.squareDeviceIdProvider = g_2.b(HttpModule_SquareDeviceIdFactory.create(this.sharedPreferencesProvider));
    this.provideLocaleProvider = HttpModule_ProvideLocaleFactory.create(AndroidModule_ApplicationFactory.create());
    this.squareHeadersInterceptorProvider = SquareHeadersInterceptor_Factory.create(this.squareDeviceIdProvider, this.provideLocaleProvider);
    this.okHttpClientProvider = g_2.b(HttpModule_OkHttpClientFactory.create(this.squareTruststoreProvider, this.squareHeadersInterceptorProvider, GzipRequestInterceptor_Factory.create()));
    this.moshiProvider = g_2.b(HttpModule_MoshiFactory.create());
    this.eventsUrlProvider = g_2.b(UrlModule_EventsUrlFactory.create());
    // This Retrofit is bound to the events URL and only feeds the event stream service. Payment
    // calls use retrofitProvider2 further down.
    this.retrofitProvider = g_2.b(EventModule_RetrofitFactory.create(this.okHttpClientProvider, this.moshiProvider, this.eventsUrlProvider));
    this.eventStreamServiceProvider = g_2.b(EventModule_EventStreamServiceFactory.create(this.retrofitProvider));
    this.eventsUploadExecutorProvider = g_2.b(EventModule_EventsUploadExecutorFactory.create());
    this.eventJsonAdapterProvider = g_2.b(EventModule_EventJsonAdapterFactory.create(this.moshiProvider));
    this.resourcesProvider = AndroidModule_ResourcesFactory.create(AndroidModule_ApplicationFactory.create());
    this.apkInfoProvider = ApkInfo_Factory.create(AndroidModule_ApplicationFactory.create());
    this.realProvider = g_2.b(EventLogger_Real_Factory.create(this.eventStreamServiceProvider, this.eventsUploadExecutorProvider, this.eventJsonAdapterProvider, this.resourcesProvider, this.apkInfoProvider, this.provideLocaleProvider, this.squareDeviceIdProvider));
    this.mastercardUrlProvider = g_2.b(UrlModule_MastercardUrlFactory.create());
    this.masterpassResultObservableProvider = g_2.b(MasterpassResultObservable_Factory.create());
    this.urlQuerySanitizerProvider = g_2.b(MasterpassModule_UrlQuerySanitizerFactory.create(this.masterpassModule));
    this.masterpassUrlParserProvider = g_2.b(MasterpassModule_MasterpassUrlParserFactory.create(this.masterpassModule, this.urlQuerySanitizerProvider));
    // The raw cast drops realProvider's element type so it can be passed where the web view client
    // factory expects its logger provider. The same cart-id and result providers also feed the
    // controller.
    this.masterpassWebViewClientProvider = MasterpassWebViewClient_Factory.create(this.cartIdObservableProvider, (c_2) this.realProvider, this.masterpassResultObservableProvider, this.masterpassUrlParserProvider);
    this.cookieManagerProvider = g_2.b(MasterpassModule_CookieManagerFactory.create(this.masterpassModule));
    this.webViewManagerProvider = g_2.b(MasterpassModule_WebViewManagerFactory.create(this.masterpassModule, this.masterpassWebViewClientProvider, this.cookieManagerProvider));
    this.createCardNonceErrorResponseAdapterProvider = g_2.b(HttpModule_CreateCardNonceErrorResponseAdapterFactory.create(this.moshiProvider));
    this.paymentUrlProvider = g_2.b(UrlModule_PaymentUrlFactory.create());
    // Bound to the payment URL. The Masterpass nonce service must take this one, not
    // retrofitProvider.
    this.retrofitProvider2 = g_2.b(HttpModule_RetrofitFactory.create(this.okHttpClientProvider, this.moshiProvider, this.paymentUrlProvider));
    this.masterpassNonceServiceProvider = g_2.b(MasterpassModule_MasterpassNonceServiceFactory.create(this.masterpassModule, this.retrofitProvider2));
    this.connectivityManagerProvider = g_2.b(HttpModule_ConnectivityManagerFactory.create(AndroidModule_ApplicationFactory.create()));
    // This provider, like connectivityManagerProvider, is read only by the private helper methods,
    // so it can come last.
    this.installerPackageNameProvider = g_2.b(HttpModule_InstallerPackageNameFactory.create(AndroidModule_ApplicationFactory.create()));
  }

  private NetworkMonitor networkMonitor() {
    return new NetworkMonitor(this.connectivityManagerProvider.get());
  }

  private Resources resources() {
    return AndroidModule_ResourcesFactory.resources(AndroidModule_ApplicationFactory.application());
  }

  @Override
  public CreateMasterPassNonceCall.Factory createNonceCallFactory() {
    // Every call yields a new factory together with a new NetworkMonitor, Resources lookup and
    // DeviceInfo.
    return new CreateMasterPassNonceCall.Factory(this.createCardNonceErrorResponseAdapterProvider.get(), this.masterpassNonceServiceProvider.get(), networkMonitor(), resources(), deviceInfo());
  }

  @Override
  public SecureRemoteCommerceActivityController masterpassActivityController() {
    // squareMastercardId is read straight from the module on each call instead of through a stored
    // provider. Each controller also gets its own nonce-call factory.
    return new SecureRemoteCommerceActivityController(this.cartIdObservableProvider.get(), this.realProvider.get(), createNonceCallFactory(), this.mastercardUrlProvider.get(), this.masterpassResultObservableProvider.get(), resources(), MasterpassModule_SquareMastercardIdFactory.squareMastercardId(this.masterpassModule), this.webViewManagerProvider.get());
  }

  public static final class Builder {
    private MasterpassModule masterpassModule;

    private Builder() {
    }

    /**
     * Like the other deprecated setters, this passes the argument to o_2.b and then drops it.
     * build() never uses it.
     */
    @Deprecated
    public Builder androidModule(AndroidModule androidModuleParam) {
      o_2.b(androidModuleParam);
      return this;
    }

    /**
     * If masterpassModule(...) was never called, a default MasterpassModule is used.
     */
    public MasterpassComponent build() {
      if (masterpassModule == null) {
        this.masterpassModule = new MasterpassModule();
      }
      return new DaggerMasterpassComponent(masterpassModule);
    }

    @Deprecated
    public Builder eventModule(EventModule eventModuleParam) {
      o_2.b(eventModuleParam);
      return this;
    }

    @Deprecated
    public Builder httpModule(HttpModule httpModuleParam) {
      o_2.b(httpModuleParam);
      return this;
    }

    public Builder masterpassModule(MasterpassModule masterpassModuleParam) {
      // Stores whatever o_2.b returns for the argument, and that becomes the module build() passes
      // on.
      this.masterpassModule = o_2.b(masterpassModuleParam);
      return this;
    }

    @Deprecated
    public Builder urlModule(UrlModule urlModuleParam) {
      o_2.b(urlModuleParam);
      return this;
    }
  }
}
