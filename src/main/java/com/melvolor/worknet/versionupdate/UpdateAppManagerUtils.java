/*
 * Shows a "new version found" dialog that states the local version code. On confirm it sends the
 * package URL to the system as a view intent, so another app handles the download. The constructor
 * stores the context, URL and version code, and showNoticeDialogSelectUpdate reads them later.
 */
package com.melvolor.worknet.versionupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 版本更新：提示发现新版本，确认后用浏览器下载新的安装包
 */
public class UpdateAppManagerUtils {
    /**
     * Used only to start the view intent; the dialog itself is built on the Activity passed to
     * showNoticeDialogSelectUpdate.
     */
    private Context mContext;
    /*新版本安装包地址*/
    private String apkUrl;
    /*本地版本号*/
    private int localVersionCode;

    public UpdateAppManagerUtils(Context context, String apkUrl, int localVersionCode) {
        this.mContext = context;
        this.apkUrl = apkUrl;
        this.localVersionCode = localVersionCode;
    }

    /**
     * 发现新版本提示框
     *
     * @param activity  所在界面
     * @param anchor    标题栏（提示框居中显示）
     * @param isOutside 点击外部是否关闭
     */
    public void showNoticeDialogSelectUpdate(Activity activity, View anchor, boolean isOutside) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("当前版本号 " + localVersionCode + "，是否立即下载新版本？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW with the package URL leaves the download to whichever app
                        // handles the link, so this class never sees its progress or result.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
                        mContext.startActivity(intent);
                    }
                })
                .setNegativeButton("以后再说", null)
                .create();
        // Decides whether a tap outside the dialog dismisses it; pressing back is not affected by
        // this setting.
        dialog.setCanceledOnTouchOutside(isOutside);
        dialog.show();
    }
}
