/*
 * Binds media search results to rows that show a name with the keyword colored, a memo and a round
 * logo loaded by Glide. Views are recycled through a ViewHolder kept in each row's tag, and
 * tapping a row hands its id to Router.openMediaById.
 */
package com.evnora.android.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.android.R;
import com.evnora.android.ui.search.m.MediaDomain;
import com.evnora.android.ui.widget.CircleImageView;
import com.renrelix.android.fw2.utils.CommonUtils;

public class MediaAdapter extends BaseListAdapter<MediaDomain> {
    /**
     * Kept when the constructor's keyword fails CommonUtils.isNotEmpty; setKeyword assigns without
     * that check.
     */
    private String keyword = "1";
	public void setKeyword(String keyword)
	{
		this.keyword = keyword;
	}
	/**
	 * Package-visible copy of the context, used here for inflating, resources and Glide.
	 */
	Context context;
	public MediaAdapter(Context context, String keyword){
		super(context);
		this.context = context;
		if (CommonUtils.isNotEmpty(keyword)) this.keyword = keyword;
	}
	
	@Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null view means there is no recycled row, so it is inflated and the four child lookups
        // are cached in a ViewHolder stored as the tag; later binds skip findViewById.
        if (view == null) {
        	view = LayoutInflater.from(context).inflate(R.layout.item_media, null);
        	holder = new ViewHolder();
        	holder.itemLayout = (LinearLayout) view.findViewById(R.id.lin_item_media);
        	holder.nameText = (TextView) view.findViewById(R.id.txv_media_name);
        	holder.memoText = (TextView) view.findViewById(R.id.txv_media_memo);
        	holder.avatarView = (CircleImageView) view.findViewById(R.id.imv_media_avatar);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
		
        final MediaDomain domain = getItem(position);
        if(CommonUtils.isNotEmpty(domain.getName())){
        	// Highlight the last occurrence of the keyword in the name
        	if(domain.getName().indexOf(keyword) != -1)
        	{
        		SpannableString builder = new SpannableString(domain.getName());
        		// The span runs from the last match to its end: the name "abcab" with keyword "ab"
        		// colors characters 3 and 4, with end index 5.
        		builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.Schemes)), 
        				domain.getName().lastIndexOf(keyword), domain.getName().lastIndexOf(keyword)+keyword.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        		holder.nameText.setText(builder);
        	}
        	else
        	{
        		holder.nameText.setText(domain.getName());
        	}
        	
        }
        if(CommonUtils.isNotEmpty(domain.getMemo())){
        	holder.memoText.setText(domain.getMemo());
        }

        // If the logo fails to load, ic_avatar is shown instead.
        Glide.with(context).load(domain.getLogourl()).centerCrop().crossFade().error(R.drawable.ic_avatar).into(holder.avatarView);

        // A new listener on each bind ties the click to the item now at this position, not to the
        // one the recycled view showed before.
        holder.itemLayout.setOnClickListener(new MediaClickListener(this, domain));

        return view;
    }
	
	static class ViewHolder {
		TextView nameText;
		TextView memoText;
    	CircleImageView avatarView;
    	LinearLayout itemLayout;
	}
}
