/*
 * A single instance, created when the class loads, caches decoded bitmaps by asset path. Every
 * sprite calls get on each rect and draw, so each file is decoded only once. The scale from
 * setTexState applies only when a path is first loaded. filter is read at every draw. destroy
 * empties the cache, so later calls decode again.
 */
package lib.system.Texture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.HashMap;

import lib.system.entry.UtilWithConext;

/**
 * Loads the bitmaps in assets/ by file name, once each.
 */
public class TextureManager {

	private static TextureManager _instance = new TextureManager();

	public static TextureManager instance(){
		return _instance;
	}

	private final HashMap<String, Bitmap> _cache = new HashMap<String, Bitmap>();
	private boolean _filter = true;
	private float _scale = 1.0f;

	/**
	 * filter smooths bitmaps drawn at another size; scale sizes what is loaded from now on.
	 */
	public void setTexState(boolean filter, float scale){
		_filter = filter;
		_scale = scale;
	}

	public boolean filter(){
		return _filter;
	}

	/**
	 * The bitmap of an asset, or null for an empty path or a missing file.
	 */
	public Bitmap get(String path){
		if(null==path || path.isEmpty())
			return null;
		// Failures are cached as null as well, and containsKey rather than a null check is what
		// stops a missing file from being reopened every frame.
		if(!_cache.containsKey(path)){
			Bitmap b = null;
			try(InputStream is = UtilWithConext.staticContext().getAssets().open(path)){
				b = BitmapFactory.decodeStream(is);
				if(null!=b && 1.0f!=_scale)
					b = Bitmap.createScaledBitmap(b, Math.max(1, (int) (b.getWidth() * _scale)), Math.max(1, (int) (b.getHeight() * _scale)), _filter);
			}catch(Exception e){
				b = null;
			}
			_cache.put(path, b);
		}
		return _cache.get(path);
	}

	public void destroy(){
		_cache.clear();
	}
}
