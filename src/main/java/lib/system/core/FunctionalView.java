/*
 * Runs the scene loop. run is posted on the main handler and reposts itself every 1000/fps ms
 * while running. Each tick boots the scene if needed, passes the touch, updates with the ms since
 * boot, and, when the scene names a next one, destroys it and swaps. It then invalidates, so
 * onDraw paints the shared RenderHelper. Everything runs on the main thread, so the touch fields
 * need no locking.
 */
package lib.system.core;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import lib.system.Texture.RenderHelper;
import lib.system.entry.UtilPos;
import lib.system.view.Iscene;

/**
 * The game view: runs the current scene once a frame on the main thread and draws its screen.
 */
public class FunctionalView extends View implements Runnable{

	private final RenderHelper _screen = new RenderHelper();
	private final Handler _handler = new Handler(Looper.getMainLooper());
	private final long _frame;
	private Iscene _scene;
	private boolean _booted = false;
	private boolean _running = false;
	private long _start = 0;
	// a press stays seen for one frame even when the finger leaves before it
	private boolean _down = false;
	private boolean _pressed = false;
	private float _tx = 0;
	private float _ty = 0;

	public FunctionalView(Context context, Iscene first, int fps){
		super(context);
		_scene = first;
		// Integer division: 60 fps gives a 16 ms frame. An fps of 0 throws ArithmeticException.
		_frame = 1000 / fps;
	}

	@Override
	public void run(){
		if(!_running)
			return;
		// A scene switched in on the previous tick boots here and resumes before its first update,
		// and its runtime starts again from 0.
		if(!_booted){
			_scene.scene_boot(this, _screen);
			_booted = true;
			_start = SystemClock.uptimeMillis();
			_scene.scene_resume(getContext());
		}
		// Reports a touch when the finger is down now or was pressed since the last tick. A quick
		// tap between two ticks therefore still reads as 1 for one tick and 0 on the next, which
		// gives E2dButton its release.
		_scene.scene_touch(_down || _pressed ? 1 : 0, _tx, _ty);
		_pressed = false;
		_scene.scene_update(this, _screen, SystemClock.uptimeMillis() - _start);
		Iscene next = _scene.scene_next();
		if(null!=next){
			// The old scene is destroyed before the new one boots on the next tick; both put their
			// parts on the same screen.
			_scene.scene_destroy();
			_scene = next;
			_booted = false;
		}
		invalidate();
		// The delay starts after the work, so a tick's period is the frame time plus the time the
		// work took.
		_handler.postDelayed(this, _frame);
	}

	public void pause(){
		// Clearing _running also makes a run that is already queued return without doing anything.
		_running = false;
		_handler.removeCallbacks(this);
		if(_booted)
			_scene.scene_pause(getContext());
	}

	public void resume(){
		if(_booted)
			_scene.scene_resume(getContext());
		// The guard stops a second resume from starting a second loop.
		if(!_running){
			_running = true;
			_handler.post(this);
		}
	}

	public void destroy(){
		_running = false;
		_handler.removeCallbacks(this);
		if(_booted)
			_scene.scene_destroy();
		_booted = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		int action = event.getActionMasked();
		// The inverse of RenderHelper's transform: with an rg of 2 and an ox of 40, for example,
		// pixel x 440 becomes game x 200.
		_tx = (event.getX() - UtilPos.ox()) / UtilPos.rg();
		_ty = (event.getY() - UtilPos.oy()) / UtilPos.rg();
		// Every action except UP and CANCEL counts as down, including MOVE and the extra-pointer
		// actions.
		_down = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		_pressed |= _down;
		// Returning true keeps the view receiving the rest of the gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas){
		_screen.draw(canvas);
	}
}
