/*
 * Reuses the banner frame's WebView and lays it out again. resume replaces the inherited
 * bottom-anchored layout with a top-left one, moves the view by translation, and then resumes the
 * WebView.
 */
package lib.system.ad;

import android.view.Gravity;

/**
 * The help page: a WebView laid out by resume.
 */
public class ViewInnerWebView extends ViewBannerAdFrame{

	/**
	 * Places the page x, y pixels from the top left, w wide and upperH + lowerH high.
	 */
	public void resume(int x, int y, int upperH, int lowerH, int w){
		// For example, an upperH of 400 and a lowerH of 200 make the page 600 pixels tall.
		_web.setLayoutParams(new LayoutParams(w, upperH+lowerH, Gravity.TOP|Gravity.LEFT));
		_web.setTranslationX(x);
		_web.setTranslationY(y);
		// Calls the inherited no-argument resume, which resumes the WebView.
		resume();
	}
}
