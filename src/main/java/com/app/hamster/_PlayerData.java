/*
 * One shared instance holds the player's whole game state and copies it to and from the app's
 * private SharedPreferences. Each array element is stored under its own key: the key prefix plus
 * the index. load creates fresh Foods and zukanUsis objects for every slot. Until load has run,
 * those slots are null, so save must not run before load. Both methods then hand the same Activity
 * to Common so it can load or save its own data.
 */
package com.app.hamster;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/*************************************************************************************
 * プレイヤーデータ
 */
public class _PlayerData {

	/**
	 * Created when the class loads; instance() always returns this one object.
	 */
	private static _PlayerData _player = new _PlayerData();

	/* コンストラクタ */
	public _PlayerData() {
	}

	public static _PlayerData instance() {
		return _player;
	}

	public int _boot_cnt = 0;
	public boolean _wakeUpHelpFlg = false;
	public boolean _can_ask = true;
	public int _master_vol = 0;
	public int _gold = 0;
	public boolean _firstOpen = true;
	/**
	 * Slots stay null until load fills them.
	 */
	public Foods _foodstate[] = new Foods[20];
	public zukanUsis _friend[] = new zukanUsis[200];
	public int _item[] = new int[200];
	public long _ptimer = 0;
	public long _pstart = 0;

	public boolean _animalRunning;
	public long _animalRunningTimer;

	// zukan
	public class zukanUsis {
		public boolean _open = false;
		public boolean _likeOpen = false;
		public boolean _dislikeOpen = false;
		public boolean _syukka = false;
	}

	public float _sportSpeed;
	public long _sportTimer;
	public float _sportExp;
	public int _sportLV;
	public int _sportFlg;
	public int _sportFlg2;
	public float _sportRatio;
	public float _sportHp;
	public long _sportHpTimer;
	public int _sportPower;

	// food
	public class Foods {
		public boolean _haveTane = false;
		public boolean _haveFood = false;
		public int _foodCnt = 0;
	}

	/**
	 * The file is named after the package and opened through the application context, so any
	 * Context of this app reaches the same data.
	 */
	public static SharedPreferences preferences(Context context) {
		return context.getApplicationContext().getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
	}

	/*************************************************************************************
	 * save data
	 */
	public void load(Activity class_) {
		// preferences
		SharedPreferences _data = preferences(class_);
		_boot_cnt = _data.getInt("boot_cnt", 0);
		// Some load defaults differ from the field initializers. On a fresh install _wakeUpHelpFlg
		// becomes true and _master_vol becomes 100, even though the fields start as false and 0.
		_wakeUpHelpFlg = _data.getBoolean("_wakeUpHelpFlg", true);
		_can_ask = _data.getBoolean("can_ask", true);
		_master_vol = _data.getInt("_master_vol", 100);
		_gold = _data.getInt("_gold", _DEFINE.FIRST_MONEY);
		_firstOpen = _data.getBoolean("_firstOpen", true);

		for (int i = 0; i < _foodstate.length; i++) {
			Foods food = new Foods();

			// Slot 1 is the only preset food. With no saved data it gets a count of 10 and both
			// flags true, while every other slot gets 0 and false.
			boolean isFirstFood = 1 == i;
			food._foodCnt = _data.getInt("_foodCnt" + i, isFirstFood ? 10 : 0);
			food._haveFood = _data.getBoolean("_haveFood" + i, isFirstFood);
			food._haveTane = _data.getBoolean("_haveTane" + i, isFirstFood);

			_foodstate[i] = food;
		}

		// zukan
		for (int i = 0; i < _friend.length; i++) {
			zukanUsis friend = new zukanUsis();
			// These keys must match the ones in save character for character, or existing saves
			// stop loading.
			friend._open = _data.getBoolean("_frined_open" + i, false);
			friend._likeOpen = _data
					.getBoolean("_frined_likeOpen" + i, false);
			friend._dislikeOpen = _data.getBoolean("_frined_dislikeOpen" + i,
					false);
			friend._syukka = _data.getBoolean("_frined_syukka" + i, false);

			_friend[i] = friend;
		}

		// Reads 200 item counts, from "_item0" to "_item199", each defaulting to 0.
		for (int i = 0; i < _item.length; i++) {
			_item[i] = _data.getInt("_item" + i, 0);
		}

		_ptimer = _data.getLong("_ptimer", 0);
		_pstart = _data.getLong("_pstart", 0);

		// Sport
		_sportFlg = _data.getInt("_sportFlg", 0);
		// _sportSpeed, _sportRatio, _sportFlg2 and the _animalRunning fields are neither loaded
		// nor saved here, so they keep whatever is in memory.
		_sportLV = _data.getInt("_sportLV", 1);
		_sportTimer = _data.getLong("_sportTimer", 0);
		_sportExp = _data.getFloat("_sportExp", 0);
		_sportHp = _data.getFloat("_sportHp", 0);
		_sportHpTimer = _data.getLong("_sportHpTimer", 0);
		_sportPower = _data.getInt("_sportPower", 0);

		Common.load(class_);
	}

	/*************************************************************************************
	 * save data
	 */
	public void save(Activity class_) {
		// preferences
		SharedPreferences _data = preferences(class_);
		// All values are staged in one editor. commit writes them together and synchronously on
		// the calling thread, before Common.save runs.
		SharedPreferences.Editor edit = _data.edit();
		edit.putInt("boot_cnt", _boot_cnt);
		edit.putBoolean("_wakeUpHelpFlg", _wakeUpHelpFlg);
		edit.putBoolean("can_ask", _can_ask);
		edit.putInt("_master_vol", _master_vol);
		edit.putInt("_gold", _gold);
		edit.putBoolean("_firstOpen", _firstOpen);

		// food
		for (int i = 0; i < _foodstate.length; i++) {
			Foods food = _foodstate[i];
			edit.putInt("_foodCnt" + i, food._foodCnt);
			edit.putBoolean("_haveFood" + i, food._haveFood);
			edit.putBoolean("_haveTane" + i, food._haveTane);
		}

		// zukan
		for (int i = 0; i < _friend.length; i++) {
			zukanUsis friend = _friend[i];
			edit.putBoolean("_frined_open" + i, friend._open);
			edit.putBoolean("_frined_likeOpen" + i, friend._likeOpen);
			edit.putBoolean("_frined_dislikeOpen" + i, friend._dislikeOpen);
			edit.putBoolean("_frined_syukka" + i, friend._syukka);
		}

		for (int i = 0; i < _item.length; i++) {
			edit.putInt("_item" + i, _item[i]);
		}

		edit.putLong("_ptimer", _ptimer);
		edit.putLong("_pstart", _pstart);

		// Sport
		edit.putInt("_sportFlg", _sportFlg);
		edit.putInt("_sportLV", _sportLV);
		edit.putLong("_sportTimer", _sportTimer);
		edit.putFloat("_sportExp", _sportExp);
		edit.putFloat("_sportHp", _sportHp);
		edit.putLong("_sportHpTimer", _sportHpTimer);
		edit.putInt("_sportPower", _sportPower);

		edit.commit();
		Common.save(class_);
	}
}
