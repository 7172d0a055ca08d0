/*
 * Checks the app's ad code against the ad classes on the test classpath, which load and fill their
 * views with "Test Ad". The first test reads the banner and the native card on the home screen.
 * The second shows the shared InterstitialAdsSingleton's loaded ad and checks that it is replaced
 * after dismissal. The third starts a load with an empty ad unit id and checks the retry counter.
 */
package com.cydabex.customkeyboard.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.customkeyboard.Activities.IndexActivity;
import com.cydabex.customkeyboard.R;
import com.cydabex.customkeyboard.ShellTestBase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 11: the app's ad code on the ads stand-in. */
public class AdsGlueTest extends ShellTestBase {

    @Test
    public void homeShowsItsBannerAndFillsItsNativeCard() {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        idle();
        // The banner is added at runtime as the first child of the container, and its own first
        // child shows the ad text.
        AdView banner = (AdView) ((ViewGroup) home.findViewById(R.id.ad_view_container)).getChildAt(0);
        assertEquals("Test Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        assertEquals("Test Ad", ((TextView) home.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nativeAdCardMedium).getVisibility());
        // Once the native ad is filled, its card is shown and the shimmer placeholder is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.shimmerEffectMedium).getVisibility());
    }

    @Test
    public void interstitialShowsThenReloadsAfterDismissal() {
        // Idling first lets any pending interstitial load finish, so the singleton holds an ad to
        // show.
        idle();
        InterstitialAdsSingleton ads = InterstitialAdsSingleton.Companion.getInstance();
        InterstitialAd first = ads.getMInterstitialAd();
        assertNotNull(first);
        ads.showInterstitialAdNew(Robolectric.setupActivity(Activity.class));
        assertEquals(1, logged("Ads", "interstitial shown"));
        idle();
        // Dismissal triggers one reload, logged once, and that reload leaves a different, non-null
        // ad in the singleton.
        assertEquals(1, logged("InterstiatialReload", "Reloaded"));
        assertNotSame(first, ads.getMInterstitialAd());
        assertNotNull(ads.getMInterstitialAd());
    }

    @Test
    public void anEmptyAdUnitIdIsRetriedTwiceThenDropped() {
        Resources real = app.getResources();
        // Every string resource read through this context comes back empty, so the ad unit id the
        // loader reads is empty.
        ContextWrapper noIds = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return "";
                    }
                };
            }
        };
        InterstitialAdsSingleton ads = new InterstitialAdsSingleton();
        ads.loadInterstitialAd(noIds);
        idle();
        // A count of 3 is the first attempt plus two retries, counted from the zero set in
        // ShellTestBase; after that, no ad is stored.
        assertEquals(3, InterstitialAdsSingleton.Companion.getCount());
        assertNull(ads.getMInterstitialAd());
    }
}
