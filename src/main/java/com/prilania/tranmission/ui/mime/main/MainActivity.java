/*
 * Hosts three tab fragments in one container and switches between them by showing one and hiding
 * the rest. initView adds all three once and commits at once, so showTab can show or hide them
 * right away. tabs and tabButtons share indices, which ties each button to its fragment. A click
 * looks up the tapped view among the buttons and shows that tab.
 */
package com.prilania.tranmission.ui.mime.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.lhzxyd.sjhczs.R;
import com.prilania.tranmission.databinding.ActivityMainBinding;
import com.prilania.tranmission.ui.mime.main.fra.OneMainFragment;
import com.prilania.tranmission.ui.mime.main.fra.ThreeMainFragment;
import com.prilania.tranmission.ui.mime.main.fra.TwoMainFragment;

import java.util.Arrays;

/**
 * The main screen: transfer, files and tools, one tab each.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, BaseViewModel> {
    private Fragment[] tabs;
    private View[] tabButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        tabs = new Fragment[]{OneMainFragment.newInstance(), TwoMainFragment.newInstance(), ThreeMainFragment.newInstance()};
        tabButtons = new View[]{binding.tabOne, binding.tabTwo, binding.tabThree};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            transaction.add(R.id.fl_content, tab);
        }
        // commitNow attaches the fragments before showTab's transaction refers to them.
        transaction.commitNow();
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
            // Only the button of the shown tab is marked as selected.
            tabButtons[i].setSelected(i == index);
        }
        transaction.commitNow();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        // The tapped view's position in tabButtons is the tab index.
        showTab(Arrays.asList(tabButtons).indexOf(v));
    }
}
