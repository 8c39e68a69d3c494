/*
 * Rebuilds its whole text on each setData call from the likers' nicknames, in list order.
 */
package com.meldarel.family.ui.weight.comment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.meldarel.family.data.bean.TopicZensBean;

import java.util.List;

/**
 * The likes of a post: "♥ name, name, …".
 */
public class PraiseWidget extends AppCompatTextView {

    public PraiseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.parseColor("#576B95"));
    }

    public void setData(List<TopicZensBean> praises) {
        StringBuilder text = new StringBuilder("♥ ");
        for (int i = 0; i < praises.size(); i++) {
            // The separator goes before every name except the first, so likers A and B give "♥ A,
            // B"; an empty list leaves just "♥ ".
            text.append(i == 0 ? "" : ", ").append(praises.get(i).getNickName());
        }
        setText(text);
    }
}
