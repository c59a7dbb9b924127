/*
 * Builds a MasterpassUrlParser for Dagger around an Android UrlQuerySanitizer taken from its
 * single provider.
 */
package sqip.internal.webview;

import android.net.UrlQuerySanitizer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MasterpassUrlParser_Factory implements Factory<MasterpassUrlParser> {
  private final Provider<UrlQuerySanitizer> urlQuerySanitizerProvider;

  public MasterpassUrlParser_Factory(Provider<UrlQuerySanitizer> urlQuerySanitizerProvider) {
    this.urlQuerySanitizerProvider = urlQuerySanitizerProvider;
  }

  @Override
  public MasterpassUrlParser get() {
    // Each call takes a sanitizer from the provider and wraps it in a new parser, so parsers share
    // a sanitizer only if the provider returns the same one.
    return newInstance(urlQuerySanitizerProvider.get());
  }

  public static MasterpassUrlParser_Factory create(
      Provider<UrlQuerySanitizer> urlQuerySanitizerProvider) {
    return new MasterpassUrlParser_Factory(urlQuerySanitizerProvider);
  }

  public static MasterpassUrlParser newInstance(UrlQuerySanitizer urlQuerySanitizer) {
    return new MasterpassUrlParser(urlQuerySanitizer);
  }
}
