// Stand-in for Google Mobile Ads SDK internals: an event bus object.
package com.google.android.gms.internal.ads;

public final class yg1 {
}
