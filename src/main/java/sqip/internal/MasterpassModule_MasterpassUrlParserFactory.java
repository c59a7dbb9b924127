/*
 * Builds the MasterpassUrlParser by passing a UrlQuerySanitizer into
 * MasterpassModule.masterpassUrlParser. get() resolves the sanitizer provider, then calls the
 * static helper, which rejects a null parser. Nothing is cached here. In the component, both the
 * sanitizer and this factory sit behind DoubleCheck, so one parser and one sanitizer serve each
 * component.
 */
package sqip.internal;

import android.net.UrlQuerySanitizer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sqip.internal.webview.MasterpassUrlParser;

import javax.inject.Provider;

@DaggerGenerated
public final class MasterpassModule_MasterpassUrlParserFactory implements Factory<MasterpassUrlParser> {
  private final MasterpassModule module;

  private final Provider<UrlQuerySanitizer> urlQuerySanitizerProvider;

  public MasterpassModule_MasterpassUrlParserFactory(MasterpassModule module,
      Provider<UrlQuerySanitizer> urlQuerySanitizerProvider) {
    this.module = module;
    this.urlQuerySanitizerProvider = urlQuerySanitizerProvider;
  }

  @Override
  public MasterpassUrlParser get() {
    // Because the provider is resolved here rather than in the constructor, the sanitizer is built
    // no earlier than the first parser request.
    return masterpassUrlParser(module, urlQuerySanitizerProvider.get());
  }

  public static MasterpassModule_MasterpassUrlParserFactory create(MasterpassModule module,
      Provider<UrlQuerySanitizer> urlQuerySanitizerProvider) {
    return new MasterpassModule_MasterpassUrlParserFactory(module, urlQuerySanitizerProvider);
  }

  /**
   * Static form usable without a factory instance. The module's result is passed through Preconditions.checkNotNullFromProvides
   * before being returned.
   */
  public static MasterpassUrlParser masterpassUrlParser(MasterpassModule instance,
      UrlQuerySanitizer urlQuerySanitizer) {
    return Preconditions.checkNotNullFromProvides(instance.masterpassUrlParser(urlQuerySanitizer));
  }
}
