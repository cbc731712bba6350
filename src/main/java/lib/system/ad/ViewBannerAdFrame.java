/*
 * A FrameLayout made with the stored static context that holds one WebView anchored to its bottom.
 * changeURL loads a page into it. pause and resume pass the WebView lifecycle through. destroy
 * detaches the WebView and then destroys it.
 */
package lib.system.ad;

import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import lib.system.entry.UtilPos;
import lib.system.entry.UtilWithConext;

/**
 * The house banner: a WebView along the bottom of the screen.
 */
public class ViewBannerAdFrame extends FrameLayout{

	protected WebView _web = null;

	public ViewBannerAdFrame(){
		super(UtilWithConext.staticContext());
		_web = new WebView(getContext());
		// The height is 100 game units in pixels; at an rg of 1.5, for example, it is 150 pixels.
		this.addView(_web, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (100*UtilPos.rg()), Gravity.BOTTOM));
	}

	public void changeURL(String url){
		_web.loadUrl(url);
	}

	/**
	 * Keeps the banner py pixels above the bottom.
	 */
	public void changeUnderPadding(int py){
		setPadding(0, 0, 0, py);
	}

	public void pause(){
		_web.onPause();
	}

	public void resume(){
		_web.onResume();
	}

	public void destroy(){
		// Taking the WebView out of the hierarchy first follows Android's rule to detach a WebView
		// before destroying it.
		removeAllViews();
		_web.destroy();
	}
}
