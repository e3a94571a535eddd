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
				EventTracker.trackEventByResId(
						R.string.event_type_share_frg,
						R.string.event_share_ln);
					co.lujun.tpsharelogin.a.d shareParame = new co.lujun.tpsharelogin.a.d();
				shareParame.a(1).a(co.lujun.tpsharelogin.a.d.a_2.WebPage).e("http://newsapp.example/qrdownload/607")
							.c(fragment.getActivity().getResources().getString(R.string.app_name)).b(fragment.shareUrl)
							.d(fragment.getActivity().getResources().getString(R.string.share_content));
					fragment.weixinShare.a(shareParame);

			}
			break;

            case R.id.imv_share_wc: {//微信好友
				EventTracker
						.trackEventByResId(
								R.string.event_type_share_frg,
								R.string.event_share_wc);
					co.lujun.tpsharelogin.a.d shareParame = new co.lujun.tpsharelogin.a.d();
				shareParame.a(0).a(co.lujun.tpsharelogin.a.d.a_2.WebPage).e("http://newsapp.example/qrdownload/607")
							.c(fragment.getActivity().getResources().getString(R.string.app_name)).b(fragment.shareUrl)
							.d(fragment.getActivity().getResources().getString(R.string.share_content));
					fragment.weixinShare.a(shareParame);
			}
			break;

            case R.id.imv_share_sn: {//新浪微博
				EventTracker
						.trackEventByResId(
								R.string.event_type_share_frg,
								R.string.event_share_sn);
					co.lujun.tpsharelogin.a.c shareParame = new co.lujun.tpsharelogin.a.c();
					shareParame.d(3).e(101).e(1).a(fragment.getActivity().getResources().getString(R.string.share_content)
							.concat("http://newsapp.example/qrdownload/607")).d(fragment.shareUrl);
					fragment.weiboShare.a(shareParame);

			}
			break;

            case R.id.imv_share_qq: {//QQ好友
				EventTracker
						.trackEventByResId(
								R.string.event_type_share_frg,
								R.string.event_share_qq);
					co.lujun.tpsharelogin.a.b shareParame = new co.lujun.tpsharelogin.a.b();
					shareParame.b(1).c(fragment.getActivity().getResources().getString(R.string.app_name))
							.b("http://newsapp.example/qrdownload/607").a(fragment.shareUrl).d(fragment.getActivity().getResources().
							getString(R.string.share_content));
					fragment.qqShare.a(shareParame);
			}
			break;

            case R.id.imv_share_qz: {//QZone空间
				EventTracker
						.trackEventByResId(
								R.string.event_type_share_frg,
								R.string.event_share_qz);
					co.lujun.tpsharelogin.a.b shareParame = new co.lujun.tpsharelogin.a.b();
					shareParame.b(1).a(1).c(fragment.getActivity().getResources().getString(R.string.app_name))
							.b("http://newsapp.example/qrdownload/607").a(fragment.shareUrl).d(fragment.getActivity().getResources().
							getString(R.string.share_content));
					fragment.qqShare.a(shareParame);
			}
			break;

            case R.id.imv_share_url: {//拷贝链接
				EventTracker
						.trackEventByResId(
								R.string.event_type_share_frg,
								R.string.event_share_url);
					AppMeta.copyToClipboard(fragment.getActivity(), "http://newsapp.example/qrdownload/607");
					ToastUtils.showShort(fragment.getActivity().getResources().getString(R.string.hint_share_url));
				}
			break;



		}
	}
}
