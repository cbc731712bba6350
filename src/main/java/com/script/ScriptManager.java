/*
 * load reads item.txt and chara.txt once and keeps the results in public static fields that scenes
 * read directly. It then builds _baby: the items named by the characters' baby column, each kept
 * once, in the order they first appear. _item doubles as the loaded flag and is assigned last.
 */
package com.script;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The game's data, read once from tab-separated text files in assets/.
 */
public class ScriptManager {

	public static ScriptDataitem _item = null;
	/** the items that hamsters grow from */
	public static ScriptDataitem _baby = null;
	public static ScriptDatachara _chara = null;

	public static void load(Context context) throws IOException {
		// A later call returns at once. After a failed read _item is still null, so the next call
		// starts over.
		if (_item != null) {
			return;
		}
		ScriptDataitem item = new ScriptDataitem(read(context, "item.txt"));
		_chara = new ScriptDatachara(read(context, "chara.txt"));
		_baby = new ScriptDataitem();
		// For example, characters with baby 10, 11, 10 give _baby [item 10, item 11].
		for (int i = 0; i < _chara.size(); i++) {
			int id = _chara.get(i).baby;
			if (_baby.search(id) == null) {
				_baby.add(item.search(id));
			}
		}
		// Setting the flag only after everything else succeeded keeps a half-finished load from
		// counting as done.
		_item = item;
	}

	private static ArrayList<String[]> read(Context context, String file) throws IOException {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(file), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				// Blank lines are skipped. String.split drops trailing empty fields, so a row that
				// ends in tabs has fewer columns.
				if (!line.isEmpty()) {
					rows.add(line.split("\t"));
				}
			}
		}
		return rows;
	}
}
