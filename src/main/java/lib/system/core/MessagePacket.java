/*
 * A Mes set up from a MessageFont and a MessageRule. The base class gets a width of 0 because
 * lineEnd here cuts every lineChars characters and never measures. scaleX stretches the glyphs,
 * and the line height becomes the font size times (1 + lineGap). setGameMes exposes the protected
 * setMes with an explicit speed.
 */
package lib.system.core;

import lib.system.Texture.RenderHelper;

/**
 * A longer text in a MessageFont, wrapped by a MessageRule.
 */
public class MessagePacket extends Mes{

	private final MessageRule _rule;

	public MessagePacket(RenderHelper screen, float x, float y, int zorder, int speed, MessageRule rule, MessageFont font){
		super(screen, zorder, font._color, font._size, font._align, 0, speed, font._font);
		_rule = rule;
		_paint.setTextScaleX(rule._scaleX);
		_lineH = font._size * (1 + rule._lineGap);
		setPos(x, y);
	}

	public void setGameMes(String mes, int speed){
		setMes(mes, speed);
	}

	public void position(float x, float y, int zorder){
		setPos(x, y);
		_zorder = zorder;
	}

	@Override
	protected int lineEnd(String line, int from){
		// For example, with a lineChars of 10, a 25-character line breaks into 0-10, 10-20 and
		// 20-25.
		return Math.min(line.length(), from + _rule._lineChars);
	}
}
