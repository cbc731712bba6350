/*
 * Drives the whole activity through Play to check what outlives its lifecycle. It covers player
 * data saved across a restart, the review dialog counted on resumes, NotifyService started on
 * leaving and stopped on return, the back key and the music. Each test builds its own Play.
 * _PlayerData.instance() and Common.usi() are written directly to set up a case and read back to
 * check it.
 */
package com.app.hamster;

import static com.app.hamster.Play.dialog;
import static com.app.hamster.Play.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.KeyEvent;

import jp.app.hamster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class GameLifeTest {

	/**
	 * Fetched once and kept through the restart, so the fields are zeroed after leaving; the
	 * second start must then load them back rather than find them still in memory.
	 */
	private final _PlayerData p = _PlayerData.instance();

	@Test
	public void aFreshStartHasItsDefaultsAndLeavingKeepsProgressForTheNextStart() {
		Play play = new Play();
		assertEquals(100, p._gold);
		assertEquals(100, p._master_vol);
		assertEquals(1, p._sportLV);
		assertEquals(10, p._foodstate[1]._foodCnt);
		assertTrue(p._foodstate[1]._haveTane);
		assertEquals(0, p._foodstate[2]._foodCnt);
		p._gold = 555;
		p._item[8] = 3;
		p._ptimer = 42;
		p._friend[5]._open = true;
		p._foodstate[3]._foodCnt = 7;
		p._sportExp = 1.5f;
		Common.usi()[2].usiparam()._babyID = 41;
		// Runs the leaving half of the lifecycle; the saved values below prove the data is written
		// somewhere along pause, stop and destroy.
		play.controller.pause().stop().destroy();
		// Chained assignment clears gold, item 8, food 3 and slot 2's baby at once, so none of
		// them can pass by simply never changing.
		p._gold = p._item[8] = p._foodstate[3]._foodCnt = Common.usi()[2].usiparam()._babyID = 0;
		p._ptimer = 0;
		p._sportExp = 0;
		p._friend[5]._open = false;
		new Play();
		assertEquals(555, p._gold);
		assertEquals(3, p._item[8]);
		assertEquals(42, p._ptimer);
		assertTrue(p._friend[5]._open);
		assertEquals(7, p._foodstate[3]._foodCnt);
		assertEquals(1.5f, p._sportExp, 0);
		assertEquals(41, Common.usi()[2].usiparam()._babyID);
	}

	/**
	 * Each call counts as one more resume; the 10 ms run lets a dialog posted by the resume
	 * actually show.
	 */
	private void resume(Play play) {
		play.controller.pause().resume();
		play.run(10);
	}

	@Test
	public void theThirdResumeAsksForAReviewUntilTheAnswerStopsIt() {
		// Building Play is already the first resume, so the dialog first appears after two more.
		Play play = new Play();
		resume(play);
		assertNull(dialog());
		resume(play);
		AlertDialog ask = dialog();
		assertEquals("後で", ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertEquals("以後表示しない", ask.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		// "Later" only defers, so the next resume asks again.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		resume(play);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		play.run(10);
		// The positive answer opens the store page with ACTION_VIEW.
		Intent store = shadowOf(play.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=jp.app.hamster", store.getDataString());
		resume(play);
		assertNull(dialog());
		play.controller.pause().stop().destroy();
		// A fresh start after the positive answer still shows nothing, so the answer is kept with
		// the saved data.
		play = new Play().run(10);
		assertNull(dialog());

		// With _can_ask set again the very next resume asks, and the neutral answer ("don't show
		// again") then stops it as the positive one did.
		p._can_ask = true;
		resume(play);
		dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		play.run(10);
		resume(play);
		assertNull(dialog());
	}

	@Test
	public void leavingStartsTheNotifyServiceAndComingBackStopsIt() {
		Play play = new Play();
		Application app = RuntimeEnvironment.getApplication();
		play.controller.pause();
		// Pausing is enough to start the service, and resuming stops it.
		assertEquals(NotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		play.controller.resume();
		assertEquals(NotifyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void theServiceNotifiesOnceAfterItsTimeOnlyWithAHamster() {
		Play play = new Play();
		play.controller.pause();
		NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		// Started while no slot holds a baby, so one whole DELAY later there is still no
		// notification.
		ServiceController<NotifyService> service = Robolectric.buildService(NotifyService.class).create().startCommand(0, 1);
		play.run(NotifyService.DELAY);
		assertEquals(0, shadowOf(manager).size());
		Common.usi()[4].usiparam()._babyID = 2;
		service.startCommand(0, 2);
		// Nothing shows 1000 ms short of DELAY after the second start command, and exactly one
		// shows once DELAY has passed.
		play.run(NotifyService.DELAY - 1000);
		assertEquals(0, shadowOf(manager).size());
		play.run(1000);
		Notification n = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(_DEFINE.SERVICE_MES2, n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(__Game.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// A third start command followed by destroy adds no notification, even after another full
		// DELAY.
		service.startCommand(0, 3).destroy();
		play.run(NotifyService.DELAY);
		assertEquals(1, shadowOf(manager).size());
	}

	@Test
	public void theBackKeyDoesNothing() {
		Play play = new Play();
		play.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		play.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Both the down and the up events are delivered, and the activity still does not begin to
		// finish.
		assertFalse(play.game.isFinishing());
	}

	@Test
	public void theMusicPausesWhenTheGameIsLeftAndGoesOnWhenItComesBack() {
		// 2000 ms takes the game past the splash into the game scene, where bgm_main plays.
		Play play = new Play().run(2000);
		assertTrue(playing(R.raw.bgm_main));
		play.controller.pause();
		assertFalse(playing(R.raw.bgm_main));
		play.controller.resume();
		assertTrue(playing(R.raw.bgm_main));
	}
}
