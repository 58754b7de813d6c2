/*
 * Drives the unit conversion and date difference screens through one helper, since both use the
 * same input, spinner, button and result ids. The tests check results, the toast for bad input,
 * and that impossible dates are refused.
 */
package com.prilania.tranmission.ui.mime.conversion;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lhzxyd.sjhczs.R;
import com.prilania.tranmission.ui.mime.main.activity.CalenderCalculateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculateTest {

    /**
     * Fills both inputs, picks the spinner positions, presses calculate and returns the result
     * text; unit conversion ignores the second input.
     */
    private static String calculate(Activity screen, String first, String second, int from, int to) {
        ((EditText) screen.findViewById(R.id.et_value)).setText(first);
        ((EditText) screen.findViewById(R.id.et_second)).setText(second);
        ((Spinner) screen.findViewById(R.id.sp_from)).setSelection(from);
        ((Spinner) screen.findViewById(R.id.sp_to)).setSelection(to);
        screen.findViewById(R.id.btn_calc).performClick();
        return ((TextView) screen.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void lengthsConvert() {
        Activity screen = Robolectric.buildActivity(UnitConversionActivity.class).setup().get();
        // Spinner positions map as the expected text shows: 0 is km and 1 is m; 7 is in and 2 is
        // cm, and 12 × 2.54 = 30.48.
        assertEquals("1.5 km = 1500 m", calculate(screen, "1.5", "", 0, 1));
        assertEquals("12 in = 30.48 cm", calculate(screen, "12", "", 7, 2));
        // Empty input clears the result, even after an earlier answer, and shows a prompt toast.
        assertEquals("", calculate(screen, "", "", 7, 2));
        assertEquals("请输入数值", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void daysBetweenTwoDates() {
        Activity screen = Robolectric.buildActivity(CalenderCalculateActivity.class).setup().get();
        // 2024 is a leap year, so Feb 27 to Mar 1 passes Feb 28, Feb 29 and Mar 1, which makes 3
        // days; reversed dates give -3.
        assertEquals("相差 3 天", calculate(screen, "2024-02-27", "2024-03-01", 0, 0));
        assertEquals("相差 -3 天", calculate(screen, "2024-03-01", "2024-02-27", 0, 0));
        assertEquals("", calculate(screen, "2024-03-01", "", 0, 0));
        assertEquals("请按 2024-02-27 的格式输入两个日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void impossibleDatesAreRefused() {
        Activity screen = Robolectric.buildActivity(CalenderCalculateActivity.class).setup().get();
        // Across a year end: 7 days to Jan 1, 31 more to Feb 1 and 29 more to Mar 1 make 67.
        assertEquals("相差 67 天", calculate(screen, "2023-12-25", "2024-03-01", 0, 0));
        for (String[] dates : new String[][]{{"2023-02-01", "2023-02-30"}, {"2024-13-01", "2024-01-01"}}) {
            // The reset makes sure the toast checked is the one from this pair of dates, not an
            // earlier one.
            ShadowToast.reset();
            assertEquals("", calculate(screen, dates[0], dates[1], 0, 0));
            assertEquals("请按 2024-02-27 的格式输入两个日期", ShadowToast.getTextOfLatestToast());
        }
    }
}
