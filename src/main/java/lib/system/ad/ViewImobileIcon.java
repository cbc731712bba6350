/*
 * Registers one i-mobile inline spot, fills two rows of icon containers from it at construction,
 * and lets changeAd pick which row shows and where. Row _f1 holds three containers and _f2 two;
 * changeAd hides both, or shows one and hides the other. changeAd needs both rows, so it must not
 * run after destroy.
 */
package lib.system.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;

import lib.system.entry.UtilPos;

public class ViewImobileIcon extends FrameLayout{

	final private String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	final private String MEDIA_ID = "YOUR_MEDIA_ID";
	final private String SPOT_ID = "YOUR_ICON_SPOT_ID";
	
	private FrameLayout _f1 = null;
	private FrameLayout _f2 = null;
	
	public ViewImobileIcon(Activity activity){
		super(activity);
		
	     ImobileSdkAd.registerSpotInline(activity, PUBLISHER_ID, MEDIA_ID, SPOT_ID);

	        //広告の出現をできるようにする（必須）
	        ImobileSdkAd.start(SPOT_ID);
	        
	        float ratio = UtilPos.rg();
	        // With rg() = 1 and ox() = oy() = 0, COMMON_XY = 110 and px2 = -110, placing _f1's
	        // containers at x = -60, 50 and 160 and _f2's at 330 and 440.
	        int COMMON_XY = (int)(110.0f*ratio);
			int py = -COMMON_XY + (int) UtilPos.oy();	
			
			int px2 = -COMMON_XY + (int) UtilPos.ox();	
			
			// The same parameters serve every container: one icon per container, COMMON_XY wide,
			// no title.
			ImobileIconParams iip = new ImobileIconParams();
			iip.setIconNumber(1);
			iip.setIconTitleShadowEnable(false);
			iip.setIconTitleFontColor("#000000");
			iip.setIconTitleEnable(false);
			iip.setIconViewLayoutWidth(COMMON_XY);
			
			_f1 = new FrameLayout(activity);
			_f1.setVisibility(View.GONE);
			// This vertical offset holds only until changeAd shows the row, which replaces it.
			_f1.setTranslationY(py+150*ratio);
			_f1.addView(createIcon(activity,COMMON_XY*2,px2+50*ratio,iip));
			_f1.addView(createIcon(activity,COMMON_XY*2,px2+160*ratio,iip));
			_f1.addView(createIcon(activity,COMMON_XY*2,px2+270*ratio,iip));
			this.addView(_f1);

			_f2 = new FrameLayout(activity);
			_f2.setVisibility(View.GONE);
			_f2.setTranslationY(py+155*ratio);
			_f2.addView(createIcon(activity,COMMON_XY*2,px2+440*ratio,iip));
			_f2.addView(createIcon(activity,COMMON_XY*2,px2+550*ratio,iip));
			this.addView(_f2);
	        
		
	}
	
	private FrameLayout createIcon(Activity activity,int size,float x,ImobileIconParams iip){
		FrameLayout A = new FrameLayout(activity);
		A.setLayoutParams(new LayoutParams(size,size));
		A.setTranslationX((int) x);
		// The ad is requested into the container as it is created, before the container is
		// attached to a row.
		ImobileSdkAd.showAd(activity, SPOT_ID, A,iip);	
		return A;
	}
	
	public void changeAd(int type,int py){
		float ratio = UtilPos.rg();
        if(0==type){
        	setVisibility(View.GONE);
        	_f1.setVisibility(View.GONE);
        	_f2.setVisibility(View.GONE);
        }else if(1==type){
        	setVisibility(View.VISIBLE);
        	
        	_f1.bringToFront();
        	_f2.setVisibility(View.GONE);
        	
        	_f1.setVisibility(View.VISIBLE);
        	_f1.setTranslationX(40*ratio);
            // Types 1, 3, 4 and 5 share this vertical formula: with rg() = 1, gameScreenH() = 640
            // and py = 365, the row sits at 640 - 365 - 100 = 175.
            _f1.setTranslationY(UtilPos.gameScreenH()*ratio-py-100*ratio);
        }else if(3==type){
        	setVisibility(View.VISIBLE);
        	
        	_f2.bringToFront();
        	_f1.setVisibility(View.GONE);
        	
        	_f2.setVisibility(View.VISIBLE);
            _f2.setTranslationX(0);
            _f2.setTranslationY(UtilPos.gameScreenH()*ratio-py-100*ratio);
        }else if(4==type){
        	setVisibility(View.VISIBLE);
        	
        	_f2.bringToFront();
        	_f1.setVisibility(View.GONE);
        	
        	_f2.setVisibility(View.VISIBLE);
            _f2.setTranslationX(0);
            _f2.setTranslationY(UtilPos.gameScreenH()*ratio-py-100*ratio);
        }else if(5==type){
        	setVisibility(View.VISIBLE);
        	
        	_f1.bringToFront();
        	_f2.setVisibility(View.GONE);
        	
        	_f1.setVisibility(View.VISIBLE);
        	_f1.setTranslationX(5*ratio);
            _f1.setTranslationY(UtilPos.gameScreenH()*ratio-py-100*ratio);
        }
	}
	
	public void destroy(){
		if(null!=_f1){
			_f1.removeAllViews();
			_f1 = null;
		}
		if(null!=_f2){
			_f2.removeAllViews();
			_f2 = null;
		}
		ImobileSdkAd.activityDestory();
	}
	
}
