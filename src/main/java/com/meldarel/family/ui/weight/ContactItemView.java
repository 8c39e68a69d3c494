/*
 * A list-row view that inflates em_widget_contact_item into itself. It fills the icon and title
 * from XML attributes and exposes an unread-count badge that callers set and show or hide
 * separately.
 */
package com.meldarel.family.ui.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldarel.family.R;

public class ContactItemView extends LinearLayout {

	private TextView unreadCountView;

	public ContactItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public ContactItemView(Context context) {
		super(context);
		initViews(context, null);
	}

	private void initViews(Context context, AttributeSet attrs) {

		// attrs is null when the one-argument constructor is used, so both attributes then come
		// back unset and the title is null.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ContactItemView);

		// index 1: item title, index 0: item icon
		String title = a.getString(R.styleable.ContactItemView_contactItemName);

		Drawable drawable = a.getDrawable(R.styleable.ContactItemView_contactItemImage);
		// Both values have already been read, so the array can be recycled before inflation.
		a.recycle();

		LayoutInflater.from(context).inflate(R.layout.em_widget_contact_item, this);

		ImageView iconView = findViewById(R.id.avatar);
		unreadCountView = findViewById(R.id.unread_msg_number);
		TextView nameView = findViewById(R.id.name);

		// With no icon attribute the layout's own avatar image is kept.
		if (drawable != null) {
			iconView.setImageDrawable(drawable);
		}
		 nameView.setText(title);
	}

	
	/**
	 * Only changes the text; the badge stays hidden or shown until showUnread or hideUnread is
	 * called, and a count of zero is displayed as "0".
	 */
	public void setUnreadCount(int unreadCount)
	{
		unreadCountView.setText(String.valueOf(unreadCount));
	}
	
	public void showUnread()
	{
		unreadCountView.setVisibility(View.VISIBLE);
	}
	
	public void hideUnread()
	{
		// INVISIBLE keeps the badge's space in the row, so the name does not shift when it
		// toggles.
		unreadCountView.setVisibility(View.INVISIBLE);
	}
	
}
