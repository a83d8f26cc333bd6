/*
 * Binds an article row by setting its title and loading its image into a view with rounded
 * corners. The item's image string is appended to a fixed host prefix to form the address. The
 * placeholder icon shows until the bitmap arrives.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.ArticleListItem;
import com.melsalor.cloudphone.utils.CornerTransform;
import com.melsalor.cloudphone.utils.DipPx;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class FondArticleListAdapter extends MyBaseAdapter<ArticleListItem> {
    public FondArticleListAdapter(Activity activityContext, List<ArticleListItem> mList, int itemLayoutId) {
        super(activityContext, mList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, ArticleListItem ben) throws Throwable {
        holder.setText(R.id.tv_title, ben.getTitle());
        ImageView iv_img=holder.getView(R.id.iv_img);
        String image = ben.getImage();

        // An 8 dp corner radius, converted to pixels, is applied to all four corners of the loaded
        // bitmap.
        CornerTransform transform = new CornerTransform(mActivityContext, DipPx.dip2px(mActivityContext, 8));
        transform.setNeedCorner(true, true, true, true);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_new_cloud_phone_2)
                .transform(transform);
        // The host prefix and the image string are joined with no separator, so the image value
        // must supply any leading slash itself.
        Glide.with(mActivityContext).asBitmap()
                .load("https://bbs.example"+image)
                .apply(options)
                .into(iv_img);
    }
}
