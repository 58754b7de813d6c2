package com.brarefen.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * A screen whose layout is bound to VB, the binding class named as the first type argument of the
 * screen's superclass.
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends BaseViewModel> extends AppCompatActivity implements View.OnClickListener {
    protected VB binding;
    protected P presenter;
    protected Context mContext;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Sets the layout as the content, binds it, then runs initView and bindEvent.
     */
    public void setDataBindingLayout(int layoutId) {
        ViewGroup parent = createContentParent();
        getLayoutInflater().inflate(layoutId, parent);
        binding = bind(this, parent.getChildAt(parent.getChildCount() - 1));
        initView();
        bindEvent();
    }

    /**
     * The view that holds the screen's layout.
     */
    protected ViewGroup createContentParent() {
        return findViewById(android.R.id.content);
    }

    /**
     * Binds with the binding class named by the nearest superclass that has type arguments.
     */
    @SuppressWarnings("unchecked")
    static <VB> VB bind(Object owner, View root) {
        Class<?> owning = owner.getClass();
        while (!(owning.getGenericSuperclass() instanceof ParameterizedType)) {
            owning = owning.getSuperclass();
        }
        Class<?> type = (Class<?>) ((ParameterizedType) owning.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (VB) type.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind " + type, e);
        }
    }

    public void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);
}
