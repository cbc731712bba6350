/*
 * Parts add themselves when constructed and leave through remove. draw sorts a copy of the list by
 * descending zorder, so larger values are painted first and end up behind. It then moves and
 * scales the canvas so every part draws in game units. The list itself keeps registration order.
 */
package lib.system.Texture;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import lib.system.entry.UtilPos;

/**
 * The screen: holds what scenes create and draws it in game units, scaled by rg() and moved by
 * ox(), oy(). A larger zorder is drawn further back.
 */
public class RenderHelper {

	/**
	 * Something drawn on a screen.
	 */
	public abstract static class Part {
		private final RenderHelper _screen;
		protected int _zorder = 0;

		protected Part(RenderHelper screen){
			_screen = screen;
			screen._parts.add(this);
		}

		public void remove(){
			// Part does not override equals, so this removes this exact object; removing it twice
			// does nothing.
			_screen._parts.remove(this);
		}

		protected abstract void draw(Canvas canvas);
	}

	private final ArrayList<Part> _parts = new ArrayList<Part>();

	public void draw(Canvas canvas){
		ArrayList<Part> parts = new ArrayList<Part>(_parts);
		Collections.sort(parts, new Comparator<Part>(){
			@Override
			public int compare(Part a, Part b){
				// Descending order: the 9999 background paints before the tabs at 100. The sort is
				// stable, so among parts with equal zorder, the one registered later is drawn on
				// top.
				return Integer.compare(b._zorder, a._zorder);
			}
		});
		canvas.save();
		// Translating before scaling maps a game point (x, y) to the pixel (ox + x*rg, oy + y*rg).
		canvas.translate(UtilPos.ox(), UtilPos.oy());
		canvas.scale(UtilPos.rg(), UtilPos.rg());
		for(Part p : parts)
			p.draw(canvas);
		// Restoring undoes the transform for anything drawn on the canvas after this.
		canvas.restore();
	}
}
