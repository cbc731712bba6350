/*
 * A helper that scenes' destroy methods use to take their sprites off the screen so they stop
 * being drawn.
 */
package lib.system.entry;

import lib.system.Texture.RenderHelper;

public class Util {

	/**
	 * Takes each part off its screen; nulls are skipped.
	 */
	public static void remove(RenderHelper.Part... parts){
		// Also accepts a null array, such as a sprite array that boot never filled.
		if(null==parts)
			return;
		for(RenderHelper.Part p : parts){
			if(null!=p)
				p.remove();
		}
	}
}
