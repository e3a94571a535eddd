/*
 * Handles the six buttons of ShareFragment by view id. Each button first records an analytics
 * event, then either builds content for one of the fragment's share managers or copies the fixed
 * download link. Shares use the app name, the share_content text, the fragment's shareUrl image
 * and that download link. Reading resources through fragment.getActivity needs the fragment to be
 * attached when clicked.
 */
package com.evnora.android.ui.fragment;

import android.view.View;

import com.evnora.android.R;
import com.evnora.android.navigation.EventTracker;
import com.renrelix.android.fw2.utils.AppMeta;
import com.renrelix.android.fw2.utils.ToastUtils;

/**
 * 分享界面点击监听器
 * **/
	class ShareClickListener implements View.OnClickListener {

	final ShareFragment fragment;

	ShareClickListener(ShareFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

            case R.id.imv_share_ln: {//微信
				// Each case logs its own event id under the common share-screen event type before
				// doing anything else.
				EventTracker.trackEventByResId(
						R.string.event_type_share_frg,
						R.string.event_share_ln);
					co.lujun.tpsharelogin.bean.WXShareContent shareParame = new co.lujun.tpsharelogin.bean.WXShareContent();
				// The scene value, 1 here and 0 in the next case, is the only difference between
				// the two WeChat buttons; both share a web page with shareUrl as the image.
				shareParame.setScene(1).setShareType(co.lujun.tpsharelogin.bean.WXShareContent.ShareType.WebPage).setWebUrl("http://newsapp.example/qrdownload/607")
							.setTitle(fragment.getActivity().getResources().getString(R.string.app_name)).setImageUrl(fragment.shareUrl)
							.setDescription(fragment.getActivity().getResources().getString(R.string.share_content));
					// The outcome is reported to WeixinShareCallback, which initDatas registers,
					// not to this listener.
					fragment.weixinShare.share(shareParame);

			}
			break;

            case R.id.imv_share_wc: {//微信好友
				EventTracker
						.trackEventByResId(
								R.string.event_type_share_frg,
								R.string.event_share_wc);
					co.lujun.tpsharelogin.bean.WXShareContent shareParame = new co.lujun.tpsharelogin.bean.WXShareContent();
				shareParame.setScene(0).setShareType(co.lujun.tpsharelogin.bean.WXShareContent.ShareType.WebPage).setWebUrl("http://newsapp.example/qrdownload/607")
							.setTitle(fragment.getActivity().getResources().getString(R.string.app_name)).setImageUrl(fragment.shareUrl)
							.setDescription(fragment.getActivity().getResources().getString(R.string.share_content));
					fragment.weixinShare.share(shareParame);
			}
			break;

            case R.id.imv_share_sn: {//新浪微博
				EventTracker
						.trackEventByResId(
								R.string.event_type_share_frg,
								R.string.event_share_sn);
					co.lujun.tpsharelogin.bean.WBShareContent shareParame = new co.lujun.tpsharelogin.bean.WBShareContent();
					// The status text is share_content with the download link appended directly,
					// with no separator.
					shareParame.setShareMethod(3).setContentType(101).setContentType(1).setStatus(fragment.getActivity().getResources().getString(R.string.share_content)
							.concat("http://newsapp.example/qrdownload/607")).setImageUrl(fragment.shareUrl);
					fragment.weiboShare.share(shareParame);

			}
			break;

            case R.id.imv_share_qq: {//QQ好友
				EventTracker
						.trackEventByResId(
								R.string.event_type_share_frg,
								R.string.event_share_qq);
					co.lujun.tpsharelogin.bean.QQShareContent shareParame = new co.lujun.tpsharelogin.bean.QQShareContent();
					shareParame.setShareType(1).setTitle(fragment.getActivity().getResources().getString(R.string.app_name))
							.setTargetUrl("http://newsapp.example/qrdownload/607").setImageUrl(fragment.shareUrl).setSummary(fragment.getActivity().getResources().
							getString(R.string.share_content));
					fragment.qqShare.share(shareParame);
			}
			break;

            case R.id.imv_share_qz: {//QZone空间
				EventTracker
						.trackEventByResId(
								R.string.event_type_share_frg,
								R.string.event_share_qz);
					co.lujun.tpsharelogin.bean.QQShareContent shareParame = new co.lujun.tpsharelogin.bean.QQShareContent();
					// Same content as the QQ friend case except for setShareExt(1); both go
					// through the same QQ manager.
					shareParame.setShareType(1).setShareExt(1).setTitle(fragment.getActivity().getResources().getString(R.string.app_name))
							.setTargetUrl("http://newsapp.example/qrdownload/607").setImageUrl(fragment.shareUrl).setSummary(fragment.getActivity().getResources().
							getString(R.string.share_content));
					fragment.qqShare.share(shareParame);
			}
			break;

            case R.id.imv_share_url: {//拷贝链接
				EventTracker
						.trackEventByResId(
								R.string.event_type_share_frg,
								R.string.event_share_url);
					// Copying the link uses no share manager; it puts the fixed download link on
					// the clipboard and confirms with a toast.
					AppMeta.copyToClipboard(fragment.getActivity(), "http://newsapp.example/qrdownload/607");
					ToastUtils.showShort(fragment.getActivity().getResources().getString(R.string.hint_share_url));
				}
			break;



		}
	}
}
