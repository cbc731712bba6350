/*
 * Subclasses call this onCreate overload to drop the title bar, lock the activity to portrait, and
 * optionally go full screen and keep the screen on. It also stores the activity as the static
 * context and works out the game-to-screen mapping from the display metrics. The fps is kept for
 * GameSystem to read.
 */
package lib.system.entry;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * A portrait activity with no title bar that shows a game screen of gameW x gameH units.
 */
public class BaseActivity extends Activity {

	/**
	 * 60 is what fps() reports until the overload runs.
	 */
	private int _fps = 60;

	protected void onCreate(Bundle savedInstanceState, int gameW, int gameH, int fps, boolean fullScreen, boolean keepScreenOn) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content view is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if(fullScreen)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if(keepScreenOn)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Set before anything loads textures or builds ad views, since those read the static
		// context.
		UtilWithConext.setContext(this);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Uses the display size at creation; UtilPos works out the scale and the centring offsets
		// from it.
		UtilPos.set(gameW, gameH, dm.widthPixels, dm.heightPixels);
		_fps = fps;
	}

	public int fps(){
		return _fps;
	}
}
