/*
 * Two tab buttons sit along the bottom of the game screen: tab 1 for the gauge and tab 3 for the
 * shop. Each frame, update feeds the touch to both buttons and returns a new scene when the tab
 * tapped is not the current one. It then takes one tap from each button, so a tap is never carried
 * into a later frame.
 */
package jp.brironor.parts;

import jp.brironor.scene.Scene01Game;
import jp.brironor.scene.Scene03Shop;

import lib.system.Texture.E2dButton;
import lib.system.Texture.RenderHelper;
import lib.system.entry.Util;
import lib.system.view.Iscene;

//------------------------------------------
// 画面下のタブ: 1 ゲージ, 3 ショップ
//------------------------------------------
public class BarTab
{
	private E2dButton	_game	=null;
	private E2dButton	_shop	=null;
	private int			_current=0;

	public BarTab( RenderHelper screen,int current )
	{
		_current=current;
		// maxTaps is 1, so each button holds at most one pending tap.
		_game=new E2dButton( screen,"tab_game.png",false,0,966,100,1 );
		_shop=new E2dButton( screen,"tab_shop.png",false,320,966,100,1 );
		// 今のタブは暗くする
		(1==current ? _game:_shop).R( 0x64 ).G( 0x64 ).B( 0x64 );
	}

	/**
	 * The scene of a tapped tab other than the current one, else null.
	 */
	public Iscene update( long runtime,int touch,float tx,float ty )
	{
		_game.update( runtime,touch,tx,ty );
		_shop.update( runtime,touch,tx,ty );
		Iscene next=null;
		if( _game.chkTap() && 1!=_current )next=new Scene01Game();
		// When both tabs are tapped in the same frame, the shop wins because it is checked second.
		if( _shop.chkTap() && 3!=_current )next=new Scene03Shop();
		// The tap is taken every frame, even a tap on the current tab that changes nothing.
		_game.resetTap( 1 );
		_shop.resetTap( 1 );
		return next;
	}

	public void destroy()
	{
		Util.remove( _game,_shop );
	}
}
