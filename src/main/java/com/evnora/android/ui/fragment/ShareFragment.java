/*
 * Shows the recommend-friends share screen, wires its six buttons to one ShareClickListener, and
 * creates the QQ, WeChat and Weibo managers that the listener reads through package-private
 * fields. initDatas pairs each manager with its callback class, so results go to QqShareCallback,
 * WeixinShareCallback or WeiboShareCallback. shareUrl is the image address placed in every share.
 */
package com.evnora.android.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.evnora.android.R;
import com.evnora.android.base.BaseFragment;

/**
 * 推荐好友分享模块
 */
public class ShareFragment extends BaseFragment {

    private static final String TAG = "ShareFragment";

    //分享相关对象初始化声明
    co.lujun.tpsharelogin.platform.qq.QQManager qqShare;
    /**
     * These managers are null until initDatas assigns them, and ShareClickListener uses them
     * without a check.
     */
    co.lujun.tpsharelogin.platform.weixin.WXManager weixinShare;
    co.lujun.tpsharelogin.platform.weibo.WBManager weiboShare;

    String shareUrl = "http://m.v.newsapp.example/Content/images/androidshare.png";

    /**
     * 点击监听器
     */
    private View.OnClickListener clickListener = new ShareClickListener(this);

    @Override
    protected int obtainCreateViewID() {
        return R.layout.frg_share;
    }

    @Override
    protected void initViews(View rootView) {
        setTitle("推荐好友");
    }

    @Override
    protected void initEvents(View rootView) {
        // One listener serves all six buttons and tells them apart by id.
        findView(R.id.imv_share_ln).setOnClickListener(clickListener);
        findView(R.id.imv_share_wc).setOnClickListener(clickListener);
        findView(R.id.imv_share_sn).setOnClickListener(clickListener);
        findView(R.id.imv_share_qq).setOnClickListener(clickListener);
        findView(R.id.imv_share_qz).setOnClickListener(clickListener);
        findView(R.id.imv_share_url).setOnClickListener(clickListener);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        //分享
        qqShare = new co.lujun.tpsharelogin.platform.qq.QQManager(getActivity());
        weixinShare = new co.lujun.tpsharelogin.platform.weixin.WXManager(getActivity());
        weiboShare = new co.lujun.tpsharelogin.platform.weibo.WBManager(getActivity());

        QqShareCallback qqShareCallback = new QqShareCallback(this);
        qqShare.setListener(qqShareCallback);

        WeixinShareCallback weixinShareCallback = new WeixinShareCallback(this);
        weixinShare.setListener(weixinShareCallback);

        WeiboShareCallback weiboShareCallback = new WeiboShareCallback(this);
        weiboShare.setListener(weiboShareCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only forwards to the superclass; no result is passed on to the share managers here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
