/*
 * A drawable Part with typewriter reveal. setMes resets the progress only when the text or the
 * speed changes. update works out how many characters show from the time since the first update
 * after a reset. draw splits the shown part at newlines, wraps each piece with lineEnd, and draws
 * the lines _lineH apart. Subclasses override lineEnd to wrap differently.
 */
package lib.system.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;

import lib.system.Texture.RenderHelper;

/**
 * One text: y is the first line's baseline, "\n" breaks lines and so does the width. With a speed
 * of 0 the whole text shows at once; otherwise one more character shows every speed ms.
 */
public class Mes extends RenderHelper.Part{

	protected final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected float _lineH;
	private final int _width;
	private int _speed;
	private String _mes = "";
	private int _shown = 0;
	private long _since = -1;
	private float _x = 0, _y = 0;

	public Mes(RenderHelper screen, int zorder, int color, int size, Paint.Align align, int width, int speed){
		this(screen, zorder, color, size, align, width, speed, Typeface.DEFAULT);
	}

	public Mes(RenderHelper screen, int zorder, int color, int size, Paint.Align align, int width, int speed, Typeface font){
		super(screen);
		_zorder = zorder;
		_paint.setColor(color);
		_paint.setTextSize(size);
		_paint.setTextAlign(align);
		_paint.setTypeface(font);
		_lineH = size * 1.2f;
		_width = width;
		_speed = speed;
	}

	public void setPos(float x, float y){
		_x = x;
		_y = y;
	}

	public void setMes(String mes){
		setMes(mes, _speed);
	}

	protected void setMes(String mes, int speed){
		// When the text and speed are unchanged, the progress is kept, so callers may set the same
		// text every frame.
		if(!mes.equals(_mes) || speed!=_speed){
			_mes = mes;
			_speed = speed;
			_since = -1;
			_shown = 0==speed ? mes.length() : 0;
		}
	}

	public void update(long runtime){
		if(0<_speed){
			// The timer starts at the first update after a reset. At a speed of 50, 275 ms later
			// shows 5 characters, never more than the text's length.
			if(_since<0)
				_since = runtime;
			_shown = (int) Math.min(_mes.length(), (runtime - _since) / _speed);
		}
	}

	/**
	 * Breaks one line of the text where it runs past the width.
	 */
	protected int lineEnd(String line, int from){
		// breakText counts how many characters fit in _width. Math.max makes each break take at
		// least one character, so a character wider than the width, or a width of 0, still moves
		// forward.
		return from + Math.max(1, _paint.breakText(line, from, line.length(), true, _width, null));
	}

	@Override
	protected void draw(Canvas canvas){
		ArrayList<String> lines = new ArrayList<String>();
		// String.split drops trailing empty pieces, and an empty piece adds no line, so
		// consecutive breaks leave no blank line.
		for(String line : _mes.substring(0, _shown).split("\n")){
			for(int i = 0; i < line.length(); ){
				int end = lineEnd(line, i);
				lines.add(line.substring(i, end));
				i = end;
			}
		}
		// Line i's baseline is at y + i * _lineH.
		for(int i = 0; i < lines.size(); i++)
			canvas.drawText(lines.get(i), _x, _y + i * _lineH, _paint);
	}
}
