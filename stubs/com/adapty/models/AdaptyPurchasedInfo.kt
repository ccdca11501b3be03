// Stand-in for the Adapty SDK: the outcome of a purchase.
package com.adapty.models

class AdaptyPurchasedInfo(val profile: AdaptyProfile)
