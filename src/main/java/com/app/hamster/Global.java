/*
 * Keeps one bold sans-serif typeface, created when the class loads, for callers to share. destroy
 * empties the texture cache and clears the context held by UtilWithConext.
 */
package com.app.hamster;

import android.graphics.Typeface;

import lib.system.Texture.TextureManager;
import lib.system.entry.UtilWithConext;

public class Global {

	private static final Typeface FONT = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);

	/** The typeface of the shop's numbers. */
	public static Typeface font() {
		return FONT;
	}

	/** Lets go of the loaded bitmaps and of the activity. */
	public static void destroy() {
		TextureManager.instance().destroy();
		UtilWithConext.setContext(null);
	}
}
