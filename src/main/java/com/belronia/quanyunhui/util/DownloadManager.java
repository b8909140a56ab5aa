/*
 * Singleton that downloads a URL into a file on a background thread and reports progress through a
 * DownloadObserver. download builds an RxJava chain: a filter rejects a URL already in calls,
 * createTask fetches the content length and name, prepareFile picks the target file and how much
 * of it already exists, and DownloadOnSubscribe streams the body, emitting the same DownloadInfo
 * after each chunk. The calls map, guarded by synchronizing on the map itself, holds a placeholder
 * or the live Call for each running URL so cancelTask can stop it. saveDir, fileName, resumable
 * and token are shared settings read by every later download, so they must be set before download
 * is called.
 */
package com.belronia.quanyunhui.util;

import android.os.Environment;
import android.text.TextUtils;

import com.belronia.quanyunhui.AppContext;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class DownloadManager {

  private String saveDir; //文件保存路径
  private boolean resumable;
  private String fileName;

  private OkHttpClient client;
  /**
   * Keyed by URL; the value is null between the duplicate check and the streaming request, then
   * holds the OkHttp Call.
   */
  private HashMap<String, Call> calls;
  private String token;


  private DownloadManager() {
    // Uses the public Downloads folder when external storage is mounted, otherwise the app cache
    // dir.
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    } else {
      saveDir = AppContext.getInstance().getCacheDir().getAbsolutePath();
    }

    calls = new HashMap<>();
    client = new OkHttpClient.Builder().build();
  }

  private DownloadInfo createTask(String url) {
    DownloadInfo info = new DownloadInfo(url);
    info.setTotalSize(fetchContentLength(url));
    info.setFileName(getNameFromUrl(url));

    return info;
  }

  /**
   * Makes a full GET with no range only to read the length, then closes it. A failed response, an
   * IOException or a length of 0 gives UNKNOWN_SIZE, and OkHttp's contentLength already returns -1
   * when the length is unknown.
   */
  private long fetchContentLength(String url) {

    Request.Builder builder=new Request.Builder();
    if(token!=null&&!TextUtils.isEmpty(token)){
      builder.addHeader("token",token);
    }
    Request request =builder.url(url)
         .build();
    long totalSize = DownloadInfo.UNKNOWN_SIZE;
    Response res;
    try {
      res = client.newCall(request).execute();
      if (null != res && res.isSuccessful()) {
        totalSize = res.body().contentLength();
        res.close();
        totalSize = totalSize == 0 ? DownloadInfo.UNKNOWN_SIZE : totalSize;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return totalSize;
  }

  private static final AtomicReference<DownloadManager> instanceRef = new AtomicReference<>();

  /**
   * Lock-free lazy creation: when two threads race, compareAndSet lets one instance win, the other
   * is discarded, and every caller gets the winner.
   */
  public static DownloadManager getInstance() {
    for (; ; ) {
      DownloadManager currentState = instanceRef.get();
      if (currentState != null) {
        return currentState;
      }
      DownloadManager downloadManager = new DownloadManager();
      if (instanceRef.compareAndSet(null, downloadManager)) {
        return downloadManager;
      }

    }
  }

  public String getFileName() {
    return fileName;
  }

  public DownloadManager setSaveDir(String saveDir) {
    this.saveDir = saveDir;
    return this;
  }

  public DownloadManager setFileName(String fileName) {
    this.fileName = fileName;
    return this;
  }

  private DownloadInfo prepareFile(DownloadInfo info) {

    String filename = info.getFileName();
    long total = info.getTotalSize();
    File file;
    long downloadedLength = 0;
    // A fixed fileName is used as is with downloadedLength left at 0, so streaming starts from
    // byte 0.
    if (this.fileName != null) {
      file = new File(saveDir, this.fileName);
    } else {
      //检查文件
      file = new File(saveDir, filename);
      if (file.exists()) {
        downloadedLength = file.length();
      }
      int i = 1;
      // While the candidate file already holds at least the full size, numbered names are tried.
      // With total 1000 and a.apk holding 1000 bytes, a(1).apk is tried, then a(2).apk, until one
      // is shorter or absent (length 0). With an unknown total, the first name is kept and its
      // existing length is resumed from.
      while (total != DownloadInfo.UNKNOWN_SIZE && downloadedLength >= total) { //已经下载的长度大于或等于总长度
        int dotIndex = filename.lastIndexOf(".");
        String fileNameOther;
        if (dotIndex == -1) {
          fileNameOther = filename + "(" + i + ")";
        } else {
          fileNameOther = filename.substring(0, dotIndex)
               + "(" + i + ")" + filename.substring(dotIndex);
        }
        file = new File(saveDir, fileNameOther);
        downloadedLength = file.length();
        i++;
      }

    }
    // Only file.getName() is stored, and DownloadOnSubscribe rebuilds the path from saveDir, so
    // saveDir must not change before streaming starts.
    info.setDownloadedSize(downloadedLength);
    info.setFileName(file.getName());
    info.setFilePath(file.getPath());

    return info;
  }

  public DownloadManager setResumable(boolean resumable) {
    this.resumable = resumable;
    return this;
  }


  public String getSaveDir() {
    return saveDir;
  }

  public DownloadManager setToken(String token){
    this.token=token;
    return this;
  }


  /**
   * Steps run in order: duplicate-URL check, size request, file choice, then streaming. The URL
   * stays in calls from the duplicate check until it succeeds, fails or cancelTask runs.
   */
  public void download(String url, final DownloadObserver observer) {
    // subscribeOn(io) runs the blocking length request and the streaming off the main thread, and
    // observeOn delivers the observer callbacks on the main thread.
    Observable.just(url)
         .filter(new Predicate<String>() {
           @Override
           public boolean test(String taskUrl) throws Exception {
             // 不能重复下载同一个ＵＲＬ下载的任务存在而这里进了ＵＲＬ那么不再进入流程返回为false 不运行后续了
             synchronized (calls) {
               // For a duplicate URL the chain completes with no items, so the observer gets
               // onComplete but not onFinish.
               if (calls.containsKey(taskUrl)) {
                 return false;
               }
               // The null value reserves the URL until DownloadOnSubscribe stores the real Call.
               calls.put(taskUrl, null);
               return true;
             }
           }
         })
         .flatMap(new Function<String, Observable<DownloadInfo>>() {
           @Override
           public Observable<DownloadInfo> apply(String taskUrl) throws Exception {
             try {
               return Observable.just(createTask(taskUrl));
             } catch (RuntimeException e) {
               // Frees the reservation so a later download of this URL is not rejected; createTask
               // catches IOException itself, so this covers runtime errors such as an invalid URL.
               removeCall(taskUrl);
               throw e;
             }
           }
         })
         .map(new Function<DownloadInfo, DownloadInfo>() {
           @Override
           public DownloadInfo apply(DownloadInfo info) throws Exception {
             return prepareFile(info);
           }
         })
         .flatMap(new Function<DownloadInfo, Observable<DownloadInfo>>() {
           @Override
           public Observable<DownloadInfo> apply(DownloadInfo info) throws Exception {
             return Observable.create(new DownloadOnSubscribe(info));
           }
         })
         .sample(200, TimeUnit.MILLISECONDS, true) // emitLast: a download done within one period still reports
         .observeOn(AndroidSchedulers.mainThread())
         .subscribeOn(Schedulers.io())
         .subscribe(observer);
  }


  private class DownloadOnSubscribe implements ObservableOnSubscribe<DownloadInfo> {

    private DownloadInfo info;

    public DownloadOnSubscribe(DownloadInfo info) {
      this.info = info;
    }

    @Override
    public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {

      String url = info.getUrl();
      long downloadedLength = info.getDownloadedSize(); //已下载的长度
      long total = info.getTotalSize();

      // With resumable set, an unknown total ends the task with an error before any progress is
      // sent.
      if (resumable && total == DownloadInfo.UNKNOWN_SIZE) {
        emitter.onError(new Throwable("文件下载失败：文件大小：0"));
        removeCall(url);
        return;
      }
      // The first emission carries the starting offset and file name before any bytes arrive.
      emitter.onNext(info);

      Request.Builder builder=new Request.Builder();
      if(token!=null&&!TextUtils.isEmpty(token)){
        builder.addHeader("token",token);
      }
      // Requests from the bytes already on disk; for a new file this is bytes=0-total.
      Request request =builder.addHeader("RANGE", "bytes=" + downloadedLength + "-" + total)
           .url(url)
           .build();

      Call call = client.newCall(request);
      synchronized (calls) {
        calls.put(url, call);
      }

      File file = new File(saveDir, info.getFileName());
      InputStream inputStream = null;
      FileOutputStream fileOutputStream = null;

      try {
        Response response = call.execute();
        if (!response.isSuccessful()) {
          response.close();
          throw new IOException("HTTP " + response.code());
        }
        // Example: 400 bytes on disk and a 206 reply mean counting on from 400; a 200 reply resets
        // the count to 0.
        boolean append = downloadedLength > 0 && response.code() == HttpURLConnection.HTTP_PARTIAL;
        if (!append) {
          downloadedLength = 0;
          info.setDownloadedSize(downloadedLength);
        }
        inputStream = response.body().byteStream();
        // Appends only when bytes are on disk and the server honoured the range; otherwise the
        // file is overwritten from the start.
        fileOutputStream = new FileOutputStream(file, append);
        byte[] buffer = new byte[2048];//缓冲数组2kB
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
          fileOutputStream.write(buffer, 0, len);
          downloadedLength += len;
          info.setDownloadedSize(downloadedLength);
          // Emits once per chunk of up to 2048 bytes; the sample step in download passes on one
          // emission per 200 ms.
          emitter.onNext(info);
        }
        fileOutputStream.flush();
        removeCall(url);
      } catch (IOException e) {
        // A cancelTask call makes execute or read throw IOException, which lands here and reports
        // an error to the observer.
        removeCall(url);
        emitter.onError(new Throwable("文件读取异常"));
        e.printStackTrace();
      } finally {
        //关闭IO流
        closeQuietly(inputStream, fileOutputStream);
      }
      // After onError the emitter is already terminated and drops this onComplete, so the observer
      // sees either a failure or a finish.
      emitter.onComplete();
    }
  }

  public static void closeQuietly(Closeable... closeables) {
    if (closeables == null) return;
    for (Closeable closeable : closeables) {
      if (closeable != null) {
        try {
          closeable.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  //根据url取消请求
  public void cancelTask(String url) {
    // Also removes a null placeholder, so the URL can be downloaded again.
    synchronized (calls) {
      Call call = calls.get(url);
      if (call != null) {
        call.cancel();
      }
      calls.remove(url);
    }
  }

  private void removeCall(String url) {
    synchronized (calls) {
      calls.remove(url);
    }
  }

  //根据url获取文件名称
  public String getNameFromUrl(String url) {

    return !TextUtils.isEmpty(url)
         ? url.substring(url.lastIndexOf("/"))
         : "";
  }

  //删除下载的文件
  public void deleteTask(DownloadInfo info) {
    // Looks the file up by name under the current saveDir, so it finds the downloaded file only
    // while saveDir is unchanged.
    File file = new File(saveDir, info.getFileName());
    if (file.exists()) file.delete();
  }

  /**
   * Mutable progress record; one instance per task is updated in place and emitted repeatedly, so
   * observers see its latest values rather than a snapshot.
   */
  public class DownloadInfo implements Serializable {
    /**
     * Marks a size the server did not report, and also a reported length of 0.
     */
    public static final long UNKNOWN_SIZE = -1;
    private String url;
    private String fileName;
    private long totalSize;
    private String filePath;
    private long downloadedSize;

    public DownloadInfo(String url) {
      this.url = url;
    }

    public String getFileName() {
      return fileName;
    }

    public String getFilePath() {
      return filePath;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public long getTotalSize() {
      return totalSize;
    }


    public String getUrl() {
      return url;
    }

    public void setFileName(String fileName) {
      this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
      this.filePath = filePath;
    }

    public long getDownloadedSize() {
      return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
      this.downloadedSize = downloadedSize;
    }

    public void setTotalSize(long totalSize) {
      this.totalSize = totalSize;
    }
  }

}
