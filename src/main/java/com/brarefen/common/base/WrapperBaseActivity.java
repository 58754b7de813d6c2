/*
 * Puts a screen inside a shared wrapper layout: createContentParent sets the wrapper as content
 * and returns its wrapper_content group, where BaseActivity.setDataBindingLayout inflates and
 * binds the screen's own layout.
 */
package com.brarefen.common.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarefen.common.R;

/**
 * A screen with a title bar over its layout; the bar's left image goes back.
 */
public abstract class WrapperBaseActivity<VB extends ViewBinding, P extends BaseViewModel> extends BaseActivity<VB, P> {

    @Override
    protected ViewGroup createContentParent() {
        setContentView(R.layout.common_activity_wrapper);
        return findViewById(R.id.wrapper_content);
    }

    /**
     * The title bar's views exist only once the wrapper is set, so call this after
     * setDataBindingLayout.
     */
    public void initToolBar(String title) {
        getTopicTitle().setText(title);
        getImageViewLeft().setOnClickListener(v -> finish());
    }

    public View getToolBar() {
        return findViewById(R.id.tool_bar);
    }

    public ImageView getImageViewLeft() {
        return findViewById(R.id.iv_left);
    }

    public TextView getTopicTitle() {
        return findViewById(R.id.tv_title);
    }
}
