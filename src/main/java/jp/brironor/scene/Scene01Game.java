/*
 * On boot it switches the music from the shop loop to the main loop, builds the tab bar and the
 * background, and moves bought babies into empty slots. It then makes one sprite per slot in a
 * two-column grid. Each update passes the touch to the tab bar and adopts any scene it returns.
 * Destroy takes the sprites and tabs off the screen.
 */
package jp.brironor.scene;

import com.app.hamster.Common;
import com.app.hamster.Sound;
import com.app.hamster._PlayerData;
import com.script.ScriptDataitem;
import com.script.ScriptManager;

import jp.app.hamster.R;
import jp.brironor.parts.BarTab;
import jp.gameparts.game.UsiHero;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.core.FunctionalView;
import lib.system.entry.Util;
import lib.system.entry.UtilPos;
import lib.system.view.Iscene;

//------------------------------------------
// ゲージ画面
//------------------------------------------
public class Scene01Game extends _BaseScene
{
	private BarTab			_tab	=null;
	private E2dCharcter		_back	=null;
	private E2dCharcter[]	_usi	=null;

	@Override
	public void scene_boot(FunctionalView funcView,RenderHelper screen)
	{
		Sound.instance().stop(R.raw.bgm_shop);
		Sound.instance().play(R.raw.bgm_main,true);
		_tab	=new BarTab( screen,1 );
		_back=new E2dCharcter( screen,true );
		_back.zorder( 9999 ).path( "bg_game.png" ).x( 0 ).y( 0 ).w( UtilPos.gameScreenW() ).h( UtilPos.gameScreenH() );
		// ショップで買った子ハムを空きスロットへ
		UsiHero[]		usi=Common.usi();
		_PlayerData		player=_PlayerData.instance();
		// For each baby type the player owns, the first empty slot gets the type's id and the
		// whole count is set to 0, so one boot places at most one slot per type. For example, with
		// _item[10] at 3 and every slot empty, slot 0 becomes 10 and the inner loop ends.
		for( int i=0;i<ScriptManager._baby.size();i++ )
		{
			ScriptDataitem.DATA	baby=ScriptManager._baby.get( i );
			// When no slot is empty, the loop finds nothing and the count is left as it was for a
			// later boot.
			for( int j=0;j<usi.length && player._item[baby.id]!=0;j++ )
			{
				if( 0==usi[j].usiparam()._babyID )
				{
					usi[j].usiparam()._babyID=baby.id;
					player._item[baby.id]=0;
				}
			}
		}
		_usi=new E2dCharcter[usi.length];
		for( int i=0;i<usi.length;i++ )
		{
			int id=usi[i].usiparam()._babyID;
			// An empty slot still gets a sprite, but a hidden one.
			_usi[i]=new E2dCharcter( screen,0!=id );
			// Slot i goes to column i%2 and row i/2, centred; slot 3, for example, lands at x 470,
			// y 520.
			_usi[i].path( "item"+id+".png" ).center( true ).x( 170+(i%2)*300 ).y( 300+(i/2)*220 ).zorder( 5000 );
		}
	}

	@Override
	public void scene_update(FunctionalView funcView,RenderHelper screen,long scene_total_runtime)
	{
		Iscene	next=_tab.update( scene_total_runtime,_touch,_tx,_ty );
		if( next!=null )
		{
			_changeScene=next;
		}
	}

	@Override
	public void scene_destroy()
	{
		Util.remove( _back );
		// Util.remove skips nulls, so this is safe even when boot never ran.
		Util.remove( _usi );
		if( _tab!=null )
		{
			_tab.destroy();_tab=null;
		}
	}
}
