/*
 * Builds CreateMasterPassNonceCall.Factory objects for Dagger by keeping one Provider for each of
 * the Factory's five constructor arguments. When get is called, it asks every provider for a value
 * and passes the five values to newInstance, which calls the Factory constructor. The providers
 * are read in constructor order: error adapter, Masterpass nonce service, network monitor,
 * resources, device info. This class caches nothing, so whether two get calls share dependencies
 * depends only on how each provider is scoped.
 */
package sqip.internal.nonce;

import android.content.res.Resources;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import sqip.internal.DeviceInfo;
import sqip.internal.NetworkMonitor;

import javax.inject.Provider;

@DaggerGenerated
public final class CreateMasterPassNonceCall_Factory_Factory implements Factory<CreateMasterPassNonceCall.Factory> {
  /**
   * Supplies the Moshi adapter for CreateCardNonceErrorResponse, which the built Factory receives
   * as its first argument.
   */
  private final Provider<JsonAdapter<CreateCardNonceErrorResponse>> cardNonceErrorConverterProvider;

  private final Provider<CreateMasterpassNonceService> createMasterpassNonceServiceProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public CreateMasterPassNonceCall_Factory_Factory(
      Provider<JsonAdapter<CreateCardNonceErrorResponse>> cardNonceErrorConverterProvider,
      Provider<CreateMasterpassNonceService> createMasterpassNonceServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.cardNonceErrorConverterProvider = cardNonceErrorConverterProvider;
    this.createMasterpassNonceServiceProvider = createMasterpassNonceServiceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.resourcesProvider = resourcesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public CreateMasterPassNonceCall.Factory get() {
    // Every call queries all five providers again and constructs a new Factory, so two calls
    // return two distinct Factory objects.
    return newInstance(cardNonceErrorConverterProvider.get(), createMasterpassNonceServiceProvider.get(), networkMonitorProvider.get(), resourcesProvider.get(), deviceInfoProvider.get());
  }

  /**
   * Static entry point the component uses to wrap its providers; it only stores them and resolves
   * nothing until get runs.
   */
  public static CreateMasterPassNonceCall_Factory_Factory create(
      Provider<JsonAdapter<CreateCardNonceErrorResponse>> cardNonceErrorConverterProvider,
      Provider<CreateMasterpassNonceService> createMasterpassNonceServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new CreateMasterPassNonceCall_Factory_Factory(cardNonceErrorConverterProvider, createMasterpassNonceServiceProvider, networkMonitorProvider, resourcesProvider, deviceInfoProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build a Factory directly, without going
   * through any Provider.
   */
  public static CreateMasterPassNonceCall.Factory newInstance(
      JsonAdapter<CreateCardNonceErrorResponse> cardNonceErrorConverter,
      CreateMasterpassNonceService createMasterpassNonceService, NetworkMonitor networkMonitor,
      Resources resources, DeviceInfo deviceInfo) {
    return new CreateMasterPassNonceCall.Factory(cardNonceErrorConverter, createMasterpassNonceService, networkMonitor, resources, deviceInfo);
  }
}
