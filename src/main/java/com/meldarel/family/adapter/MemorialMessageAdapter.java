package com.meldarel.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.helper.UserPrefs;
import com.melbetro.library.bean.MessageChatBean;

import java.util.List;

/**
 * Binds a memorial chat line. Lines from the current user show the fixed label "我" instead of the
 * sender name.
 */
public class MemorialMessageAdapter extends BaseQuickAdapter<MessageChatBean, BaseViewHolder> {

    public MemorialMessageAdapter(List<MessageChatBean> data){
        super(R.layout.item_memorial_message,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageChatBean item) {
        bindMessage(holder, item);
    }

    protected void bindMessage(BaseViewHolder holder, MessageChatBean messageChatBean){
        // Number 3 marks a notice. A notice shows name and content joined with no separator, and
        // only when another user sent it. The user's own notices leave the line empty.
        if(messageChatBean.getNumber() == 3){
            //只显示其他人发出的通知
            if(!messageChatBean.getGenId().equals(UserPrefs.getStoredGenId())){
                holder.setText(R.id.tv_content,messageChatBean.getName() + messageChatBean.getContent());
            }else {
                holder.setText(R.id.tv_content, "");
            }
        }else {
            String name = messageChatBean.getName();
            if(messageChatBean.getGenId().equals(UserPrefs.getStoredGenId())){
                name = "我";
            }
            holder.setText(R.id.tv_content,name + ": " + messageChatBean.getContent());

        }
    }
}
