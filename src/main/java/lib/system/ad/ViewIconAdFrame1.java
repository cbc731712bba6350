/*
 * A bottom-left LinearLayout that adds one ViewIconAdButton for each number it is given, scaled by
 * rg, and starts each button as it is added. The public constructor uses icons 1 to 4; subclasses
 * pass their own numbers. destroy tears down each button before removing them all.
 */
package lib.system.ad;

import android.view.Gravity;
import android.widget.LinearLayout;

import lib.system.entry.UtilPos;
import lib.system.entry.UtilWithConext;

/**
 * A row of house icons along the bottom of the screen.
 */
public class ViewIconAdFrame1 extends LinearLayout{

	public ViewIconAdFrame1(){
		this(1, 2, 3, 4);
	}

	protected ViewIconAdFrame1(int... numbers){
		super(UtilWithConext.staticContext());
		setGravity(Gravity.BOTTOM|Gravity.LEFT);
		for(int n : numbers){
			ViewIconAdButton b = new ViewIconAdButton(n, UtilPos.rg());
			this.addView(b);
			b.start();
		}
	}

	public void destroy(){
		for(int i = 0; i < getChildCount(); i++)
			((ViewIconAdButton) getChildAt(i)).destroy();
		removeAllViews();
	}
}
