/*
 * Keeps six hamster slots as shared static state, each UsiHero created once when the class loads.
 * Only each slot's _babyID is saved, in the player's SharedPreferences under "_usi_babyID" plus
 * the slot index. load and save walk the array in the same order, so each key always maps back to
 * the same slot.
 */
package com.app.hamster;

import android.app.Activity;
import android.content.SharedPreferences;

import jp.gameparts.game.UsiHero;

/**
 * The gauge's hamster slots; a slot whose _babyID is 0 is empty.
 */
public class Common {

	private static final UsiHero[] _usi = new UsiHero[6];
	static {
		for (int i = 0; i < _usi.length; i++) {
			_usi[i] = new UsiHero();
		}
	}

	public static UsiHero[] usi() {
		return _usi;
	}

	public static void load(Activity class_) {
		SharedPreferences data = _PlayerData.preferences(class_);
		for (int i = 0; i < _usi.length; i++) {
			// A key never saved reads as 0, so a first run starts with every slot empty.
			_usi[i].usiparam()._babyID = data.getInt("_usi_babyID" + i, 0);
		}
	}

	public static void save(Activity class_) {
		SharedPreferences.Editor edit = _PlayerData.preferences(class_).edit();
		for (int i = 0; i < _usi.length; i++) {
			edit.putInt("_usi_babyID" + i, _usi[i].usiparam()._babyID);
		}
		// commit writes synchronously before returning.
		edit.commit();
	}
}
