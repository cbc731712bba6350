/*
 * The app's single activity. It starts sound, ads and the GameSystem view with the splash scene,
 * then loads player data. Each pause saves the data and starts NotifyService. Each resume stops
 * that service, reloads the data and may show a review dialog. The static callHandler posts work
 * to the main thread through UtilWithConext's static context, which lets dialogs and ad updates
 * run from other threads. The back key is consumed, so it never closes the activity.
 */
package com.app.hamster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import jp.brironor.scene.Scene00Splash;

import lib.system.Texture.TextureManager;
import lib.system.ad.ADmanager;
import lib.system.entry.BaseActivity;
import lib.system.entry.GameSystem;
import lib.system.entry.UtilWithConext;

public class __Game extends BaseActivity {

	private GameSystem _system = null;
	private ADmanager _ad = null;

	/*************************************************************************************
	 * アプリ初回起動時
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState, 640, 1136, 60, false, false);

		// サウンドシステム進入
		Sound.init();

		// 広告
		_ad = new ADmanager(this);

		_system = new GameSystem(this, _ad, new Scene00Splash());

		// テクスチャ展開システムの初期化
		TextureManager.instance().setTexState(true, 1.0f);

		// コンテントビュー設置
		setContentView(_system);

		// onResume also runs right after onCreate, so data is loaded twice on a cold start.
		_PlayerData.instance().load(this);
	}

	@Override
	protected void onPause() {
		if (_system != null) {
			_system.pause();
		}

		if (_ad != null) {
			_ad.pause();
		}

		Sound.instance().pause();

		// Saving on every pause keeps progress if the process is killed while in the background.
		_PlayerData.instance().save(this);

		wakeUpService();

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Stopping the service on resume means it runs only while the activity is away from the
		// foreground.
		shutdownService();

		Sound.instance().resume();

		// Reloading replaces the in-memory state with the stored copy. askReview comes after this
		// so it reads the stored boot count.
		_PlayerData.instance().load(this);

		askReview();

		if (_system != null) {
			_system.resume();
		}

		if (_ad != null) {
			_ad.resume(this);
		}
	}

	@Override
	protected void onDestroy() {
		if (_system != null) {
			_system.destroy();
			_system = null;
		}

		if (_ad != null) {
			_ad.destroy();
			_ad = null;
		}

		Sound.deinit();
		Global.destroy();
		super.onDestroy();
	}

	private void wakeUpService() {
		/*
		 * バックグラウンドに入ったとき、通知サービスを起動する
		 */
		Intent intent = new Intent(this, NotifyService.class);

		startService(intent);
	}

	private void shutdownService() {
		Intent intent = new Intent(this, NotifyService.class);

		stopService(intent);
	}

	public static void callHandler(final Runnable r) {

		// The runnable is posted only when the static context is this activity; otherwise it is
		// silently dropped.
		Context context = UtilWithConext.staticContext();

		if (context instanceof __Game) {
			__Game a = (__Game) context;
			Handler handler = new Handler(a.getMainLooper());
			handler.post(r);
		}
	}

	/**
	 * Hands the four ad settings to ADmanager on the main thread.
	 */
	public void viewVisible(final int bannerAD, final int iconAD, final boolean bigAD, final boolean interstitial) {
		callHandler(new Runnable() {

			@Override
			public void run() {

				_ad.update(__Game.this, bannerAD, iconAD, bigAD,interstitial);

			}
		});
	}

	private void askReview() {
		// Each resume adds one boot. For example, a stored count of 2 becomes 3, which shows the
		// dialog if asking is still allowed. The new count is only in memory until the next
		// onPause save.
		int boot_cnt = _PlayerData.instance()._boot_cnt + 1;
		boolean can_ask = _PlayerData.instance()._can_ask;
		if (boot_cnt >= 3 && can_ask) {
			callHandler(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(__Game.this);
					alertDialog.setMessage("今後も無料でアップデートを提供できるよう、このアプリに５つ星の評価をお願いしますm(__)m");
					// "Later" leaves _can_ask true, so the dialog shows again on every later
					// resume. The other two buttons turn it off for good.
					alertDialog.setNegativeButton("後で", null);
					alertDialog.setNeutralButton("以後表示しない", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							_PlayerData.instance()._can_ask = false;
						}
					});
					alertDialog.setPositiveButton("実行", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							_PlayerData.instance()._can_ask = false;
							String packName = getPackageName();
							String link = "https://play.google.com/store/apps/details?id="+ packName;
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
							startActivity(intent);
						}
					});
					AlertDialog alert = alertDialog.create();
					alert.show();
				}
			});
		}
		_PlayerData.instance()._boot_cnt = boot_cnt;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for the back key on both down and up keeps the system from handling it.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyUp(keyCode, event);
	}

}
