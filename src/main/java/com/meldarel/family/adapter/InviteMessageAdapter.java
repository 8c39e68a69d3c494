/*
 * Renders contact and group notices as list rows and lets the user answer pending ones. getView
 * fills a reused row from a ContactNotice. The three answerable statuses (friend invitation, group
 * application, group invitation) show agree and refuse buttons, BEAGREED shows a fixed text, and
 * every other status shows a status sentence. The buttons hand off to agreeInvitation or
 * refuseInvitation, which call the chat SDK on a background thread. They then store the new status
 * through InviteMessgeDao and switch back to the main thread to update the row.
 */
package com.meldarel.family.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.meldarel.family.R;
import com.meldarel.family.db.InviteMessgeDao;
import com.meldarel.family.domain.ContactNotice;
import com.meldarel.family.domain.ContactNotice.ContactEventType;

import java.util.List;

public class InviteMessageAdapter extends ArrayAdapter<ContactNotice> {

    /**
     * This context has to be an Activity, because the answer methods cast it to call
     * runOnUiThread.
     */
    private Context context;
    /**
     * Saves each answered notice's new status; there is one instance per adapter.
     */
    private InviteMessgeDao inviteMessageDao;


    public InviteMessageAdapter(Context context, int textViewResourceId, List<ContactNotice> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        inviteMessageDao = new InviteMessgeDao(context);
    }


    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The first bind of a row inflates em_row_invite_msg and caches its views in a holder on
        // the row's tag. Later binds reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.em_row_invite_msg, null);

            holder.avatar = convertView.findViewById(R.id.avatar);
            holder.name = convertView.findViewById(R.id.name);
            holder.message = convertView.findViewById(R.id.message);
            holder.agreeButton = convertView.findViewById(R.id.agree);
            holder.refuseButton = convertView.findViewById(R.id.refuse);
            // These are taken right after inflation, before any answer has changed the buttons, so
            // resetButton can bring them back to this state.
            holder.agreeText = holder.agreeButton.getText();
            holder.agreeBackground = holder.agreeButton.getBackground();
            holder.refuseText = holder.refuseButton.getText();
            holder.refuseBackground = holder.refuseButton.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips every step below and returns the row as it is.
        final ContactNotice msg = getItem(position);
        if(msg != null){
            // Both buttons start hidden, and only the answerable statuses show them again.
            holder.agreeButton.setVisibility(View.GONE);
            holder.refuseButton.setVisibility(View.GONE);

            // The message view starts with the nickname and the name view with the notice's
            // message text. The status branches below may overwrite the message view.
            holder.message.setText(msg.getNickname());
            holder.name.setText(msg.getMessage());
            // The notice's content string is loaded as the avatar. Without it the default avatar
            // is set, which also replaces the picture a recycled row was showing.
            if(!TextUtils.isEmpty(msg.getContent())){
                Glide.with(holder.avatar)
                        .load(msg.getContent())
                        .into(holder.avatar);
            }
            else{
                holder.avatar.setImageResource(R.drawable.ease_default_avatar);
            }

            // A notice that was already agreed shows a fixed text and no buttons.
            if (msg.getStatus() == ContactEventType.BEAGREED) {
                holder.agreeButton.setVisibility(View.GONE);
                holder.refuseButton.setVisibility(View.GONE);
                // This text replaces the nickname set above.
                holder.message.setText(context.getResources().getString(R.string.Has_agreed_to_your_friend_request));
            } else if (msg.getStatus() == ContactEventType.BEINVITEED || msg.getStatus() == ContactEventType.BEAPPLYED
                    || msg.getStatus() == ContactEventType.GROUPINVITATION) {
                // These three statuses still wait for an answer, so both buttons are shown.
                holder.agreeButton.setVisibility(View.VISIBLE);
                holder.refuseButton.setVisibility(View.VISIBLE);
                // A recycled row may hold a button that an answered notice turned into a label.
                resetButton(holder.agreeButton, holder.agreeText, holder.agreeBackground);
                resetButton(holder.refuseButton, holder.refuseText, holder.refuseBackground);
                if (msg.getStatus() == ContactEventType.BEINVITEED) {
                    // Here only a null nickname swaps in the fixed request text; the two group
                    // cases below also do so on an empty one.
                    if (msg.getNickname() == null) {
                        holder.message.setText(context.getResources().getString(R.string.Request_to_add_you_as_a_friend));
                    }
                } else if (msg.getStatus() == ContactEventType.BEAPPLYED) { // application to join group
                    if(TextUtils.isEmpty(msg.getNickname())){
                        // The getAvatar value is appended to the fixed text.
                        holder.message.setText(context.getResources().getString(R.string.Apply_to_the_group_of)+msg.getAvatar());
                    }
                } else if(msg.getStatus() == ContactEventType.GROUPINVITATION){
                    if(TextUtils.isEmpty(msg.getNickname())){
                        // This works like the group application case, with the invitation text.
                        holder.message.setText(context.getResources().getString(R.string.invite_join_group)+msg.getAvatar());
                    }
                }


                // The listeners are set again on every bind, so a reused row acts on the notice it
                // now shows, which is held as msg.
                holder.agreeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The row's current buttons are passed along, so the result changes this
                        // row's views.
                        agreeInvitation(holder.agreeButton, holder.refuseButton, msg);
                    }
                });

                holder.refuseButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        refuseInvitation(holder.agreeButton, holder.refuseButton, msg);
                    }
                });

            } else {
                // A status with no case below leaves str empty, which clears the message view.
                String str = "";
                ContactEventType status = msg.getStatus();
                // Each case picks a resource string. Those built with String.format put the
                // notice's group id or username into the text's format specifier.
                switch (status) {
                    case AGREED:
                        str = context.getResources().getString(R.string.Has_agreed_to);
                        break;
                    case REFUSED:
                        str = context.getResources().getString(R.string.Has_refused_to);
                        break;
                    case GROUPINVITATION_ACCEPTED:
                        str = String.format(context.getResources().getString(R.string.accept_join_group), msg.getGroupId());
                        break;
                    case GROUPINVITATION_DECLINED:
                        str = String.format(context.getResources().getString(R.string.refuse_join_group), msg.getGroupId());
                        break;
                    case MULTI_DEVICE_CONTACT_ADD:
                        str = String.format(context.getResources().getString(R.string.multi_device_contact_add), msg.getUsername());
                        break;
                    case MULTI_DEVICE_CONTACT_BAN:
                        str = String.format(context.getResources().getString(R.string.multi_device_contact_ban), msg.getUsername());
                        break;
                    case MULTI_DEVICE_CONTACT_ALLOW:
                        str = String.format(context.getResources().getString(R.string.multi_device_contact_allow), msg.getUsername());
                        break;
                    case MULTI_DEVICE_CONTACT_ACCEPT:
                        str = String.format(context.getResources().getString(R.string.multi_device_contact_accept), msg.getUsername());
                        break;
                    case MULTI_DEVICE_CONTACT_DECLINE:
                        str = String.format(context.getResources().getString(R.string.multi_device_contact_decline), msg.getUsername());
                        break;
                    case MULTI_DEVICE_GROUP_CREATE:
                        // The group create, destroy, join, leave, apply, block and unblock texts
                        // take no argument.
                        str = context.getResources().getString(R.string.multi_device_group_create);
                        break;
                    case MULTI_DEVICE_GROUP_DESTROY:
                        str = context.getResources().getString(R.string.multi_device_group_destroy);
                        break;
                    case MULTI_DEVICE_GROUP_JOIN:
                        str = context.getResources().getString(R.string.multi_device_group_join);
                        break;
                    case MULTI_DEVICE_GROUP_LEAVE:
                        str = context.getResources().getString(R.string.multi_device_group_leave);
                        break;
                    case MULTI_DEVICE_GROUP_APPLY:
                        str = context.getResources().getString(R.string.multi_device_group_apply);
                        break;
                    case MULTI_DEVICE_GROUP_APPLY_ACCEPT:
                        str = String.format(context.getResources().getString(R.string.multi_device_group_apply_accept), msg.getGroupId());
                        break;
                    case MULTI_DEVICE_GROUP_APPLY_DECLINE:
                        str = String.format(context.getResources().getString(R.string.multi_device_group_apply_decline), msg.getGroupId());
                        break;
                    case MULTI_DEVICE_GROUP_INVITE:
                        str = String.format(context.getResources().getString(R.string.multi_device_group_invite), msg.getGroupId());
                        break;
                    case MULTI_DEVICE_GROUP_INVITE_ACCEPT:
                        str = String.format(context.getResources().getString(R.string.multi_device_group_invite_accept), msg.getGroupId());
                        break;
                    case MULTI_DEVICE_GROUP_INVITE_DECLINE:
                        str = String.format(context.getResources().getString(R.string.multi_device_group_invite_decline), msg.getGroupId());
                        break;
                    case MULTI_DEVICE_GROUP_KICK:
                        str = String.format(context.getResources().getString(R.string.multi_device_group_kick), msg.getGroupId());
                        break;
                    case MULTI_DEVICE_GROUP_BAN:
                        str = String.format(context.getResources().getString(R.string.multi_device_group_ban), msg.getGroupId());
                        break;
                    case MULTI_DEVICE_GROUP_ALLOW:
                        str = String.format(context.getResources().getString(R.string.multi_device_group_allow), msg.getGroupId());
                        break;
                    case MULTI_DEVICE_GROUP_BLOCK:
                        str = context.getResources().getString(R.string.multi_device_group_block);
                        break;
                    case MULTI_DEVICE_GROUP_UNBLOCK:
                        str = context.getResources().getString(R.string.multi_device_group_unblock);
                        break;
                    case MULTI_DEVICE_GROUP_ASSIGN_OWNER:
                        str = String.format(context.getResources().getString(R.string.multi_device_group_assign_owner), msg.getGroupId());
                        break;
                    case MULTI_DEVICE_GROUP_ADD_ADMIN:
                        str = String.format(context.getResources().getString(R.string.multi_device_group_add_admin), msg.getGroupId());
                        break;
                    case MULTI_DEVICE_GROUP_REMOVE_ADMIN:
                        str = String.format(context.getResources().getString(R.string.multi_device_group_remove_admin), msg.getGroupId());
                        break;
                    case MULTI_DEVICE_GROUP_ADD_MUTE:
                        str = String.format(context.getResources().getString(R.string.multi_device_group_add_mute), msg.getGroupId());
                        break;
                    case MULTI_DEVICE_GROUP_REMOVE_MUTE:
                        str = String.format(context.getResources().getString(R.string.multi_device_group_remove_mute), msg.getGroupId());
                        break;
                }
                // Statuses that reach here show only text, because the buttons stay hidden from
                // the start of the bind.
                holder.message.setText(str);
            }


        }
        return convertView;
    }


    /**
     * Undoes what a successful answer does to a button: the text and background saved at inflation
     * come back, and the button is clickable again.
     */
    private static void resetButton(Button button, CharSequence text, Drawable background) {
        button.setText(text);
        button.setBackground(background);
        button.setEnabled(true);
    }

    /**
     * accept invitation
     *
     * @param agreeButton the agree button
     * @param refuseButton the refuse button
     * @param msg the notice being accepted
     */
    private void agreeInvitation(final Button agreeButton,final Button refuseButton, final ContactNotice msg) {
        // The dialog stays up until the worker posts its result, and touching outside does not
        // dismiss it.
        final ProgressDialog pd = new ProgressDialog(context);
        // The strings are read here on the calling thread, before the worker starts.
        final String progressText = context.getResources().getString(R.string.Are_agree_with);
        final String doneText = context.getResources().getString(R.string.Has_agreed_to);
        final String failureText = context.getResources().getString(R.string.Agree_with_failure);
        pd.setMessage(progressText);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        // The SDK calls run on a new thread so that the main thread is not held while they
        // complete.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The call is chosen by the notice's status. A friend invitation is accepted
                    // by username, a group application with the username and reason, and a group
                    // invitation with the reason and group id.
                    if(msg.getStatus() == ContactEventType.BEINVITEED) {
                        EMClient.getInstance().contactManager().acceptInvitation(msg.getUsername());
                    } else if(msg.getStatus() == ContactEventType.BEAPPLYED){ // accept application to join group
                        EMClient.getInstance().groupManager().acceptApplication(msg.getUsername(), msg.getReason());
                    } else if(msg.getStatus() == ContactEventType.GROUPINVITATION){
                        EMClient.getInstance().groupManager().acceptInvitation(msg.getReason(), msg.getGroupId());
                    }

                    // This is reached only when the SDK call returned without throwing. A failure
                    // skips the status change and the save and goes to the catch block.
                    msg.setStatus(ContactEventType.AGREED);
                    ContentValues values = new ContentValues();
                    // The status is stored as its enum ordinal, so reordering the ContactEventType
                    // constants changes what saved rows mean.
                    values.put("status", msg.getStatus().ordinal());
                    // The stored row is picked by the notice's id.
                    inviteMessageDao.updateMessage(msg.getId(), values);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            // The agree button becomes a disabled label with no background.
                            // resetButton reverses this when the row is reused for a pending
                            // notice.
                            agreeButton.setText(doneText);
                            agreeButton.setBackground(null);
                            agreeButton.setEnabled(false);
                            // INVISIBLE keeps the refuse button's space in the layout.
                            refuseButton.setVisibility(View.INVISIBLE);
                        }
                    });

                } catch (final Exception e) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(context,failureText + e.getMessage() ,Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        }).start();

    }

    /**
     * reject invitation
     *
     * @param agreeButton the agree button
     * @param refuseButton the refuse button
     * @param msg the notice being refused
     */
    private void refuseInvitation(final Button agreeButton,final Button refuseButton, final ContactNotice msg) {
        // Follows the same steps as agreeInvitation, with the decline calls and the REFUSED
        // status.
        ProgressDialog pd = new ProgressDialog(context);
        final String progressText = context.getResources().getString(R.string.Are_refuse_with);
        final String doneText = context.getResources().getString(R.string.Has_refused_to);
        final String failureText = context.getResources().getString(R.string.Refuse_with_failure);
        pd.setMessage(progressText);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        new Thread(new Runnable() {
            public void run() {
                try {
                    // The status-to-call mapping is the same as in agreeInvitation. The two group
                    // declines pass an empty third argument.
                    if(msg.getStatus() == ContactEventType.BEINVITEED) {
                        EMClient.getInstance().contactManager().declineInvitation(msg.getUsername());
                    } else if(msg.getStatus() == ContactEventType.BEAPPLYED){ // decline application
                        EMClient.getInstance().groupManager().declineApplication(msg.getUsername(), msg.getReason(), "");
                    } else if(msg.getStatus() == ContactEventType.GROUPINVITATION){
                        EMClient.getInstance().groupManager().declineInvitation(msg.getReason(), msg.getGroupId(), "");
                    }
                    // As with agreeing, this status is saved only after the decline call has
                    // succeeded.
                    msg.setStatus(ContactEventType.REFUSED);
                    ContentValues values = new ContentValues();
                    values.put("status", msg.getStatus().ordinal());
                    // The status is stored by ordinal, as when agreeing, and the row is picked by
                    // the notice id.
                    inviteMessageDao.updateMessage(msg.getId(), values);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            // Here the refuse button becomes a disabled label and the agree
                            // button is hidden.
                            refuseButton.setText(doneText);
                            refuseButton.setBackground(null);
                            refuseButton.setEnabled(false);
                            agreeButton.setVisibility(View.INVISIBLE);
                        }
                    });

                } catch (final Exception e) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            // Here the failure is shown in a short toast; agreeing uses a long
                            // one.
                            Toast.makeText(context, failureText + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * A per-row cache kept on the row's tag. The four saved originals let resetButton restore
     * buttons that an earlier answer changed.
     */
    private static class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView message;
        Button agreeButton;
        Button refuseButton;
        CharSequence agreeText;
        CharSequence refuseText;
        Drawable agreeBackground;
        Drawable refuseBackground;
    }

}
