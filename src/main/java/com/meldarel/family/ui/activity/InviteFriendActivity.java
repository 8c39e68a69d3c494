/*
 * Collects a phone number and a country code, then asks the presenter to invite for the member.
 * The server's text appears in a dialog whose confirm closes the screen. Both pickers answer
 * through onActivityResult, where the request code decides which view the returned "msg1" fills.
 */
package com.meldarel.family.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.MessageContract;
import com.meldarel.family.data.bean.ContactsInfo;
import com.meldarel.family.data.bean.CountryBean;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.InviteFriendPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Invites someone by phone to claim the member passed as "msg1". The number can be typed or picked
 * from the contacts (request 1, once READ_CONTACTS is granted); the country code comes from
 * CountryCodeActivity (request 2).
 */
public class InviteFriendActivity extends BaseActivity<InviteFriendPresenter> implements MessageContract.MessageView {

    @BindView(R.id.tv_city_code)
    TextView tvCityCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_linkman)
    TextView tvLinkman;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Read from "msg1" in initData; the presenter receives the whole member, not just its id.
     */
    private FamilyMember familyMember;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.invite_friend);
        familyMember = getIntent().getParcelableExtra("msg1");
        // Permission is requested on every tap of tv_linkman. A refusal shows a toast and opens
        // nothing.
        tvLinkman.setOnClickListener(v -> new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(granted -> {
            if (!granted) {
                showToast(R.string.permissions_error);
                return;
            }
            NavigationHelper.openContactsForResult(this, 1);
        }));
        tvCityCode.setOnClickListener(v -> NavigationHelper.openCountryCodeForResult(this, 2));
        btSubmit.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            // The number is trimmed first, so whitespace alone counts as empty. The country code
            // is sent exactly as the view shows it, with no check.
            if (isEmptyString(phone)) {
                showToast(R.string.please_input_phone);
                return;
            }
            presenter.inviteFriend(familyMember, phone, tvCityCode.getText().toString());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent changes nothing and keeps what was typed.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 1) {
            ContactsInfo contact = data.getParcelableExtra("msg1");
            // The contact's number replaces the field's text completely.
            etPhone.setText(contact.getPhoneNumber());
        } else if (requestCode == 2) {
            CountryBean country = data.getParcelableExtra("msg1");
            tvCityCode.setText(country.getCode());
        }
    }

    /**
     * The invitation text the server returns.
     */
    @Override
    public void showMessage(String message) {
        // The confirm button is the only path shown here that closes the screen after an invite.
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(R.string.confirm, (d, w) -> finish()).show();
    }
}
