/*
 * Builds MasterpassWebViewClient objects for Dagger from four providers. When get is called, it
 * takes the cart id observable, the event logger, the Masterpass result observable and the URL
 * parser, in that order, and passes them to newInstance, which calls the client's constructor. The
 * result observable and the parser come from MasterpassResultObservable_Factory and
 * MasterpassUrlParser_Factory when the component uses them, and those build new objects on every
 * call unless the component scopes them.
 */
package sqip.internal.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import sqip.internal.CartIdObservable;
import sqip.internal.event.EventLogger;

import javax.inject.Provider;

@DaggerGenerated
public final class MasterpassWebViewClient_Factory implements Factory<MasterpassWebViewClient> {
  private final Provider<CartIdObservable> cartIdObservableProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * If this provider is unscoped, the client gets its own result observable, one that no other
   * injected object shares.
   */
  private final Provider<MasterpassResultObservable> masterpassResultObservableProvider;

  private final Provider<MasterpassUrlParser> masterpassUrlParserProvider;

  public MasterpassWebViewClient_Factory(
      Provider<CartIdObservable> cartIdObservableProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<MasterpassResultObservable> masterpassResultObservableProvider,
      Provider<MasterpassUrlParser> masterpassUrlParserProvider) {
    this.cartIdObservableProvider = cartIdObservableProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.masterpassResultObservableProvider = masterpassResultObservableProvider;
    this.masterpassUrlParserProvider = masterpassUrlParserProvider;
  }

  @Override
  public MasterpassWebViewClient get() {
    // Resolves all four dependencies anew on each call and returns a new client every time.
    return newInstance(cartIdObservableProvider.get(), eventLoggerProvider.get(), masterpassResultObservableProvider.get(), masterpassUrlParserProvider.get());
  }

  public static MasterpassWebViewClient_Factory create(
      Provider<CartIdObservable> cartIdObservableProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<MasterpassResultObservable> masterpassResultObservableProvider,
      Provider<MasterpassUrlParser> masterpassUrlParserProvider) {
    return new MasterpassWebViewClient_Factory(cartIdObservableProvider, eventLoggerProvider, masterpassResultObservableProvider, masterpassUrlParserProvider);
  }

  /**
   * Direct construction path for callers that already hold the four dependencies.
   */
  public static MasterpassWebViewClient newInstance(CartIdObservable cartIdObservable,
      EventLogger eventLogger, MasterpassResultObservable masterpassResultObservable,
      MasterpassUrlParser masterpassUrlParser) {
    return new MasterpassWebViewClient(cartIdObservable, eventLogger, masterpassResultObservable, masterpassUrlParser);
  }
}
