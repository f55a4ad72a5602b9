/*
 * Callbacks for a download's progress and outcome; the progress and success callbacks also receive
 * the MyProgressDialog in use.
 */
package com.selsalio.cloudview.download;

public interface DownLoadListener {
    //下载进度
    void onProgress(int progress, MyProgressDialog myProgressDialog);

    //下载成功时回调
    void onSuccess(String savePath, MyProgressDialog myProgressDialog);

    //下载失败时回调
    void onFailed();

    //暂停
    void onPaused();

    //取消
    void onCanceled();
}
