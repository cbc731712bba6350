/*
 * An immutable set of colour, size, typeface and alignment that MessagePacket reads, within the
 * package, to set up its text.
 */
package lib.system.core;

import android.graphics.Paint;
import android.graphics.Typeface;

public class MessageFont {

	final int _color;
	final int _size;
	final Typeface _font;
	final Paint.Align _align;

	public MessageFont(int color, int size, Typeface font, Paint.Align align){
		_color = color;
		_size = size;
		_font = font;
		_align = align;
	}
}
