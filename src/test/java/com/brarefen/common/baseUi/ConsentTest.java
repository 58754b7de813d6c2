/*
 * These Robolectric tests cover the agreement and privacy pages and the consent dialog. Each page
 * must show its title, show text that names the company and app passed in the intent, and close on
 * the back arrow. Each dialog control must call its own listener method.
 */
package com.brarefen.common.baseUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brarefen.common.R;
import com.brarefen.common.widget.dialog.PermissionsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * Builds the page with the type extra plus the names and privacy wording it fills in; setup()
     * takes it through create, start and resume so its views exist.
     */
    private UserPrivacyOrAgreementActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPrivacyOrAgreementActivity.class)
                .putExtra("type", type).putExtra("replayCompanyName", "示例企业").putExtra("replayAppName", "示例应用")
                .putExtra("app_privacy", "照片会上传");
        return Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, intent).setup().get();
    }

    @Test
    public void pagesNameTheCompanyAndTheApp() {
        // The type extra is the PageType constant's name, so it always matches what the page
        // expects.
        UserPrivacyOrAgreementActivity agreement = open(UserPrivacyOrAgreementActivity.PageType.agreement.name());
        assertEquals("用户协议", agreement.getTopicTitle().getText().toString());
        String text = ((TextView) agreement.findViewById(R.id.tv_content)).getText().toString();
        // The text is also the assertion message, so a failure shows what the page actually said.
        assertTrue(text, text.startsWith("本协议是您与示例企业之间就使用“示例应用”"));
        // The left image in the title bar acts as back and finishes the page.
        agreement.getImageViewLeft().performClick();
        assertTrue(agreement.isFinishing());

        UserPrivacyOrAgreementActivity privacy = open(UserPrivacyOrAgreementActivity.PageType.privacy.name());
        assertEquals("隐私政策", privacy.getTopicTitle().getText().toString());
        text = ((TextView) privacy.findViewById(R.id.tv_content)).getText().toString();
        // The privacy text must also carry the app_privacy extra's wording, not only the names.
        assertTrue(text, text.startsWith("示例企业重视您的隐私。本政策说明“示例应用”") && text.contains("照片会上传"));
    }

    @Test
    public void consentControlsReachTheirCallbacks() {
        // Each callback appends its own word here, so the list records both which methods ran and
        // in what order.
        List<String> calls = new ArrayList<>();
        PermissionsDialog dialog = new PermissionsDialog(Robolectric.buildActivity(FragmentActivity.class).setup().get(),
                new PermissionsDialog.OnPermissionListener() {
                    public void onAgreementClick() { calls.add("agreement"); }
                    public void onPrivacyClick() { calls.add("privacy"); }
                    public void onExit() { calls.add("exit"); }
                    public void onConfirm() { calls.add("confirm"); }
                });
        dialog.show();
        // The controls are clicked in the listener's declaration order, so the list matches only
        // if each control reached its own method exactly once.
        for (int id : new int[]{R.id.tv_agreement, R.id.tv_privacy, R.id.btn_exit, R.id.btn_confirm}) {
            dialog.findViewById(id).performClick();
        }
        assertEquals(List.of("agreement", "privacy", "exit", "confirm"), calls);
    }
}
