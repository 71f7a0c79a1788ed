/*
 * Shows a PDF from a URL passed as the pdf_url extra. The file is downloaded with OkHttp into the
 * app cache directory under a name taken from the URL, then rendered in a PDFView whose title
 * shows the current page. A file already cached under that name is rendered without downloading.
 * On a download or render failure, MultipleStatusLayoutManager shows an error page, or a
 * no-network page when offline. Its retry, no-network and empty actions all show loading and call
 * loadPDF again with the same URL.
 */
package com.talvedor.findmacau.auth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.utils.FMFileUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 电子券
 */
public class PDFViewActivity extends BaseActivity {
    @BindView(R.id.pdf_view)
    PDFView pdfView;

    @BindView(R.id.title_tv)
    TextView titleTv;

    private MultipleStatusLayoutManager statusLayoutManager;

    /**
     * The URL travels under the key pdf_url, which init reads back.
     */
    public static void launchActivity(Context context, String pdf_url) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("pdf_url", pdf_url);
        intent.putExtras(bundle);
        intent.setClass(context, PDFViewActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Page 0 of 0 shows the plain title until the document reports pages.
        setTitle(0, 0);
        Bundle bundle = getIntent().getExtras();
        // With no extras or a blank URL, nothing loads and the status manager is never created.
        if (bundle == null) {
            return;
        }
        String url = bundle.getString("pdf_url");
        if (StringUtils.isTrimEmpty(url)) {
            return;
        }
        // The download is started before the status manager exists; its results are posted to the
        // UI thread, so they arrive after the manager below is created.
        loadPDF(url);
        //初始化异常多状态布局
        initMultipleStatusView(url);
    }

    private void initMultipleStatusView(String url) {
        statusLayoutManager = MultipleStatusLayoutManager.generate(pdfView);
        // All three listeners retry the same way: they show loading, then download or reuse the
        // file again.
        statusLayoutManager.setErrorListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadPDF(url);
            }
        });
        statusLayoutManager.setNoNetworkListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadPDF(url);
            }
        });
        statusLayoutManager.setEmptyListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadPDF(url);
            }
        });
    }

    private void setTitle(int page, int pageCount) {
        // When the page or count is 0, it shows the voucher string with its full-width colon
        // removed. Otherwise it formats the tip string with both numbers, for example page 3 of
        // 10.
        String title = page == 0 || pageCount == 0 ? getString(R.string.electronic_voucher).replace("：", "") : getString(R.string.electronic_voucher_tip, page, pageCount);
        titleTv.setText(title);

    }

    private void loadPDF(String url) {
        // The cache file is named from the URL, and a file with that name is reused on later
        // loads.
        String fileName = FMStringUtls.getFileName(url);
        try {
            // The listener renders the file: vertical swipe between pages, fit to width, and 50 dp
            // between pages.
            downloadPDF(url, fileName, file -> pdfView.fromFile(file)
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .onError(throwable -> showExceptionPage())
                    .onPageChange((page, pageCount) -> setTitle(page + 1, pageCount))
                    .defaultPage(0)
                    .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                    // spacing between pages in dp. To define spacing color, set view background
                    .spacing(50)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .load());
        } catch (IOException e) {
            showExceptionPage();
            e.printStackTrace();
        }
    }

    private void downloadPDF(String url, String fileName, PDFDownloadListener listener) throws IOException {
        // Without a cache directory, nothing happens: no render and no error page.
        File sDirectory = FMFileUtils.getCacheDirectory(this, null);
        if (sDirectory == null || !sDirectory.exists()) {
            return;
        }
        final File file = new File(sDirectory.getPath(), fileName);
        if (file.exists()) {
            LogUtils.d("pdf已存在");
            // On a cache hit, the listener runs at once on the calling thread.
            listener.downloadComplete(file);
            return;
        }
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).get().build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the request on OkHttp's own thread, so both callbacks post UI work with
        // runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showExceptionPage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                File file = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                long sum = 0;
                try {
                    ResponseBody body = response.body();
                    is = body.byteStream();
                    // An error status goes to the error page and is not saved as the PDF.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    File directory = new File(sDirectory.getPath());
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    file = new File(sDirectory.getPath(), fileName);
                    if (!file.exists()) {
                        LogUtils.d("pdf mkdir: " + file.createNewFile());
                    }
                    // A failed download deletes its partial file below, so the exists check above
                    // doesn't reuse it next time.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // With total 4096 and 1024 bytes read, progress is (int)(1024 / 4096 *
                        // 100) = 25; the value is only logged.
                        int progress = (int) (sum * 1.0f / total * 100);
                        LogUtils.d("pdf:progress=" + progress);
                    }
                    fos.flush();
                    //下载完成
                    LogUtils.d("pdf文件下载成功");
                    // downloaded is an effectively final copy for the lambda, because file is
                    // reassigned above.
                    final File downloaded = file;
                    runOnUiThread(() -> listener.downloadComplete(downloaded));
                } catch (Exception e) {
                    if (file != null) {
                        file.delete();
                    }
                    runOnUiThread(() -> showExceptionPage());
                    LogUtils.d("pdf文件下载失败");
                } finally {
                    // Each stream is closed in its own try, so a failure closing one still closes
                    // the other, and close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Picks the page by current connectivity: when connected, the error page with code 404,
     * otherwise the no-network page.
     */
    private void showExceptionPage() {
        if (NetworkUtils.isConnected()) {
            statusLayoutManager.showError(HttpURLConnection.HTTP_NOT_FOUND);
        } else {
            statusLayoutManager.showNoNetwork();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_view;
    }


    /**
     * Called on the UI thread after a download, or directly on the calling thread on a cache hit.
     */
    public interface PDFDownloadListener {
        void downloadComplete(File file);
    }
}
