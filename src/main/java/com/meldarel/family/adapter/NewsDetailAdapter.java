/*
 * Binds one block of a news article: optional text followed by an optional image or video
 * thumbnail. bindDetail hides whichever part is empty and chooses the media address by the item's
 * video flag. Remote addresses load at full size, and the view is resized to the screen width once
 * the bitmap arrives. Other addresses are read as local files. Taps on the image and the play icon
 * go to the base adapter's child-click listener.
 */
package com.meldarel.family.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.ReleaseNewsBean;
import com.meldarel.family.helper.DensityUtils;

import java.io.File;
import java.util.List;

public class NewsDetailAdapter extends BaseQuickAdapter<ReleaseNewsBean,BaseViewHolder> {

    public NewsDetailAdapter(List<ReleaseNewsBean> data){
        super(R.layout.item_news_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseNewsBean item) {
        bindDetail(helper, item);
    }

    protected void bindDetail(BaseViewHolder holder, final ReleaseNewsBean releaseNewsBean){

        String content = releaseNewsBean.getContent();

        TextView tv_content = holder.getView(R.id.tv_content);

        final ImageView iv_icon = holder.getView(R.id.iv_image);

        // Empty or null text hides the text view, so it takes no space.
        if(!TextUtils.isEmpty(content)){
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }else {
            tv_content.setVisibility(View.GONE);
        }

        String path = releaseNewsBean.getImageUrl();
        // For a video, the play icon shows and the video address replaces the image address as the
        // thumbnail source.
        if(releaseNewsBean.isVideo()){
            holder.setGone(R.id.iv_play,true);
            //视频地址
            path = releaseNewsBean.getVideoUrl();
        }else {
            holder.setGone(R.id.iv_play,false);
        }

        // The literal #NBSP is treated like an empty address: the view is hidden and any pending
        // load is cleared.
        if(!TextUtils.isEmpty(path) && !path.equals("#NBSP")){
            iv_icon.setVisibility(View.VISIBLE);
            // Only addresses starting with http take the network path. Anything else is opened as
            // a File.
            if (path.startsWith("http")) {
                RequestOptions options = new RequestOptions();
                options.centerCrop();
                // The bitmap keeps its own size, which sizes the view below. The request belongs
                // to the view, so a rebound row cancels it and starts blank.
                options.override(Target.SIZE_ORIGINAL);
                Glide.with(iv_icon.getContext())
                        .asBitmap()
                        .load(path)
                        .apply(options)
                        .into(new BitmapImageViewTarget(iv_icon) {

                            @Override
                            public void onResourceReady( Bitmap resource, Transition<? super Bitmap> transition) {
                                // The view width is the screen width less 10dp on each side, and
                                // the height keeps the bitmap's aspect ratio using integer
                                // division. For example, with a 1080px screen where 10dp is 30px,
                                // maxWidth is 1080 − 60 = 1020, and an 800×600 bitmap gives 1020 ×
                                // 600 / 800 = 765.
                                int maxWidth = DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext,10) * 2;
                                int scalWidth = resource.getWidth();
                                int scalHeight = resource.getHeight();
                                int realHeight = maxWidth * scalHeight / scalWidth;
                                ViewGroup.LayoutParams params = iv_icon.getLayoutParams();
                                params.height = realHeight;
                                params.width = maxWidth;
                                iv_icon.setLayoutParams(params);
                                iv_icon.setImageBitmap(resource);
                            }
                        });
            } else {
                // Local files load straight into the view without resizing it.
                Glide.with(iv_icon.getContext())
                        .load(new File(path))
                        .into(iv_icon);
            }
        }else {
            iv_icon.setVisibility(View.GONE);
            // Clearing stops a load started for the row's previous item from filling the hidden
            // view later.
            Glide.with(iv_icon.getContext()).clear(iv_icon);
        }

        holder.addOnClickListener(R.id.iv_image)
                .addOnClickListener(R.id.iv_play);

    }
}
