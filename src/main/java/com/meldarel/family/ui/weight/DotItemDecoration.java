/*
 * Draws a vertical timeline down the left edge of a RecyclerView. For each visible child it paints
 * a bar in the accent colour and a red dot at the child's vertical centre, and getItemOffsets
 * reserves a left inset wide enough for them.
 */
package com.meldarel.family.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldarel.family.R;

public  class DotItemDecoration extends RecyclerView.ItemDecoration {

    private  Paint paint;
    private  ColorDrawable drawable;
    /**
     * Pixel positions shared by the inset and the drawing: the bar spans x 20 to 26.
     */
    private  int dotLeft = 20;
    private  int dotWidth = 6;

    public  DotItemDecoration(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);

        drawable = new ColorDrawable(ContextCompat.getColor(context, R.color.colorAccent));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The left inset is (20 + 6) * 2 = 52 px and the right inset is 20 px, with no vertical
        // offsets.
        outRect.set((dotLeft+dotWidth) * 2, 0, 20, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        int count = parent.getChildCount();
        for(int i = 0;i<count;i++) {
            View childAt = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(childAt);

            // The first item's bar starts at its centre and the last item's bar ends at its
            // centre, so the line does not run past the ends. With a single item the first branch
            // wins and the bar runs from centre to bottom.
            if(position == 0) {
                drawable.setBounds(dotLeft, (childAt.getTop()+childAt.getBottom())/2, dotLeft+dotWidth, childAt.getBottom());
                drawable.draw(c);
            }else if(position == parent.getAdapter().getItemCount() - 1) {
                drawable.setBounds(dotLeft, childAt.getTop(), dotLeft+dotWidth, (childAt.getTop()+childAt.getBottom())/2);
                drawable.draw(c);
            }else {
                drawable.setBounds(dotLeft, childAt.getTop(), dotLeft+dotWidth, childAt.getBottom());
                drawable.draw(c);
            }
            // The dot is centred at x = 20 + 3 = 23 with radius (6 + 20) / 2 = 13, so it is wider
            // than the bar.
            c.drawCircle(dotLeft+dotWidth/2, (childAt.getTop()+childAt.getBottom())/2, (dotWidth+dotLeft)/2, paint);
        }
        c.restore();
    }


}
