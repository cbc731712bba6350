/*
 * Checks ADmanager against the i-mobile stub and a local ad server. The stub's fullScreenShows
 * list is static and outlives each test, so counts are compared with its size taken at the start.
 * ADmanager is read from the game's _ad field, and the layouts are switched by calling update
 * directly or by moving between scenes.
 */
package lib.system.ad;

import static com.app.hamster.Play.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import adserver.AdServer;

import com.app.hamster.Common;
import com.app.hamster.Play;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

	private final Play play = new Play();
	private final ADmanager ad = (ADmanager) field(play.game, "_ad");

	/**
	 * Gives the visibility of the view held in the named ADmanager field.
	 */
	private int shown(String name) {
		return ((View) field(ad, name)).getVisibility();
	}

	private WebView web(String name) {
		return (WebView) field(ad, name, "_web");
	}

	@Test
	public void theShopShowsTheBannerAndWithAHamsterTheInterstitial() {
		int shows = ImobileSdkAd.fullScreenShows.size();
		play.toShop();
		// The shop shows the banner, but with every slot empty there is no full-screen show.
		assertEquals(View.VISIBLE, shown("_bannerAdFrame"));
		assertEquals("http://server.example/apps/sample_android/ad.html", shadowOf(web("_bannerAdFrame")).getLastLoadedUrl());
		assertEquals(shows, ImobileSdkAd.fullScreenShows.size());
		Common.usi()[0].usiparam()._babyID = 1;
		// With a baby in slot 0, leaving the shop and coming back asks for one full-screen show.
		play.tap(160, 1050).run(100).tap(480, 1050).run(100);
		assertEquals(shows + 1, ImobileSdkAd.fullScreenShows.size());
		assertEquals(View.VISIBLE, shown("_imobile_big"));
	}

	@Test
	public void updateShowsEachLayoutAndHidesTheRest() {
		// The second argument picks the banner layout: 1 pads its bottom by 103, 2 pads by 0, 7
		// also shows it, and 0 hides it.
		ad.update(play.game, 1, 1, false, false);
		assertEquals(View.VISIBLE, shown("_bannerAdFrame"));
		assertEquals(103, ((View) field(ad, "_bannerAdFrame")).getPaddingBottom());
		ad.update(play.game, 2, 5, false, false);
		assertEquals(0, ((View) field(ad, "_bannerAdFrame")).getPaddingBottom());
		ad.update(play.game, 7, 5, false, false);
		assertEquals(View.VISIBLE, shown("_bannerAdFrame"));
		ad.update(play.game, 0, 5, false, false);
		assertEquals(View.GONE, shown("_bannerAdFrame"));
		int[] icons = { 1, 5, 3, 4, 0, 2 };
		for (int icon : icons) {
			ad.update(play.game, 0, icon, false, false);
			// The third argument picks the icon rows. Icons 1 and 5 show row _f1, icons 3 and 4
			// show row _f2 and _iconAdFrame2, 0 and 2 show none, and _iconAdFrame stays hidden
			// throughout.
			boolean row1 = icon == 1 || icon == 5, row2 = icon == 3 || icon == 4;
			assertEquals(row1 || row2 ? View.VISIBLE : View.GONE, shown("_imobile_icon"));
			assertEquals(row1 ? View.VISIBLE : View.GONE, ((View) field(ad, "_imobile_icon", "_f1")).getVisibility());
			assertEquals(row2 ? View.VISIBLE : View.GONE, ((View) field(ad, "_imobile_icon", "_f2")).getVisibility());
			assertEquals(row2 ? View.VISIBLE : View.GONE, shown("_iconAdFrame2"));
			assertEquals(View.GONE, shown("_iconAdFrame"));
		}
		ad.update(play.game, 0, 4, false, false);
		assertEquals(60, ((View) field(ad, "_iconAdFrame2")).getPaddingLeft());
		assertEquals(345, ((View) field(ad, "_iconAdFrame2")).getPaddingBottom());
		int shows = ImobileSdkAd.fullScreenShows.size();
		// The last argument set to true shows _imobile_big and records one full-screen show.
		// Setting it back to false hides the view without another show.
		ad.update(play.game, 0, 0, false, true);
		assertEquals(View.VISIBLE, shown("_imobile_big"));
		assertEquals("YOUR_FULLSCREEN_SPOT_ID", ImobileSdkAd.fullScreenShows.get(shows));
		ad.update(play.game, 0, 0, false, false);
		assertEquals(View.GONE, shown("_imobile_big"));
		assertEquals(shows + 1, ImobileSdkAd.fullScreenShows.size());
	}

	@Test
	public void pauseResumeAndDestroyReachTheViews() {
		WebView banner = web("_bannerAdFrame"), help = web("_helpFrame");
		play.controller.pause();
		assertTrue(shadowOf(banner).wasOnPauseCalled() && shadowOf(help).wasOnPauseCalled());
		play.controller.resume();
		assertTrue(shadowOf(banner).wasOnResumeCalled() && shadowOf(help).wasOnResumeCalled());
		// After resume the help page is 320 by 480 and shifted by 400,283.
		assertEquals(320, help.getLayoutParams().width);
		assertEquals(480, help.getLayoutParams().height);
		assertEquals(400, help.getTranslationX(), 0);
		assertEquals(283, help.getTranslationY(), 0);
		int shows = ImobileSdkAd.fullScreenShows.size();
		play.controller.pause().stop().destroy();
		assertTrue(shadowOf(banner).wasDestroyCalled() && shadowOf(help).wasDestroyCalled());
		// Destroy clears the frame fields. After it a full-screen show is not recorded, because
		// the stub no longer has the spot started.
		assertNull(field(ad, "_iconAdFrame"));
		assertNull(field(ad, "_imobile_big"));
		ImobileSdkAd.showAd(play.game, "YOUR_FULLSCREEN_SPOT_ID");
		assertEquals(shows, ImobileSdkAd.fullScreenShows.size());
	}

	private ViewIconAdButton load(int number) throws InterruptedException {
		ViewIconAdButton button = new ViewIconAdButton(number, 1);
		// start runs the load on a thread named ViewIconAdButton. Every such thread is joined for
		// up to 40 s, and 10 ms on the looper then delivers the result.
		button.start();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("ViewIconAdButton"))
				t.join(40000);
		play.run(10);
		return button;
	}

	@Test
	public void anIconShowsItsImageFromTheServerAndOpensItsPage() throws Exception {
		// Port 0 takes any free port. The proxy properties send the game's http URLs to this
		// server whatever their host.
		HttpServer server = AdServer.start(0, new File("stubs/adserver/www"));
		try {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
			ViewIconAdButton button = load(3);
			assertNotNull(button.getDrawable());
			button.performClick();
			assertEquals("http://server.example/apps/sample_android/homeicon3.html", shadowOf(play.game.getApplication()).getNextStartedActivity().getDataString());
			server.stop(0);
			// With the server stopped, icon 4 gets no image, and a click on it opens nothing.
			button = load(4);
			assertNull(button.getDrawable());
			button.performClick();
			assertNull(shadowOf(play.game.getApplication()).getNextStartedActivity());
		} finally {
			server.stop(0);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
