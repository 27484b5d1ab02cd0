// Stand-in for Adfurikun's rewarded video: a video is ready at once and plays to its end on the
// main looper; pause, resume and destroy follow the host activity.
package jp.tjkapp.adfurikunsdk.movieReward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdfurikunMovieReward {
    /** Set only by a test: makes each play fail after it has started. */
    public static boolean failingPlay = false;

    public interface Inf_StateListener {
        void onStartPreload(MovieRewardData data);
        void onPrepareSuccess(MovieRewardData data);
        void onFailurePreload(MovieRewardData data);
    }

    public interface Inf_ActionListener {
        void onStartPlaying(MovieRewardData data);
        void onFinishedPlaying(MovieRewardData data);
        void onFailedPlaying(MovieRewardData data);
    }

    private final MovieRewardData data = new MovieRewardData();
    private boolean ready = false;
    private boolean paused = false;
    private boolean destroyed = false;

    /**
     * Both arguments are ignored here, unlike Adfurikun, which loads ads for the given app id.
     */
    public AdfurikunMovieReward(String appId, Activity activity) {}

    public void setStateListener(Inf_StateListener listener) {
        listener.onStartPreload(data);
        ready = true;
        listener.onPrepareSuccess(data);
    }

    public boolean isPrepared() {
        return ready && !paused && !destroyed;
    }

    public void play(final Inf_ActionListener listener) {
        final boolean fails = failingPlay;
        ready = false;
        listener.onStartPlaying(data);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (fails) {
                    listener.onFailedPlaying(data);
                } else {
                    listener.onFinishedPlaying(data);
                }
            }
        });
    }

    public void reload() {
        ready = true;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onDestroy() {
        destroyed = true;
    }
}
