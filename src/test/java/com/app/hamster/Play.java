/*
 * Builds __Game with Robolectric and plays it in game units. The main looper's clock is advanced
 * by hand, so frames, touches and posted dialogs happen only inside run. Tests read the game's
 * state through the static helpers, including private fields through field.
 */
package com.app.hamster;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import jp.app.hamster.R;

import lib.system.entry.UtilPos;
import lib.system.view.Iscene;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts __Game under Robolectric as Android does, and plays it: frames, taps and drags in game
 * units. Used by the tests and by the Launcher.
 */
public class Play {

	public final ActivityController<__Game> controller;
	public final __Game game;

	public Play() {
		// Registers the sounds before the activity is built, so players created during setup find
		// their sources.
		sounds();
		// setup runs create, start and resume, so the activity is on screen when the constructor
		// returns.
		controller = Robolectric.buildActivity(__Game.class).setup();
		game = controller.get();
	}

	/** Makes the sounds in res/raw known to Robolectric's MediaPlayer, as a device has them. */
	public static void sounds() {
		// Each field of R.raw is a resource id. Its android.resource URI is registered with a 1000
		// ms duration and no preparation delay.
		for (Field f : R.raw.class.getFields()) {
			try {
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://jp.app.hamster/" + f.getInt(null)),
						new ShadowMediaPlayer.MediaInfo(1000, 0));
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** From the start through the splash and the gauge's shop tab into the shop. */
	public Play toShop() {
		return run(2000).tap(480, 1050).run(100);
	}

	/** Lets ms of time pass on the main thread: the frame loop runs, and so do posted dialogs. */
	public Play run(long ms) {
		// Advances the paused main looper's clock by ms and runs every task that falls due, frame
		// callbacks included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		return this;
	}

	/** Moves the finger to x, y in game units: DOWN, MOVE or UP. */
	public Play touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Converts game units to screen pixels as the offset plus the value times rg. For example,
		// x 480 becomes ox() + 480 * rg().
		MotionEvent e = MotionEvent.obtain(now, now, action, UtilPos.ox() + x * UtilPos.rg(), UtilPos.oy() + y * UtilPos.rg(), 0);
		game.getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
		// 50 ms after each event lets the frame loop handle it, so a tap takes 100 ms.
		return run(50);
	}

	public Play tap(float x, float y) {
		return touch(MotionEvent.ACTION_DOWN, x, y).touch(MotionEvent.ACTION_UP, x, y);
	}

	public Play drag(float x, float y, float y2) {
		// One midway move is added: a drag from 850 to 450 passes through 650 before 450.
		return touch(MotionEvent.ACTION_DOWN, x, y).touch(MotionEvent.ACTION_MOVE, x, (y + y2) / 2)
				.touch(MotionEvent.ACTION_MOVE, x, y2).touch(MotionEvent.ACTION_UP, x, y2);
	}

	/** The dialog on screen, or null. */
	public static AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog stays latest after dismissal, so only a showing one counts.
		return d != null && d.isShowing() ? d : null;
	}

	public static boolean playing(int resId) {
		MediaPlayer mp = Sound.instance()._players.get(resId);
		return mp != null && mp.isPlaying();
	}

	public Iscene scene() {
		// The current scene is read from game._system._view._scene.
		return (Iscene) field(field(game, "_system"), "_view", "_scene");
	}

	/** A field of obj, or of what it holds when more names follow, private or not. */
	public static Object field(Object obj, String... names) {
		for (String name : names) {
			Class<?> c = obj.getClass();
			while (true) {
				try {
					// Missing names are looked up in each superclass in turn, so inherited private
					// fields are found too.
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					obj = f.get(obj);
					break;
				} catch (NoSuchFieldException e) {
					c = c.getSuperclass();
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
		}
		return obj;
	}
}
