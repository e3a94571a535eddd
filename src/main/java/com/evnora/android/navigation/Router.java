/*
 * Starts the app's screens and handles in-app links. The open methods launch a host activity,
 * passing it a fragment class name and that fragment's argument bundle as extras; they ignore null
 * contexts and empty names, and two of them record tracking events. The ById helpers build the
 * bundle from an id and delegate to those methods. handleUri parses a link and dispatches on its
 * jnviewcode query parameter to a group join, search, media page, video page, internal web page or
 * external browser. Unknown or missing codes fall back to the internal web page.
 */
package com.evnora.android.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.evnora.android.R;
import com.evnora.android.constant.Constants;
import com.evnora.android.ui.MainActivity;
import com.evnora.android.ui.act.DetailActivity;
import com.evnora.android.ui.act.MediaActivity;
import com.evnora.android.ui.act.SearchActivity;
import com.evnora.android.ui.act.VideoDetailActivity;
import com.evnora.android.ui.fragment.CommonWebViewFragment;
import com.evnora.android.ui.mediaaccount.view.MediaFragment;
import com.evnora.android.ui.search.view.SearchFragment;
import com.evnora.android.ui.videodetail.VideoDetailFragment;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.ToastUtils;

/**
 * 路由
 */
public class Router {
    /**
     * 打开一个详情页
     *
     * @param context    上下文
     * @param detailName 详情页名称
     */
    public static void openDetail(Context context, String detailName, Bundle bundle) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(detailName)) {
            return;
        }
        // Every host activity gets the fragment class name and its bundle under the same two extra
        // keys. A null bundle is passed along as it is.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(Constants.BundleExtra.KEY_FRAGMENT_NAME, detailName);
        intent.putExtra(Constants.BundleExtra.KEY_FRAGMENT_ARGUMENTS, bundle);
        context.startActivity(intent);
    }

    /**
     * 打开搜索页
     *
     * @param context 上下文
     */
    public static void openSearch(Context context, String fragment_name, Bundle arguments) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(fragment_name)) {
            return;
        }
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(Constants.BundleExtra.KEY_FRAGMENT_NAME, fragment_name);
        intent.putExtra(Constants.BundleExtra.KEY_FRAGMENT_ARGUMENTS, arguments);
        context.startActivity(intent);

        // 事件统计
        EventTracker.trackEventByResId(R.string.event_type_home, R.string.event_home_search);
    }

    /**
     * 进入视频详情界面
     *
     * @param context       上下文
     * @param fragment_name 视频详情界面标记
     * @param arguments     界面参数
     */
    public static void openVideoDetail(Context context, String fragment_name, Bundle arguments) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(fragment_name)) {
            return;
        }
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(Constants.BundleExtra.KEY_FRAGMENT_NAME, fragment_name);
        intent.putExtra(Constants.BundleExtra.KEY_FRAGMENT_ARGUMENTS, arguments);
        context.startActivity(intent);
    }

    public static void openVideoDetailById(Context context, String videoId) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // The id travels under the KEY_SEARCH key, the same key openMediaById uses for a media id.
        Bundle arguments = new Bundle();
        arguments.putString(Constants.BundleExtra.KEY_SEARCH, videoId);
        openVideoDetail(context, VideoDetailFragment.class.getName(), arguments);
    }

    /**
     * 进入媒体号详情界面
     *
     * @param context       上下文
     * @param fragment_name 媒体号详情的界面标记
     * @param arguments     界面参数
     */
    public static void openMedia(Context context, String fragment_name, Bundle arguments) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(fragment_name)) {
            return;
        }
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra(Constants.BundleExtra.KEY_FRAGMENT_NAME, fragment_name);
        intent.putExtra(Constants.BundleExtra.KEY_FRAGMENT_ARGUMENTS, arguments);
        context.startActivity(intent);

        // 视频列表中媒体号 - 媒体号界面
        EventTracker.trackEventByResId(R.string.event_type_list, R.string.event_list_media);
    }

    public static void openMediaById(Context context, String mediaId) {
        // Unlike the other open methods, a missing context or id is reported to the user with a
        // toast instead of being ignored silently.
        if (context == null || TextUtils.isEmpty(mediaId)) {
            ToastUtils.showShort("找不到媒体号信息");
            return;
        }

        // Opening a media page from a media page is refused with a toast rather than stacking
        // another one.
        if (context instanceof MediaActivity) {
            ToastUtils.showShort("当前已经是媒体号");
        } else {
            Bundle arguments = new Bundle();
            arguments.putString(Constants.BundleExtra.KEY_SEARCH, mediaId);
            openMedia(context, MediaFragment.class.getName(), arguments);
        }

    }

    public static void handleUri(Context context, String uriStr) {
        if (context == null || CommonUtils.isEmpty(uriStr)) {
            return;
        }
        // Any exception while parsing or dispatching is swallowed, so a bad link simply does
        // nothing.
        try {
            Uri uri = Uri.parse(uriStr);
            // For example, a link with jnviewcode=videodetail&videoid=42 reaches
            // openVideoDetailById with the id 42.
            String viewcode = uri.getQueryParameter("jnviewcode"); // 跳转命令
            if ("openqq".equals(viewcode)) { // 跳转至QQ群
                String key = uri.getQueryParameter("androidKey");
                joinQqGroup(context, key);
            } else if ("search".equals(viewcode)) { // 搜索
                String search = uri.getQueryParameter("key");
                // The cast requires a FragmentActivity. Any other context throws here, and the
                // outer catch ends the call.
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                Fragment searchFragment = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.frl_search);
                // If a SearchFragment already sits in the frl_search container, the query runs
                // there. Otherwise a new search screen opens only when the link came from
                // MainActivity.
                if (searchFragment instanceof SearchFragment) {
                    ((SearchFragment) searchFragment).search(search);
                } else {
                    if (context instanceof MainActivity) {
                        Bundle arguments = new Bundle();
                        arguments.putString(Constants.BundleExtra.KEY_SEARCH, search);
                        openSearch(context, SearchFragment.class.getName(), arguments);
                    }
                }
            } else if ("mediadetail".equals(viewcode)) { // 媒体号
                String mediaId = uri.getQueryParameter("maid");
                openMediaById(context, mediaId);
            } else if ("videodetail".equals(viewcode)) { // 视频
                String videoId = uri.getQueryParameter("videoid");
                openVideoDetailById(context, videoId);
            } else if ("internal".equals(viewcode)) { // 打开内部页面
                // The whole link, not a query value, becomes the page URL.
                openWebPage(context, uriStr);
            } else if ("external".equals(viewcode)) { // 打开外部页面
                openExternal(context, uriStr);
            } else {
                openWebPage(context, uriStr); // 默认在内部页面打开
            }
        } catch (Exception x) {

        }
    }

    /**
     * 打开外部网页
     *
     * @param context 上下文环境
     * @param url     网页地址
     */
    public static void openExternal(Context context, String url) {
        // Hands the URL to whatever app handles ACTION_VIEW. If none exists, the call does
        // nothing.
        if (!CommonUtils.isNull(context)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException x) {

            }
        }
    }

    /**
     * 加群
     *
     * @return 发起加群请求是否成功
     */
    public static boolean joinQqGroup(Context context, String androidKey) {
        // An empty or missing key is replaced by a built-in default before the link is built.
        androidKey = CommonUtils.isEmpty(androidKey) ? "YOUR_QQ_GROUP_KEY" : androidKey;
        Intent intent = new Intent();
        // The key is appended at the end of an already URL-encoded inner link, with no further
        // encoding.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + androidKey));
        try {
            // Returns true once the start request is accepted. It returns false, after a toast,
            // when startActivity throws, for example when no app handles the link.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtils.showShort("加群失败");
        }
        return false;
    }

    /**
     * No checks are made here: openDetail drops a null context, and the URL is stored exactly as
     * given.
     */
    public static void openWebPage(Context context, String url) {
        Bundle arguments = new Bundle();
        arguments.putString(Constants.BundleExtra.KEY_WEB_URL, url);
        openDetail(context, CommonWebViewFragment.class.getName(), arguments);
    }
}
