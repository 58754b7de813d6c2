package com.prilania.tranmission.common;

import com.brarefen.common.base.VTBApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class App extends VTBApplication {
    public static final String CHANNEL_TYPE = "official";
    public static final String APP_PRIVACY = "本应用使用存储权限读取、保存互传的文件，使用定位权限开启本机热点；人像抠图和照片背景会把所选照片上传到抠图服务处理。";

    /**
     * Runs the transfer server and every send and receive task.
     */
    public static ExecutorService executorService = Executors.newCachedThreadPool();
}
