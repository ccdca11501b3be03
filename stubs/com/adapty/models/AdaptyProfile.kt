// Stand-in for the Adapty SDK: a user's profile and access levels.
package com.adapty.models

class AdaptyProfile(val profileId: String, val accessLevels: Map<String, AccessLevel>) {
    class AccessLevel(val id: String, val isActive: Boolean)
}
