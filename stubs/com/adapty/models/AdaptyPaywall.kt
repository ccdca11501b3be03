// Stand-in for the Adapty SDK: the paywall of a placement.
package com.adapty.models

class AdaptyPaywall(val placementId: String)
