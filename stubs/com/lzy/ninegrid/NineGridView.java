// Stand-in for NineGridView (com.lzy.ninegrid), written from this app's callers.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Up to nine square thumbnails, three to a row (two to a row for four). A tap on one calls the
 * adapter's onImageItemClick with its index.
 */
public class NineGridView extends ViewGroup {
    private static ImageLoader mImageLoader;
    private final int mGap;
    private NineGridViewAdapter mAdapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub reads no XML attributes, so the gap is always 3dp and a lone image gets an
        // ordinary third-width cell, while the library takes its spacing, single-image size and
        // maximum count from attributes.
        mGap = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        List<ImageInfo> infos = adapter.getImageInfo();
        // Images past the ninth are dropped without a mark here, while the library shows the
        // number of hidden images on the last cell.
        for (int i = 0; i < Math.min(9, infos.size()); i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(v -> mAdapter.onImageItemClick(getContext(), this, index, mAdapter.getImageInfo()));
            addView(imageView);
            if (mImageLoader != null) mImageLoader.onDisplayImage(getContext(), imageView, infos.get(i).getThumbnailUrl());
        }
        requestLayout();
    }

    private int columns() {
        return getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - 2 * mGap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int rows = (getChildCount() + columns() - 1) / columns();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns()) * (cell + mGap);
            int top = getPaddingTop() + (i / columns()) * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}
