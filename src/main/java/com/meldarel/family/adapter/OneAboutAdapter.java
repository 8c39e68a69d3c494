package com.meldarel.family.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.DynamicBean;
import com.melbetro.library.util.TimeUtils;

import java.util.Collections;
import java.util.List;

/**
 * Binds a timeline entry. A year header is shown on the first entry of each year.
 */
public class OneAboutAdapter extends BaseQuickAdapter<DynamicBean,BaseViewHolder> {

    /**
     * Holds the year of the entry above the one being bound, so headers do not depend on bind
     * order. The value -1 makes the first entry always show its header.
     */
    public int lastYear = -1;

    public OneAboutAdapter(List<DynamicBean> data){
        super(R.layout.item_one_about,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        bindAbout(helper, item);
    }

    protected void bindAbout(BaseViewHolder holder,DynamicBean dynamicBean){
        long time = TimeUtils.date2Time(dynamicBean.getCreateTime());
        int year = TimeUtils.getYear(time);
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        lastYear = position > 0 ? TimeUtils.getYear(TimeUtils.date2Time(getData().get(position - 1).getCreateTime())) : -1;
        if(lastYear != year){
            holder.setGone(R.id.tv_year,true);
            holder.setText(R.id.tv_year,String.format(mContext.getString(R.string._year),year));
            lastYear = year;
        }else {
            holder.setGone(R.id.tv_year,false);
        }
        int month = TimeUtils.getMonth(time);
        int day = TimeUtils.getDay(time);
        // The span covers the first dayLength characters, so only the day number is enlarged 1.8×.
        // For example, day 15 enlarges 2 characters. This requires _day_of_month to start with the
        // day. For today, the whole word "今天" is enlarged.
        int dayLength = String.valueOf(day).length();
        String date = String.format(mContext.getString(R.string._day_of_month),day,month);
        if(TimeUtils.isToday(time)){
            date = "今天";
            dayLength = "今天".length();
        }
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.8f);
        SpannableString spannableString = new SpannableString(date);
        spannableString.setSpan(sizeSpan,0,dayLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_time.setText(spannableString);

        String url = dynamicBean.getUrl();

        // An empty url shows the content block and hides the share layout. A non-empty url does
        // the reverse.
        if(TextUtils.isEmpty(url)){

            holder.setGone(R.id.ll_content,true);
            holder.setGone(R.id.lay_share,false);

            // A recycled row drops another entry's image and its pending load first.
            ImageView iv_image = holder.getView(R.id.iv_image);
            Glide.with(mContext).clear(iv_image);
            iv_image.setImageDrawable(null);
            String image = dynamicBean.getImageUrl();
            if(!TextUtils.isEmpty(image)){
                // imageUrl is a JSON string array only when it looks like one (a video's cover is a
                // plain address, as DynamicAdapter reads it); only its first image is shown. The
                // video URL is tried only when imageUrl is empty.
                List<String> list = image.startsWith("[") && image.endsWith("]")
                        ? JSON.parseArray(image,String.class) : Collections.singletonList(image);
                if(list != null && list.size() > 0){
                    url = list.get(0);
                    Glide.with(mContext)
                            .load(url)
                            .into((ImageView) holder.getView(R.id.iv_image));
                }
            }else if(!TextUtils.isEmpty(dynamicBean.getVideoUrl())){
                Glide.with(mContext)
                        .load(dynamicBean.getVideoUrl())
                        .into((ImageView) holder.getView(R.id.iv_image));

            }
            // Content text is set only when it is non-empty; else a recycled row's text is cleared.
            if(!TextUtils.isEmpty(dynamicBean.getContent())){
                holder.setText(R.id.tv_content,dynamicBean.getContent());
            }else{
                holder.setText(R.id.tv_content,"");
            }
        }else {
            holder.setGone(R.id.ll_content,false);
            holder.setGone(R.id.lay_share,true);
        }

        holder.addOnClickListener(R.id.ll_content)
                .addOnClickListener(R.id.lay_share);

    }
}
