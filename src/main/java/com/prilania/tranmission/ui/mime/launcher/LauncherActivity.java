/*
 * Launch screen that waits out a short countdown, gets permission and privacy consent, loads app
 * data, then shows a splash ad before opening MainActivity. onCreate starts the countdown, and its
 * onComplete calls permissionsCheck. That check either loads data directly or waits for the
 * permissions dialog's confirm button. toMain, the LauncherView callback, then runs checkPrivacy,
 * and once the user agrees, start shows the splash ad. The countdown's Disposable is the one piece
 * of state shared between onCreate and onDestroy.
 */
package com.prilania.tranmission.ui.mime.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lhzxyd.sjhczs.R;
import com.brarefen.basecore.EventBusManager;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.VTBApplication;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.permission.PermissionUtils;
import com.brarefen.common.widget.dialog.PermissionsDialog;
import com.prilania.tranmission.common.App;
import com.prilania.tranmission.databinding.ActivityLauncherBinding;
import com.prilania.tranmission.ui.mime.main.MainActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 类描述：启动页
 */
public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView  {
    /**
     * Kept so onDestroy can stop the countdown.
     */
    private Disposable countdown;

    //权限检查
    private void permissionsCheck() {
        // With permissions already granted, data loads at once. Otherwise loading waits for the
        // dialog's confirm button.
        if (!PermissionUtils.hasPermissions(this)) {
            showPermissionsDialog();
        }else {
            presenter.loadAppData();
        }
    }
    //需要同意多个权限
    private void showPermissionsDialog() {
        new PermissionsDialog(this, new PermissionsDialog.OnPermissionListener() {
            @Override
            public void onAgreementClick() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PageType.agreement.name());
                // The agreement page gets only its page type and display names. The privacy page
                // below also receives the channel type and privacy value.
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "示例应用");
                startActivity(intent);
            }

            @Override
            public void onExit() {
                VTBApplication.getInstance().exit();
            }

            @Override
            public void onPrivacyClick() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PageType.privacy.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "示例应用");
                intent.putExtra("channelType", App.CHANNEL_TYPE);
                intent.putExtra("app_privacy", App.APP_PRIVACY);
                startActivity(intent);
            }

            @Override
            public void onConfirm() {
                // The SDK is initialised before data loading starts, and the consent flag is
                // stored after it.
                VTBApplication.getInstance().initSdk();
                presenter.loadAppData();
                PermissionUtils.setPrivacyAgreed(LauncherActivity.this, true);

            }
        }).show();
    }

    private void start() {
        // The splash ad is drawn into the container. MainActivity opens only when the ad closes,
        // and finish removes the launcher from the back stack.
        EventBusManager.getInstance().showSplash(this, binding.container, new EventBusManager.AdCallback() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(mContext,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void bindEvent() {
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touches are consumed while an ad is showing. Returning false otherwise lets them
                // reach the views underneath.
                if (EventBusManager.getInstance().isAdShowing()){
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenterImpl(this));
        // Ticks start at once and repeat every second; they are produced on a new thread and
        // delivered on the main thread. map turns ticks 0, 1, 2 into 2, 1, 0, and take(3) ends the
        // stream after the third tick, about two seconds in. The values are not used; only
        // completion matters.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return 2 - aLong.intValue();
                    }
                })
                .take(3)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdown = d;
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Called on the main thread once the three ticks are done, so the
                        // permission dialog can be shown from here.
                        permissionsCheck();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A launcher closed within the countdown runs no permission check.
        if (countdown != null) {
            countdown.dispose();
        }
    }

    @Override
    public void toMain() {
        // Moves on to the splash ad only through onAgreed. With no agreement, start is never
        // called.
        EventBusManager.getInstance().checkPrivacy(this, App.CHANNEL_TYPE, new EventBusManager.PrivacyCallback(){
            @Override
            public void onAgreed() {
                start();
            }
        });
    }
}
