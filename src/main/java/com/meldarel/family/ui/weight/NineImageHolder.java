/*
 * Displays a list of image URLs loaded with Glide. A single URL goes into one ImageView sized by
 * the bitmap's orientation. Several URLs go into a RecyclerView grid with two columns for exactly
 * four images and three otherwise. Null or empty data shows nothing. Each setData call rebuilds
 * the view state from scratch.
 */
package com.meldarel.family.ui.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.melbetro.library.util.DisplayUtil;

import java.util.List;

public class NineImageHolder extends FrameLayout {

    /**
     * Kept for Glide loads and for creating grid layout managers after construction.
     */
    private final Context context;
    private ImageView singleImageView;
    private RecyclerView recyclerView;

    private List<String> imageUrls;

    public NineImageHolder(Context context) {
        this(context, null);
    }

    public NineImageHolder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineImageHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        removeAllViews();
        // Inflated with attachToRoot true, so the findViewById calls below resolve inside this
        // view.
        LayoutInflater.from(context).inflate(R.layout.item_nine, this, true);
        singleImageView = findViewById(R.id.iv_image);
        recyclerView = findViewById(R.id.recycler_view);
    }

    /**
     * The list is held by reference and handed to the adapter as-is. Each call creates a new
     * layout manager and a new adapter rather than notifying the old one.
     */
    public void setData(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        refreshImages();
    }


    private void refreshImages() {
        // Hide both first so that only the branch below decides which one shows; null or empty
        // shows neither.
        singleImageView.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }
        if (imageUrls.size() == 1) {
            String imageUrl = imageUrls.get(0);
            singleImageView.setVisibility(VISIBLE);

            // Loads the image as a Bitmap, so its pixel dimensions are known when choosing the
            // view size.
            com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                           adjustImageSize(resource,transition);
                        }

                        public void adjustImageSize(Bitmap resource, Transition<? super Bitmap> transition) {
                            // A 20 px tolerance decides the shape. A 640x480 bitmap gets 120x90 dp
                            // (landscape), 480x640 gets 90x120 dp (portrait), and 500x490 falls
                            // within tolerance and gets 80x80 dp.
                            if (resource.getWidth() - resource.getHeight() > 20) {
                                ViewGroup.LayoutParams layoutParams = singleImageView.getLayoutParams();
								layoutParams.width =  DisplayUtil.dip2px(120);
								layoutParams.height = DisplayUtil.dip2px(90);
                                singleImageView.setLayoutParams(layoutParams);
                            } else if (resource.getHeight() - resource.getWidth() > 20) {
                                ViewGroup.LayoutParams layoutParams = singleImageView.getLayoutParams();
								layoutParams.width =  DisplayUtil.dip2px(90);
								layoutParams.height =  DisplayUtil.dip2px(120);
                                singleImageView.setLayoutParams(layoutParams);
                            } else {
                                ViewGroup.LayoutParams layoutParams = singleImageView.getLayoutParams();
								layoutParams.width =  DisplayUtil.dip2px(80);
								layoutParams.height =  DisplayUtil.dip2px(80);
                                singleImageView.setLayoutParams(layoutParams);
                            }
                        }
                    });
        } else {
            int imageItemWidth = DisplayUtil.getScreenWidth() / 3;
            recyclerView.setVisibility(VISIBLE);
            // Four images form a 2x2 grid rather than a 3-column grid with one on the second row.
            if (imageUrls.size() == 4) {
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            }
            recyclerView.setAdapter(new NineImageAdapter(imageUrls));

        }
    }


	/**
	 * Binds one URL per cell; its item count always equals the list size.
	 */
	public static class NineImageAdapter extends RecyclerView.Adapter<ImageViewHolder>{

        private final List<String> imageUrls;

        public NineImageAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public ImageViewHolder inflateItem(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so layout_ attributes on the item root are not applied.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_image, null);
            return new ImageViewHolder(itemView);

        }


        public void bindImage(ImageViewHolder holder, int imageIndex) {
            String image = imageUrls.get(imageIndex);

            // Glide.with(view) ties the request to the cell view, and loading into that ImageView
            // lets Glide handle the request when the cell is reused.
            com.bumptech.glide.Glide.with(holder.imageView).load(image).into(holder.imageView);

        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            bindImage(holder, position);
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return inflateItem(viewGroup,viewType);
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }
    }

    /**
     * The cell's image is a SquareImage, so each grid cell is as tall as it is wide.
     */
    public static class ImageViewHolder extends BaseViewHolder {

        private final SquareImage imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.squareImage);
        }

    }
}
