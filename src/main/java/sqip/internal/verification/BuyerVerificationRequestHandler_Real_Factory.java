/*
 * Builds BuyerVerificationRequestHandler.Real objects for Dagger from six providers. When get is
 * called, it pulls the error converter, the create and update verification services, the network
 * monitor, resources and device info, in that order. It then passes them to newInstance, which
 * calls Real's constructor directly. The converter and both services come from
 * BuyerVerificationModule bindings, which reject null values, so the handler receives non-null
 * values for those three. Nothing is cached here, so each get call yields a separate handler.
 */
package sqip.internal.verification;

import android.content.res.Resources;

import retrofit2.Converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import okhttp3.ResponseBody;

import sqip.internal.DeviceInfo;
import sqip.internal.NetworkMonitor;
import sqip.internal.verification.create.CreateVerificationService;
import sqip.internal.verification.update.UpdateVerificationService;

import javax.inject.Provider;

@DaggerGenerated
public final class BuyerVerificationRequestHandler_Real_Factory implements Factory<BuyerVerificationRequestHandler.Real> {
  /**
   * Supplies the converter that turns an error ResponseBody into a ConnectErrorResponse for the
   * handler's failed calls.
   */
  private final Provider<Converter<ResponseBody, ConnectErrorResponse>> verificationErrorConverterProvider;

  /**
   * Supplies the service that the handler is given for creating verifications.
   */
  private final Provider<CreateVerificationService> createVerificationServiceProvider;

  /**
   * Supplies the service that the handler is given for updating verifications.
   */
  private final Provider<UpdateVerificationService> updateVerificationServiceProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public BuyerVerificationRequestHandler_Real_Factory(
      Provider<Converter<ResponseBody, ConnectErrorResponse>> verificationErrorConverterProvider,
      Provider<CreateVerificationService> createVerificationServiceProvider,
      Provider<UpdateVerificationService> updateVerificationServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.verificationErrorConverterProvider = verificationErrorConverterProvider;
    this.createVerificationServiceProvider = createVerificationServiceProvider;
    this.updateVerificationServiceProvider = updateVerificationServiceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.resourcesProvider = resourcesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public BuyerVerificationRequestHandler.Real get() {
    // The providers are queried on each call, so a new Real handler is built every time.
    return newInstance(verificationErrorConverterProvider.get(), createVerificationServiceProvider.get(), updateVerificationServiceProvider.get(), networkMonitorProvider.get(), resourcesProvider.get(), deviceInfoProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  public static BuyerVerificationRequestHandler_Real_Factory create(
      Provider<Converter<ResponseBody, ConnectErrorResponse>> verificationErrorConverterProvider,
      Provider<CreateVerificationService> createVerificationServiceProvider,
      Provider<UpdateVerificationService> updateVerificationServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new BuyerVerificationRequestHandler_Real_Factory(verificationErrorConverterProvider, createVerificationServiceProvider, updateVerificationServiceProvider, networkMonitorProvider, resourcesProvider, deviceInfoProvider);
  }

  /**
   * The argument order mirrors Real's constructor, so any change to that constructor requires a
   * matching change here and in get.
   */
  public static BuyerVerificationRequestHandler.Real newInstance(
      Converter<ResponseBody, ConnectErrorResponse> verificationErrorConverter,
      CreateVerificationService createVerificationService,
      UpdateVerificationService updateVerificationService, NetworkMonitor networkMonitor,
      Resources resources, DeviceInfo deviceInfo) {
    return new BuyerVerificationRequestHandler.Real(verificationErrorConverter, createVerificationService, updateVerificationService, networkMonitor, resources, deviceInfo);
  }
}
