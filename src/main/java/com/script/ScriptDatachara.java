/*
 * Turns each row into a DATA record, kept in file order, so get(i) returns row i. A non-numeric id
 * or baby column throws NumberFormatException. A row with fewer than three columns throws
 * ArrayIndexOutOfBoundsException.
 */
package com.script;

import java.util.ArrayList;

/**
 * The hamsters that the babies grow into.
 */
public class ScriptDatachara {

	public static class DATA {
		public int id;
		/** the item id of the baby it grows from */
		public int baby;
		public String name;
	}

	private final ArrayList<DATA> _list = new ArrayList<DATA>();

	/** Each row: id, baby, name. */
	ScriptDatachara(Iterable<String[]> rows) {
		for (String[] row : rows) {
			DATA data = new DATA();
			data.id = Integer.parseInt(row[0]);
			// Links a hamster to its baby item by item id, not by position in the item list.
			data.baby = Integer.parseInt(row[1]);
			data.name = row[2];
			_list.add(data);
		}
	}

	public int size() {
		return _list.size();
	}

	public DATA get(int i) {
		return _list.get(i);
	}
}
