package di

import android.app.Application
import android.content.Context
import data.PreferenceDataSource
import purchase.PurchasePresenter

/**
 * Provides the objects that live as long as the application.
 */
class AppModule(val application: Application) {
  fun provideContext(): Context = application

  fun providePurchasePresenter(): PurchasePresenter = PurchasePresenter(PreferenceDataSource(application))
}
