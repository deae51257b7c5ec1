/*
 * Shows a received push alert as one line of black text that fills the screen, prefixed with the
 * push_title string resource. onCreate reads the alert from the launching intent's extras and cuts
 * an embedded <d>…</d> link out of it. When a link was found, tapping the text opens it with an
 * ACTION_VIEW intent.
 */
package com.developer.hsz.jpush;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.developer.hsz.R;
import com.developer.hsz.common.BaseActivity;

public class PushInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final TextView tv = new TextView(this);
		// Starts empty so that, without an intent, the view added at the end shows nothing.
		tv.setText("");

		Intent intent = getIntent();

		if (intent != null) {
			Bundle bundle = getIntent().getExtras();
			
			String title = (String) getResources().getText(R.string.push_title);

			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			
			String urlAddr = "";
			
			// A link may be embedded in the alert text as <d>url</d>
			if (content.contains("<d>")) {
				// Takes the text between the last <d> and the last </d>, with +3 skipping the
				// opening tag. For "Sale<d>U</d>" the tags start at 4 and 8, so this is
				// substring(7, 8), giving "U".
				urlAddr = content.substring(content.lastIndexOf("<d>") + 3, content.lastIndexOf("</d>"));
				// The +4 covers the four characters of </d>, so substring(4, 12) is "<d>U</d>" and
				// content becomes "Sale". replace removes every copy of that span, not only the
				// last one.
				content = content.replace(content.substring(content.lastIndexOf("<d>"), content.lastIndexOf("</d>") + 4), "");
				content += "[点击访问]";
			}

			tv.setText(title + ": " + content);

			tv.setTextColor(Color.BLACK);

			tv.setTextSize(14);
			
			if (!urlAddr.equals("")) {
				
				// An anonymous class may only capture final locals, and urlAddr is reassigned
				// above, so it is copied here.
				final String _urlAddr = urlAddr;
				
				tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_urlAddr));

				        startActivity(intent);
					}
					
				});
			}
		}

		// This runs even when there is no intent, and the view then stays blank.
		addContentView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

}
