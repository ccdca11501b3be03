// Stand-in for the Adapty SDK: a product of a paywall and its price.
package com.adapty.models

import java.math.BigDecimal

class AdaptyPaywallProduct(val vendorProductId: String, val price: Price) {
    class Price(val amount: BigDecimal, val localizedString: String, val currencyCode: String)
}
