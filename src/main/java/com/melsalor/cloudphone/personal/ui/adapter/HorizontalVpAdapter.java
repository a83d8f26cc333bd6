/*
 * Pages a ViewPager through banner ads. Each page is inflated from layout_index_ads_imager and
 * filled with its item's title, description and image loaded through Glide. A tap on the page
 * opens the item's link with ACTION_VIEW. instantiateItem adds each page view to the container and
 * destroyItem removes it. The view itself serves as the page key, and isViewFromObject matches it
 * by identity.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.personal.bean.IndexAdsImage;
import com.melsalor.cloudphone.ui.wgt.RoundImage;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;

import java.util.List;

public class HorizontalVpAdapter extends PagerAdapter {
    private List<IndexAdsImage> appUserCommentList;
    private Activity mContext;

    public HorizontalVpAdapter(Activity mContext, List<IndexAdsImage> appUserCommentList) {
        this.mContext = mContext;
        this.appUserCommentList = appUserCommentList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        IndexAdsImage indexAdsImage = null;
        //把广告图布局实例化为一个view
        View view = inflater.inflate(R.layout.layout_index_ads_imager, null);

        RoundImage iv_content = view.findViewById(R.id.iv_content);
        TextView tv_imageTitle = view.findViewById(R.id.tv_imageTitle);
        TextView tv_imageDesc = view.findViewById(R.id.tv_imageDesc);

        // When the list is null or empty, the page stays an unfilled layout with no click handler.
        if (ValueUtils.isListNotEmpty(appUserCommentList))
        indexAdsImage = appUserCommentList.get(position);

        if (ValueUtils.isNotEmpty(indexAdsImage)){
            tv_imageTitle.setText(indexAdsImage.getImageTitle());
            tv_imageDesc.setText(indexAdsImage.getImageDesc());
            Glide.with(mContext).load(indexAdsImage.getImageUrl()).apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop()))).into(iv_content);

            // The lambda needs an effectively final variable. indexAdsImage is assigned twice, so
            // it is copied first.
            IndexAdsImage finalIndexAdsImage = indexAdsImage;
            view.setOnClickListener(v -> {
                String friendUrl = finalIndexAdsImage.getFriendUrl();
                if (ValueUtils.isStrNotEmpty(friendUrl)){
                    // Any failure while parsing or launching, such as no app handling the link, is
                    // logged and swallowed so the tap does nothing.
                    try {
                        Uri uri = Uri.parse(friendUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CloudPhoneApplication.getApplication().startActivity(intent);
                    } catch (Throwable e) {
                        LogTool.e("Pai_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                    }
                }
            });
        }
        // The page must be added to the container here. destroyItem later removes the same view
        // object that is returned.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return appUserCommentList == null ? 0 : appUserCommentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so plain identity
        // identifies the page.
        return view == object;
    }
}
