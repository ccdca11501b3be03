package com.zentelin.spirographmaker

import ads.InitializationListener
import android.app.Application
import com.adapty.Adapty
import com.google.android.gms.ads.MobileAds
import di.AppComponent
import di.AppModule

/**
 * appComponent holds the AppComponent built in onCreate; as a lateinit, reading it before onCreate
 * runs throws.
 */
class CustomApplication : Application() {
  lateinit var appComponent: AppComponent

  override fun onCreate() {
    super.onCreate()

    // Initialize Adapty.
    Adapty.activate(applicationContext, "YOUR_ADAPTY_PUBLIC_KEY")

    // Initialize Google Mobile Ads.
    MobileAds.initialize(this, InitializationListener())

    // Set up AppComponent
    appComponent = AppComponent(AppModule(this))
  }

  companion object {
    const val initialValue: Int = 0
  }
}
