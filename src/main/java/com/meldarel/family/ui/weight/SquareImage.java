/*
 * An ImageView that always measures as a square whose side follows the width.
 */
package com.meldarel.family.ui.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImage extends AppCompatImageView {

	public SquareImage(Context context) {
		super(context);
	}

	public SquareImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // Passing the width spec for both dimensions makes the height copy it; for example, an
        // exact width of 300 px yields 300x300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec); // 宽高比例为1：1  
    }

}
