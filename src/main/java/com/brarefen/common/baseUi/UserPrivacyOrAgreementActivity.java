/*
 * Builds the text of the agreement or privacy page from intent extras; setDataBindingLayout in
 * onCreate places the layout under the title bar and then calls initView, so binding is ready
 * there.
 */
package com.brarefen.common.baseUi;

import android.os.Bundle;
import android.view.View;

import com.brarefen.common.R;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.databinding.CommonActivityPrivacyBinding;

/**
 * Shows the user agreement or the privacy policy, as the "type" extra says, with the company's
 * and the app's names put in.
 */
public class UserPrivacyOrAgreementActivity extends WrapperBaseActivity<CommonActivityPrivacyBinding, BaseViewModel> {

    /**
     * Compared through name(), so the extra must match these lower-case names.
     */
    public enum PageType {
        agreement, privacy
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.common_activity_privacy);
    }

    @Override
    public void initView() {
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        // Only the exact text privacy picks the privacy page; a missing or different type shows
        // the agreement.
        if (PageType.privacy.name().equals(getIntent().getStringExtra("type"))) {
            initToolBar(getString(R.string.common_privacy_title));
            String appPrivacy = getIntent().getStringExtra("app_privacy");
            String channel = getIntent().getStringExtra("channelType");
            // The privacy text takes four format arguments and the agreement text two; missing
            // app_privacy or channelType extras are filled with empty text.
            binding.tvContent.setText(getString(R.string.common_privacy_content, company, app,
                    appPrivacy == null ? "" : appPrivacy, channel == null ? "" : channel));
        } else {
            initToolBar(getString(R.string.common_agreement_title));
            binding.tvContent.setText(getString(R.string.common_agreement_content, company, app));
        }
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }
}
