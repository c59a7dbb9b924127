package sqip.internal;

import android.net.UrlQuerySanitizer;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.o_2;

import sqip.internal.webview.MasterpassUrlParser;

import yq.c_2;

/**
 * Factory for the Masterpass URL parser. On each get() it asks the sanitizer provider for a
 * sanitizer and hands it to the module.
 */
@e_2
public final class MasterpassModule_MasterpassUrlParserFactory implements h_2<MasterpassUrlParser> {
  private final MasterpassModule module;

  private final c_2<UrlQuerySanitizer> urlQuerySanitizerProvider;

  public MasterpassModule_MasterpassUrlParserFactory(MasterpassModule module,
      c_2<UrlQuerySanitizer> urlQuerySanitizerProvider) {
    this.module = module;
    this.urlQuerySanitizerProvider = urlQuerySanitizerProvider;
  }

  @Override
  public MasterpassUrlParser get() {
    return masterpassUrlParser(module, urlQuerySanitizerProvider.get());
  }

  public static MasterpassModule_MasterpassUrlParserFactory create(MasterpassModule module,
      c_2<UrlQuerySanitizer> urlQuerySanitizerProvider) {
    return new MasterpassModule_MasterpassUrlParserFactory(module, urlQuerySanitizerProvider);
  }

  /**
   * Static form usable without a factory instance. The module's result is passed through o_2.f
   * before being returned.
   */
  public static MasterpassUrlParser masterpassUrlParser(MasterpassModule instance,
      UrlQuerySanitizer urlQuerySanitizer) {
    return o_2.f(instance.masterpassUrlParser(urlQuerySanitizer));
  }
}
