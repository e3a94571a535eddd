/*
 * Stand-in for the JieCao video player (a renderer, not rebuilt): a cover image, a duration label
 * and a start button. setUp(VideoDomain) sets the video up; a tap on the cover marks the player
 * playing (the start button hides); JCVideoPlayer.releaseAllVideos() releases every player.
 */
package com.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnora.android.ui.videoList.domain.VideoDomain;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class JCVideoPlayerStandard extends FrameLayout {

    /** Every player created, held weakly so players of closed screens are not kept alive. */
    static final Set<JCVideoPlayerStandard> PLAYERS = Collections.newSetFromMap(new WeakHashMap<JCVideoPlayerStandard, Boolean>());

    public ImageView thumbImageView;
    public TextView totalTimeTextView;
    public TextView startButton;
    private final TextView titleView;
    private VideoDomain video;
    private boolean playing;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = label(context, Gravity.TOP | Gravity.START);
        totalTimeTextView = label(context, Gravity.BOTTOM | Gravity.END);
        startButton = label(context, Gravity.CENTER);
        startButton.setText("▶");
        startButton.setTextSize(32);
        thumbImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        PLAYERS.add(this);
    }

    private TextView label(Context context, int gravity) {
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setShadowLayer(2, 1, 1, Color.BLACK);
        label.setPadding(12, 8, 12, 8);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    /**
     * The library's setUp takes the video's URL, but this one takes the app's VideoDomain and only
     * shows its title.
     */
    public void setUp(VideoDomain video) {
        this.video = video;
        titleView.setText(video.getTitle());
        release();
    }

    public void setShowTitle(boolean show) {
        titleView.setVisibility(show ? VISIBLE : GONE);
    }

    public VideoDomain getVideo() {
        return video;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Only the flag and the start button change, and no media is loaded or played, unlike the
     * library player, which starts playback.
     */
    void start() {
        if (video != null) {
            JCVideoPlayer.releaseAllVideos();
            playing = true;
            startButton.setVisibility(GONE);
        }
    }

    void release() {
        playing = false;
        startButton.setVisibility(VISIBLE);
    }
}
