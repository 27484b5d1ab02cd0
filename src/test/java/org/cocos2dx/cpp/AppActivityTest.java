/*
 * Drives AppActivity under Robolectric and checks each ad feature through the static calls the
 * game makes: banner, interstitial, wall ad, rewarded video and Tapjoy state. Each test gets a
 * freshly set-up activity from start, and putBack resets the static failure switches and statuses
 * so one test's settings do not reach the next. Work posted to the main looper runs only when idle
 * drains it, so tests call idle between an action and the checks on its result.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import jp.tjkapp.adfurikunsdk.movieReward.AdfurikunMovieReward;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs of ../shared/JOBS.md, from AppActivity as Robolectric starts it; the static calls play
 * the game's native code.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * One interstitial load logs these two debug messages in this order, so the tests count loads
     * by the pairs.
     */
    private static final String START = "interstitialAd load start";
    private static final String FINISH = "interstitialAd load finish!";

    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before public void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After public void putBack() {
        // -1 is below the 0-or-more range that makes each load fail, so later loads succeed again.
        InterstitialAd.failingCode = -1;
        AdfurikunMovieReward.failingPlay = false;
        CMs32AdMovie.SetStatusNone();
        CMs32AdNative.failedTapjoyConnect();
        CMs32AdNative.setErrorTapjoyVideoAdFlag(1);
    }

    /**
     * Child 0 of the content frame is the game view set in Cocos2dxActivity.onCreate, so the
     * banner is expected to be added after it, at index 1.
     */
    private View banner() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
    }

    /**
     * Runs every queued task, such as the load result InterstitialAd.loadAd posts and the play
     * result AdfurikunMovieReward.play posts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Filters by log priority, so DEBUG load progress and ERROR failures under the same tag are
     * checked separately.
     */
    private static List<String> logs(int type) {
        return ShadowLog.getLogsForTag("CMs32AdNative").stream().filter(item -> item.type == type)
                .map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * The method is private and static, so it is reached by reflection and invoked with a null
     * receiver.
     */
    private static void showMovieReward() throws Exception {
        Method show = CMs32AdMovie.class.getDeclaredMethod("showMovieReward");
        show.setAccessible(true);
        show.invoke(null);
    }

    @Test public void startAddsHiddenBottomBannerAndPreparesVideo() {
        assertSame(activity, AppActivity.getInstance());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner().getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(View.INVISIBLE, banner().getVisibility());
        // AMoAdSdk.sendUUID logs once per call, so one entry means exactly one call during start.
        assertEquals(2, ShadowLog.getLogsForTag("CMs32AdMovie").size());
        assertEquals(1, ShadowLog.getLogsForTag("AMoAdSdk").size());
        // setStateListener reports success at once and nothing is paused or destroyed yet, so the
        // video counts as prepared.
        assertEquals(1, CMs32AdMovie.IsPrepared());
    }

    @Test public void bannerShowsAndHidesFromAnyThreadUntilClosed() throws Exception {
        CMs32AdNative.showAdView();
        assertEquals(View.VISIBLE, banner().getVisibility());
        // Hiding from a non-main thread is not applied at once; the banner stays visible until
        // idle runs the posted change.
        Thread game = new Thread(CMs32AdNative::hideAdView);
        game.start();
        game.join();
        assertEquals(View.VISIBLE, banner().getVisibility());
        idle();
        assertEquals(View.INVISIBLE, banner().getVisibility());

        View banner = banner();
        // The banner reference is kept so that, after destroy, show and hide can be checked to
        // leave it unchanged either way.
        controller.pause().stop().destroy();
        CMs32AdNative.showAdView();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        banner.setVisibility(View.VISIBLE);
        CMs32AdNative.hideAdView();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test public void interstitialLoadsOnceAndShowsOnlyWhenLoadedThenReloads() {
        CMs32AdNative.showInterstitialAd();
        idle();
        // Nothing has loaded yet, so show does nothing and starts no load.
        assertEquals(List.of(), logs(Log.DEBUG));
        CMs32AdNative.loadInterstitialAd();
        idle();
        // The second load adds no new pair, so an ad that is already loaded is not requested
        // again.
        CMs32AdNative.loadInterstitialAd();
        idle();
        assertEquals(List.of(START, FINISH), logs(Log.DEBUG));
        CMs32AdNative.showInterstitialAd();
        idle();
        // show closes the ad at once through onAdClosed, which is followed by a fresh START and
        // FINISH pair.
        assertEquals(List.of(START, FINISH, START, FINISH), logs(Log.DEBUG));
    }

    @Test public void failedInterstitialLoadLogsItsReason() {
        InterstitialAd.failingCode = AdRequest.ERROR_CODE_NETWORK_ERROR;
        CMs32AdNative.loadInterstitialAd();
        idle();
        // 99 matches none of the AdRequest error codes, so the reason in parentheses is empty.
        InterstitialAd.failingCode = 99;
        CMs32AdNative.loadInterstitialAd();
        idle();
        assertEquals(List.of("onAdFailedToLoad (ERROR_CODE_NETWORK_ERROR)", "onAdFailedToLoad ()"),
                logs(Log.ERROR));
    }

    @Test public void wallAdStartsWallActivityWithAppKey() {
        CMs32AdNative.showWallAd();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AMoAdSdkWallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("YOUR_APPLIPROMOTION_APP_ID", started.getStringExtra("appKey"));
    }

    @Test public void rewardedVideoPlaysThroughAndReloads() throws Exception {
        showMovieReward();
        // play clears ready and calls onStartPlaying synchronously, giving status 1 and not
        // prepared; after idle, onFinishedPlaying gives status 2 and the reload makes it prepared
        // again.
        assertEquals(1, CMs32AdMovie.GetStatus());
        assertEquals(0, CMs32AdMovie.IsPrepared());
        idle();
        assertEquals(2, CMs32AdMovie.GetStatus());
        assertEquals(1, CMs32AdMovie.IsPrepared());
    }

    @Test public void failedPlayReloadsAndSetsStatusZero() throws Exception {
        AdfurikunMovieReward.failingPlay = true;
        showMovieReward();
        idle();
        // onFailedPlaying still leads to a reload, but the status ends at 0 rather than 2.
        assertEquals(0, CMs32AdMovie.GetStatus());
        assertEquals(1, CMs32AdMovie.IsPrepared());
    }

    @Test public void unpreparedVideoDoesNotPlay() throws Exception {
        CMs32AdMovie.SetStatusFinish();
        // Pausing makes isPrepared false, so no play starts and the status stays at the 2 set by
        // SetStatusFinish.
        controller.pause();
        showMovieReward();
        idle();
        assertEquals(2, CMs32AdMovie.GetStatus());
    }

    @Test public void rewardedVideoFollowsActivityLifecycle() {
        controller.pause();
        assertEquals(0, CMs32AdMovie.IsPrepared());
        controller.resume();
        assertEquals(1, CMs32AdMovie.IsPrepared());
        controller.destroy();
        assertEquals(0, CMs32AdMovie.IsPrepared());
    }

    @Test public void tapjoyStateFollowsItsCalls() {
        assertEquals(1, CMs32AdNative.getErrorTapjoyVideoAdFlag());
        CMs32AdNative.setErrorTapjoyVideoAdFlag(0);
        assertEquals(0, CMs32AdNative.getErrorTapjoyVideoAdFlag());
        // A value of 2 reads back as 1, not 2.
        CMs32AdNative.setErrorTapjoyVideoAdFlag(2);
        assertEquals(1, CMs32AdNative.getErrorTapjoyVideoAdFlag());

        CMs32AdNative.successTapjoyVideoAd();
        assertEquals(1, CMs32AdNative.getStatusTapjoyVideoAd());
        // A successful connect sets the connection flag to 1 and also clears the video status from
        // 1 to 0.
        CMs32AdNative.successTapjoyConnect();
        assertEquals(1, CMs32AdNative.getTapjoyConnect());
        assertEquals(0, CMs32AdNative.getStatusTapjoyVideoAd());
        CMs32AdNative.errorTapjoyVideoAd();
        assertEquals(-1, CMs32AdNative.getStatusTapjoyVideoAd());
        CMs32AdNative.failedTapjoyConnect();
        assertEquals(0, CMs32AdNative.getTapjoyConnect());
        assertEquals(0, CMs32AdNative.getStatusTapjoyVideoAd());
        CMs32AdNative.successTapjoyVideoAd();
        // After failedTapjoyConnect, successTapjoyVideoAd followed by playTapjoyVideoAd leaves the
        // status at 0.
        CMs32AdNative.playTapjoyVideoAd();
        assertEquals(0, CMs32AdNative.getStatusTapjoyVideoAd());
        CMs32AdNative.errorTapjoyVideoAd();
        CMs32AdNative.resetStatusTapjoyVideoAd();
        assertEquals(0, CMs32AdNative.getStatusTapjoyVideoAd());
    }
}
