/*
 * Checks the shop scene through its private fields, reached with Play.field. Each test starts a
 * fresh game, sets player data to arrange a case, and taps and drags in game units. Results are
 * read from the player data, toasts and dialogs. Rows are found by item id in _id, and the label
 * and button arrays are indexed by that same row.
 */
package jp.brironor.scene;

import static com.app.hamster.Play.dialog;
import static com.app.hamster.Play.field;
import static com.app.hamster.Play.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.app.hamster.Common;
import com.app.hamster.Play;
import com.app.hamster._DEFINE;
import com.app.hamster._PlayerData;
import com.script.ScriptDataitem;
import com.script.ScriptManager;

import java.lang.reflect.Method;

import jp.app.hamster.R;

import lib.system.Texture.E2dButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * JUnit builds a new instance for each test, so every test gets its own game.
	 */
	private Play play = new Play();
	private _PlayerData player = _PlayerData.instance();

	private Scene03Shop shop() {
		return (Scene03Shop) play.scene();
	}

	private int row(int id) {
		int[] ids = (int[]) field(shop(), "_id");
		// The scan starts at index 1, so row 0 is never matched. An id not in the list ends the
		// test with its number.
		for (int i = 1; i < ids.length; i++)
			if (ids[i] == id)
				return i;
		throw new AssertionError(id);
	}

	private String text(String array, int id) {
		return (String) field(((Object[]) field(shop(), array))[row(id)], "_mes");
	}

	/** Drags the list until the item's buy button is in the list band, then taps it. */
	private void buy(int id) {
		E2dButton button = ((E2dButton[]) field(shop(), "_buybutton"))[row(id)];
		// A buy button with y above 880 is outside the list band, so the list is dragged up 400
		// units at a time until the button lies inside it.
		while (880 < (float) field(button, "_y"))
			play.drag(320, 850, 450);
		play.tap(555, (float) field(button, "_y")).run(100);
	}

	@Test
	public void listsEveryItemWithItsCountsAndTimer() {
		player._item[6] = 12;
		// 3723000 ms is 1 h 2 min 3 s, shown as the "01     02  03" checked below.
		player._ptimer = 3723000;
		play.toShop();
		assertTrue(playing(R.raw.bgm_shop));
		assertFalse(playing(R.raw.bgm_main));
		for (int i = 0; i < ScriptManager._item.size(); i++) {
			ScriptDataitem.DATA item = ScriptManager._item.get(i);
			assertEquals(item.name, text("_name", item.id));
			assertEquals(item.money + " 万円", text("_value", item.id));
			assertEquals(item.content, text("_info", item.id));
		}
		assertEquals("12", text("_shozi_num", 6));
		assertEquals("0", text("_shozi_num", 8));
		assertEquals("01     02  03", text("_shozi_num", 7));
		// A fresh start holds 100 gold.
		assertEquals("100 万円", field(field(shop(), "_havemoney"), "_mes"));
	}

	@Test
	public void aDragScrollsTheListAndDoesNotBuy() {
		play.toShop().drag(555, 340, 200);
		// Dragging up 140 units scrolls by more than 100. The larger drag back down then stops the
		// scroll at 0 rather than going positive.
		assertTrue((float) field(shop(), "_scroll") < -100);
		play.drag(555, 340, 700);
		assertEquals(0f, (float) field(shop(), "_scroll"), 0);
		assertNull(dialog());
		assertEquals(100, player._gold);
	}

	@Test
	public void itemsSixToNineBuyAtOnce() {
		play.toShop();
		buy(6);
		// Item 6 costs 10 gold and leaves a stock of 10.
		assertEquals(90, player._gold);
		assertEquals(10, player._item[6]);
		assertTrue(playing(R.raw.se_buy));
		buy(7);
		// Item 7 sets the timer to 3 hours, which is 10800000 ms.
		assertEquals(3 * 3600000L, player._ptimer);
		buy(8);
		buy(9);
		assertEquals(1, player._item[8]);
		assertEquals(1, player._item[9]);
		// Together with item 6, items 7, 8 and 9 bring 100 gold down to 30, and none of them asks
		// first.
		assertEquals(30, player._gold);
		assertNull(dialog());
	}

	@Test
	public void tooLittleGoldShowsTheToastAndBuysNothing() {
		player._gold = 14;
		play.toShop();
		buy(8);
		// Item 8 costs more than 14 gold. The toast says there is not enough money, and nothing
		// changes.
		assertEquals("お金が足りません！", ShadowToast.getTextOfLatestToast());
		assertEquals(14, player._gold);
		assertEquals(0, player._item[8]);
	}

	@Test
	public void slotsAskFirstAndEachNeedsTheOneBefore() {
		player._gold = 1000;
		play.toShop();
		// Slot 11 before slot 10 neither asks nor buys, and its button is shown grey.
		buy(11);
		assertNull(dialog());
		E2dButton eleven = ((E2dButton[]) field(shop(), "_buybutton"))[row(11)];
		assertEquals(0x646464, field(eleven, "_rgb"));
		buy(10);
		assertEquals("ゲージ拡張1を100万円で購入します。よろしいですか？", shadowOf(dialog()).getMessage());
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		play.run(100);
		assertEquals(0, player._item[10]);
		buy(10);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		play.run(100);
		assertEquals(1, player._item[10]);
		assertEquals(900, player._gold);
		// Buying slot 10 for 100 gold turns slot 11's button white and greys slot 10's own button.
		assertEquals(0xffffff, field(eleven, "_rgb"));
		assertEquals(0x646464, field(((E2dButton[]) field(shop(), "_buybutton"))[row(10)], "_rgb"));
	}

	@Test
	public void aBoughtBabyGoesToTheGauge() {
		play.toShop();
		buy(1);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		play.run(100);
		assertTrue(play.scene() instanceof Scene01Game);
		// A bought baby goes into slot 0 and does not add to item 1's stock. It costs 30 gold, and
		// the shop closes back to the game scene.
		assertEquals(1, Common.usi()[0].usiparam()._babyID);
		assertEquals(0, player._item[1]);
		assertEquals(70, player._gold);
	}

	@Test
	public void aFullGaugeRefusesBabiesAndEachSlotAddsRoom() {
		play.toShop();
		ScriptDataitem.DATA baby = ScriptManager._item.search(1);
		// The gauge holds 3 babies plus one for each slot item. Pass n fills 3 + n places, for
		// example 5 with slots 10 and 11, and finds them full.
		int[][] slots = { {}, { 10 }, { 10, 11 }, { 10, 11, 12 } };
		for (int n = 0; n < slots.length; n++) {
			for (int id : slots[n])
				player._item[id] = 1;
			for (int i = 0; i < 6; i++)
				Common.usi()[i].usiparam()._babyID = i < 3 + n ? 1 : 0;
			ShadowToast.reset();
			// The dialog is opened directly rather than by a tap.
			shop().openBuyDialog(baby);
			play.run(100);
			// With every place filled, the toast is MES2 and no dialog opens. Freeing slot 0 lets
			// the dialog open, and it is then cancelled.
			assertEquals(_DEFINE.MES2, ShadowToast.getTextOfLatestToast());
			assertNull(dialog());
			Common.usi()[0].usiparam()._babyID = 0;
			shop().openBuyDialog(baby);
			play.run(100);
			dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		}
	}

	@Test
	public void chkCanBuyRefusesOwnedSlotsMissingSlotsAndFullStocks() throws Exception {
		play.toShop();
		Method chk = Scene03Shop.class.getDeclaredMethod("chkCanBuy", ScriptDataitem.DATA.class);
		chk.setAccessible(true);
		player._gold = 10000;
		player._item[10] = 1;
		player._item[6] = 99;
		player._item[8] = 99;
		player._item[9] = 98;
		player._ptimer = 356400000;
		// In order: 10 is already owned, 12 needs 11, and 11 follows 10. Items 6 and 8 at 99 are
		// full, 7 at 356400000 ms (99 hours) is full, and 9 at 98 still has room.
		boolean[] expect = { false, false, true, false, false, false, true };
		int[] ids = { 10, 12, 11, 6, 7, 8, 9 };
		for (int i = 0; i < ids.length; i++)
			assertEquals("item " + ids[i], expect[i], chk.invoke(shop(), ScriptManager._item.search(ids[i])));
		player._item[10] = 0;
		// Slot 10 is refused only because it is owned.
		assertEquals(true, chk.invoke(shop(), ScriptManager._item.search(10)));
	}

	@Test
	public void theCollectionBarOpensThePopupFourToAPage() {
		player._friend[1]._open = true;
		player._friend[3]._open = true;
		// Collection entries 1 and 3 are open, so names 0 and 2 on page 1 show and the others read
		// "???".
		play.toShop().tap(90, 180 + 190).run(100);
		assertEquals(1, field(shop(), "_currentPopup"));
		assertEquals("40", field(field(shop(), "_popupCompMes"), "_mes"));
		assertEquals("1/2", field(field(shop(), "_popupPageName"), "_mes"));
		Object[] names = (Object[]) field(shop(), "_popupName");
		String[] page1 = { "ジャンガリアン", "???", "サファイア", "???" };
		for (int i = 0; i < 4; i++)
			assertEquals(page1[i], field(names[i], "_mes"));
		// Two taps at 550,880 leave page 2/2. On it, the first name is still hidden and the second
		// is empty.
		play.tap(550, 880).run(100).tap(550, 880).run(100);
		assertEquals("2/2", field(field(shop(), "_popupPageName"), "_mes"));
		assertEquals("???", field(names[0], "_mes"));
		assertEquals("", field(names[1], "_mes"));
		play.tap(90, 880).run(100);
		assertEquals("1/2", field(field(shop(), "_popupPageName"), "_mes"));
		// The middle tap closes the popup, which sets _currentPopup back to 0.
		play.tap(320, 880).run(100);
		assertEquals(0, field(shop(), "_currentPopup"));
	}
}
