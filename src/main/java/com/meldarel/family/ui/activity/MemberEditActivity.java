/*
 * Lets a user edit one family member: initData takes the member and its loaded details from the
 * launching intent, fills the form through showMemberInfo, and the radio groups keep livingStatus
 * and payStatus in step. Date fields are set through a date-only picker, submit sends the form to
 * the presenter's updateMemberInfo, and onMemberSaved closes the screen with RESULT_OK.
 */
package com.meldarel.family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.MemberEditContract;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.data.bean.MemberBean;
import com.meldarel.family.presenter.MemberPresenter;
import com.melbetro.library.util.KeyboardHelper;
import com.melbetro.library.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;

/**成员修改
 */

public class MemberEditActivity extends BaseActivity<MemberPresenter> implements MemberEditContract.MemberEditView{


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_rank)
    EditText etRank;
    @BindView(R.id.et_tag)
    EditText etTag;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rb_living)
    RadioButton rbLiving;
    @BindView(R.id.rb_die)
    RadioButton rbDie;
    @BindView(R.id.rg_living)
    RadioGroup rgLiving;
    @BindView(R.id.tv_die_day)
    TextView tvDieDay;
    @BindView(R.id.ll_die)
    LinearLayout llDie;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.rb_charge_yes)
    RadioButton rbChargeYes;
    @BindView(R.id.rb_charge_no)
    RadioButton rbChargeNo;
    @BindView(R.id.rg_charge)
    RadioGroup rgCharge;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    private MemberBean memberBean;

    /**
     * Holds 1 when rb_charge_yes is checked and 0 otherwise.
     */
    private int payStatus = 0;
    /**
     * 1 means alive and 0 dead; it starts at 1, so a member with no loaded alive value is
     * submitted as living.
     */
    private int livingStatus = 1;

    /**
     * The loaded dates, or the ones picked on this screen; they are sent as they are.
     */
    private String birthday = ""   ;
    private String deathDay = "";
    private FamilyMember familyMember;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        familyMember = getIntent().getParcelableExtra("msg1");
        memberBean = getIntent().getParcelableExtra("msg2");
        setTitle(R.string.edit_member_info);
        // Both listeners are set before showMemberInfo so its rgLiving.check and rgCharge.check
        // calls reach them; for a member loaded as dead, that is what makes llDie visible.
        rgLiving.setOnCheckedChangeListener((group, checkedId) -> MemberEditActivity.this.onLivingChanged(group,checkedId));
        rgCharge.setOnCheckedChangeListener((group, checkedId) -> {
            MemberEditActivity.this.onChargeChanged(group,checkedId);
        });
        showMemberInfo(memberBean);
    }

    /**
     * Shows the death-date row only while rb_die is checked; other ids change nothing.
     */
    private void onLivingChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_living:
                livingStatus = 1;
                llDie.setVisibility(View.GONE);
                break;
            case R.id.rb_die:
                livingStatus = 0;
                llDie.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void onChargeChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_charge_yes:
                payStatus = 1;
                break;
            case R.id.rb_charge_no:
                payStatus = 0;
                break;
            default:
                break;
        }
    }

    /**
     * With a null bean or info it returns at once, keeping pay 0, living 1 and empty dates; empty
     * text values leave their views untouched.
     */
    private void showMemberInfo(MemberBean bean) {
        if (bean==null||bean.getFamilyMemberInfo()==null){
            return;
        }
        MemberBean.FamilyMemberInfoBean info = bean.getFamilyMemberInfo();
        if (!TextUtils.isEmpty(info.getBirthday())){
            tvBirthday.setText(info.getBirthday());
            birthday = info.getBirthday();
        }
        if (!TextUtils.isEmpty(info.getPhone())){
            etPhone.setText(info.getPhone());
        }
        if (!TextUtils.isEmpty(info.getEmail())){
            etEmail.setText(info.getEmail());
        }

        // Only a pay of exactly 1 counts as charged; any other number, say 2, is stored as 0 and
        // checks rb_charge_no, so payStatus stays 0 or 1.
        payStatus = info.getPay();
        if (payStatus==1){
            rgCharge.check(R.id.rb_charge_yes);
        }else{
            payStatus = 0 ;
            rgCharge.check(R.id.rb_charge_no);
        }

        if (!TextUtils.isEmpty(info.getTag())){
            etTag.setText(info.getTag());
        }

        if (!TextUtils.isEmpty(info.getDesc())){
            etDesc.setText(info.getDesc());
        }

        if (!TextUtils.isEmpty(info.getRank())){
            etRank.setText(info.getRank());
        }
        //alive 1活着  0 死亡
        if (!TextUtils.isEmpty(info.getAlive())){
            // Only the string "0" marks a death; "1", "2" or any other non-empty text gives 1, and
            // an empty value leaves livingStatus at 1.
            livingStatus = info.getAlive().equals("0")?0:1;
            if (livingStatus==0){
                rgLiving.check(R.id.rb_die);
            }else{
                rgLiving.check(R.id.rb_living);
            }
        }

        // The death time is kept whatever the alive value, so it is resubmitted even for a living
        // member.
        if (!TextUtils.isEmpty(info.getDeathTime())){
            tvDieDay.setText(info.getDeathTime());
            deathDay = info.getDeathTime();
        }
    }

    @OnClick({R.id.tv_birthday, R.id.tv_die_day, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_birthday:
                showDatePicker(0);
                break;
            case R.id.tv_die_day:
                showDatePicker(1);
                break;
            case R.id.bt_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Only the phone is required; the other texts are trimmed and sent even when empty, and
     * deathDay goes whether or not the member is marked dead.
     */
    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String tag = etTag.getText().toString().trim();
        String rank = etRank.getText().toString().trim();
        String desc = etDesc.getText().toString().trim();

        if (TextUtils.isEmpty(phone)){
            showToast(R.string.please_input_phone);
            return;
        }

        presenter.updateMemberInfo(familyMember.getMemberId(), phone, email, tag, rank, desc, livingStatus, birthday, deathDay, payStatus);
    }

    /**
     * type 0 fills birthday and tvBirthday, any other value fills deathDay and tvDieDay; the
     * keyboard is hidden first because an edit field may still have focus.
     */
    private void showDatePicker(final int type) {
        //时间选择器
        KeyboardHelper.hideSoftInputMethod(this);
        // The picker opens on today, not on the date already shown.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so month 0 is January and month 11 below is December; the
        // range covers the whole years 1000 through 2040.
        startDate.set(1000 , 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2040, 11, 31);
        // Only year, month and day columns are shown; TimeUtils.getTime turns the chosen Date into
        // the string both displayed and sent.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type==0){
                    birthday = TimeUtils.getTime(date);
                    tvBirthday.setText(birthday);
                }else{
                    deathDay = TimeUtils.getTime(date);
                    tvDieDay.setText(deathDay);
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCyclic(false)//是否循环滚动
                .setDividerColor(Color.RED)
                .build()
                .show();

    }

    /**
     * Called by the presenter after a successful update; RESULT_OK tells the launching screen the
     * member changed.
     */
    @Override
    public void onMemberSaved() {
        setResult(RESULT_OK);
        finish();
    }
}
