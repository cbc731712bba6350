/*
 * The same bottom-left icon row as its parent, built from icons 5, 6 and 7, with one extra method
 * to offset it.
 */
package lib.system.ad;

/**
 * The second row of house icons, beside the second i-mobile row.
 */
public class ViewIconAdFrame2 extends ViewIconAdFrame1{

	public ViewIconAdFrame2(){
		super(5, 6, 7);
	}

	/**
	 * Puts the row px pixels from the left and py pixels above the bottom.
	 */
	public void changePadding(int px, int py){
		// The top and right padding stay 0.
		setPadding(px, 0, 0, py);
	}
}
