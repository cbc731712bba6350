/*
 * Each hero owns one mutable UsiParam, so changes made through usiparam are seen by every holder.
 */
package jp.gameparts.game;

/**
 * A hamster in the gauge.
 */
public class UsiHero {

	public static class UsiParam {
		public int _babyID = 0;
	}

	private final UsiParam _param = new UsiParam();

	public UsiParam usiparam() {
		return _param;
	}
}
