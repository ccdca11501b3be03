// Stand-in for the Adapty SDK: a store where nothing has been bought; every result arrives on the main looper.
package com.adapty

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.adapty.errors.AdaptyError
import com.adapty.errors.AdaptyErrorCode
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.UUID

object Adapty {
    // The stand-in catalogue: one product for every paywall.
    private const val PRODUCT_ID = "removeads"
    private const val CURRENCY_CODE = "USD"
    private val PRICE = BigDecimal("1.99")

    private var context: Context? = null
    private var appKey: String? = null
    private val profileId: String by lazy { UUID.randomUUID().toString() }

    /** Keeps the context and the key; the key is never checked. */
    @JvmStatic
    fun activate(context: Context, appKey: String) {
        this.context = context.applicationContext
        this.appKey = appKey
    }

    @JvmStatic
    fun getProfile(callback: ResultCallback<AdaptyProfile>) {
        deliver(callback, AdaptyResult.Success(unpaidProfile()))
    }

    @JvmStatic
    @JvmOverloads
    fun getPaywall(placementId: String, locale: String? = null, callback: ResultCallback<AdaptyPaywall>) {
        // The locale is ignored and the paywall holds only its placement ID, where Adapty loads
        // the paywall from its servers.
        deliver(callback, AdaptyResult.Success(AdaptyPaywall(placementId)))
    }

    @JvmStatic
    fun getPaywallProducts(paywall: AdaptyPaywall, callback: ResultCallback<List<AdaptyPaywallProduct>>) {
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(CURRENCY_CODE)
        val price = AdaptyPaywallProduct.Price(PRICE, format.format(PRICE), CURRENCY_CODE)
        deliver(callback, AdaptyResult.Success(listOf(AdaptyPaywallProduct(PRODUCT_ID, price))))
    }

    /** No purchase is ever paid here. */
    @JvmStatic
    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: ResultCallback<AdaptyPurchasedInfo?>) {
        val error = AdaptyError("The purchase of ${product.vendorProductId} was not paid", AdaptyErrorCode.CANT_MAKE_PAYMENTS)
        deliver(callback, AdaptyResult.Error(error))
    }

    @JvmStatic
    fun restorePurchases(callback: ResultCallback<AdaptyProfile>) {
        // Restoring finds nothing here: the profile has no access levels whatever the store holds,
        // unlike Adapty, which restores past purchases.
        deliver(callback, AdaptyResult.Success(unpaidProfile()))
    }

    private fun unpaidProfile() = AdaptyProfile(profileId, emptyMap())

    private fun <T> deliver(callback: ResultCallback<T>, result: AdaptyResult<T>) {
        Handler(Looper.getMainLooper()).post { callback.onResult(result) }
    }
}
