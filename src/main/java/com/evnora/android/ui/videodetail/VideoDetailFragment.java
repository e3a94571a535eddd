/*
 * Shows one video's detail page: a player sized to 16:9 of the screen width, title, author, play
 * count, relative publish time, media avatar and related videos. initViews registers a local
 * receiver and attaches a VideoDetailP presenter, whose request, sent by initDatas or retry,
 * answers through receiveVideoDetail or showLoadFaild. receiveVideoDetail merges the reply into
 * the VideoDomain kept by VideoStatusCache. It then sets up the player, wires the like and save
 * buttons and fills the related list. The receiver only raises the isNotify flag. The next
 * onResume reloads the cached like and save state into the buttons, and onDestroy undoes the
 * registration and releases players.
 */
package com.evnora.android.ui.videodetail;

import com.bumptech.glide.Glide;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.evnora.android.R;
import com.evnora.android.base.MultiStateFragment;
import com.evnora.android.cache.VideoStatusCache;
import com.evnora.android.constant.Constants;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.navigation.Router;
import com.evnora.android.ui.dlg.CollectToast;
import com.evnora.android.ui.dlg.DialogShare;
import com.evnora.android.ui.videoList.presenter.VideoListPresenter;
import com.evnora.android.ui.videoList.presenter.VideoPlayerLoader;
import com.evnora.android.ui.videoList.view.VideoListView;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.widget.CircleImageView;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoDetailFragment extends MultiStateFragment implements VideoListView, VideoDetailV {

    private VideoDetailP mPresenter;

    VideoAboutAdapter mAdapter;

    private JCVideoPlayerStandard mPlayer;
    private TextView mTxvTitle;
    private TextView mTxvAuthorName;
    private TextView mTxvTimes;
    private TextView mTxvUpTime;
    private CircleImageView mImvAva;
    private RecyclerView mRecyclerView;

    /**
     * Both are sent with every detail request; mId starts at "1" and is replaced by obtainPararms
     * when the arguments carry a non-empty id.
     */
    private String mAction = "read";
    private String mId = "1";

    /**
     * Created with this fragment as its VideoListView; it is used only when the like button turns
     * on, being called with the video id.
     */
    VideoPlayerLoader mUpP;

    /**
     * Null until receiveVideoDetail runs; the share dialog, the like and save handlers and
     * onResume all read this cached object.
     */
    VideoDomain mVideoEntity;

    /**
     * Set only when the reply has media info, so the media row can be clicked while this is still
     * null.
     */
    String mMediaId;

    private VideoChangedBroadCast mRecevier;

    /**
     * One listener serves the back, share and media views and picks the action by view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imv_back:
                    VideoDetailFragment.this.finish();
                    break;
                case R.id.txv_video_detail_share:
                    // The share listener is attached only in initVideoOpera, after mVideoEntity
                    // has been loaded.
                    DialogShare shareDlg = new DialogShare(getActivity(), R.style.myDialogTheme, mVideoEntity);
                    shareDlg.show();
                    break;
                case R.id.rel_video_detail_media:

                    Router.openMediaById(getActivity(), mMediaId);
                    break;
            }
        }
    };
    /**
     * Set to 1 by the receiver when a video-changed broadcast arrives, and cleared at the end of
     * every onResume.
     */
    private int isNotify = 0;

    @Override
    protected int obtainCreateViewID() {
        return R.layout.frg_video_detail;
    }

    private void obtainPararms() {
        Bundle mBundle = getArguments();
        if (CommonUtils.isNotNull(mBundle)) {
            // This local shadows the field, which is why the assignment below goes through
            // this.mId.
            String mId = mBundle.getString(Constants.BundleExtra.KEY_SEARCH);
            if (CommonUtils.isNotEmpty(mId)) {
                this.mId = mId;
            }
        }
    }

    @Override
    protected void initViews(View view) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.Broadcast.ACTION_VIDEO_CHANGED);
        // A view created again first unregisters the receiver of the view before it.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRecevier);
        mRecevier = new VideoChangedBroadCast();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRecevier, intentFilter);
        // Fills mId, which initDatas and retry send to the presenter.
        obtainPararms();
        mPresenter = new VideoDetailP();
        // The presenter must have its view before a request, or the reply is dropped by its null
        // check.
        mPresenter.attachView(this);
        mUpP = new VideoListPresenter(this);
        mPlayer = (JCVideoPlayerStandard) findView(R.id.jcp_video_detail);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mPlayer.getLayoutParams();
        // Height is width times 9 / 16 in integer math; for example, a 1080 px wide screen gives
        // 9720 / 16 = 607 px.
        rl.height = getActivity().getResources().getDisplayMetrics().widthPixels * 9 / 16;
        mPlayer.setLayoutParams(rl);
        mTxvTitle = (TextView) findView(R.id.txv_video_detail_title);
        mTxvAuthorName = (TextView) findView(R.id.txv_video_detail_name);
        mTxvTimes = (TextView) findView(R.id.txv_video_detail_times);
        mTxvUpTime = (TextView) findView(R.id.txv_video_detail_uptime);
        mImvAva = (CircleImageView) findView(R.id.imv_video_detail_avatar);
        mRecyclerView = (RecyclerView) findView(R.id.rcv_video_about);
    }


    @Override
    protected void initEvents(View view) {
        // Depends on mRecyclerView having been found in initViews.
        mAdapter = new VideoAboutAdapter();
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager fl = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(fl);
        findView(R.id.imv_back).setOnClickListener(mOnClickListener);
        findView(R.id.rel_video_detail_media).setOnClickListener(mOnClickListener);
        mAdapter.setOnItemClickListener(new VideoAboutAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tapped related video opens another detail screen for that item's id.
                String id = String.valueOf(mAdapter.getItemEntity(position).getId());
                Router.openVideoDetailById(getActivity(), id);
            }
        });
    }

    //初始化视频控制
    private void initVideoOpera() {
        // Called only from receiveVideoDetail, because every handler here reads mVideoEntity,
        // which is set there.
        findView(R.id.txv_video_detail_share).setOnClickListener(mOnClickListener);
        // An up flag of 1 means liked; any other value shows the button off.
        boolean result = mVideoEntity.getUpFlag() == 1;
        ((LikeButton) findView(R.id.like_video_detail_up)).setLiked(result);
        ((LikeButton) findView(R.id.like_video_detail_up)).setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Liking sends the id through mUpP, then stores upFlag 1 in the cache so onResume
                // and other readers see it.
                mUpP.loadVideoList(mVideoEntity.getId(), null);
                mVideoEntity.setUpFlag(1);
                VideoStatusCache.getInstance().saveVideo(mVideoEntity);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                ((LikeButton) findView(R.id.like_video_detail_up)).setLiked(true);
                ToastUtils.showShort("暂不支持取消点赞");
            }
        });
        boolean save = mVideoEntity.getSaveFlag() == 1;
        ((LikeButton) findView(R.id.like_video_detail_save)).setLiked(save);
        ((LikeButton) findView(R.id.like_video_detail_save)).setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Saving records a tracking event, sets saveFlag to 1 and savetime to the current
                // milliseconds, then writes the entity to the cache.
                EventTracker.trackEventByResId(R.string.event_type_list,
                                               R.string.event_list_save);
                mVideoEntity.setSaveFlag(1);
                mVideoEntity.setSavetime(System.currentTimeMillis());
                VideoStatusCache.getInstance().saveVideo(mVideoEntity);
                CollectToast.showFirstCollectToast(getActivity());
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Unsaving sets saveFlag to 0 and leaves savetime as it was before writing to the
                // cache.
                EventTracker.trackEventByResId(R.string.event_type_list,
                                               R.string.event_list_save_not);
                mVideoEntity.setSaveFlag(0);
                VideoStatusCache.getInstance().saveVideo(mVideoEntity);
                ToastUtils.showShort("收藏已取消");
            }
        });
    }

    @Override
    protected void initDatas() {
        mPresenter.getVideoDetail(mId, mAction);
    }

    @Override
    protected void retry() {
        // Retry sends the same id and action as the first load.
        mPresenter.getVideoDetail(mId, mAction);
    }

    @Override
    public void showLoadFaild(Exception rootCause) {
        // A failure that arrives while the page is not ready shows nothing.
        if (isFragmentPageReady()) {
            showErroView();
        }
    }


    @Override
    public void receiveVideoList(VideoDomain entity, JCVideoPlayerStandard player) {

    }

    @Override
    public void receiveVideoDetail(VideoDetailEntity entity) {
        // The whole reply is ignored unless the page is ready.
        if (isFragmentPageReady()) {
            showContentView();
            // Avatar and mMediaId are set only when media info is present; otherwise the earlier
            // values stay.
            if (CommonUtils.isNotNull(entity.getMediaInfo())) {
                Glide.with(getActivity()).load(entity.getMediaInfo().getAvatar())
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.drawable.ic_avatar)
                        .dontAnimate()
                        .into(mImvAva);
                mMediaId = String.valueOf(entity.getMediaInfo().getMaid());
            }
            // Each text is set only when present, so a missing field keeps the layout's default
            // text.
            if (CommonUtils.isNotEmpty(entity.getTitle())) {
                mTxvTitle.setText(entity.getTitle());
            }
            if (CommonUtils.isNotEmpty(Integer.valueOf(entity.getPlaycount()))) {
                mTxvTimes.setText(entity.getPlaycount() + "次播放");
            }

            if (CommonUtils.isNotEmpty(entity.getAuthor())) {
                mTxvAuthorName.setText(entity.getAuthor());
            }
            if (CommonUtils.isNotEmpty(entity.getPublishdate())) {
                mTxvUpTime.setText(obtainTime(entity.getPublishdate()));
            }
            if (CommonUtils.isNotEmpty(entity.getLargepic())) {
                Glide.with(getActivity())
                        .load(entity.getLargepic())
                        .centerCrop()
                        .crossFade()
                        .into(mPlayer.thumbImageView);
            }

            // A minimal VideoDomain with just id and title is handed to the cache, and the cached
            // object returned becomes mVideoEntity. Its share url, large picture and sid are
            // filled from the reply only where empty, so values already cached win.
            VideoDomain vd = new VideoDomain();
            vd.setId(String.valueOf(entity.getId()));
            vd.setTitle(entity.getTitle());
            mVideoEntity = VideoStatusCache.getInstance().refreshVideo(vd);
            if (CommonUtils.isEmpty(mVideoEntity.getShareurl())) {
                mVideoEntity.setShareurl(entity.getShareurl());
            }
            if (CommonUtils.isEmpty(mVideoEntity.getLargepic())) {
                mVideoEntity.setLargepic(entity.getLargepic());
            }
            if (CommonUtils.isEmpty(mVideoEntity.getSid())) {
                mVideoEntity.setSid(entity.getSid());
            }
            mPlayer.setShowTitle(false);
            // The player is set up with the merged entity, after the backfill above.
            mPlayer.setUp(mVideoEntity);
            // Like and save wiring happens only when the id string is non-empty.
            if (CommonUtils.isNotEmpty(vd.getId())) {
                initVideoOpera();
            }
            // An empty or null related list leaves the list as it was, because refresh ignores it.
            mAdapter.refresh(entity.getRelatedlist());
            // Simulates a tap on the player's thumbnail so the player reacts as if the user had
            // tapped it.
            mPlayer.thumbImageView.performClick();
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" publish time into the largest non-zero unit elapsed (days,
     * hours, minutes or seconds) with a "ago updated" suffix. For example, a gap of 9000 s gives 0
     * days, then 9000 % 86400 / 3600 = 2 hours. A zero or future gap falls through every branch,
     * and a parse failure also returns the input text unchanged.
     */
    private String obtainTime(String string) {
        String timeSecond = string;
        //日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //当前时间
        String curTime = sdf.format(new Date());
        try {
            //上传时间
            Date uploadTime = sdf.parse(string);
            //当前时间
            Date currentTime = sdf.parse(curTime);
            //时间差（毫秒数）
            long timediff = currentTime.getTime() - uploadTime.getTime();
            long tempLong;
            int tempint;
            timediff = timediff / 1000;
            // Integer division floors, so 1 day 23 hours reports 1 day; Math.ceil on a whole
            // number does not change it.
            tempLong = timediff / (24 * 60 * 60);//天前
            tempint = (int) Math.ceil(tempLong);
            if (tempint > 0) {
                timeSecond = tempint + "天前更新";
            } else {
                // The remainder strips whole days before hours are counted; the minute and second
                // steps strip hours and minutes the same way.
                tempLong = timediff % (24 * 60 * 60);//取模
                tempLong = tempLong / (60 * 60);//得到一天中的某个时刻
                tempint = (int) Math.ceil(tempLong);
                if (tempint > 0) {
                    timeSecond = tempint + "小时前更新";
                } else {
                    tempLong = timediff % (60 * 60);//取模
                    tempLong = tempLong / (60);//得到分钟
                    tempint = (int) Math.ceil(tempLong);
                    if (tempint > 0) {
                        timeSecond = tempint + "分钟前更新";
                    } else {
                        tempLong = timediff % (60);//得到秒
                        tempint = (int) Math.ceil(tempLong);
                        if (tempint > 0) {
                            timeSecond = tempint + "秒前更新";
                        }
                    }
                }
            }
        } catch (ParseException e) {
            // After a parse failure timeSecond still holds the raw input, which is what gets
            // shown.
            e.printStackTrace();
        }
        return timeSecond;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting waits until the view has been laid out, so the scroll to the top applies to the
        // laid-out content.
        findView(R.id.srv_video_detail).post(new Runnable() {
            @Override
            public void run() {
                ((ScrollView) findView(R.id.srv_video_detail)).scrollTo(0, 0);
            }
        });
        // State is reloaded only after a broadcast and only once an entity exists; the cache's up
        // and save flags then replace the buttons' state.
        if (isNotify == 1 && CommonUtils.isNotNull(mVideoEntity)) {
            mVideoEntity = VideoStatusCache.getInstance().refreshVideo(mVideoEntity);
            boolean result = mVideoEntity.getUpFlag() == 1;
            ((LikeButton) findView(R.id.like_video_detail_up)).setLiked(result);
            boolean save = mVideoEntity.getSaveFlag() == 1;
            ((LikeButton) findView(R.id.like_video_detail_save)).setLiked(save);
        }
        isNotify = 0;
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        // Mirrors the registration made in initViews.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRecevier);
        // Static call that releases any playing video, not just this fragment's player.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    private class VideoChangedBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A null intent is ignored.
            if (CommonUtils.isNull(intent)) return;

            if (Constants.Broadcast.ACTION_VIDEO_CHANGED.equals(intent.getAction())) {
                // Only sets a flag; the buttons are updated later in onResume, not inside the
                // receiver.
                isNotify = 1;
            }
        }
    }
}
