/*
 * Bottom-anchored dialog that shares one video through QQ, Weixin, Weibo or the clipboard. The
 * constructor picks the share link, sizes the window to the full display width with a slide
 * animation, wires each button to onClick, and creates one manager per service. Each manager gets
 * a listener that holds this dialog. A click first dismisses the dialog and records a tracking
 * event under the list share type. It then builds content for the chosen service from the video's
 * title, large picture and the link. The cancel button has no case of its own, so it only
 * dismisses.
 */
package com.evnora.android.ui.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evnora.android.R;
import com.evnora.android.constant.UrlConstants;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.renrelix.android.fw2.utils.AppMeta;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.ToastUtils;

public class DialogShare extends Dialog implements View.OnClickListener{
	private static final String TAG = "DialogShare";
	/**
	 * Package-visible so DialogShareWeixinListener can read resource strings through it.
	 */
	Context context;
	private VideoDomain video;
	/**
	 * Set once in the constructor, either to the video's own share URL or to one built from its
	 * sid.
	 */
	private String shareUrl;

	private co.lujun.tpsharelogin.platform.qq.QQManager qqShare;
	private co.lujun.tpsharelogin.platform.weixin.WXManager weixinShare;
	private co.lujun.tpsharelogin.platform.weibo.WBManager weiboShare;
	
	public DialogShare(Context context, int theme, VideoDomain video) {
		super(context, theme);
		this.context = context;
		this.video = video;
		
		// With no video, the layout, click listeners and managers are never set up, and the dialog
		// is dismissed at once.
		if(CommonUtils.isNull(video)) {
			dismiss();
			return;
		}

		// The video's own link is used whenever it is not empty. Otherwise the sid is formatted
		// into the VIDEO_SHARE template; for example, a video with an empty share URL and sid 42
		// gets VIDEO_SHARE formatted with 42.
		if(CommonUtils.isNotEmpty(video.getShareurl())) {
			shareUrl = video.getShareurl();
		} else {
			shareUrl = String.format(UrlConstants.VIDEO_SHARE, video.getSid());
		}
		
		this.setContentView(R.layout.dlg_share);
		this.getWindow().setGravity(Gravity.BOTTOM);
		
		Window dialogWindow = this.getWindow();
		dialogWindow.setWindowAnimations(R.style.DialogAnimSlideBottom);
		
		// The context must be an Activity, because any other Context fails this cast. The window
		// width is set to the display width so the sheet spans the screen.
		Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.width = d.getWidth(); // 宽度
		dialogWindow.setAttributes(lp);
		
		this.findViewById(R.id.imv_share_ln).setOnClickListener(this);
		this.findViewById(R.id.imv_share_wc).setOnClickListener(this);
		this.findViewById(R.id.imv_share_sn).setOnClickListener(this);
		this.findViewById(R.id.imv_share_qq).setOnClickListener(this);
		this.findViewById(R.id.imv_share_qz).setOnClickListener(this);
		this.findViewById(R.id.imv_share_url).setOnClickListener(this);
		this.findViewById(R.id.txv_share_cancel).setOnClickListener(this);

		// The managers are created after the views are wired. Each listener gets this dialog so it
		// can reach the dialog's context.
		qqShare = new co.lujun.tpsharelogin.platform.qq.QQManager(this.context);
		weixinShare = new co.lujun.tpsharelogin.platform.weixin.WXManager(this.context);
		weiboShare = new co.lujun.tpsharelogin.platform.weibo.WBManager(this.context);
		qqShare.setListener(new DialogShareQqListener(this));
		weixinShare.setListener(new DialogShareWeixinListener(this));
		weiboShare.setListener(new DialogShareWeiboListener(this));
	}
	
	@Override
	public void onClick(View v) {
		// Dismissing before the switch means every button, cancel included, closes the sheet. The
		// share calls below still run after the dismiss.
		dismiss();
		switch (v.getId()) {
		// Uses the same Weixin client and content as the next case; only the scene differs, 1 here
		// and 0 there.
		case R.id.imv_share_ln: {
			EventTracker.trackEventByResId(R.string.event_type_share_list, R.string.event_share_ln);
			co.lujun.tpsharelogin.bean.WXShareContent content = new co.lujun.tpsharelogin.bean.WXShareContent();
			content.setScene(1).setShareType(co.lujun.tpsharelogin.bean.WXShareContent.ShareType.WebPage).setWebUrl(shareUrl).setTitle(video.getTitle()).setDescription(context.getResources().getString(R.string.share_content)).setImageUrl(video.getLargepic());
			weixinShare.share(content);
			break;
		}
		case R.id.imv_share_wc: {
			EventTracker.trackEventByResId(R.string.event_type_share_list, R.string.event_share_wc);
			co.lujun.tpsharelogin.bean.WXShareContent content = new co.lujun.tpsharelogin.bean.WXShareContent();
			content.setScene(0).setShareType(co.lujun.tpsharelogin.bean.WXShareContent.ShareType.WebPage).setWebUrl(shareUrl).setTitle(video.getTitle()).setDescription(context.getResources().getString(R.string.share_content)).setImageUrl(video.getLargepic());
			weixinShare.share(content);
			break;
		}
		case R.id.imv_share_sn: {
			EventTracker.trackEventByResId(R.string.event_type_share_list, R.string.event_share_sn);
			co.lujun.tpsharelogin.bean.WBShareContent content = new co.lujun.tpsharelogin.bean.WBShareContent();
			// The status text is built as '#', the app name, '#', the title, a fixed mention, then
			// the link, so the title and the link both appear in the post.
			content.setShareMethod(3).setContentType(101).setContentType(1).setStatus("#".concat(getContext().getResources().getString(R.string.app_name)).concat("#").concat(video.getTitle()).concat("@示例账号 |").concat(shareUrl)).setImageUrl(video.getLargepic());
	        weiboShare.share(content);
			break;
		}
		case R.id.imv_share_qq: {
			EventTracker.trackEventByResId(R.string.event_type_share_list, R.string.event_share_qq);
			co.lujun.tpsharelogin.bean.QQShareContent content = new co.lujun.tpsharelogin.bean.QQShareContent();
			content.setShareType(1).setTitle(video.getTitle()).setTargetUrl(shareUrl).setImageUrl(video.getLargepic()).setSummary(context.getResources().getString(R.string.share_content));
			qqShare.share(content);
			break;
		}
		// Same as the QQ case plus the extra setShareExt(1) call on the content.
		case R.id.imv_share_qz: {
			EventTracker.trackEventByResId(R.string.event_type_share_list, R.string.event_share_qz);
			co.lujun.tpsharelogin.bean.QQShareContent content = new co.lujun.tpsharelogin.bean.QQShareContent();
			content.setShareType(1).setShareExt(1).setTitle(video.getTitle()).setTargetUrl(shareUrl).setImageUrl(video.getLargepic()).setSummary(context.getResources().getString(R.string.share_content));
			qqShare.share(content);
			break;
		}
		case R.id.imv_share_url:
			EventTracker.trackEventByResId(R.string.event_type_share_list, R.string.event_share_url);
			// Only the link is copied here. No manager is involved, so no listener is called for
			// this button.
			AppMeta.copyToClipboard(context, shareUrl);
			ToastUtils.showShort(context.getResources().getString(R.string.hint_share_url));
			break;	
		default:
			break;
		}
	}
}
