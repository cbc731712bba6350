package jp.co.imobile.sdkads.android;

/**
 * Stand-in for the i-mobile SDK's icon settings: only the placeholder's width is used.
 */
public class ImobileIconParams {

	int width = 0;

	/**
	 * The SDK sets the icon count here; this stub ignores it.
	 */
	public void setIconNumber(int number) {
	}

	public void setIconTitleEnable(boolean enable) {
	}

	public void setIconTitleShadowEnable(boolean enable) {
	}

	public void setIconTitleFontColor(String color) {
	}

	public void setIconViewLayoutWidth(int width) {
		this.width = width;
	}
}
