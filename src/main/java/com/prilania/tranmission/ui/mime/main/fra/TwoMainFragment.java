/*
 * A media tab that opens MediaActivity for one of four content kinds. The view that was clicked
 * decides the type string passed, "video", "audio", "photo" or "zip". Each resume reports
 * PageType.TWO to EventBusManager.
 */
package com.prilania.tranmission.ui.mime.main.fra;

import android.view.View;

import com.lhzxyd.sjhczs.R;
import com.brarefen.basecore.PageType;
import com.brarefen.basecore.EventBusManager;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseViewModel;
import com.prilania.tranmission.databinding.FraMainTwoBinding;
import com.prilania.tranmission.ui.mime.media.MediaActivity;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BaseViewModel> {

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void bindEvent() {
       // Hands onClickCallback to the data-binding variable, so the layout's clickable views are
       // routed by id below.
       binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }


    @Override
    public void initView() {

    }

    @Override
    public void onClickCallback(View v) {
        // Ids that match no case are ignored. Any new entry needs its own case together with the
        // matching type string.
        switch (v.getId()) {
            case R.id.video:
                MediaActivity.startActivity(mContext, "video");
                break;
            case R.id.audio:
                MediaActivity.startActivity(mContext, "audio");
                break;
            case R.id.photo:
                MediaActivity.startActivity(mContext, "photo");
                break;
            case R.id.zip:
                MediaActivity.startActivity(mContext, "zip");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusManager.getInstance().onPageResume(getActivity(), PageType.TWO);
    }
}
