/*
 * Stacks seven ad and help views in one full-screen layer, all hidden at first, and switches them
 * from caller-supplied codes. pause and resume reach only the two web-based frames. update picks
 * the icon row, banner and full-screen ad. destroy releases the ad SDK and clears every reference,
 * after which the null checks make later calls skip the cleared views.
 */
package lib.system.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import lib.system.entry.UtilPos;

public class ADmanager extends FrameLayout{

	private ViewInnerWebView _helpFrame = null;
	private ViewBannerAdFrame _bannerAdFrame = null;
	private ViewIconAdFrame1 _iconAdFrame = null;
	private ViewIconAdFrame2 _iconAdFrame2 = null;
	private ViewImobileAdBig _imobile_big = null;
	private ViewImobileIcon _imobile_icon = null;
	private ViewImobileBanner _imobile_banner = null;
	
	public ADmanager(Activity act){
		super(act);
		//AD関連
		this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
		
		//AD1
		_iconAdFrame = new ViewIconAdFrame1();
		_iconAdFrame.setVisibility(View.GONE);
		// FrameLayout draws later children above earlier ones, so this addView order sets the
		// stacking.
		this.addView(_iconAdFrame);
		
		//AD2
		_iconAdFrame2 = new ViewIconAdFrame2();
		_iconAdFrame2.setVisibility(View.GONE);
		this.addView(_iconAdFrame2);
		
		//AD3
		_bannerAdFrame = new ViewBannerAdFrame();
		_bannerAdFrame.setVisibility(View.GONE);
		_bannerAdFrame.changeURL("http://server.example/apps/sample_android/ad.html");
		this.addView(_bannerAdFrame);
		
		//AD4 ヘルプ画面
		_helpFrame = new ViewInnerWebView();
		_helpFrame.setVisibility(View.GONE);
		_helpFrame.changeURL("http://server.example/apps/sample_android/webview.html");
		this.addView(_helpFrame);
		
		//AD5 imobile
		_imobile_big = new ViewImobileAdBig(act);
		// The two-argument form is needed because this view's one-argument setVisibility does
		// nothing.
		_imobile_big.setVisibility(act,View.GONE);
		this.addView(_imobile_big);
		
		//AD6 imobile
		_imobile_icon =  new ViewImobileIcon(act);
		_imobile_icon.setVisibility(View.GONE);
		this.addView(_imobile_icon);
		
		//AD7
		_imobile_banner = new ViewImobileBanner(act);
		_imobile_banner.setVisibility(View.GONE);
		this.addView(_imobile_banner);
		
	}
	
	public void pause(){
		if(null!=_helpFrame)
			_helpFrame.pause();
		if(null!=_bannerAdFrame)
			_bannerAdFrame.pause();
	}
	public void resume(Activity activity ){
		if(null!=_bannerAdFrame)
			_bannerAdFrame.resume();
		if(null!=_helpFrame){
			// With rg() = 1.5 and ox() = oy() = 0, plx = 600 and ply = (int) 424.5 = 424, while
			// the three sizes stay fixed and are not multiplied by rg().
			float rg = UtilPos.rg();
			int plx = (int) (UtilPos.ox()+400*rg);
			int ply = (int) (UtilPos.oy()+283*rg);
			int puh = 240;
			int pbh = 240;
			int pw = 320;
			_helpFrame.resume(plx,ply,puh,pbh,pw);

		}
	}
	
	public void destroy(){
		// The SDK call comes first; the three i-mobile views are then only dereferenced, while the
		// other four get their own destroy before being nulled.
		ImobileSdkAd.activityDestory();
		
		if(null!=_imobile_banner){
			_imobile_banner = null;
		}
		if(null!=_imobile_icon){
			_imobile_icon = null;
		}
		if(null!=_imobile_big){
			_imobile_big = null;
		}
		
		
		if(null!=_helpFrame){
			_helpFrame.destroy();
			_helpFrame = null;
		}
		if(null!=_bannerAdFrame){
			_bannerAdFrame.destroy();
			_bannerAdFrame = null;
		}
		if(null!=_iconAdFrame2){
			_iconAdFrame2.destroy();
			_iconAdFrame2 = null;
		}
		if(null!=_iconAdFrame){
			_iconAdFrame.destroy();
			_iconAdFrame = null;
		}
	}
	public void update(Activity activity,int bannerAD,int iconAD,boolean webview,boolean interstitial){

		// Runs only while all three icon views exist. Everything is hidden first, so codes other
		// than 1, 3, 4 and 5 leave all icons hidden, and _iconAdFrame is never made visible here.
		if(null!=_iconAdFrame&&null!=_iconAdFrame2&&null!=_imobile_icon){
			_iconAdFrame.setVisibility(View.GONE);
			_iconAdFrame2.setVisibility(View.GONE);
			_imobile_icon.changeAd(0, 0);

			if(1==iconAD){
				// With oy() = 10 and rg() = 2, py = (int)(10 + 730) = 740.
				int py = (int) (UtilPos.oy()+365*UtilPos.rg());
				_imobile_icon.changeAd(1, py);
			}
			if(3==iconAD){
				int px = (int) (UtilPos.ox()+60*UtilPos.rg());
				int py = (int) (UtilPos.oy()+290*UtilPos.rg());
				_iconAdFrame2.changePadding(px,py);

				_iconAdFrame2.setVisibility(View.VISIBLE);
				_imobile_icon.changeAd(3, py);
			}
			if(4==iconAD){
				int px = (int) (UtilPos.ox()+60*UtilPos.rg());
				int py = (int) (UtilPos.oy()+345*UtilPos.rg());
				_iconAdFrame2.changePadding(px,py);

				_iconAdFrame2.setVisibility(View.VISIBLE);
				_imobile_icon.changeAd(4, py);
			}
			if(5==iconAD){
				int py = (int) (UtilPos.oy()+345*UtilPos.rg());
				_imobile_icon.changeAd(5, py);
			}

		}


		if(null!=_bannerAdFrame){
			if(1==bannerAD){
				_bannerAdFrame.changeURL("http://server.example/apps/sample_android/ad.html");
				int py = (int)UtilPos.oy()+(int)(103*UtilPos.rg());
				_bannerAdFrame.changeUnderPadding(py);
				_bannerAdFrame.setVisibility(View.VISIBLE);
			}
			if(2==bannerAD){
				_bannerAdFrame.changeURL("http://server.example/apps/sample_android/ad.html");
				int py = (int)UtilPos.oy();
				_bannerAdFrame.changeUnderPadding(py);
				_bannerAdFrame.setVisibility(View.VISIBLE);
			}
			// Banner codes other than 0, 1 and 2 leave the banner's visibility as it was.
			if(0==bannerAD){
				_bannerAdFrame.setVisibility(View.GONE);
			}
		}
		
		// Each call with interstitial true asks the SDK to show the full-screen ad again.
		if(null!=_imobile_big)
			_imobile_big.setVisibility(activity,interstitial?View.VISIBLE:View.GONE);

	}

}
