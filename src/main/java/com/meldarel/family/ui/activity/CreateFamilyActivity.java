/*
 * Collects the data for a new family: a name, a paternal or maternal line from a radio group, a
 * province and city from a picker, and a detailed address. It then asks the presenter to create
 * the family for the stored account. Province data is loaded through the presenter on the first
 * picker open and cached in jsonBeans and cityNames, and later opens reuse it. When the presenter
 * reports success through onFamilyCreated, a CreateFamilyEvent is posted on the default EventBus
 * and the screen closes.
 */
package com.meldarel.family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.AreaJsonContract;
import com.meldarel.family.data.bean.JsonBean;
import com.meldarel.family.data.eventbus.CreateFamilyEvent;
import com.meldarel.family.presenter.CreateFamilyPresenter;
import com.melbetro.library.util.KeyboardHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateFamilyActivity extends BaseActivity<CreateFamilyPresenter> implements AreaJsonContract.AreaJsonView {
    @BindView(R.id.et_family_name)
    EditText etFamilyName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.rb_paternal)
    RadioButton rbPaternal;
    @BindView(R.id.rb_maternal)
    RadioButton rbMaternal;
    @BindView(R.id.rg_line)
    RadioGroup rgLine;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Starts as paternal, so a family can be submitted without touching the radio group.
     */
    int lineType = 1;//1: paternal, 0: maternal
    private List<JsonBean> jsonBeans = new ArrayList<>();
    /**
     * Holds one list of city names per province, in the same order as jsonBeans, so picker indexes
     * line up across the two lists.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    private com.bigkoo.pickerview.view.OptionsPickerView pickerView;
    /**
     * Null until a picker choice is made; submit stops with a toast while it is empty.
     */
    private String selectedArea;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.create_family);
        tvNext.setText(R.string.complete);
        rgLine.setOnCheckedChangeListener((group, checkedId) -> onLineChanged(group, checkedId));
    }


    private void onLineChanged(RadioGroup group, int checkedId) {
        // Ids other than the two buttons leave lineType as it was.
        switch (checkedId){
            case R.id.rb_paternal:
                lineType = 1;
                break;
            case R.id.rb_maternal:
                lineType = 0;
                break;
        }
    }

    @OnClick({R.id.tv_next, R.id.ll_area,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next://完成
                submit();
                break;
            case R.id.ll_area:
                // The keyboard is hidden first so it does not cover the picker.
                KeyboardHelper.hideSoftInputMethod(this);
                showAreaPicker();
                break;
        }
    }

    private void submit() {
        // Checks run in order and stop at the first failure with its toast: name, line, area, then
        // address. Inputs are trimmed, so blank text counts as empty.
        String familyName = etFamilyName.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(familyName)) {
            showToast(R.string.please_input_family_name);
            return;
        }
        if (lineType == -1) {
            showToast(R.string.please_select_family_gens);
            return;
        }
        if(TextUtils.isEmpty(selectedArea)){
            showToast(R.string.please_select_area);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast(R.string.please_input_detailed_address);
            return;
        }
        // Area and address are joined with no separator. For example, area "AB" and address "12
        // Road" send "AB12 Road".
        presenter.createFamily(getStoredAccount(), familyName, lineType, selectedArea + address);
    }

    private void showAreaPicker() {
        // Cached data opens the picker at once. Otherwise the presenter loads the data, and
        // showAreaJson opens the picker.
        if (jsonBeans != null && jsonBeans.size() != 0) {
            showPicker();
        } else {
            presenter.loadProvinces(this);
        }
    }

    @Override
    public void showAreaJson(List<JsonBean> jsonBeans) {
        if (jsonBeans != null && jsonBeans.size() != 0) {
            this.jsonBeans = jsonBeans;
            // For each province, city names are copied out of its city list in order, so
            // cityNames.get(i).get(j) is city j of province i.
            for (int i = 0; i < jsonBeans.size(); i++) {//遍历省份
                ArrayList<String> cityNameList = new ArrayList<>();
                ArrayList<ArrayList<String>> district = new ArrayList<>();
                for (int j = 0; j < jsonBeans.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                    String cityName = jsonBeans.get(i).getCityList().get(j).getName();
                    cityNameList.add(cityName);
                    ArrayList<String> districtNameList = new ArrayList<>();
                    district.add(districtNameList);
                }
                cityNames.add(cityNameList);
                districtNames.add(district);
            }
            showPicker();
        } else {
            // Null or empty data leaves the cache empty, so the next picker open tries loading
            // again.
            showToast("城市数据解析失败,请联系客服");
        }
    }

    @Override
    public void onFamilyCreated() {
        EventBus.getDefault().post(new CreateFamilyEvent());
        finish();
    }

    private void showPicker() {
        // If the existing picker reports isShowing() as true, the call returns. Otherwise a new picker is
        // built on every call.
        if (pickerView != null && pickerView.isShowing()) return;
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, v) -> onOptionsSelected(options1, options2, options3, v))
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Only two levels are set, province and city, so options3 in the callback plays no part in
        // the area.
        pickerView.setPicker(jsonBeans, cityNames);
        pickerView.show();
    }

    private void onOptionsSelected(int options1, int options2, int options3, View v) {
        // Builds the label as province text followed by city name, with no separator. For options1
        // = 1 and options2 = 0 it is province 1's picker text followed by its first city; a
        // province with no cities contributes only its own text.
        selectedArea = (jsonBeans.size() > 0 ? jsonBeans.get(options1).getPickerViewText() : "")
                + (cityNames.size() > 0 && cityNames.get(options1).size() > 0 ? cityNames.get(options1).get(options2) : "");
        tvArea.setText(selectedArea);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_creaate_family;
    }
}
