/*
 * Started while the game is in the background. Each start command cancels any pending check and
 * schedules a new one on the main looper. When it fires, the check counts the occupied slots in
 * Common and posts nothing if there are none. Otherwise it creates the channel and posts
 * notification 1, which opens __Game. onDestroy drops a check that has not run yet.
 */
package com.app.hamster;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import jp.gameparts.game.UsiHero;

/**
 * Runs while the game is in the background: after DELAY, with a hamster in the gauge, it posts one
 * notification that opens the game.
 */
public class NotifyService extends Service implements Runnable {

	/**
	 * postDelayed reads this as milliseconds; it is sixty times _DEFINE.MINTIME.
	 */
	public static final long DELAY = _DEFINE.MINTIME * 60;
	private static final String CHANNEL = "hamster";

	private final Handler _handler = new Handler(Looper.getMainLooper());

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing first makes a repeated start restart the wait instead of queuing a second
		// check.
		_handler.removeCallbacks(this);
		_handler.postDelayed(this, DELAY);
		// START_NOT_STICKY keeps the system from recreating the service on its own after killing
		// it.
		return START_NOT_STICKY;
	}

	@Override
	public void run() {
		int cnt = 0;
		for (UsiHero usi : Common.usi()) {
			// Only positive ids count, so 0 and any negative id are treated as empty.
			cnt += (1 <= usi.usiparam()._babyID) ? 1 : 0;
		}
		if (cnt == 0) {
			return;
		}
		NotificationManager manager = getSystemService(NotificationManager.class);
		// Creating a channel that already exists is allowed on every run; it only refreshes the
		// name.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
		PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, __Game.class), PendingIntent.FLAG_IMMUTABLE);
		// The fixed id 1 makes a later post replace the earlier notification rather than add
		// another.
		manager.notify(1, new Notification.Builder(this, CHANNEL)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentText(_DEFINE.SERVICE_MES2)
				.setContentIntent(open)
				.setAutoCancel(true)
				.build());
	}

	@Override
	public void onDestroy() {
		_handler.removeCallbacks(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}
}
