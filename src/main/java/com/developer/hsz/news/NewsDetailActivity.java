/*
 * Shows one article, passed in as the "bean" extra, inside the base activity's main area. The
 * article's info is turned into styled text on a worker thread, because the image getter fetches
 * each embedded image over the network, and only the finished result is handed back to the UI
 * thread. The top-left button is shown as a back button that closes this screen.
 */
package com.developer.hsz.news;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.developer.hsz.R;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.ArticleDataBean;

import java.io.InputStream;
import java.net.URL;

public class NewsDetailActivity extends BaseActivity {
	
	private static final String TAG = "NewsDetailActivity";
    private Intent intent;
    private View mainView;
    private TextView titleText;
    private TextView contentText;
    private ArticleDataBean bean;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "NewsDetailActivity");
		initViews();
	}
    
    private void initViews() {
    	intent = this.getIntent();
    	setTitleText(LanguageChangeUtil.getString(R.string.title_frame_newsDetail));
    	mainView = this.getLayoutInflater().inflate(R.layout.news_detail,
				null);
    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.appMainView
				.addView(mainView, layoutParams);
		
		contentText = (TextView)findViewById(R.id.news_content_text);
		
		// The sender puts the article under the "bean" key as a Serializable, and the worker
		// thread below reads its info.
		bean = (ArticleDataBean)intent.getSerializableExtra("bean");
		// Called once for each image in the markup; a bad URL, an I/O error or a stream that won't
		// decode returns null, so the text still renders without that image.
		final Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                
                Log.d("Image Path", source);
                try
                {
                    // 由网络加载图片
                    URL url = new URL(source);
                    InputStream input = url.openStream();
                    drawable = Drawable.createFromStream(input, ""); // 获取网路图片
                    input.close();
                }
                catch (Exception e)
                {
                    return null;
                }
                if (drawable == null) {
                    return null;
                }
                // A drawable's bounds start empty, so without this the image would take no space;
                // here it is drawn at its own size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        // The info is parsed twice. The first pass turns entity-escaped markup (e.g. "&lt;p&gt;")
        // back into tags as plain text, and the second pass renders those tags and images. The
        // images load over the network, so this runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Spanned content = Html.fromHtml(Html.fromHtml(bean.getInfo()).toString(), imgGetter, null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentText.setText(content);
                    }
                });
            }
        }).start();
     
		backBtn = (Button) findViewById(R.id.btn_top_left);
		// The button is restyled only when it starts hidden, but the click listener is set in
		// every case.
		if (backBtn.getVisibility() != View.VISIBLE) {	
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setBackgroundResource(R.drawable.top_leftbutton_selector);
			backBtn.setText(LanguageChangeUtil.getString(R.string.app_back));
		}
		
		backBtn.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button just closes this screen and returns to the list that opened it.
		case R.id.btn_top_left:	
			finish();
			break;
		default:
			break;
		}
	}
}
