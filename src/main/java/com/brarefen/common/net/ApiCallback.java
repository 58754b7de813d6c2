/*
 * Receives one request's result; unless overridden, a failure is shown to the user as a toast.
 */
package com.brarefen.common.net;

import com.brarefen.common.error.ApiException;
import com.brarefen.common.permission.ToastUtils;

public abstract class ApiCallback<T> {
    public abstract void onSuccess(T model);

    public void onError(ApiException e) {
        ToastUtils.show(e.getMessage());
    }
}
