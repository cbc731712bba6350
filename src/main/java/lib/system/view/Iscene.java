/*
 * Declares the callbacks a scene gets from FunctionalView. Boot and update receive the view and
 * RenderHelper, pause and resume receive a context, and there are also destroy and touch.
 * scene_next lets the scene hand control to another scene.
 */
package lib.system.view;

import android.content.Context;

import lib.system.Texture.RenderHelper;
import lib.system.core.FunctionalView;

/**
 * One screen of the game, driven by FunctionalView once a frame.
 */
public interface Iscene {
	void scene_boot(FunctionalView funcView, RenderHelper screen);
	void scene_update(FunctionalView funcView, RenderHelper screen, long scene_total_runtime);
	void scene_destroy();
	void scene_resume(Context context);
	void scene_pause(Context context);
	/** touch is 1 while a finger is down, else 0; x and y are in game units */
	void scene_touch(int touch, float x, float y);
	/** the scene to go to, or null to stay */
	Iscene scene_next();
}
