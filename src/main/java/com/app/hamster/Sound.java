/*
 * A lazily created singleton holds one MediaPlayer per raw resource id. Each player is made on its
 * first play and reused after that. play applies the current master volume on every call. stop
 * pauses and rewinds. pause records which players were running so that resume restarts only those.
 * deinit releases every player and drops the singleton, so the next instance() builds an empty
 * one.
 */
package com.app.hamster;

import android.media.MediaPlayer;
import android.util.SparseArray;

import lib.system.entry.UtilWithConext;

/**
 * The game's sounds from res/raw, one player each, at the volume of _PlayerData._master_vol.
 */
public class Sound {

	private static Sound _sound = null;

	public static void init() {
		if (_sound == null) {
			_sound = new Sound();
		}
	}

	public static Sound instance() {
		init();
		return _sound;
	}

	public static void deinit() {
		if (_sound != null) {
			for (int i = 0; i < _sound._players.size(); i++) {
				_sound._players.valueAt(i).release();
			}
			_sound = null;
		}
	}

	final SparseArray<MediaPlayer> _players = new SparseArray<MediaPlayer>();
	private final SparseArray<MediaPlayer> _paused = new SparseArray<MediaPlayer>();

	public void play(int resId, boolean loop) {
		MediaPlayer mp = _players.get(resId);
		if (mp == null) {
			mp = MediaPlayer.create(UtilWithConext.staticContext(), resId);
			// When create fails, nothing is cached and the call does nothing, so a later play
			// tries again.
			if (mp == null) {
				return;
			}
			_players.put(resId, mp);
		}
		// For example, a _master_vol of 50 gives 0.5 on both channels.
		float vol = _PlayerData.instance()._master_vol / 100.0f;
		mp.setVolume(vol, vol);
		mp.setLooping(loop);
		// A looping sound that is already playing keeps going, so a scene can ask for its music on
		// every boot without restarting it. A one-shot sound always rewinds and plays from the
		// start.
		if (!loop || !mp.isPlaying()) {
			mp.seekTo(0);
			mp.start();
		}
	}

	public void stop(int resId) {
		MediaPlayer mp = _players.get(resId);
		// Forgetting the pause here keeps a later resume from restarting a sound that was stopped.
		_paused.remove(resId);
		if (mp != null && mp.isPlaying()) {
			mp.pause();
			mp.seekTo(0);
		}
	}

	public void pause() {
		for (int i = 0; i < _players.size(); i++) {
			MediaPlayer mp = _players.valueAt(i);
			if (mp.isPlaying()) {
				mp.pause();
				// Keyed by resource id, so each player is recorded at most once.
				_paused.put(_players.keyAt(i), mp);
			}
		}
	}

	public void resume() {
		for (int i = 0; i < _paused.size(); i++) {
			_paused.valueAt(i).start();
		}
		// Clearing the list keeps a second resume from restarting sounds that have since stopped.
		_paused.clear();
	}
}
