/*
 * Stacks the ad view on top of the FunctionalView; being added later puts it above. pause, resume
 * and destroy are passed only to the game view, and the ad view gets none of them here.
 */
package lib.system.entry;

import android.app.Activity;
import android.widget.FrameLayout;

import lib.system.ad.ADmanager;
import lib.system.core.FunctionalView;
import lib.system.view.Iscene;

/**
 * The game view with the ad layer over it.
 */
public class GameSystem extends FrameLayout{

	private FunctionalView _view = null;

	public GameSystem(Activity act, ADmanager ad, Iscene first){
		super(act);
		// The fps comes from a BaseActivity, or is 60 for any other activity.
		_view = new FunctionalView(act, first, act instanceof BaseActivity ? ((BaseActivity) act).fps() : 60);
		this.addView(_view);
		this.addView(ad);
	}

	public void pause(){
		_view.pause();
	}

	public void resume(){
		_view.resume();
	}

	public void destroy(){
		_view.destroy();
	}
}
