/*
 * Binds each VideoDomain in the list to a recycled video row, after passing the item through
 * VideoStatusCache.refreshVideo. getView inflates a row only once and keeps its child views in a
 * ViewHolder stored as the row's tag. On every call it fills the title, play count, thumbnail,
 * avatar and duration, then attaches new listener objects for like, save, share and navigation
 * taps. Those listeners read the package-private context, presenter and dialog fields directly.
 * The adapter also acts as the VideoListView of the VideoListPresenter it creates.
 */
package com.evnora.android.ui.videoList.view;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.like.LikeButton;
import com.evnora.android.R;
import com.evnora.android.adapter.BaseListAdapter;
import com.evnora.android.cache.VideoStatusCache;
import com.evnora.android.navigation.TimeUtils;
import com.evnora.android.ui.dlg.DialogShare;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.videoList.presenter.VideoListPresenter;
import com.evnora.android.ui.videoList.presenter.VideoPlayerLoader;
import com.evnora.android.ui.videoList.view.VideoListView;
import com.evnora.android.ui.widget.CircleImageView;
import com.renrelix.android.fw2.utils.CommonUtils;

public class CachedVideoAdapter extends BaseListAdapter<VideoDomain> implements VideoListView{

    /**
     * Created in the constructor with this adapter as its view; CachedVideoUpLikeListener calls
     * loadVideoList on it when a video is liked.
     */
    VideoPlayerLoader presenter;
    Context context;
    /**
     * Two background drawables; getView picks index 0 or 1 at random on each bind, so the array
     * must keep at least two entries.
     */
    private int[] avatarIcons = {
            R.drawable.ic_ava_2,
            R.drawable.ic_ava_3
    };
    /**
     * Holds the share dialog most recently opened from any row; each share tap replaces it.
     */
    DialogShare dialog;

    public CachedVideoAdapter(Context context) {
        super(context);
        this.context = context;
        presenter = new VideoListPresenter(this);
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are looked up only when a new row is inflated; a recycled row brings its holder
        // back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_video, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.times = (TextView) convertView.findViewById(R.id.txv_item_times);
            holder.share = (TextView) convertView.findViewById(R.id.txv_item_video_share);
            holder.player = (JCVideoPlayerStandard) convertView.findViewById(R.id.player);
            holder.upLayout = (LinearLayout) convertView.findViewById(R.id.lin_item_up);
            holder.saveLayout = (LinearLayout) convertView.findViewById(R.id.lin_item_save);
            holder.upButton = (LikeButton) convertView.findViewById(R.id.like_item_up);
            holder.saveButton = (LikeButton) convertView.findViewById(R.id.like_item_save);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.imv_item_avatar);
            holder.avatarBg = (ImageView) convertView.findViewById(R.id.imv_item_avatar_bg);

            // The cast requires the player's parent in item_index_video to be a LinearLayout.
            // Height is width*9/16 for a 16:9 box: a 1080 px screen gives 9720/16 = 607 px after
            // integer division. It is set only when the row is inflated, and recycled rows keep
            // it.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.player.getLayoutParams();
            params.height = context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
            holder.player.setLayoutParams(params);
            holder.authorLayout = (RelativeLayout) convertView.findViewById(R.id.rel_item_author);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // set data
        final VideoDomain netData = getItem(position);
        // Everything below binds from the object refreshVideo returns, not from netData, so the
        // flags shown and the object the listeners change are that returned object.
        VideoDomain data = VideoStatusCache.getInstance().refreshVideo(netData);
        if (CommonUtils.isNotEmpty(data.getAuthor())) {
            holder.title.setText(data.getAuthor());
        }
        if (CommonUtils.isNotEmpty(data.getPlaycount())) {
            holder.times.setText(data.getPlaycount() + "次播放");
        }
        Glide.with(context).load(data.getLargepic()).centerCrop().crossFade().into( holder.player.thumbImageView);
        // The ic_avatar drawable is passed to both placeholder and error, so the default avatar is
        // used by both calls.
        Glide.with(context)
                .load(data.getAvatarurl())
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .dontAnimate()
                .into(holder.avatar);
        // Math.random()*10 lies in [0,10), the cast truncates it to 0..9, and %2 gives 0 or 1. For
        // example, 0.73 becomes 7, which gives index 1.
        int type = (int) (Math.random( ) * 10)%2;
        Glide.with(context).load(avatarIcons[type]).centerCrop().crossFade().into(holder.avatarBg);

        holder.player.totalTimeTextView.setText(TimeUtils.formatQuoted(data.getDuration()));

        // 点赞

        final boolean isUp = data.getUpFlag()==1;
        // Only an upFlag of exactly 1 shows the like button as liked.
        holder.upButton.setLiked(isUp);
        // New listeners are attached on every bind so that a recycled row acts on the item it now
        // shows, not the one it showed before.
        holder.upLayout.setOnClickListener(new CachedVideoUpClickListener(this,holder));
        holder.upButton.setOnLikeListener(new CachedVideoUpLikeListener(this,data, holder));

        // 分享视频
        holder.share.setOnClickListener(new CachedVideoShareClickListener(this, data));

        // 收藏视频
        final boolean isSave = data.getSaveFlag()==1;
        // As with liking, only a saveFlag of 1 counts as saved.
        holder.saveButton.setLiked(isSave);
        holder.saveLayout.setOnClickListener(new CachedVideoSaveClickListener(this, holder));
        holder.saveButton.setOnLikeListener(new CachedVideoSaveLikeListener( this, data));

        // 查看用户相关视频
        holder.avatarBg.setOnClickListener(new CachedVideoAvatarBgClickListener( this,data));
        // 查看用户相关视频
        holder.title.setOnClickListener(new CachedVideoTitleClickListener( this, data));
        // 播放视频
        holder.authorLayout.setOnClickListener(new CachedVideoItemClickListener( this, data));

        // The player receives the same refreshed object that the listeners hold.
        holder.player.setUp(data);


        return convertView;
    }



    @Override
    public void showLoadFaild(Exception e) {

    }

    @Override
    public void receiveVideoList(VideoDomain domain, JCVideoPlayerStandard player) {

    }

    /**
     * Caches a row's child views so getView avoids repeated findViewById calls; each inflated row
     * holds exactly one instance in its tag.
     */
    static class ViewHolder {
        TextView title, times;
        TextView share;
        JCVideoPlayerStandard player;
        ImageView avatarBg;
        LinearLayout upLayout, saveLayout;
        LikeButton upButton, saveButton;
        CircleImageView avatar;
        RelativeLayout authorLayout;
    }
}
