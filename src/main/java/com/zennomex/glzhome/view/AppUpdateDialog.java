/*
 * Shows an app-update prompt filled from an AppUpdateResponse, and one button downloads and then
 * installs the new APK. The helper's listener reports start, progress, completion and error.
 * Progress and completion go through a Handler that updates the percent label, the bar and the
 * button. Start and error change the views directly. The listener writes downloadStatus and
 * apkPath, and those decide whether the next click downloads again or installs. The force-upgrade
 * flag decides whether the dialog can be cancelled or closed.
 */
package com.zennomex.glzhome.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennomex.baselibrary.dto.AppUpdateResponse;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.UpdateAppHelper;
import com.zennomex.glzhome.R;

public class AppUpdateDialog extends Dialog {
    private final static String TAG = "AppUpdateDialog";
    private TextView tvUpdateContent, tvCancel, tvUpdate, tvPecent, tvNewVersion;
    private ImageView ivClose;
    // downloadStatus:0->下载中,1->下载完成,2->下载失败
    private int downloadStatus = 0;
    /**
     * Empty until onDownloadComplete stores the helper's path, and read only when downloadStatus
     * is 1.
     */
    private String apkPath = "";
    private AppUpdateResponse response;
    //进度条
    private ProgressBar progressBar;
    private Context context;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the dialog, so
     * handleMessage runs there whichever thread the listener is called on.
     */
    private MyHandler handler = new MyHandler();

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // What 1 carries an Integer percent in obj. At 100 or more the label and bar are
            // hidden, but the button keeps "下载中..." and stays unclickable until message 2 arrives.
            if (message.what == 1) {
                int progress = (int) message.obj;
                tvUpdate.setText("下载中...");
                tvUpdate.setClickable(false);
                tvPecent.setText(progress + "%");
                progressBar.setProgress(progress);
                if (progress >= 100) {
                    tvPecent.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            } else if (message.what == 2) {
                tvPecent.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                tvUpdate.setText("完成");
                tvUpdate.setClickable(true);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so the listener exists before initView
     * wires the button, and by the time callbacks fire the view fields have been assigned.
     */
    UpdateAppHelper updateAppHelper = new UpdateAppHelper(new UpdateAppHelper.OnDownloadListener() {
        @Override
        public void onDownloadStart() {
            tvCancel.setVisibility(View.GONE);
            tvUpdate.setText("下载中...");
            tvUpdate.setClickable(false);
            tvPecent.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDownloadProgress(int progress) {
            Message message = new Message();
            message.what = 1;
            message.obj = progress;
            handler.sendMessage(message);
            // Every progress report resets the status to 0, so status 1 is reached only through
            // onDownloadComplete.
            downloadStatus = 0;
        }

        @Override
        public void onDownloadComplete(String apkPath1) {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
            downloadStatus = 1;
            apkPath = apkPath1;
        }

        @Override
        public void onDownloadError(String error) {
            // The button goes back to its initial text and becomes clickable again. Since status 2
            // is not 1, the next click starts a fresh download. Progress still queued must not
            // turn it back into "下载中...".
            handler.removeMessages(1);
            tvUpdate.setText("立即更新");
            tvPecent.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            tvUpdate.setClickable(true);
            downloadStatus = 2;
        }
    });

    public AppUpdateDialog(Context context, AppUpdateResponse response) {
        super(context);
        this.response = response;
        this.context = context;
        setContentView(R.layout.layout_app_update_dialog);
        initView();
    }

    public static AppUpdateDialog newInstance(Context context, AppUpdateResponse response) {
        AppUpdateDialog appUpdateDialog = new AppUpdateDialog(context, response);
        Window window = appUpdateDialog.getWindow();
        View decorView = window.getDecorView();
        // Clearing the decor view's background removes the window's default dialog background, so
        // only what the layout draws is visible.
        decorView.setBackground(null);
        return appUpdateDialog;
    }

    private void initView() {
        //ForceUpgradeFlag=1：强制升级；=0：可以不升级
        int forceUpgradeFlag = response.getForceUpgradeFlag();
        // Only flag 0 allows back-press and outside-touch cancelling; any other value blocks both.
        setCancelable(forceUpgradeFlag == 0 ? true : false);
        setCanceledOnTouchOutside(forceUpgradeFlag == 0 ? true : false);

        tvPecent = findViewById(R.id.progress_tv);
        progressBar = findViewById(R.id.progress_bar);
        ivClose = findViewById(R.id.iv_close);
        tvNewVersion = findViewById(R.id.tv_new_version);
        tvUpdateContent = findViewById(R.id.tv_update_content);
        tvUpdate = findViewById(R.id.tv_update);
        tvCancel = findViewById(R.id.tv_cancel);
        // The cancel button is hidden only when the flag is exactly 1, so other non-zero values
        // still show it.
        tvCancel.setVisibility(forceUpgradeFlag == 1 ? View.GONE : View.VISIBLE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With flag 1 the close icon does nothing, leaving no way to dismiss from this
                // dialog.
                if (response.getForceUpgradeFlag() != 1) {
                    dismiss();
                }
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlzUtils.isNotificationEnable(context);
                // Status 1 installs the stored path. Status 0 or 2 starts a download from the
                // response URL, which is how a retry follows an error.
                if (downloadStatus == 1) {
                    if (updateAppHelper != null) {
                        UpdateAppHelper.startInstall(apkPath);
                    }
                } else {
                    String downloadUrl = response.getDownloadUrl();
                    if (updateAppHelper != null) {
                        updateAppHelper.downloadApk(downloadUrl);
                    }
                }
            }
        });
        tvNewVersion.setText("V" + response.getAppLatestVersion());
        // The content is parsed as HTML markup, so tags in it become styled text.
        Spanned span = Html.fromHtml(response.getContent());
        tvUpdateContent.setText(span);
    }
}
