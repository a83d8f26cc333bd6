/*
 * Fills one article row with its title and a cover image that Glide loads into a view with rounded
 * corners. The image address is built by prefixing a fixed host onto the item's image value.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.ArticleListItem;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.CornerTransform;
import com.melsalor.cloudphone.utils.DipPx;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class FondArticleListAdapter extends MyBaseAdapter<ArticleListItem> {
    public FondArticleListAdapter(Activity activityContext, List<ArticleListItem> list, int redId) {
        super(activityContext, list, redId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ArticleListItem articleListItem) throws Throwable {

        viewHolder.setText(R.id.tv_title,articleListItem.getTitle());

        ImageView iv_img = (ImageView) viewHolder.getView(R.id.iv_img);
        String articleListItemImage = articleListItem.getImage();

        // The corner radius is 8dp converted to pixels for the current screen, applied to all four
        // corners.
        CornerTransform cornerTransform = new CornerTransform(mActivityContext, DipPx.dip2px(mActivityContext,8));
        cornerTransform.setNeedCorner(true, true, true, true);

        // The placeholder shows while the bitmap loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_new_cloud_phone_2)
                .transform(cornerTransform);

        // Plain string concatenation, so getImage must return a path that starts with "/" to form
        // a valid URL; a null gives the text "null" after the host.
        Glide.with(mActivityContext)
                .asBitmap()
                .load("https://forum.example" + articleListItemImage)
                .apply(options)
                .into(iv_img);

    }
}
