/*
 * Adapts the download stream to three callbacks: each non-null item goes to onProgress, completion
 * calls onFinish with the last item, and an error calls onFailure with its message.
 */
package com.belronia.quanyunhui.util;

public abstract class DownloadObserver extends io.reactivex.observers.DisposableObserver<DownloadManager.DownloadInfo> {
  private DownloadManager.DownloadInfo lastInfo;

  @Override
  public void onNext(DownloadManager.DownloadInfo downloadInfo) {
    if (downloadInfo != null) {
      this.lastInfo = downloadInfo;
      onProgress(downloadInfo);
    }
  }

  @Override
  public void onComplete() {
    // Skipped when nothing was emitted, for example when a duplicate URL was filtered out.
    if (lastInfo != null) {
      onFinish(lastInfo);
    }
  }

  @Override
  public void onError(Throwable t) {
    onFailure(t.getMessage());
  }


  public abstract void onProgress(DownloadManager.DownloadInfo item);

  public abstract void onFinish(DownloadManager.DownloadInfo item);

  public abstract void onFailure(String error);

}
