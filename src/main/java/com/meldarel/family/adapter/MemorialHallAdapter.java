/*
 * Binds a memorial section card that shows up to four people, one per fixed slot, from the item's
 * data list. bindMemorialHall first hides all four number slots. The item's type then picks the
 * title and decides whether slots, gift icons and per-person numbers show. Last, the name and
 * avatar of each slot are filled for every type. Taps on the more link and the four slot rows are
 * registered for the base adapter's child-click listener.
 */
package com.meldarel.family.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.AnnisBean;
import com.meldarel.family.data.bean.MemorialBean;

import java.util.List;

public class MemorialHallAdapter extends BaseQuickAdapter<MemorialBean, BaseViewHolder> {

    public MemorialHallAdapter(List<MemorialBean> data){
        super(R.layout.item_memorial_hall,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemorialBean item) {
        bindMemorialHall(helper, item);
    }

    protected void bindMemorialHall(BaseViewHolder holder, MemorialBean memorialBean){
        List<AnnisBean> list = memorialBean.getData();
        // A null or empty list returns before any view is touched, so no title, slot or click is
        // set for such an item.
        if(list == null || list.size() == 0){
            return;
        }
        // All four slots start hidden, and only types 0 and 1 reveal any of them. For types 2, 3
        // and any other type they stay hidden.
        holder.setVisible(R.id.ll_number1, false);
        holder.setVisible(R.id.ll_number2, false);
        holder.setVisible(R.id.ll_number3, false);
        holder.setVisible(R.id.ll_number4, false);
        // A type outside 0 to 3 matches no case, which leaves the title unchanged and the number
        // slots hidden.
        switch (memorialBean.getType()){
            //今日纪念
            case 0:
                // Reveals one slot per list item. Index 4 and beyond match no case, so at most
                // four slots show. For example, a list of two shows slots 1 and 2.
                for (int i = 0; i < list.size(); i++) {
                    switch (i) {
                        case 0:
                            holder.setVisible(R.id.ll_number1, true);
                            break;
                        case 1:
                            holder.setVisible(R.id.ll_number2, true);
                            break;
                        case 2:
                            holder.setVisible(R.id.ll_number3, true);
                            break;
                        case 3:
                            holder.setVisible(R.id.ll_number4, true);
                            break;
                    }
                }
                holder.setText(R.id.tv_title, "今日纪念");
                // setGone with false hides the gift icons. All four number texts then get the same
                // fixed label, whatever the data holds.
                holder.setGone(R.id.iv_gift1, false);
                holder.setGone(R.id.iv_gift2, false);
                holder.setGone(R.id.iv_gift3, false);
                holder.setGone(R.id.iv_gift4, false);
                holder.setText(R.id.tv_number1, "明日诞辰")
                        .setText(R.id.tv_number2, "明日诞辰")
                        .setText(R.id.tv_number3, "明日诞辰")
                        .setText(R.id.tv_number4, "明日诞辰");
                break;
                //人气纪念
            case 1:
                // Here the gift icons show, and each revealed slot's number text carries that
                // person's num as a decimal string.
                holder.setGone(R.id.iv_gift1, true);
                holder.setGone(R.id.iv_gift2, true);
                holder.setGone(R.id.iv_gift3, true);
                holder.setGone(R.id.iv_gift4, true);
                holder.setText(R.id.tv_title, "人气纪念");
                //热度
                for (int i = 0; i < list.size(); i++) {
                    AnnisBean annis = list.get(i);
                    switch (i) {
                        case 0:
                            holder.setText(R.id.tv_number1, String.valueOf(annis.getNum()));
                            holder.setVisible(R.id.ll_number1, true);
                            break;
                        case 1:
                            holder.setText(R.id.tv_number2, String.valueOf(annis.getNum()));
                            holder.setVisible(R.id.ll_number2, true);
                            break;
                        case 2:
                            holder.setText(R.id.tv_number3, String.valueOf(annis.getNum()));
                            holder.setVisible(R.id.ll_number3, true);
                            break;
                        case 3:
                            holder.setText(R.id.tv_number4, String.valueOf(annis.getNum()));
                            holder.setVisible(R.id.ll_number4, true);
                            break;
                    }
                }
                break;
            case 2:
                holder.setText(R.id.tv_title, "姓名名人");
                break;
            case 3:
                holder.setText(R.id.tv_title, "祈福");
                break;
        }

        // Runs for every type. Like the loops above, it fills at most the first four people,
        // loading each image address into the matching avatar view.
        for (int i = 0; i < list.size(); i++) {
            AnnisBean annis = list.get(i);
            switch (i) {
                case 0:
                    holder.setText(R.id.tv_name1, annis.getName());
                    Glide.with(mContext).load(annis.getImage())
                            .into((ImageView) holder.getView(R.id.civ_icon1));
                    break;
                case 1:
                    holder.setText(R.id.tv_name2, annis.getName());
                    Glide.with(mContext).load(annis.getImage())
                            .into((ImageView) holder.getView(R.id.civ_icon2));
                    break;
                case 2:
                    holder.setText(R.id.tv_name3, annis.getName());
                    Glide.with(mContext).load(annis.getImage())
                            .into((ImageView) holder.getView(R.id.civ_icon3));
                    break;
                case 3:
                    holder.setText(R.id.tv_name4, annis.getName());
                    Glide.with(mContext).load(annis.getImage())
                            .into((ImageView) holder.getView(R.id.civ_icon4));
                    break;
            }
        }
        holder.addOnClickListener(R.id.ll_more)
                .addOnClickListener(R.id.rl1)
                .addOnClickListener(R.id.rl2)
                .addOnClickListener(R.id.rl3)
                .addOnClickListener(R.id.rl4);
    }
}
