/*
 * Three values fixed by the constructor. MessagePacket reads scaleX and lineGap once, when it is
 * constructed, and lineChars at every line break.
 */
package lib.system.core;

/**
 * How a MessagePacket wraps: lineChars characters a line, characters scaled across by scaleX, and
 * lineGap font sizes between lines.
 */
public class MessageRule {

	final int _lineChars;
	final float _scaleX;
	final float _lineGap;

	public MessageRule(int lineChars, float scaleX, float lineGap){
		_lineChars = lineChars;
		_scaleX = scaleX;
		_lineGap = lineGap;
	}
}
