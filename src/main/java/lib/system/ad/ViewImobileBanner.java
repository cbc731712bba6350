/*
 * Everything is set up in the constructor. The inline spot is registered with its three ids and
 * started, and then ImobileSdkAd is asked to show the ad into an inner frame. That frame is
 * anchored to the bottom and added to this view.
 */
package lib.system.ad;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

/**
 * An inline i-mobile banner along the bottom, registered and started when constructed.
 */
public class ViewImobileBanner extends FrameLayout{

	final private String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	final private String MEDIA_ID = "YOUR_MEDIA_ID";
	final private String SPOT_ID = "YOUR_BANNER_SPOT_ID";

	public ViewImobileBanner(Activity activity){
		super(activity);

		// Registration comes first because start and showAd both refer to the spot by SPOT_ID.
		ImobileSdkAd.registerSpotInline(activity, PUBLISHER_ID, MEDIA_ID, SPOT_ID);

		//広告の出現をできるようにする（必須）
		ImobileSdkAd.start(SPOT_ID);

		FrameLayout A = new FrameLayout(activity);
		// The inner frame wraps its content's height and sits at the bottom, so the banner hugs
		// the bottom edge.
		A.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		ImobileSdkAd.showAd(activity, SPOT_ID, A);
		this.addView(A);
	}
}
