/*
 * Shows picked images in a RecyclerView grid, followed by an add tile while fewer than maxSize are
 * present. The localMedias list is shared with the caller: delete buttons remove entries from it
 * in place and notify the view. The add tile only calls the registered listener, so the caller
 * adds media and refreshes. Every position uses the same item_nine_image row, showing either the
 * add icon or a picture loaded with Glide.
 */
package com.meldarel.family.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.meldarel.family.R;

import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {

    private final List<LocalMedia> localMedias;
    private int maxSize;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from inflateViewHolder.
        bindViewHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public interface OnAddClickListener{
        void addClick();
    }

    @Override
    public int getItemCount() {
        // With maxSize 9, no pictures give 1 item, 4 give 5 with the add tile last, and 9 give
        // exactly 9 with no add tile.
        if (localMedias.size() == 0) {//为空时显示添加按钮
            return 1;
        } else if (localMedias.size() < maxSize) {//不满 +1 添加按钮
            return localMedias.size() + 1;
        } else {
            return localMedias.size();
        }
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.listener = listener;
    }

   /**
    * This is null until set, and add taps are ignored while it is null.
    */
   private OnAddClickListener listener;

    public ImageGridAdapter(List<LocalMedia> localMedias, int maxSize){
        this.localMedias = localMedias;
        this.maxSize = maxSize;
    }

    class ImageViewHolder extends BaseViewHolder{
        private final ImageView imageView;
        private final ImageView deleteView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            deleteView = view.findViewById(R.id.iv_delete);
        }
    }

    /**
     * viewType is ignored, since pictures and the add tile share one layout.
     */
    public ImageViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_image, parent, false);
        return new ImageViewHolder(view);
    }
    public void bindViewHolder(ImageViewHolder holder, int index){
        // Given getItemCount, only an index equal to the list size reaches this branch.
        if (localMedias.size() <= index) {
            //添加按钮类型
            holder.deleteView.setVisibility(View.INVISIBLE);
            // A recycled holder's pending picture load would replace the add icon.
            Glide.with(holder.imageView).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.ic_add_picture);
            holder.imageView.setOnClickListener(view -> {
                if (null != listener){
                    listener.addClick();
                }
            });
        } else {
            //是图片类型
            holder.deleteView.setVisibility(View.VISIBLE);
            // A holder that was the add tile keeps no add listener on a picked image.
            holder.imageView.setOnClickListener(null);
            holder.deleteView.setOnClickListener(view -> {
                // the bound position goes stale after earlier removals
                int position = holder.getAdapterPosition();
                // NO_POSITION is returned while the holder is being removed or rebound, and both
                // checks keep remove() from getting an index outside the list.
                if (position != RecyclerView.NO_POSITION && position < localMedias.size()) {
                    localMedias.remove(position);
                    notifyItemRemoved(position);
                    // A full grid had no add tile: it comes back at the end.
                    if (localMedias.size() == maxSize - 1) {
                        // With maxSize 9, deleting from 9 pictures leaves 8, and getItemCount
                        // stays at 9: one removal plus the returning add tile. Both notifications
                        // keep the RecyclerView's count in step.
                        notifyItemInserted(localMedias.size());
                    }
                }
            });
            // Glide's into() replaces any earlier request on this view, so a recycled holder shows
            // only this picture.
            LocalMedia localMedia = localMedias.get(index);
            Glide.with(holder.imageView)
                    .load(localMedia.getPath())
                    .into(holder.imageView);
        }
    }
}
