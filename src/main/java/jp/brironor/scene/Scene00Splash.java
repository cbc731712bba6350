/*
 * Shows splash.png across the whole game screen at the back-most zorder. During boot it loads the
 * script data, so every later scene finds ScriptManager filled. Once 1500 ms of scene time have
 * passed, it asks for the gauge scene.
 */
package jp.brironor.scene;

import com.script.ScriptManager;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.core.FunctionalView;
import lib.system.entry.Util;
import lib.system.entry.UtilPos;

//------------------------------------------
// スプラッシュ画面: データを読み、ゲージへ
//------------------------------------------
public class Scene00Splash extends _BaseScene
{
	private static final long	TIME	=1500;
	private E2dCharcter	_back	=null;

	@Override
	public void scene_boot(FunctionalView funcView,RenderHelper screen)
	{
		_back=new E2dCharcter( screen,true );
		_back.zorder( 9999 ).path( "splash.png" ).x( 0 ).y( 0 ).w( UtilPos.gameScreenW() ).h( UtilPos.gameScreenH() );
		try
		{
			// Loading here, before any other scene boots, is what lets later scenes read
			// ScriptManager's tables without checking for null.
			ScriptManager.load( funcView.getContext() );
		}
		catch( java.io.IOException e )
		{
			// An IOException is rethrown unchecked, so a missing or unreadable asset stops the
			// game here instead of running with empty tables.
			throw new IllegalStateException( e );
		}
	}

	@Override
	public void scene_update(FunctionalView funcView,RenderHelper screen,long scene_total_runtime)
	{
		// The runtime counts from this scene's boot. Setting the same request again on later
		// frames does no harm, because the view switches right after the first update that returns
		// a scene.
		if( TIME<=scene_total_runtime )
		{
			_changeScene=new Scene01Game();
		}
	}

	@Override
	public void scene_destroy()
	{
		Util.remove( _back );
	}
}
