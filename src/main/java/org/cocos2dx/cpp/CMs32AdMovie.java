/*
 * Wraps one Adfurikun rewarded-video object in static state, so callers can poll it without
 * holding an activity instance. setup has to run first: it stores the activity and context,
 * creates the reward object and attaches a listener that only logs preload progress. Playing
 * attaches callbacks that write a shared status integer, which GetStatus returns. The lifecycle
 * overrides pass pause, resume and destroy on to the reward object once it exists.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import jp.tjkapp.adfurikunsdk.movieReward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.movieReward.MovieRewardData;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CMs32AdMovie extends Cocos2dxActivity {
	static final String TAG = "CMs32AdMovie";

	private static Activity me = null;
	private static Context me_context = null;

	private static final String ADFURIKUN_APPID = "YOUR_ADFURIKUN_APP_ID";

	private static AdfurikunMovieReward mReward =null;

	// 動画再生状態定数
	private final static int STATUS_NONE = 0;			// 再生前等
	private final static int STATUS_PLAYING = 1;		// 再生中
	private final static int STATUS_FINISH = 2;			// 再生終了完了(完走)
	private final static int STATUS_ERROR = 3;			// 再生失敗(中断)

	/**
	 * Shared play status returned by GetStatus. The play callbacks and the public SetStatus
	 * methods overwrite it, and nothing resets it automatically between plays.
	 */
	private static int m_status = STATUS_NONE;			// 再生状況

	/**
	 * Has to run before showMovieReward and IsPrepared, because both dereference mReward without a
	 * null check. Calling setup again replaces the reward object and its listener.
	 */
	protected static void setup(Activity activity, Context ct) {
		me = activity;
		me_context = ct;

		mReward = new AdfurikunMovieReward(ADFURIKUN_APPID, me);
		mReward.setStateListener(new AdfurikunMovieReward.Inf_StateListener(){

			@Override
			public void onStartPreload(MovieRewardData data) {
				Log.d(TAG, "動画の事前読み込みを開始しました。" + data.adnetworkKey + ":" + data.adnetworkName );
			}

			@Override
			public void onPrepareSuccess(MovieRewardData data) {
				Log.d(TAG, "動画の準備が完了しました。" + data.adnetworkKey + ":" + data.adnetworkName );
			}

			@Override
			public void onFailurePreload(MovieRewardData data) {
				Log.d(TAG, "動画の事前読み込みが失敗しました。" + data.adnetworkKey + ":" + data.adnetworkName );
			}
		});
	}

	// 動画広告再生
	private static void showMovieReward() {
		// When no ad is prepared, nothing plays and m_status keeps its previous value, so a caller
		// polling GetStatus sees no change.
		if ( mReward.isPrepared() ) {
			Log.d(TAG, "動画広告の準備が完了しました。");
			mReward.play(new AdfurikunMovieReward.Inf_ActionListener(){

				@Override
				public void onStartPlaying(MovieRewardData data) {
					Log.d(TAG, "動画広告の再生を開始しました。(" + data.adnetworkKey + ":" + data.adnetworkName + ")" );
					SetStatusPlaying();	// 再生中
				}

				@Override
				public void onFinishedPlaying(MovieRewardData data) {
					Log.d(TAG, "動画広告の再生が完了しました。(" + data.adnetworkKey + ":" + data.adnetworkName + ")" );
					// 再読み込み
					mReward.reload();
					Log.d(TAG, "動画広告の再読み込みを開始します。");
					SetStatusFinish();	// 再生終了
				}

				@Override
				public void onFailedPlaying(MovieRewardData data) {
					Log.d(TAG, "動画広告の再生が中断しました。(" + data.adnetworkKey + ":" + data.adnetworkName + ")" );
					// 再読み込みのみ行う。報酬は付与しない
					mReward.reload();
					Log.d(TAG, "動画広告の再読み込みを開始します。");
					SetStatusError();	// 再生失敗
				}
			});
		} else {
			Log.d(TAG, "動画広告の準備中です。");
		}
	}

	// リスナー群
	@Override protected void onPause() {
		// The null check lets the activity lifecycle run before setup without failing. The SDK is
		// paused before the superclass and resumed after it.
		if ( mReward != null ) {
			mReward.onPause();
		}
		super.onPause();
	}

	@Override protected void onResume() {
		super.onResume();
		if (mReward != null) {
			mReward.onResume();
		}
	}

	@Override protected void onDestroy() {
		if (mReward != null) {
			mReward.onDestroy();
		}
		super.onDestroy();
	}

	public static void SetStatusNone() {
		m_status = STATUS_NONE;
	}

	public static void SetStatusPlaying() {
			m_status = STATUS_PLAYING;
		}

	public static void SetStatusFinish() {
		m_status = STATUS_FINISH;
	}

	public static void SetStatusError() {
		m_status = STATUS_NONE;
	}

	public static int GetStatus() {
		return m_status;
	}
	/**
	 * Returns an int instead of a boolean: 1 when the SDK reports a prepared ad, otherwise 0.
	 */
	public static int IsPrepared()
	{
		if(mReward.isPrepared() == true){
			return 1;
		}
		else{
			return 0;
		}
	}
}
