/*
 * Plays a scripted session and reports it. Every step prints the scene name and gold, prints each
 * new toast and newly shown dialog, and saves a screenshot.
 */
package com.app.hamster;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game on a 720x1280 screen and plays the steps of -Dsteps, one after another: wait:MS,
 * tap:X,Y and drag:X,Y,Y2 in game units, or positive, neutral, negative for the open dialog's
 * buttons. After each step it prints the new toasts and dialogs and writes target/step-N.png.
 * Not a test: run it by name, as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

	@Test
	public void run() throws IOException {
		// The first 100 ms let the activity draw once before step 0 is reported.
		Play play = new Play().run(100);
		int toasts = 0;
		AlertDialog dialog = null;
		// With no property set, the run is only a 2000 ms wait, which passes the splash.
		String[] steps = System.getProperty("steps", "wait:2000").trim().split("\\s+");
		// The loop goes one past the steps: n 0 is "start", which does nothing but report the
		// opening state.
		for (int n = 0; n <= steps.length; n++) {
			String step = 0 == n ? "start" : steps[n - 1];
			// Strips the leading word and colon and splits the rest on commas. For example
			// "drag:320,850,450" gives {"320","850","450"}, used as x, y and y2.
			String[] v = step.replaceAll("^\\w+:?", "").split(",");
			if (step.startsWith("wait:")) {
				play.run(Long.parseLong(v[0]));
			} else if (step.startsWith("tap:")) {
				play.tap(Float.parseFloat(v[0]), Float.parseFloat(v[1])).run(100);
			} else if (step.startsWith("drag:")) {
				play.drag(Float.parseFloat(v[0]), Float.parseFloat(v[1]), Float.parseFloat(v[2])).run(100);
			} else if (0 < n) {
				int button = step.equals("positive") ? AlertDialog.BUTTON_POSITIVE : step.equals("neutral") ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_NEGATIVE;
				ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
				play.run(100);
			}
			System.out.println("step " + n + ": " + step + " -> " + play.scene().getClass().getSimpleName() + ", gold " + _PlayerData.instance()._gold);
			// shownToastCount only grows, so comparing it with the last seen count prints each
			// toast once.
			if (toasts < ShadowToast.shownToastCount()) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			// A dialog is printed only when it differs from the one last printed and is on screen,
			// so a dismissed one is not reported again.
			if (ShadowAlertDialog.getLatestAlertDialog() != dialog && ShadowAlertDialog.getLatestAlertDialog().isShowing()) {
				dialog = ShadowAlertDialog.getLatestAlertDialog();
				System.out.println("  dialog: " + shadowOf(dialog).getMessage());
			}
			View screen = play.game.getWindow().getDecorView();
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(shot));
			// FileOutputStream throws if the target folder does not exist, which ends the run.
			try (FileOutputStream out = new FileOutputStream("target/step-" + n + ".png")) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
