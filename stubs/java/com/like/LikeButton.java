/*
 * Stand-in for LikeButton (JitPack only): a round button, grey when not liked and red when liked,
 * that toggles on click and tells its listener; setLiked sets the state without telling.
 */
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class LikeButton extends ImageView implements View.OnClickListener {

    private final GradientDrawable shape = new GradientDrawable();
    private OnLikeListener listener;
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setShape(GradientDrawable.OVAL);
        shape.setSize(48, 48);
        setImageDrawable(shape);
        setLiked(false);
        setOnClickListener(this);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
        shape.setColor(liked ? Color.rgb(229, 57, 53) : Color.rgb(189, 189, 189));
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    @Override
    public void onClick(View v) {
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
    }
}
