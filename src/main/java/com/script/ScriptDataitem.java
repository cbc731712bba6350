/*
 * Keeps item records in insertion order. They are filled either from parsed rows or one at a time
 * through add after the empty constructor; ScriptManager uses the second way to build subsets. get
 * reads by position and search looks up by id.
 */
package com.script;

import java.util.ArrayList;

/**
 * The shop's items.
 */
public class ScriptDataitem {

	public static class DATA {
		public int id;
		public String name;
		public int money;
		/** a bundle's count for item 6, hours for item 7 */
		public int note;
		public String content;
	}

	private final ArrayList<DATA> _list = new ArrayList<DATA>();

	/** Each row: id, name, money, note, content. */
	ScriptDataitem(Iterable<String[]> rows) {
		for (String[] row : rows) {
			DATA data = new DATA();
			data.id = Integer.parseInt(row[0]);
			data.name = row[1];
			data.money = Integer.parseInt(row[2]);
			// Columns 0, 2 and 3 must parse as ints, or construction throws.
			data.note = Integer.parseInt(row[3]);
			data.content = row[4];
			_list.add(data);
		}
	}

	ScriptDataitem() {
	}

	/**
	 * add does no checks of its own; ScriptManager searches before each add to avoid duplicates.
	 */
	void add(DATA data) {
		_list.add(data);
	}

	public int size() {
		return _list.size();
	}

	public DATA get(int i) {
		return _list.get(i);
	}

	/**
	 * A linear scan: the first record with the id wins, and an unknown id gives null.
	 */
	public DATA search(int id) {
		for (DATA data : _list) {
			if (data.id == id) {
				return data;
			}
		}
		return null;
	}
}
