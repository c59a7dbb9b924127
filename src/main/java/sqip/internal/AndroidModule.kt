package sqip.internal

import android.app.Application
import android.content.res.Resources
import dagger.Module
import dagger.Provides

@Module
internal object AndroidModule {
  /** Handed over by the SDK's activities before they build a component. */
  lateinit var app: Application

  @Provides fun application(): Application = app

  @Provides fun resources(application: Application): Resources = application.resources
}
