/*
 * Adds a small touch state machine to a sprite, fed by update once per frame. A press records
 * whether it began on the button; a release while still on it adds a tap, up to maxTaps. chkTap
 * reports pending taps and resetTap removes them, so the caller decides when a tap is used up. R,
 * G and B each replace one byte of the tint.
 */
package lib.system.Texture;

import android.graphics.RectF;

/**
 * A sprite that is tapped: a touch that begins on it and ends on it is a tap. It keeps at most
 * maxTaps taps until resetTap takes them.
 */
public class E2dButton extends E2dCharcter{

	private final int _maxTaps;
	private int _taps = 0;
	private boolean _enable = true;
	private boolean _touching = false;
	private boolean _hold = false;

	public E2dButton(RenderHelper screen, String path, boolean center, float x, float y, int zorder, int maxTaps){
		super(screen, true);
		path(path).center(center).x(x).y(y).zorder(zorder);
		_maxTaps = maxTaps;
	}

	public E2dButton baseX(float x){ x(x); return this; }
	public E2dButton baseY(float y){ y(y); return this; }
	/**
	 * For example, R(0x64) on 0xffffff gives 0x64ffff.
	 */
	public E2dButton R(int r){ _rgb = (_rgb & 0x00ffff) | (r << 16); return this; }
	public E2dButton G(int g){ _rgb = (_rgb & 0xff00ff) | (g << 8); return this; }
	public E2dButton B(int b){ _rgb = (_rgb & 0xffff00) | b; return this; }

	/**
	 * Shows and arms the button, or hides it and drops its taps.
	 */
	public E2dButton enable(boolean enable){
		_enable = enable;
		visible(enable);
		if(!enable){
			_taps = 0;
			_hold = false;
		}
		return this;
	}

	public void update(long runtime, int touch, float tx, float ty){
		boolean touching = 0!=touch;
		RectF r = rect();
		// A disabled button, or one whose image has not loaded (null rect), is never under the
		// finger.
		boolean on = _enable && null!=r && r.contains(tx, ty);
		// A press that starts off the button leaves _hold false, so sliding onto it and releasing
		// is not a tap.
		if(touching && !_touching)
			_hold = on;
		// The tap is counted on the first untouched frame, using the last position reported, which
		// must still be on the button.
		if(!touching && _touching && _hold && on && _taps < _maxTaps)
			_taps++;
		// Every frame without touch clears the hold, so each new press must qualify again.
		if(!touching)
			_hold = false;
		_touching = touching;
	}

	public boolean chkTap(){
		return 0<_taps;
	}

	public void resetTap(int count){
		// Never drops below zero; for example, one tap minus 1 leaves 0.
		_taps = Math.max(0, _taps - count);
	}
}
