/*
 * Runs the shop screen: a vertically scrolling list of every entry in ScriptManager._item, with
 * buy buttons, owned counts or time left, and completion bars that open a popup of the characters
 * linked to an item. scene_boot builds one row of sprites and texts per item in parallel arrays
 * indexed from 1. scene_update moves the rows by the scroll offset each frame, routes taps through
 * chkCanBuy, and then calls buyitem directly or through openBuyDialog. The flags _openDialog and
 * _ret are shared with the dialog callbacks; _ret makes the next update switch to Scene01Game.
 * scene_pause saves the player data.
 */
package jp.brironor.scene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.widget.Toast;

import com.app.hamster.Common;
import com.app.hamster.Global;
import com.app.hamster.Sound;
import com.app.hamster._DEFINE;
import com.app.hamster._PlayerData;
import com.app.hamster.__Game;
import com.script.ScriptDatachara;
import com.script.ScriptDataitem;
import com.script.ScriptManager;

import jp.app.hamster.R;
import jp.brironor.parts.BarTab;
import jp.gameparts.game.UsiHero;

import lib.system.Texture.E2dButton;
import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.core.FunctionalView;
import lib.system.core.Mes;
import lib.system.core.MessageFont;
import lib.system.core.MessagePacket;
import lib.system.core.MessageRule;
import lib.system.entry.Util;
import lib.system.entry.UtilPos;
import lib.system.entry.UtilWithConext;
import lib.system.view.Iscene;

//------------------------------------------
// ショップ画面
//------------------------------------------
public class Scene03Shop extends _BaseScene
{
	/**
	 * Tab bar built with 3 as its argument; its update result is used as the next scene when it is
	 * not null.
	 */
	private BarTab _tab=null;
	//背景
	private E2dCharcter	_back		=null;
	//ロゴ
	private E2dCharcter _logo		=null;
	//アイテムデータ
	private int[]				_id	=null;
	/**
	 * Per-row arrays are sized to the item count plus one; index 0 is never filled, and row i
	 * shows ScriptManager._item entry i-1.
	 */
	private E2dCharcter[]		_backparts	=null;
	private E2dCharcter[]		_icon		=null;
	private E2dButton[]			_buybutton	=null;
	private E2dCharcter[]		_shozi		=null;
	private Mes[]				_shozi_num	=null;
	private Mes[]				_name		=null;
	/**
	 * Multi-line description text for each row, laid out by a MessageRule and MessageFont.
	 */
	private MessagePacket[]		_info		=null;
	private Mes[]				_value		=null;
	/**
	 * Completion bar, enabled only for items found in ScriptManager._baby; tapping it opens the
	 * character popup for that item.
	 */
	private E2dButton[]			_compBar		=null;
	private Mes[]				_compMes	=null;
	//アイテム図鑑
	private Mes				_popupCompMes	=null;
	/**
	 * Popup grid slots; there are four of each so that one page holds four characters.
	 */
	private Mes[]			_popupName		=null;
	private E2dCharcter		_popupBack		=null;
	private E2dCharcter		_popupBoard		=null;
	private E2dCharcter		_popupChara		=null;
	private Mes				_popupPageName	=null;
	private E2dCharcter[]	_popupParts		=null;
	private E2dCharcter[]	_popupChar		=null;
	/**
	 * Popup back, next and close buttons; they are enabled only while the popup is visible.
	 */
	private E2dButton		_popupL			=null;
	private E2dButton		_popupR			=null;
	private E2dButton		_popupC			=null;
	/**
	 * Item id whose characters the popup lists; 0 means the popup is closed.
	 */
	private int				_currentPopup	=0;
	/**
	 * Zero-based popup page, kept between 0 and the last page index.
	 */
	private int				_page			=0;
	//セリフ
	private Mes			_selif			=null;
	private Mes			_havemoney		=null;
	/**
	 * Y of the touch start, used to check whether the finger has moved 50 or more pixels.
	 */
	private float		_deftap			=0;
	/**
	 * True while the current touch stays within 50 pixels of where it began; a buy tap counts only
	 * then, so a drag that scrolls the list buys nothing.
	 */
	private boolean		_canbutton		=false;
	/**
	 * Y of the touch in the previous frame; 0.0 means no touch is in progress.
	 */
	private float		_tappos			=0;
	/**
	 * List offset, clamped between a negative lower bound and 0 and added to each row's Y.
	 */
	private float		_scroll			=0;
	/**
	 * Scroll velocity; it is halved on each touched frame, so the list eases toward the finger.
	 */
	private float		_scrollv		=0;
	/**
	 * True from the moment a confirmation dialog is requested until one of its buttons is pressed,
	 * so further taps cannot stack a second dialog.
	 */
	private boolean		_openDialog		=false;
	/**
	 * Set by buyitem after a baby item is bought; the end of scene_update then switches to
	 * Scene01Game.
	 */
	private boolean		_ret			=false;
	
	public Scene03Shop()
	{
	}
	
	/**
	 * Baby items (1 to 5, 41 and 49) occupy a gauge slot, so they are refused when every slot is full.
	 * Every other item goes straight to the confirmation dialog.
	 */
	public void openBuyDialog( final ScriptDataitem.DATA item )
	{
		if( (_DEFINE.FIRST_CHILD_ID_1<=item.id && item.id<=_DEFINE.LAST_CHILD_ID_1) || _DEFINE.FIRST_CHILD_ID_2==item.id || _DEFINE.FIRST_CHILD_ID_3==item.id )
		{
			// Counts the heroes that carry a baby (_babyID of 1 or more); each one uses a slot.
			int cnt=0;
			for( UsiHero usi : Common.usi() )
			{
				cnt+=(1<=usi.usiparam()._babyID) ? 1:0;
			}
			// Base capacity is 3. Each later check overrides the earlier one, so the highest slot
			// owned wins; for example, owning TOTI2 but not TOTI3 gives 5.
			int	capacity=3;
			_PlayerData	player=_PlayerData.instance();
			if( player._item[_DEFINE.TOTI1_ID]!=0 )
			{
				capacity=4;
			}
			if( player._item[_DEFINE.TOTI2_ID]!=0 )
			{
				capacity=5;
			}
			if( player._item[_DEFINE.TOTI3_ID]!=0 )
			{
				capacity=6;
			}
			// When the slots are full, the toast is shown and the method returns before
			// _openDialog is set, so the shop stays tappable.
			if( capacity<=cnt )
			{
				final Context context=UtilWithConext.staticContext();
				__Game.callHandler( new Runnable()
				{
					@Override
					public void run()
					{
						Toast.makeText( context,_DEFINE.MES2,Toast.LENGTH_LONG).show();
					}
				});
				return;
			}
		}
		
		// Set before the dialog is posted so that taps in the frames before it appears are
		// ignored.
		_openDialog=true;
		// Prompt text; for example, an item priced at 300 reads "...300万円で購入します...".
		final String	mes=item.name +"を"+ item.money+"万円で購入します。よろしいですか？";
		__Game.callHandler( new Runnable()
		{
			@Override
			public void run()
			{
				final Context context=UtilWithConext.staticContext();
				// The dialog needs an Activity context; with any other context nothing is shown.
				if( context instanceof Activity )
				{
					AlertDialog.Builder builder = new AlertDialog.Builder( context );
					builder.setTitle( null );
					// Not cancelable, so the dialog closes only through its two buttons, and both
					// of them clear _openDialog.
					builder.setCancelable( false );
					builder.setMessage( mes);
					builder.setPositiveButton( "購入する",new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick( DialogInterface dialog, int id )
						{
							// The purchase happens only on confirmation, inside the dialog
							// callback.
							_openDialog=false;
							Toast.makeText( context,"購入しました！",Toast.LENGTH_LONG).show();
							buyitem( item );
						}
					});
					builder.setNegativeButton( "やめる",new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick( DialogInterface dialog, int id )
						{
							dialog.cancel();
							_openDialog=false;
						}
					});
					builder.show();
				}
			}
		});
	}
	
	private void buyitem( ScriptDataitem.DATA item )
	{
		_PlayerData	player=_PlayerData.instance();
		// Deducts the price and clamps at zero; callers reach this only after chkCanBuy has found
		// gold at least equal to the price.
		player._gold-=item.money;
		if( player._gold<=0 )
		{
			player._gold=0;
		}
		
		Sound.instance().play(R.raw.se_buy,false);

		if( (_DEFINE.FIRST_CHILD_ID_1<=item.id && item.id<=_DEFINE.LAST_CHILD_ID_1) || _DEFINE.FIRST_CHILD_ID_2==item.id || _DEFINE.FIRST_CHILD_ID_3==item.id )
		{
			// Whatever was held before, the count ends as 1, so a baby item is never stacked; _ret
			// then leaves the shop.
			int	count=player._item[item.id]+1;
			if( 1<=count )count=1;
			player._item[item.id]=count;
			_ret=true;
		}
		if( _DEFINE.DAIFUN_ID==item.id )
		{
			// Adds item.note units at once; for example, holding 95 with a note of 10 gives 105,
			// because chkCanBuy refuses only at 99 or more.
			int		count=player._item[item.id]+item.note;
			player._item[item.id]=count;
		}
		if( _DEFINE.PURAZUMA_ID==item.id )
		{
			player._item[item.id]=1;
			// note is widened to long before the multiplication, so note*MINTIME*60 is computed in
			// long arithmetic when it is added to _ptimer.
			long		timer=item.note;
			player._ptimer+=(timer*_DEFINE.MINTIME*60);
		}
		if( _DEFINE.KUSURI1_ID==item.id )
		{
			int		count=player._item[item.id]+1;
			player._item[item.id]=count;
		}
		if( _DEFINE.KUSURI2_ID==item.id )
		{
			int		count=player._item[item.id]+1;
			player._item[item.id]=count;
		}
		//スロット
		if( _DEFINE.TOTI1_ID<=item.id && item.id<=_DEFINE.TOTI3_ID )
		{
			// Every id from TOTI1_ID to TOTI3_ID inclusive is treated as a slot and stored as
			// owned (1).
			player._item[item.id]=1;
		}
	}
	
	private boolean	chkCanBuy( ScriptDataitem.DATA item )
	{
		// Returns true only when no refusal branch matches. Money is checked first; only the money
		// shortage shows a toast, and the other refusals fail silently.
		boolean		result=false;
		_PlayerData	player=_PlayerData.instance();
		// A toast for missing money is shown through __Game.callHandler, and the method returns
		// false.
		if( player._gold<item.money )
		{
			final Context context=UtilWithConext.staticContext();
			__Game.callHandler( new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText( context,"お金が足りません！",Toast.LENGTH_LONG).show();
				}
			});
		}
		else if( ( _DEFINE.TOTI1_ID==item.id && player._item[_DEFINE.TOTI1_ID]!=0 )
			|| ( _DEFINE.TOTI2_ID==item.id && player._item[_DEFINE.TOTI2_ID]!=0 )
			|| ( _DEFINE.TOTI3_ID==item.id && player._item[_DEFINE.TOTI3_ID]!=0 ) )
		{
			//所持済み
		}
		else if(	(_DEFINE.TOTI2_ID==item.id && player._item[_DEFINE.TOTI1_ID]==0 )
				||	(_DEFINE.TOTI3_ID==item.id && player._item[_DEFINE.TOTI2_ID]==0 ) )
		{
			//前のスロット未所持
		}
		else if( 	_DEFINE.DAIFUN_ID==item.id && 99<=player._item[_DEFINE.DAIFUN_ID] ||
					_DEFINE.PURAZUMA_ID==item.id && 356400000<=player._ptimer ||
					_DEFINE.KUSURI1_ID==item.id && 99<=player._item[_DEFINE.KUSURI1_ID] ||
					_DEFINE.KUSURI2_ID==item.id && 99<=player._item[_DEFINE.KUSURI2_ID] )
		{
			//所持上限
		}
		else
		{
			result=true;
		}

		// Within each cap condition && binds tighter than ||, so every item is tested only against
		// its own limit: 99 units, or the 356400000 timer value that scene_update labels as 99
		// hours.
		return result;
	}

	//----------------------------------------------------------------------
	// 初期化
	//----------------------------------------------------------------------
	@Override
	public void scene_boot(FunctionalView funcView,RenderHelper screen)
	{
		// Starts the looping shop music and stops the music of the other scenes.
		Sound.instance().stop(R.raw.bgm_main);
		Sound.instance().stop(R.raw.bgm_farm);
		Sound.instance().play(R.raw.bgm_shop,true);
		Sound.instance().stop(R.raw.bgm_syukka);
		Sound.instance().stop(R.raw.bgm_zukan);
		Sound.instance().stop(R.raw.run);
		//Ｂａｒ
		_tab	=new BarTab( screen,3 );
		//背景
		_back=new E2dCharcter( screen,true );
		_back.zorder( 9999 ).path("bg_shop.png").x( 0 ).y( 0 ).w( UtilPos.gameScreenW() ).h( UtilPos.gameScreenH() );
		//ロゴ
		_logo=new E2dCharcter( screen,true );
		_logo.zorder( 1000 ).path("header_shop.png").x( 0 ).y( 0 );
		//セリフ
		_selif=new Mes( screen,5,0xff000000,25,Paint.Align.LEFT,470,0 );
		_selif.setPos( 180,109 );
		// Picks a random greeting: the scaled random value is cast to int and reduced modulo the
		// list length, giving an index from 0 to length-1.
		String	list[]=_DEFINE.LIST1;int val=(int)(Math.random()*99999999.0)%list.length;
		_selif.setMes( list[val] );
		//ハムタン所持金
		_havemoney=new Mes( screen,5,0xffffffff,30,Paint.Align.RIGHT,400,0 );
		_havemoney.setPos( 610,45 );
		
		//商品
		int ITEMNUM=ScriptManager._item.size()+1;
		// Row 0 of every array stays null; the loops below and in scene_update start at 1.
		_id=new int[ITEMNUM];
		_backparts=new E2dCharcter[ITEMNUM];
		_icon=new E2dCharcter[ITEMNUM];
		_buybutton=new E2dButton[ITEMNUM];
		_shozi=new E2dCharcter[ITEMNUM];
		_shozi_num=new Mes[ITEMNUM];
		_name=new Mes[ITEMNUM];
		_info=new MessagePacket[ITEMNUM];
		_value=new Mes[ITEMNUM];
		_compBar=new E2dButton[ITEMNUM];
		_compMes=new Mes[ITEMNUM];
		for( int i=1;i<_buybutton.length;i++ )
		{
			// Rows are 214 pixels apart from y 180, so row 1 sits at 180 and row 2 at 394, before
			// scrolling.
			int boty=180+214*(i-1);
			ScriptDataitem.DATA item=ScriptManager._item.get( i-1 );
			if( item!=null )
			{
				String path="item"+item.id+".png";
				_id[i]=item.id;
				_backparts[i]=new E2dCharcter( screen,true );
				_backparts[i].path( "shop_bg_list.png" ).x( 0 ).y( boty ).zorder( 4000 );
				_icon[i]=new E2dCharcter( screen,true );
				_icon[i].path( path ).x( 0 ).y( boty ).zorder( 3000 );
				_shozi[i]=new E2dCharcter( screen,true );
				_shozi[i].path( "shozisu.png" ).x( 0 ).y( boty ).zorder( 2000 );
				_shozi_num[i]=new Mes( screen,1500,0xffffffff,24,Paint.Align.RIGHT,400,0,Global.font() );_shozi_num[i].setMes( "" );
				_name[i]=new Mes( screen,2000,0xff000000,33,Paint.Align.LEFT,400,0 );_name[i].setMes( item.name );
				MessageFont		MF		=new MessageFont( 0xff000000,16,Global.font(),Paint.Align.LEFT );
				MessageRule		MR		=new MessageRule( 17,0.9f,0.9f );
				_info[i]=new MessagePacket( screen,0,0,2000,0,MR,MF );_info[i].setGameMes( item.content,0 );
				_value[i]=new Mes( screen,2000,0xffffffff,26,Paint.Align.RIGHT,400,0 );_value[i].setMes( ""+item.money+" 万円" );
				_buybutton[i]=new E2dButton( screen,"btn_buy.png",true,0,0,2500,1 );
				_compBar[i]=new E2dButton( screen,"shop_compbord.png",false,0,0,2000,1 );
				_compMes[i]=new Mes( screen,2000,0xffffffff,25,Paint.Align.RIGHT,400,0 );
				// The bar is enabled, and the percentage computed, only for items in the baby
				// table; other rows get an empty label.
				boolean ret=ScriptManager._baby.search( _id[i] )!=null;
				_compBar[i].enable( ret );
				if( ret )		
				{
					int max=0;int cnt=0;
					for( int j=0;j<ScriptManager._chara.size();j++ )
					{
						ScriptDatachara.DATA	data=ScriptManager._chara.get( j );
						if( data.baby==item.id )
						{
							max++;
							if( _PlayerData.instance()._friend[data.id]._open )
							{
								cnt++;
							}
						}
					}
					// Percentage of linked characters already opened, truncated; for example, 3 of
					// 8 gives 37. With no linked characters, 0f/0 is NaN and the int cast yields
					// 0.
					int dat=(int)((100.0f*cnt)/max);
					_compMes[i].setMes( ""+dat );
				}
				else
				{
					_compMes[i].setMes( "" );
				}
			}
		}
		//リソース
		_currentPopup=0;
		_popupL=new E2dButton( screen,"btn_back_highlighted.png",true,90,880,995,1 );
		_popupR=new E2dButton( screen,"btn_next_highlighted.png",true,550,880,995,1 );
		_popupC=new E2dButton( screen,"btn_close.png",true,320,880,995,1 );
		_popupChara=new E2dCharcter( screen,true );
		_popupChara.path( "" ).center( true ).x( 135 ).y( 210 ).zorder( 950 );
		_popupPageName=new Mes( screen,400,0xffffffff,50,Paint.Align.CENTER,999,0 );_popupPageName.setPos( 320,815 );_popupPageName.setMes( "" );
		_popupBack=new E2dCharcter( screen,true );
		// A full-screen black overlay at alpha 180 dims the list behind the popup.
		_popupBack.path( "black.png" ).center( false ).x( 0 ).y( 0 ).w( 640 ).h( 1136 ).zorder( 1000 ).alpha( 180 );
		_popupBoard=new E2dCharcter( screen,true );
		_popupBoard.path( "popup_charabord.png" ).center( true ).x( 320 ).y( 480 ).zorder( 999 );
		_popupCompMes=new Mes( screen,998,0xffffffff,24,Paint.Align.RIGHT,999,0 );
		_popupParts=new E2dCharcter[4];
		_popupName=new Mes[4];
		_popupChar=new E2dCharcter[4];
		for( int i=0;i<4;i++ )
		{
			// Lays out a 2x2 grid: slots 0 to 3 sit at (180,380), (455,380), (180,630) and
			// (455,630).
			int x=(i%2)*275+180;
			int y=(i/2)*250+380;
			_popupParts[i]=new E2dCharcter( screen,true );
			_popupParts[i].path( "popup_charabordmini.png" ).center( true ).x( x ).y( y ).zorder( 998 );
			(_popupName[i]=new Mes( screen,997,0xffffffff,30,Paint.Align.CENTER,9999,0 )).setMes( "なまえ" );
			_popupName[i].setPos( x,y+104 );
			_popupChar[i]=new E2dCharcter( screen,true );
			_popupChar[i].center( true ).x( x ).y( y ).zorder( 996 );
			_popupChar[i].path( "chara1_move1.png" ).scalex( 0.5f ).scaley( 0.5f );
		}
	}

	//----------------------------------------------------------------------
	// 破棄
	//----------------------------------------------------------------------
	@Override
	public void scene_destroy()
	{
		// Removes every sprite and text created in scene_boot; _id holds plain ints and needs no
		// removal.
		Util.remove( _compBar );
		Util.remove( _compMes );
		Util.remove( _popupBack );
		Util.remove( _popupBoard );
		Util.remove( _popupCompMes );
		Util.remove( _popupParts );
		Util.remove( _popupName );
		Util.remove( _popupChar );
		Util.remove( _popupL );
		Util.remove( _popupR );
		Util.remove( _popupC );
		Util.remove( _popupPageName );
		Util.remove( _popupChara );
		Util.remove( _back );
		Util.remove( _logo );
		Util.remove( _selif );
		Util.remove( _havemoney );
		Util.remove( _backparts );
		Util.remove( _icon );
		Util.remove( _buybutton );
		Util.remove( _shozi );
		Util.remove( _shozi_num );
		Util.remove( _name );
		Util.remove( _info );
		Util.remove( _value );
		// _tab is nulled after destroy so a second call skips it.
		if( _tab!=null )
		{
			_tab.destroy();_tab=null;
		}
	}

	//----------------------------------------------------------------------
	// 復帰時
	//----------------------------------------------------------------------
	@Override
	public void scene_resume(Context context)
	{
		// Counts the heroes that carry a baby; the last argument to viewVisible is true only when
		// at least one does.
		int cnt=0;
		for( UsiHero usi : Common.usi() )
		{
			cnt+=(1<=usi.usiparam()._babyID) ? 1:0;
		}

		Context	act_context=UtilWithConext.staticContext();
		if( act_context instanceof __Game )
		{
			__Game game=(__Game)(act_context);
			if( cnt==0 )
			{
				game.viewVisible( 1,0,false,false );
			}
			else
			{
				game.viewVisible( 1,0,false,true );
			}
		}

		super.scene_resume( context );
	}
	
	//----------------------------------------------------------------------
	// 停止時
	//----------------------------------------------------------------------
	@Override
	public void scene_pause(Context context)
	{
		// Player data is saved only when the context is an Activity.
		super.scene_pause( context );
		if( context instanceof Activity )
		{
			Activity context2=(Activity)(context);
			_PlayerData	player=_PlayerData.instance();
			player.save( context2 );		//セーブ
		}
	}

	//----------------------------------------------------------------------
	// フレーム更新
	//----------------------------------------------------------------------
	@Override
	public void scene_update(FunctionalView funcView,RenderHelper screen,long scene_total_runtime)
	{
		int		i;
		// This loop starts at 0, where _id is 0 and the button is null, so the null checks skip
		// it. A slot button is dimmed to 0x64 when it cannot be bought, following the order rules
		// in chkCanBuy.
		for( i=0;i<_buybutton.length;i++ )
		{
			_PlayerData		player=_PlayerData.instance();
			int				ITEMID=_id[i];
			if( ITEMID==_DEFINE.TOTI1_ID && _buybutton[i]!=null )
			{
				int		RGB=(player._item[_DEFINE.TOTI1_ID]!=0) ? 0x64:0xff;
				_buybutton[i].R( RGB ).G( RGB ).B( RGB );
			}
			if( ITEMID==_DEFINE.TOTI2_ID && _buybutton[i]!=null )
			{
				int		RGB=(player._item[_DEFINE.TOTI2_ID]==0 && player._item[_DEFINE.TOTI1_ID]!=0) ? 0xff:0x64;
				_buybutton[i].R( RGB ).G( RGB ).B( RGB );
			}
			if( ITEMID==_DEFINE.TOTI3_ID && _buybutton[i]!=null )
			{
				int		RGB=(player._item[_DEFINE.TOTI3_ID]==0 && player._item[_DEFINE.TOTI2_ID]!=0) ? 0xff:0x64;
				_buybutton[i].R( RGB ).G( RGB ).B( RGB );
			}
		}
		if( _buybutton!=null )
		{
			if( _touch!=0 )
			{
				// On the first touched frame, the start Y and the previous Y are both recorded,
				// and the tap is allowed.
				if( 0.0f==_tappos )
				{
					_tappos=_deftap=_ty;_canbutton=true;
				}
				if( _canbutton )
				{
					// Once the finger moves 50 or more pixels from its start, buy taps stay off
					// until the next touch.
					float	val=_ty-_deftap;_canbutton=(-50.0f<val) && (val<50.0f);
				}
				// The frame delta is scaled by UtilPos.rg(), added to the velocity and halved; for
				// example, a 20-pixel move from rest with a scale of 1 scrolls 10 pixels.
				float	val=_ty-_tappos;val*=UtilPos.rg();
				_scrollv+=val;_scrollv*=0.5f;_scroll+=_scrollv;
				_tappos=_ty;
				// The lower bound keeps the last rows reachable; with 10 array slots it is
				// -10*214+950 = -1190.
				if( _scroll<-_backparts.length*214+950 )
				{
					_scroll=-_backparts.length*214+950;
				}
				if( 0<_scroll )_scroll=0;
			}
			else
			{
				_tappos=0.0f;
			}
			for( i=1;i<_buybutton.length;i++ )
			{
				int						boty		=180+214*(i-1);
				boty += (int)_scroll;
				int						ITEMID=_id[i];
				if( _DEFINE.DAIFUN_ID==ITEMID || _DEFINE.KUSURI1_ID==ITEMID || _DEFINE.KUSURI2_ID==ITEMID )
				{
					_PlayerData	player=_PlayerData.instance();
					// The displayed count is capped at 999; the stored count is left unchanged.
					int		count=player._item[ITEMID];if( 999<count )count=999;
					_shozi_num[i].setMes( ""+count );
					_shozi_num[i].setPos( 129,boty+172 );
				}
				if( _DEFINE.PURAZUMA_ID==ITEMID )
				{
					_PlayerData	player=_PlayerData.instance();
					// A negative timer is reset to 0 in the player data itself, not only for
					// display.
					long 		timer=(player._ptimer<0) ? (player._ptimer=0) : player._ptimer;
					if( 356400000<timer )
					{
						timer=356400000;
					}																//99時間(356400000)
					// Converts the timer to seconds through SECTIME and splits it; for example,
					// 3725 seconds shows as "01     02  05".
					long 		sec=timer/_DEFINE.SECTIME;
					int 		seconds=(int)(sec%60);
					int 		minutes=(int)(((sec-seconds)/60)%60);
					int 		hours=(int)((((sec-seconds)/60)-minutes)/60);
					String		ss=(seconds<10) ? ("0"+seconds):(""+seconds);
					String		mm=(minutes<10) ? ("0"+minutes):(""+minutes);
					String		hh=(hours<10) ? ("0"+hours):(""+hours);
					_shozi_num[i].setMes( hh+"     "+mm+"  "+ss );
					_shozi_num[i].setPos( 152,boty+172 );
				}
				_backparts[i].x( 0 ).y( boty );
				_icon[i].x( 5 ).y( boty+15 );
				_shozi[i].x( 5 ).y( boty+135 );
				_buybutton[i].baseX( 555 );
				_buybutton[i].baseY( boty+160-20 );
				_name[i].setPos( 200,boty+44 );
				_info[i].position( 200,boty+90,3000 );
				_value[i].setPos( 610,boty+45 );
				// Each completion bar follows its row; a tap on it opens the popup for this row's
				// item at page 0.
				_compMes[i].setPos( 120,boty+193 );_compMes[i].update( scene_total_runtime );
				_compBar[i].baseX( 0 );
				_compBar[i].baseY( boty+170 );
				_compBar[i].update( scene_total_runtime,_touch,_tx,_ty );
				if( _compBar[i].chkTap() )
				{
					_compBar[i].resetTap( 1 );
					_currentPopup=_id[i];
					_page=0;
				}
			}
			for( i=1;i<_buybutton.length;i++ )
			{
				_shozi_num[i].update( scene_total_runtime );
				_name[i].update( scene_total_runtime );
				_info[i].update( scene_total_runtime );
				_value[i].update( scene_total_runtime );
			}
			for( i=1;i<_buybutton.length;i++ )
			{
				int						ITEMID=_id[i];
				E2dButton		button=_buybutton[i];
				button.update( scene_total_runtime,_touch,_tx,_ty );
				// Buy taps count only when the touch stayed still and its Y is between 180 and
				// 900; otherwise the tap is cleared so that it cannot fire later.
				if( _canbutton && 180<=_ty && _ty<=900 )
				{
					if( button.chkTap() )
					{
						button.resetTap( 1 );
						if( !_openDialog )
						{
							ScriptDataitem.DATA		item=ScriptManager._item.search(ITEMID);
							if( item!=null )
							{
								if( chkCanBuy(item) )
								{
									// Consumables are bought at once with no confirmation; every
									// other item goes through the dialog.
									if( item.id==_DEFINE.KUSURI1_ID || item.id==_DEFINE.KUSURI2_ID || item.id==_DEFINE.DAIFUN_ID || item.id==_DEFINE.PURAZUMA_ID )
									{
										buyitem( item );
									}
									else
									{
										openBuyDialog( item );
									}
								}
							}
						}
						// After a tapped button is handled, the rest of the buttons are not
						// updated this frame.
						break;
					}
				}
				else
				{
					button.resetTap( 1 );
				}
			}
		}
		boolean vis=(0!=_currentPopup);
		_popupL.update( scene_total_runtime,_touch,_tx,_ty );
		_popupR.update( scene_total_runtime,_touch,_tx,_ty );
		_popupC.update( scene_total_runtime,_touch,_tx,_ty );
		// Counts the characters linked to the open item, and how many of them are unlocked, for
		// the percentage and the page count.
		int max=0;int cnt=0;
		for( i=0;i<ScriptManager._chara.size();i++ )
		{
			ScriptDatachara.DATA	data=ScriptManager._chara.get( i );
			if( data.baby==_currentPopup )
			{
				max++;
				if( _PlayerData.instance()._friend[data.id]._open )
				{
					cnt++;
				}
			}
		}
		_popupPageName.update( scene_total_runtime );
		if( vis )
		{
			int dat=(int)((100.0f*cnt)/max);_popupCompMes.setMes( ""+dat );
			// Page label; for example, 9 characters give (8/4)+1 = 3 pages, shown as "1/3".
			_popupPageName.setMes( ""+(_page+1)+"/"+(((max-1)/4)+1) );
			_popupChara.path( "item"+_currentPopup+".png" );
			// Clears _canbutton on each frame the popup is open.
			_canbutton=false;
		}
		else
		{
			_popupCompMes.setMes( "" );
			_popupPageName.setMes( "" );
			_popupChara.path( "" );
		}
		// The last page index, clamped at 0 when there are no characters.
		int lastPage=(max-1)/4;
		if( lastPage<0 )lastPage=0;
		if( _popupL.chkTap() )
		{
			_popupL.resetTap( 1 );_page--;
			if( _page<0 )
			{
				_page=0;
			}
		}
		if( _popupR.chkTap() )
		{
			_popupR.resetTap( 1 );_page++;
			// Next stops at the last page, and Back stops at 0.
			if( lastPage<=_page )
			{
				_page=lastPage;
			}
		}
		if( _popupC.chkTap() )
		{
			_popupC.resetTap( 1 );_currentPopup=0;
		}
		_popupBack.visible( vis );
		_popupBoard.visible( vis );
		_popupL.enable( vis );
		_popupR.enable( vis );
		_popupC.enable( vis );
		_popupCompMes.update( scene_total_runtime );
		_popupCompMes.setPos( 565,225 );
		// All four slots are cleared each frame and then refilled for the current page.
		for( i=0;i<4;i++ )
		{
			_popupName[i].update( scene_total_runtime );
			_popupParts[i].visible( false );
			_popupChar[i].visible( false );
			_popupName[i].setMes("");
		}
		if( vis )
		{
			// The counter starts at -page*4, so the matches for earlier pages fall below 0 and are
			// skipped; page 1 shows the 5th to 8th characters.
			cnt=-_page*4;
			for( i=0;i<ScriptManager._chara.size();i++ )
			{
				ScriptDatachara.DATA	data=ScriptManager._chara.get( i );
				if( data.baby==_currentPopup )
				{
					if( 0<=cnt && cnt<4 )
					{
						_popupParts[cnt].visible( true );
						// Unlocked characters show their half-scale sprite and name; locked ones
						// show a small mystery icon and "???".
						if( _PlayerData.instance()._friend[data.id]._open )
						{
							_popupChar[cnt].visible( true ).path( "chara"+data.id+"_move1.png" ).scalex( 0.5f  ).scaley( 0.5f );
							_popupName[cnt].setMes( data.name );
						}
						else
						{
							_popupChar[cnt].visible( true ).path( "icon_nazo.png" ).scalex( 0.2f  ).scaley( 0.2f );
							_popupName[cnt].setMes( "???" );
						}				
					}
					cnt++;
				}
			}
		}
		_selif.update( scene_total_runtime );
		_havemoney.update( scene_total_runtime );
		{
			_PlayerData		player=_PlayerData.instance();
			_havemoney.setMes( ""+player._gold+" 万円" );
		}
		{
			// The tab bar's chosen scene becomes the next scene.
			Iscene	next = _tab.update( scene_total_runtime,_touch,_tx,_ty );
			if( next!=null )
			{
				_changeScene = next;
			}
		}
		// Assigned after the tab check, so a baby purchase takes priority and returns to
		// Scene01Game.
		if( _ret )
		{
			_changeScene=new Scene01Game(); 
		}
	}
}
