/*
 * Builds a full-width popup from the app_share layout with three share targets and a cancel
 * button. Every label is read through LanguageChangeUtil, not from the context's own resources.
 * The three share buttons all report to the single listener passed in, so that listener must tell
 * them apart by the view it receives. Cancel only dismisses the window. The popup is made
 * focusable and uses a custom enter and exit animation style.
 */
package com.developer.hsz.share;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.developer.hsz.R;
import com.developer.hsz.common.LanguageChangeUtil;

public class SharePopupWindow extends PopupWindow {

	private View shareView;
	private Button cancelBtn;

	private TextView sinaTv;
	private TextView chatTv;
	private TextView momentTv;

	private ImageButton sinaBtn;

	private ImageButton chatBtn;

	private ImageButton momentBtn;

	public SharePopupWindow(Activity context, View.OnClickListener itemOnClick) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated with no parent because a popup has none. Its size comes from
		// setWidth and setHeight below.
		shareView = inflater.inflate(R.layout.app_share, null);

		sinaTv = (TextView) shareView.findViewById(R.id.share_sina_tv);
		chatTv = (TextView) shareView.findViewById(R.id.share_chat_tv);
		momentTv = (TextView) shareView.findViewById(R.id.share_moment_tv);

		sinaTv.setText(LanguageChangeUtil.getString(R.string.sinaweibo));
		chatTv.setText(LanguageChangeUtil.getString(R.string.wechat));
		momentTv
				.setText(LanguageChangeUtil.getString(R.string.wechatmoments));

		// These buttons get no handler of their own; the caller's listener decides what each share
		// does.
		sinaBtn = (ImageButton) shareView.findViewById(R.id.share_sina_btn);
		chatBtn = (ImageButton) shareView.findViewById(R.id.share_chat_btn);
		momentBtn = (ImageButton) shareView.findViewById(R.id.share_moment_btn);

		cancelBtn = (Button) shareView.findViewById(R.id.share_exit_btn);

		cancelBtn.setText(LanguageChangeUtil.getString(R.string.app_cancel));

		// 取消按钮
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			// Only this window closes; the listener passed in is not called for cancel.
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();

			}
		});
		// 设置按钮监听
		sinaBtn.setOnClickListener(itemOnClick);
		chatBtn.setOnClickListener(itemOnClick);
		momentBtn.setOnClickListener(itemOnClick);

		/* 设置弹出窗口特征 */
		// 设置视图
		this.setContentView(this.shareView);
		// 设置弹出窗体的宽和高
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Width fills the screen while height follows the layout, so the popup is exactly as tall
		// as its buttons and labels.
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// 设置弹出窗体可获取焦点
		this.setFocusable(true);

		// 设置弹出窗体显示时的动画
		this.setAnimationStyle(R.style.share_popup_style);

	}

}
