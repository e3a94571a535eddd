/*
 * Binds each VideoDomain of a channel list to a recycled video row, using the list item itself
 * rather than a cached copy. getView inflates a row once, keeps its views in a ViewHolder tag,
 * fills text, thumbnail, avatar and duration, and attaches new listeners on every call. Unlike the
 * cached adapter, it clears empty text fields and passes the row's position and holder to its save
 * listener, which removes the row when a video is unsaved. The listeners read the package-private
 * context, presenter and dialog fields.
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
import com.evnora.android.navigation.TimeUtils;
import com.evnora.android.ui.dlg.DialogShare;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.videoList.presenter.VideoListPresenter;
import com.evnora.android.ui.videoList.presenter.VideoPlayerLoader;
import com.evnora.android.ui.videoList.view.VideoListView;
import com.evnora.android.ui.widget.CircleImageView;
import com.renrelix.android.fw2.utils.CommonUtils;

public class VideoAdapter extends BaseListAdapter<VideoDomain> implements VideoListView{

    Context context;
    /**
     * Built in the constructor with this adapter as its view; VideoUpLikeListener calls
     * loadVideoList on it.
     */
    VideoPlayerLoader presenter;

    /**
     * getView picks index 0 or 1 at random, which matches the two entries here.
     */
    private int[] avatarIcons = {
            R.drawable.ic_ava_2,
            R.drawable.ic_ava_3
    };
    /**
     * Holds the share dialog last opened from this adapter; each share tap replaces it.
     */
    DialogShare dialog;

    public VideoAdapter(Context context) {
        super(context);
        this.context = context;
        presenter = new VideoListPresenter(this);
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a newly inflated row is searched for its views; a recycled row brings its holder
        // back in the tag.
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

            // The cast assumes the player's parent is a LinearLayout. Height is width*9/16: a 720
            // px screen gives 6480/16 = 405 px. It is applied only once, when the row is inflated.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.player.getLayoutParams();
            params.height = context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
            holder.player.setLayoutParams(params);
            holder.authorLayout = (RelativeLayout) convertView.findViewById(R.id.rel_item_author);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // set data
        final VideoDomain data = getItem(position);
        // An empty author or play count clears the text a recycled row still shows.
        if (CommonUtils.isNotEmpty(data.getAuthor())) {
           holder.title.setText(data.getAuthor());
        } else {
           holder.title.setText("");
        }
        if (CommonUtils.isNotEmpty(data.getPlaycount())) {
            holder.times.setText(data.getPlaycount() + "次播放");
        } else {
            holder.times.setText("");
        }
        Glide.with(context).load(data.getLargepic()).centerCrop().crossFade().into( holder.player.thumbImageView);
        // Only an error drawable is given here, with no placeholder, so the default avatar appears
        // only when the load fails.
        Glide.with(context).load(data.getAvatarurl()).centerCrop().crossFade().error(R.drawable.ic_avatar).into(holder.avatar);
        // (int)(random*10) gives 0..9 and %2 reduces it to 0 or 1. For example, 0.25 becomes 2,
        // which gives index 0.
        int type = (int) (Math.random( ) * 10)%2;
        Glide.with(context).load(avatarIcons[type]).centerCrop().crossFade().into(holder.avatarBg);

        holder.player.totalTimeTextView.setText(TimeUtils.formatQuoted(data.getDuration()));

        //点赞
        final boolean isUp = data.getUpFlag()==1;
        // Only an upFlag of 1 shows the button as liked.
        holder.upButton.setLiked(isUp);
        // Listeners are rebuilt on every bind so that a recycled row acts on the item it now
        // shows.
        holder.upLayout.setOnClickListener(new VideoUpClickListener(this,holder));
        holder.upButton.setOnLikeListener(new VideoUpLikeListener(this,data, holder));

        // 分享视频
        holder.share.setOnClickListener(new VideoShareClickListener(this, data));

        // 收藏视频
        final boolean isSave = data.getSaveFlag()==1;
        // Only a saveFlag of 1 shows the button as saved.
        holder.saveButton.setLiked(isSave);
        holder.saveLayout.setOnClickListener(new VideoSaveClickListener(this, holder));
        // The position and holder captured here are those of this bind; unsaving removes that
        // position from the adapter.
        holder.saveButton.setOnLikeListener(new VideoSaveLikeListener( this, data,  position, holder));

        // 查看用户相关视频
        holder.avatarBg.setOnClickListener(new VideoAvatarBgClickListener( this,data));
        // 查看用户相关视频
        holder.title.setOnClickListener(new VideoTitleClickListener( this, data));
        // 播放视频
        holder.authorLayout.setOnClickListener(new VideoItemClickListener( this, data));

        // The player receives the list item itself, the same object the listeners change.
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
     * One instance per inflated row, kept as the row's tag, caching its child views.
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
