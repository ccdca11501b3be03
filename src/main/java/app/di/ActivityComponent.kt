package app.di

import android.content.Context
import di.AppModule
import purchase.PurchasePresenter

/**
 * What an activity and its fragments take from the application component.
 */
class ActivityComponent(private val impl: AppModule) {
  fun getTalbetixViewModelProvider(): AppModule = impl

  fun getContext(): Context = impl.provideContext()

  fun purchasePresenter(): PurchasePresenter = impl.providePurchasePresenter()
}
