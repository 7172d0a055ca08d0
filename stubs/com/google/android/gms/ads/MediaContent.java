// Stand-in for Google Mobile Ads' MediaContent: the type of a native ad's media; the test ads
// have none.
package com.google.android.gms.ads;

public interface MediaContent {
}
