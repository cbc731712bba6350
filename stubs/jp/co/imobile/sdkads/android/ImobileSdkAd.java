package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for the i-mobile ad SDK, which is an ad service and is not rebuilt: a registered and
 * started spot shows a plain grey placeholder in the container it is given, and a full-screen show
 * of a started spot is recorded in fullScreenShows. It loads and shows no ads.
 */
public class ImobileSdkAd {

	private static final HashSet<String> registered = new HashSet<String>();
	private static final HashSet<String> started = new HashSet<String>();
	/** the spot ids of the full-screen shows asked for, in order */
	public static final List<String> fullScreenShows = new ArrayList<String>();

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
		registered.add(spotId);
	}

	public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
		registered.add(spotId);
	}

	public static void start(String spotId) {
		if (registered.contains(spotId)) {
			started.add(spotId);
		}
	}

	public static void showAd(Activity activity, String spotId) {
		if (started.contains(spotId)) {
			fullScreenShows.add(spotId);
		}
	}

	public static void showAd(Activity activity, String spotId, ViewGroup container) {
		showAd(activity, spotId, container, null);
	}

	public static void showAd(Activity activity, String spotId, ViewGroup container, ImobileIconParams params) {
		if (started.contains(spotId)) {
			View placeholder = new View(activity);
			placeholder.setBackgroundColor(Color.GRAY);
			int size = params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width;
			// Without params the placeholder spans the parent and is 50 px high. With params it is
			// a square of the set width.
			placeholder.setLayoutParams(new ViewGroup.LayoutParams(size, params == null ? 50 : size));
			container.addView(placeholder);
		}
	}

	public static void activityDestory() {
		registered.clear();
		started.clear();
	}
}
