/*
 * Full-screen share sheet, shown as a dialog fragment, for one video passed in its arguments under
 * KEY_ENTITY. bindListeners builds the share managers from the context that initViews stores, so
 * initViews must run before it. A click dismisses the sheet and records a tracking event under the
 * full-screen share type. It then either hands content to the QQ, Weixin or Weibo manager or
 * copies the link. Cancel and link copy send a play-start local broadcast at once. For shares, the
 * listeners send either play-start or a play-prepared broadcast depending on the result.
 */
package com.evnora.android.ui.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnora.android.R;
import com.evnora.android.app.ProjectApplication;
import com.evnora.android.base.BaseDlgFragment;
import com.evnora.android.constant.Constants;
import com.evnora.android.constant.UrlConstants;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.renrelix.android.fw2.utils.AppMeta;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.ToastUtils;

public class ShareDialog extends BaseDlgFragment implements View.OnClickListener{
	/**
	 * Set in initViews and read by ShareDialogWeixinListener for its toast strings.
	 */
	Context context;
	private VideoDomain video;
	private String shareUrl;

	private co.lujun.tpsharelogin.platform.qq.QQManager qqShare;
	private co.lujun.tpsharelogin.platform.weixin.WXManager weixinShare;
	private co.lujun.tpsharelogin.platform.weibo.WBManager weiboShare;
	
	@Override
	protected int getLayoutId() {
		return R.layout.dlg_full_share;
	}

	@Override
	protected void setupDialog(Dialog dialog) {
		// Removes the title area. The width and height below come from the display metrics, so the
		// sheet covers the whole screen, for example 1080 by 1920 pixels on a display of that
		// size.
		setStyle(STYLE_NO_TITLE, 0); 
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		DisplayMetrics dm = new DisplayMetrics();  
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);  

		int width = dm.widthPixels;
		
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		lp.width = width; // 宽度
		lp.height = dm.heightPixels; // 高度
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().setWindowAnimations(R.style.DialogAnimSlideBottom); 
		// Touching outside does not close the sheet. Only the buttons close it, so cancel always
		// goes through onClick and sends the play-start broadcast.
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void initViews(View view) {
		// A missing video dismisses the sheet before the link, the title or the context are set.
		video = getArguments().getParcelable(Constants.BundleExtra.KEY_ENTITY);
		
		if(CommonUtils.isNull(video)) {
			dismiss();
			return;
		}

		// Same link rule as DialogShare: use the video's own share URL if it is not empty,
		// otherwise format VIDEO_SHARE with the video's sid.
		if(CommonUtils.isNotEmpty(video.getShareurl())) {
			shareUrl = video.getShareurl();
		} else {
			shareUrl = String.format(UrlConstants.VIDEO_SHARE, video.getSid());
		}
		
		TextView txv_full_share_title = (TextView)findView(R.id.txv_full_share_title);
		
		// An empty title leaves the layout's own text in the title view.
		if(CommonUtils.isNotEmpty(video.getTitle())) {
			txv_full_share_title.setText(video.getTitle());
		}
		
		context=getContext();
	}

	@Override
	protected void bindListeners(View view) {
		findView(R.id.imv_share_ln).setOnClickListener(this);
		findView(R.id.imv_share_wc).setOnClickListener(this);
		findView(R.id.imv_share_sn).setOnClickListener(this);
		findView(R.id.imv_share_qq).setOnClickListener(this);
		findView(R.id.imv_share_qz).setOnClickListener(this);
		findView(R.id.imv_share_url).setOnClickListener(this);
		findView(R.id.txv_share_cancel).setOnClickListener(this);
		
		qqShare = new co.lujun.tpsharelogin.platform.qq.QQManager(context);
		weixinShare = new co.lujun.tpsharelogin.platform.weixin.WXManager(context);
		weiboShare = new co.lujun.tpsharelogin.platform.weibo.WBManager(context);
		qqShare.setListener(new ShareDialogQqListener(this));
		weixinShare.setListener(new ShareDialogWeixinListener(this));
		weiboShare.setListener(new ShareDialogWeiboListener(this));
	}

	@Override
	protected void onViewsReady() {
		
	}
	
	@Override
	public void onClick(View v) {
		// Dismissing first means every button closes the sheet. Cancel still reaches its own case
		// below.
		dismiss();
		switch (v.getId()) {
		case R.id.imv_share_ln: {
			EventTracker.trackEventByResId(R.string.event_type_share_full, R.string.event_share_ln);
			co.lujun.tpsharelogin.bean.WXShareContent content = new co.lujun.tpsharelogin.bean.WXShareContent();
			content.setScene(1).setShareType(co.lujun.tpsharelogin.bean.WXShareContent.ShareType.WebPage).setWebUrl(shareUrl).setTitle(video.getTitle()).setDescription(getActivity().getResources().getString(R.string.share_content)).setImageUrl(video.getLargepic());
			weixinShare.share(content);
			break;
		}
		case R.id.imv_share_wc: {
			EventTracker.trackEventByResId(R.string.event_type_share_full, R.string.event_share_wc);
			co.lujun.tpsharelogin.bean.WXShareContent content = new co.lujun.tpsharelogin.bean.WXShareContent();
			content.setScene(0).setShareType(co.lujun.tpsharelogin.bean.WXShareContent.ShareType.WebPage).setWebUrl(shareUrl).setTitle(video.getTitle()).setDescription(getActivity().getResources().getString(R.string.share_content)).setImageUrl(video.getLargepic());
			weixinShare.share(content);
			break;
		}
		case R.id.imv_share_sn: {
			EventTracker.trackEventByResId(R.string.event_type_share_full, R.string.event_share_sn);
			co.lujun.tpsharelogin.bean.WBShareContent content = new co.lujun.tpsharelogin.bean.WBShareContent();
			// The status text is '#', the app name, '#', the title, a fixed mention, then the
			// link.
			content.setShareMethod(3).setContentType(101).setContentType(1).setStatus("#".concat(getContext().getResources().getString(R.string.app_name)).concat("#").concat(video.getTitle()).concat("@示例账号 |").concat(shareUrl)).setImageUrl(video.getLargepic());
	        weiboShare.share(content);
			break;
		}
		case R.id.imv_share_qq: {
			EventTracker.trackEventByResId(R.string.event_type_share_full, R.string.event_share_qq);
			co.lujun.tpsharelogin.bean.QQShareContent content = new co.lujun.tpsharelogin.bean.QQShareContent();
			content.setShareType(1).setTitle(video.getTitle()).setTargetUrl(shareUrl).setImageUrl(video.getLargepic()).setSummary(getActivity().getResources().getString(R.string.share_content));
			qqShare.share(content);
			break;
		}
		case R.id.imv_share_qz: {
			EventTracker.trackEventByResId(R.string.event_type_share_full, R.string.event_share_qz);
			co.lujun.tpsharelogin.bean.QQShareContent content = new co.lujun.tpsharelogin.bean.QQShareContent();
			content.setShareType(1).setShareExt(1).setTitle(video.getTitle()).setTargetUrl(shareUrl).setImageUrl(video.getLargepic()).setSummary(getActivity().getResources().getString(R.string.share_content));
			qqShare.share(content);
			break;
		}
		// Copying the link produces no listener callback, so play-start is sent here, right after
		// the copy.
		case R.id.imv_share_url:
			EventTracker.trackEventByResId(R.string.event_type_share_full, R.string.event_share_url);
			AppMeta.copyToClipboard(getActivity(), shareUrl);
			ToastUtils.showShort(getActivity().getResources().getString(R.string.hint_share_url));
			sendPlayStarBroadcast();
			break;	
		// No share is in progress on cancel, so playback is told to start straight away.
		case R.id.txv_share_cancel:
			sendPlayStarBroadcast();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sent through the application's local broadcast manager, so only receivers in this process
	 * registered for ACTION_PLAY_STAR get it. It is used by the copy and cancel buttons, by the
	 * Weixin listener, and by the QQ and Weibo listeners on cancel or error.
	 */
	final void sendPlayStarBroadcast() {
		LocalBroadcastManager localBrocastManager = LocalBroadcastManager.getInstance(ProjectApplication.getInstance());
		Intent intent = new Intent(Constants.Broadcast.ACTION_PLAY_STAR);
		localBrocastManager.sendBroadcast(intent);
	}
	
	/**
	 * Sent only by the QQ and Weibo listeners when a share completes, in place of the play-start
	 * broadcast.
	 */
	final void sendPlayPreparedBroadcast() {
		LocalBroadcastManager localBrocastManager = LocalBroadcastManager.getInstance(ProjectApplication.getInstance());
		Intent intent = new Intent(Constants.Broadcast.ACTION_PLAY_PREPERD);
		localBrocastManager.sendBroadcast(intent);
	}
	
}
