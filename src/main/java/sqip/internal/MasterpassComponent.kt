/*
 * Dagger component joining the Android, event, HTTP, wallet and URL modules; its singleton
 * bindings, such as CartIdObservable, are shared within one component instance.
 */
package sqip.internal

import dagger.Component
import javax.inject.Singleton
import sqip.internal.event.EventModule
import sqip.internal.nonce.CreateMasterPassNonceCall

@Singleton
@Component(
  modules = [AndroidModule::class, EventModule::class, HttpModule::class, MasterpassModule::class, UrlModule::class]
)
internal interface MasterpassComponent {
  fun createNonceCallFactory(): CreateMasterPassNonceCall.Factory

  fun masterpassActivityController(): SecureRemoteCommerceActivityController
}
