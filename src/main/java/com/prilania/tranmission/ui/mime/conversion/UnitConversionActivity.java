/*
 * Converts a typed length between eight units picked in two spinners and writes the result when
 * the calculate button is tapped. Each unit's factor turns the value into metres and then into the
 * target unit. The result is rounded to six decimals before it is shown.
 */
package com.prilania.tranmission.ui.mime.conversion;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;

import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.permission.ToastUtils;
import com.lhzxyd.sjhczs.R;
import com.prilania.tranmission.databinding.ActivityCalculateBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Converts a length from one unit to another.
 */
public class UnitConversionActivity extends WrapperBaseActivity<ActivityCalculateBinding, BaseViewModel> {
    /**
     * NAMES, SYMBOLS and METRES are parallel: one spinner position indexes all three, so entries
     * must be added or reordered in all of them together.
     */
    private static final String[] NAMES = {"千米", "米", "厘米", "毫米", "英里", "码", "英尺", "英寸"};
    private static final String[] SYMBOLS = {"km", "m", "cm", "mm", "mi", "yd", "ft", "in"};
    /** Metres in one of each unit. */
    private static final double[] METRES = {1000, 1, 0.01, 0.001, 1609.344, 0.9144, 0.3048, 0.0254};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_calculate);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.unit_conversion));
        String[] units = new String[NAMES.length];
        for (int i = 0; i < units.length; i++) {
            // Builds labels in the same order as the arrays, so the selected spinner position maps
            // straight back to a factor.
            units[i] = NAMES[i] + " " + SYMBOLS[i];
        }
        binding.spFrom.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, units));
        binding.spTo.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, units));
        binding.etValue.setHint(R.string.input_value);
        binding.etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        binding.etSecond.setVisibility(View.GONE);
    }

    @Override
    public void bindEvent() {
        binding.btnCalc.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        String text = binding.etValue.getText().toString().trim();
        double value;
        try {
            value = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            ToastUtils.show(getString(R.string.input_value));
            binding.tvResult.setText("");
            return;
        }
        int from = binding.spFrom.getSelectedItemPosition();
        int to = binding.spTo.getSelectedItemPosition();
        // Dividing by the target factor converts out of metres, so 2 mi to km is 2 × 1609.344 /
        // 1000 = 3.218688. Rounding HALF_UP to six places hides floating error, so 1 in to cm
        // shows 2.54, and values under 0.0000005 become 0.
        BigDecimal result = BigDecimal.valueOf(value * METRES[from] / METRES[to]).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros();
        // toPlainString keeps large results out of exponent form, so 1000 km to mm prints
        // 1000000000 rather than 1E+9. The echoed input is the trimmed text, not the parsed
        // double.
        binding.tvResult.setText(text + " " + SYMBOLS[from] + " = " + result.toPlainString() + " " + SYMBOLS[to]);
    }
}
