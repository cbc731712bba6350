/*
 * Registers and starts one i-mobile full-screen spot when built, and shows it whenever made
 * visible through the Activity-taking setVisibility.
 */
package lib.system.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

public class ViewImobileAdBig extends FrameLayout{
	
	final private String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	final private String MEDIA_ID = "YOUR_MEDIA_ID";
	final private String SPOT_ID = "YOUR_FULLSCREEN_SPOT_ID";

	public ViewImobileAdBig(Activity activity){
		super(activity);
		
	     ImobileSdkAd.registerSpotFullScreen(activity, PUBLISHER_ID, MEDIA_ID, SPOT_ID);

	        //広告の出現をできるようにする（必須）
	        ImobileSdkAd.start(SPOT_ID);
	}
	
	/**
	 * Left empty so visibility changes only through the two-argument form, which also calls showAd
	 * on VISIBLE.
	 */
	@Override
	@Deprecated
	public void setVisibility(int visible) {
	}
	
	public void setVisibility(Activity activity,int visible) {
		super.setVisibility(visible);
		if(visible==View.VISIBLE){
			//下記の関数を呼び出す
			//       広告がロード済みの場合、広告を表示する
			        ImobileSdkAd.showAd(activity, SPOT_ID);
		}
	}
	
}
