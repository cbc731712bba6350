/*
 * A Part that adds itself to its screen when constructed and is then drawn by RenderHelper every
 * frame. The setters return this so they can be chained. rect takes the explicit w and h, or else
 * the bitmap's own size, multiplies by the scale, and anchors at the top-left or the centre. draw
 * uses that same rect, so E2dButton's hit area always matches what is drawn. The bitmap is looked
 * up by path on every call.
 */
package lib.system.Texture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A sprite: an image from assets/ at x, y in game units. A w or h of 0 takes the image's size.
 */
public class E2dCharcter extends RenderHelper.Part{

	/**
	 * An empty path gives no bitmap, so the sprite draws nothing and cannot be hit.
	 */
	protected String _path = "";
	protected float _x = 0, _y = 0, _w = 0, _h = 0, _sx = 1, _sy = 1;
	protected boolean _center = false;
	protected boolean _visible;
	protected int _alpha = 255;
	// multiplied into the image's colour
	protected int _rgb = 0xffffff;
	private final Paint _paint = new Paint();

	public E2dCharcter(RenderHelper screen, boolean visible){
		super(screen);
		_visible = visible;
	}

	public E2dCharcter zorder(int z){ _zorder = z; return this; }
	public E2dCharcter path(String path){ _path = path; return this; }
	public E2dCharcter x(float x){ _x = x; return this; }
	public E2dCharcter y(float y){ _y = y; return this; }
	public E2dCharcter w(float w){ _w = w; return this; }
	public E2dCharcter h(float h){ _h = h; return this; }
	public E2dCharcter center(boolean center){ _center = center; return this; }
	public E2dCharcter alpha(int alpha){ _alpha = alpha; return this; }
	public E2dCharcter visible(boolean visible){ _visible = visible; return this; }
	public E2dCharcter scalex(float sx){ _sx = sx; return this; }
	public E2dCharcter scaley(float sy){ _sy = sy; return this; }

	/**
	 * Where the image lies in game units, or null while it has no image.
	 */
	protected RectF rect(){
		Bitmap b = TextureManager.instance().get(_path);
		if(null==b)
			return null;
		// For example, a 100x50 bitmap with _w 0 and _sx 2 is 200 wide, and centred at x 170 its
		// left edge is at 70.
		float w = (0<_w ? _w : b.getWidth()) * _sx;
		float h = (0<_h ? _h : b.getHeight()) * _sy;
		float l = _center ? _x - w / 2 : _x;
		float t = _center ? _y - h / 2 : _y;
		return new RectF(l, t, l + w, t + h);
	}

	@Override
	protected void draw(Canvas canvas){
		RectF r = rect();
		// A hidden sprite skips drawing, but rect has already loaded its bitmap into the cache.
		if(!_visible || null==r)
			return;
		// Alpha runs from 0, fully transparent, to 255, fully opaque.
		_paint.setAlpha(_alpha);
		_paint.setFilterBitmap(TextureManager.instance().filter());
		// LightingColorFilter multiplies each channel by its byte over 255, so 0x64 leaves about
		// 39% brightness. White skips the filter entirely.
		_paint.setColorFilter(0xffffff==_rgb ? null : new LightingColorFilter(_rgb, 0));
		// A null source rect stretches the whole bitmap into r. The canvas is already scaled, so r
		// stays in game units.
		canvas.drawBitmap(TextureManager.instance().get(_path), null, r, _paint);
	}
}
