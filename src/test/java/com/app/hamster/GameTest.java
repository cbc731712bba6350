/*
 * Checks the scene flow from a fresh start. The splash shows first, the game scene follows after
 * 2000 ms, and a tap at 480,1050 in game units opens the shop.
 */
package com.app.hamster;

import static org.junit.Assert.assertTrue;

import jp.brironor.scene.Scene00Splash;
import jp.brironor.scene.Scene01Game;
import jp.brironor.scene.Scene03Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void startsOnTheSplashThenTheGaugeAndItsTabOpensTheShop() {
		Play play = new Play();
		assertTrue(play.scene() instanceof Scene00Splash);
		play.run(2000);
		assertTrue(play.scene() instanceof Scene01Game);
		play.tap(480, 1050).run(100);
		assertTrue(play.scene() instanceof Scene03Shop);
	}
}
