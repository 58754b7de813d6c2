/*
 * Uploads a local image to the server's matting endpoint and gives the decoded PNG reply to the
 * MattingView. requestMatting reads the whole file into memory and wraps it as a multipart form
 * part. It shows the loading dialog and sends the request through the inherited request helper and
 * mApiService. Both callbacks hide the dialog.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.error.ApiException;
import com.brarefen.common.net.ApiCallback;
import com.brarefen.common.permission.ToastUtils;
import com.prilania.tranmission.common.RequestConfig;
import com.prilania.tranmission.utils.BitmapUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class MattingPresenterImpl extends BasePresenter<MattingView> implements MattingPresenter {

    /**
     * The URL is built once per presenter from the configured server address, with a fixed
     * mattingType query value.
     */
    private String mattingUrl=RequestConfig.getServerUrl() + "api/v1/matting?mattingType=6";

    public MattingPresenterImpl(MattingView baseView) {
        super(baseView);
    }

    @Override
    public void requestMatting(String path){
        // The entire file is loaded into one byte array, so a large image is held in memory in
        // full during the upload.
        byte[] bytes= BitmapUtil.File2byte(new File(path));
        // The part is labelled image/jpg whatever format the file really has.
        RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpg"), bytes);
        MultipartBody multipartBody =new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file","file", imgBody)
                .build();
        mView.showLoadingDialog();
        request(mApiService.post(mattingUrl, multipartBody, RequestConfig.REQUEST_TYPE), new ApiCallback<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                // The base error handling runs first, then the dialog is hidden.
                super.onError(e);
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ResponseBody model) {
                mView.hideLoading();
                // Only a reply typed image/png counts as success, and any other type shows the
                // failure toast. A PNG that fails to decode produces neither a callback nor a
                // toast. Either way the loading dialog goes.
                if(model.contentType().equals(MediaType.parse("image/png"))){
                    Bitmap bitmap= BitmapFactory.decodeStream(model.byteStream());
                    if(bitmap!=null){
                        mView.requestSuccess(bitmap);
                    }
                }else{
                    ToastUtils.show("图片处理失败");
                }
            }
        });
    }
}
