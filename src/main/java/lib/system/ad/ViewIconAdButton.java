/*
 * Shows one remote icon image as a square button and opens a matching web page when tapped.
 * start() downloads the image on a background thread and posts it to the main thread, and only
 * that post enables clicks, so taps before a successful load, or after a failed one, do nothing.
 */
package lib.system.ad;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import lib.system.entry.UtilWithConext;

@SuppressLint("ViewConstructor")
public class ViewIconAdButton extends ImageView implements View.OnClickListener{

	private static final String PATH = "http://server.example/apps/sample_android/img/homeicon";
	private static final String GOTO = "http://server.example/apps/sample_android/homeicon";
	private static final int SIZE = 100;
	
	private int _number = 0;
	private boolean _canPress = false;
	
	public ViewIconAdButton(int number,float ratio){
		super(UtilWithConext.staticContext());
		_number = number;
		// Both sides are SIZE times ratio, truncated: ratio 1.5 gives a 150 by 150 pixel view.
		this.setLayoutParams(new ViewGroup.LayoutParams((int) (SIZE*ratio),(int) (SIZE*ratio)));
		this.setOnClickListener(this);
		
	}
	
	public void destroy(){
		setImageDrawable(null);
		setOnClickListener(null);
	}
	
	@Override
	public void onClick(View v) {
		if(_canPress){
			Uri uri;
			try {
				uri = Uri.parse(GOTO+_number+".html");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				getContext().startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 画像の読み込み開始
	 */
	public void start(){
		Thread t = new Thread(new LoadAsync(PATH+_number+".png"), "ViewIconAdButton");
		t.start();
	}
	
	class LoadAsync implements Runnable {
		private String _url = "";
		public LoadAsync(String url){
			_url = url;
		}
		@Override
		public void run() {
			Drawable drawable;
			InputStream is = null;
			URLConnection conn;
			try {
				final URL url = new URL(_url);
				conn = url.openConnection();
				conn.setReadTimeout(30000);
				conn.setConnectTimeout(30000);
				conn.connect();
				is = conn.getInputStream();
				// A MalformedURLException or IOException leaves drawable null, so no image is
				// posted and the button stays disabled.
				drawable = Drawable.createFromStream(is, "");
				is.close();
			} catch (MalformedURLException e) {
				drawable = null;
			} catch (IOException e) {
				drawable = null;
			}
			// Closes the stream when an exception skipped the earlier close; a failure here also
			// discards the image.
			try {
				if (is != null) is.close();
			} catch (IOException e) {
				drawable = null;
			}
			if (drawable != null) {
				final Drawable D = drawable;
				new Handler(getContext().getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						ViewIconAdButton.this.setImageDrawable(D);
						_canPress = true;
					}
				});
			}
		}
	}

}
