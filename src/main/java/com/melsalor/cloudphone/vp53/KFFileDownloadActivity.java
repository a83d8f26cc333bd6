/*
 * Shows one remote file, named by the intent extras "file_url", "file_name" and "file_size", and
 * lets the user download it into the app's cache directory and open it with another app. onCreate
 * reads the extras, binds the views, works out the local path and the starting state, then wires
 * the single button. The button's label also serves as its state: "打开" opens the file, while "下载"
 * or "重新下载" start a download through the shared FileDownloadManager once the storage permission is
 * granted. The manager reports back through the OnDownloadListener methods, and each of them posts
 * its view changes to the UI thread.
 */
package com.melsalor.cloudphone.vp53;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.vp53.file_download.FileDownloadContract;
import com.melsalor.cloudphone.vp53.file_download.FileDownloadManager;
import com.melsalor.cloudphone.vp53.utils.ContentUtil;
import com.melsalor.cloudphone.vp53.utils.FileUtil;
import com.melsalor.cloudphone.vp53.utils.LogUtil;
import com.melsalor.cloudphone.vp53.utils.PermissionUtil;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.io.IOException;

public class KFFileDownloadActivity extends AppCompatActivity implements FileDownloadContract.OnDownloadListener {
    /**
     * Filled in by initIntent; getStringExtra returns null for a missing extra, so these can end
     * up null despite the "" defaults.
     */
    private String file_url = "";
    private String file_name = "";
    /**
     * Expected size in bytes; it is 0 when the extra is absent.
     */
    private long file_size;

    private ImageView ivIcon;
    private TextView tvFileName;
    private TextView tvState;
    private TextView tvFileSize;
    private ProgressBar progressBar;
    private Button btn;

    /**
     * Set in initData and used by both download and preview; onDownloadSuccess replaces it with
     * the path the manager reports.
     */
    private String localPath = "";

    /**
     * Request code that onRequestPermissionsResult matches to recognise this screen's
     * storage-permission request.
     */
    private static final int REQUEST_PERMISSIONS = 0x101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        setContentView(R.layout.activity_kf_file_download);
        // Order matters: initData reads the fields that initIntent sets and writes to the views
        // that initView binds.
        initIntent();
        initView();
        initData();
        initListener();
    }

    protected void initIntent() {
        Intent intent = getIntent();
        file_url = intent.getStringExtra("file_url");
        LogUtil.i("intent file_url: " + file_url);
        file_name = intent.getStringExtra("file_name");
        LogUtil.i("intent file_name: " + file_name);
        file_size = intent.getLongExtra("file_size", 0);
        LogUtil.i("intent file_size: " + file_size);
    }

    protected void initView() {

        Toolbar mToolbar = (Toolbar) findViewById(R.id.m_toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbar.setTitle("");
        tvTitle.setText("文件");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvFileName = (TextView) findViewById(R.id.tv_file_name);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvFileSize = (TextView) findViewById(R.id.tv_file_size);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        btn = (Button) findViewById(R.id.btn);
    }

    protected void initData() {
        ivIcon.setImageResource(FileUtil.getFileIconByPath(file_name)); // 文件类型图标
        tvFileName.setText(file_name);
        tvFileSize.setText(FileUtil.getFormatSize(file_size));

        // The file name comes from the intent, so it is passed through resolveLocalPath to keep
        // the result inside the cache directory.
        localPath = resolveLocalPath(FileUtil.getFileCachePath(this), file_name);
        LogUtil.i("localPath: " + localPath);
        File f = new File(localPath);
        if (f.exists()) {
            LogUtil.i("文件存在: " + localPath);
            long local_file_size = f.length();
            LogUtil.i("download file_size: " + local_file_size);
            // Counts as downloaded when sizes match exactly or the local file is 2 bytes larger,
            // e.g. expected 1000 and local 1002.
            if (file_size == local_file_size || file_size == local_file_size - 2) {
                btn.setText("打开");
                tvState.setText("已下载");
            } else if (file_size > local_file_size && FileDownloadManager.getInstance().checkIsDownload(file_url)) {
                btn.setEnabled(false);
                btn.setText("打开");
                tvState.setText("下载中");
            } else {
                btn.setText("下载");
                tvState.setText("未下载");
            }
        } else {
            LogUtil.i("文件不存在: " + localPath);
            btn.setText("下载");
            tvState.setText("未下载");
        }
    }

    /**
     * Joins baseDir and name and keeps the result only if its canonical form lies under baseDir;
     * otherwise it falls back to the last path segment. For example, "a.pdf" gives baseDir/a.pdf,
     * while "../x.pdf" resolves outside, so it becomes baseDir/x.pdf.
     */
    private static String resolveLocalPath(String baseDir, String name) {
        String path = baseDir + File.separator + name;
        try {
            // The trailing separator stops a sibling such as ".../cache2" from passing a prefix
            // check against ".../cache".
            String basePath = new File(baseDir).getCanonicalPath() + File.separator;
            if (new File(path).getCanonicalPath().startsWith(basePath)) {
                return path;
            }
        } catch (IOException e) {
            LogUtil.i("resolve path failed: " + e.getMessage());
        }
        // getName drops any directory parts, and replacing ".." covers a bare ".." name, which
        // becomes "_"; String.valueOf turns a null name into "null".
        String baseName = new File(String.valueOf(name)).getName().replace("..", "_");
        return baseDir + File.separator + baseName;
    }

    protected void initListener() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dispatches on the visible label, so these strings must stay identical to the
                // ones set in initData and the callbacks; "正在下载" matches neither branch.
                if ("打开".equals(btn.getText().toString())) {
                    previewFile();
                } else if ("下载".equals(btn.getText().toString()) || "重新下载".equals(btn.getText().toString())) {
                    // 判断是否获取了权限
                    if (PermissionUtil.isPermissionValid(KFFileDownloadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Disabled first so repeated taps cannot start a second download; the
                        // success and failure callbacks enable it again.
                        btn.setEnabled(false);
                        FileDownloadManager.getInstance().download(file_url, localPath, KFFileDownloadActivity.this);
                        progressBar.setVisibility(View.VISIBLE);
                        tvState.setText("正在下载");
                        btn.setText("正在下载");
                    } else {
                        // 权限还没有授予，申请权限
                        PermissionUtil.requestPermissions(KFFileDownloadActivity.this, REQUEST_PERMISSIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void previewFile() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String type = ContentUtil.getMIMEType(ContentUtil.getFileTypeSuffix(localPath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(this, "com.melsalor.cloudphone.fileProvider", new File(localPath));
            // Granting temporary permission to provide the content URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, type);
        } else {
            intent.setDataAndType(Uri.fromFile(new File(localPath)), type);
        }
        startActivity(intent);
    }

    @Override
    public void onDownloading(final int progress, long fileSize) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress value goes to the bar unchanged, so it is read against the bar's
                // max.
                progressBar.setProgress(progress);
            }
        });
    }

    @Override
    public void onDownloadSuccess(String path) {
        // Assigned before posting the view update, so a later "打开" tap previews the path the
        // manager actually wrote.
        this.localPath = path;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                tvState.setText("已下载");
                btn.setEnabled(true);
                btn.setText("打开");
            }
        });
    }

    @Override
    public void onDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                tvState.setText("文件下载失败，请检查网络");
                btn.setEnabled(true);
                btn.setText("重新下载");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS) {
            // Starts true only for a non-empty array; the loop clears it on the first denied
            // permission.
            boolean granted = grantResults.length > 0;
            // An empty result array leaves granted false.
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                btn.setEnabled(false);
                // Repeats the click handler's download steps, so the download starts as soon as
                // the permission is granted, with no second tap.
                FileDownloadManager.getInstance().download(file_url, localPath, KFFileDownloadActivity.this);
                progressBar.setVisibility(View.VISIBLE);
                tvState.setText("正在下载");
                btn.setText("正在下载");
            } else {
                // Shown on denial; nothing retries, and the button stays on its download label for
                // the user to tap again.
                Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读写权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
