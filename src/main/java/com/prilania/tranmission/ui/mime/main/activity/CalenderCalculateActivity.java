/*
 * Counts the days from a start date to an end date, both entered as text. initView reuses the
 * shared calculate layout, hides its two spinners and fills the start date with today. The button
 * parses both fields with DateUtils and shows the difference.
 */
package com.prilania.tranmission.ui.mime.main.activity;

import android.os.Bundle;
import android.view.View;

import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.permission.DateUtils;
import com.brarefen.common.permission.ToastUtils;
import com.lhzxyd.sjhczs.R;
import com.prilania.tranmission.databinding.ActivityCalculateBinding;

import java.util.concurrent.TimeUnit;

/**
 * The number of days from one date to another; negative when the second is the earlier.
 */
public class CalenderCalculateActivity extends WrapperBaseActivity<ActivityCalculateBinding, BaseViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_calculate);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.date_calculate));
        binding.etValue.setHint(R.string.start_date);
        binding.etSecond.setHint(R.string.end_date);
        binding.etValue.setText(DateUtils.getCurrentDate());
        binding.spFrom.setVisibility(View.GONE);
        binding.spTo.setVisibility(View.GONE);
    }

    @Override
    public void bindEvent() {
        binding.btnCalc.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        long days;
        try {
            // For example, a 30-day span that includes a clock change is an hour short, about
            // 29.96 days, and rounding still gives 30.
            long millis = DateUtils.parse(binding.etSecond.getText().toString().trim()).getTime()
                    - DateUtils.parse(binding.etValue.getText().toString().trim()).getTime();
            // rounded, since a day across a change of clock is an hour short or long
            days = Math.round(millis / (double) TimeUnit.DAYS.toMillis(1));
        } catch (IllegalArgumentException e) {
            // A date that DateUtils.parse rejects lands here, and the old result is cleared so no
            // stale count stays beside bad input.
            ToastUtils.show(getString(R.string.input_date));
            binding.tvResult.setText("");
            return;
        }
        binding.tvResult.setText(getString(R.string.days_between, days));
    }
}
