/*
 * Builds one ViewPager page per IndexAdsImage, filling a title, a description and an image that
 * Glide loads center-cropped. Tapping a page opens the item's friendUrl through an ACTION_VIEW
 * intent. instantiateItem adds the inflated page to the container and returns that same view as
 * the page key. destroyItem and isViewFromObject rely on that key being the view. getCount follows
 * the list size and treats a null list as empty.
 */
package com.melsalor.cloudphone.ui.adapter;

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
import com.melsalor.cloudphone.bean.IndexAdsImage;
import com.melsalor.cloudphone.ui.wgt.RoundImage;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;

import java.util.List;

public class HorizontalVpAdapter extends PagerAdapter {
    private Activity mContext;
    private List<IndexAdsImage> appUserCommentList;

    public HorizontalVpAdapter(Activity context, List<IndexAdsImage> appUserCommentList) {
        mContext = context;
        this.appUserCommentList = appUserCommentList;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // 加载布局
        View view = inflater.inflate(R.layout.layout_index_ads_imager, null);
        RoundImage iv_content = view.findViewById(R.id.iv_content);
        TextView tv_imageTitle = view.findViewById(R.id.tv_imageTitle);
        TextView tv_imageDesc = view.findViewById(R.id.tv_imageDesc);
        IndexAdsImage ben = null;
        // With a null or empty list, ben stays null. The page is still added, but it keeps its
        // layout defaults and has no click handler.
        if(ValueUtils.isListNotEmpty(appUserCommentList)){
            ben = appUserCommentList.get(position);
        }
        if(ValueUtils.isNotEmpty(ben)){
            tv_imageTitle.setText(ben.getImageTitle());
            tv_imageDesc.setText(ben.getImageDesc());
            // Glide.with(mContext) ties the load to the activity's lifecycle. CenterCrop scales
            // the image to fill the view and cuts off whatever overflows.
            Glide.with(mContext).load(ben.getImageUrl()).apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop()))).into(iv_content);

            // The anonymous listener can only capture an effectively final local, so ben is copied
            // here.
            final IndexAdsImage finalBen = ben;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String friendUrl = finalBen.getFriendUrl();
                    // An empty or null URL makes the tap do nothing.
                    if(ValueUtils.isStrNotEmpty(friendUrl)){
                        try {
                            Uri uri = Uri.parse(friendUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // The intent is started from the application context rather than an
                            // activity, which requires FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CloudPhoneApplication.getApplication().startActivity(intent);
                        } catch (Throwable e) {
                            // Any failure, such as no app being able to handle the URI, is logged
                            // here so the tap never crashes the page.
                            LogTool.e("Pai_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                        }
                    }
                }
            });
        }
        // 添加在容器中
        container.addView(view);
        // The returned view is the key that ViewPager later hands to isViewFromObject and
        // destroyItem.
        return view;
    }

    @Override
    public int getCount() {
        return appUserCommentList == null ? 0 : appUserCommentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 抛掉View
        container.removeView((View) object);
    }
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A plain identity check is enough because instantiateItem uses the page view itself as
        // the key.
        return arg0 == arg1;
    }
}
