/*
 * Static mapping state, set by BaseActivity and read by the drawing and touch code. Until set is
 * called, it describes a 640x1136 game at a scale of 1 with no offset.
 */
package lib.system.entry;

/**
 * Game units to screen pixels: the game screen is scaled by rg() and centred at ox(), oy().
 */
public class UtilPos {

	private static int _w = 640;
	private static int _h = 1136;
	private static float _rg = 1.0f;
	private static float _ox = 0;
	private static float _oy = 0;

	public static void set(int gameW, int gameH, int screenW, int screenH){
		_w = gameW;
		_h = gameH;
		// The smaller ratio keeps the whole game on screen. On 1080x1920, for example, rg is
		// 1.6875, ox is 0 and oy is 1.5.
		_rg = Math.min((float) screenW / gameW, (float) screenH / gameH);
		_ox = (screenW - gameW * _rg) / 2;
		_oy = (screenH - gameH * _rg) / 2;
	}

	public static int gameScreenW(){ return _w; }
	public static int gameScreenH(){ return _h; }
	public static float rg(){ return _rg; }
	public static float ox(){ return _ox; }
	public static float oy(){ return _oy; }
}
