/*
 * Keeps one context in a static field; staticContext returns null until setContext is first
 * called.
 */
package lib.system.entry;

import android.content.Context;

/**
 * The running activity, for the parts of the game that are not handed a context.
 */
public class UtilWithConext {

	private static Context _context = null;

	public static void setContext(Context context){
		_context = context;
	}

	public static Context staticContext(){
		return _context;
	}
}
