/*
 * Checks the server for a newer app version and, along the way, stores the returned app data and
 * fetches the tag list when none is saved. checkUpdate sends the version request. Its callback
 * saves the response, compares the server's version code with the running one, and shows either a
 * download dialog that starts ApkDownloadService or, for manual checks only, a no-update dialog.
 * The manual and automatic entry points differ only in the showToast flag, which also controls the
 * progress dialog. The activity passed in last is kept in a static field and used by every later
 * callback, including getTags.
 */
package com.elmetia.barchat.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.app.BarApplication;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.TagsEntity;
import com.elmetia.barchat.entity.UserTags;
import com.elmetia.barchat.entity.request.Version;
import com.elmetia.barchat.entity.request.VersionInfo;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.MaterialDialog;

/**
 *
 *  应用升级版本的公共管理器
 *
 */
public class MaibowUpdateAgent {

    /**
     * Overwritten on each checkUpdate call and read when callbacks run, so a callback uses the
     * most recent activity, not necessarily the one that started its request.
     */
    static Activity context;
    /**
     * Shared across calls; while it is non-null, a second manual check reuses it instead of
     * creating another dialog.
     */
    static ProgressDialog mProDialog = null;

    /**
     * 手动检测更新
     * @param activity
     */
    public static void manuallyCheckUpdate(Activity activity) {
        checkUpdate(activity, true);
    }

    /**
     * 自动进行检查更新
     * @param activity
     */
    public static void automaticCheckUpdate(Activity activity) {
        checkUpdate(activity, false);
    }

    /**
     * showToast marks a manual check: it shows the progress dialog, and when no update exists it
     * shows the no-update dialog.
     */
    public static void checkUpdate(final Activity activity, final boolean showToast) {
        context = activity;
        if(showToast && mProDialog == null) {
            mProDialog = ProgressDialog.show(context, null, "正在检测，请稍后...", true, true);
            mProDialog.setCancelable(true);
        }
        VersionInfo versionInfo = new VersionInfo();
        // Every check sends type 1.
        versionInfo.setType(1);
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType,
                                           Object requestObject) {
                LogUtil.i(result);
                // Only a manual check's callback dismisses and clears the dialog; an automatic
                // check's response leaves it alone.
                if (showToast && mProDialog != null) {
                    if (mProDialog.isShowing()) {
                        mProDialog.dismiss();
                    }
                    mProDialog = null;
                }
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                boolean isSuccess = NetResultDataEntity.isSuccess(resultEntity);
                if (isSuccess) {
                    String datas = resultEntity.getDatas();
                    if (datas != null) {
                        VersionInfo appBaseData = JSONObject.parseObject(datas, VersionInfo.class);
                        if (appBaseData != null) {
                            // The app data is saved before any version checks, so it is kept even
                            // when a later step returns early.
                            VersionInfo.save2sp(context, appBaseData);
                            appBaseData.getProfession();
                            UserTags userTags = appBaseData.getUserTags();
                            // Tags are fetched only when none are saved and the response carries a
                            // tags URL.
                            TagsEntity sysTags = TagsEntity.getTags(context);
                            if (sysTags == null && userTags != null) {
                                String tagsUrl = userTags.getTagsUrl();
                                if(sysTags == null && tagsUrl != null) {
                                    getTags(tagsUrl);
                                }
                            }

                            Version version = appBaseData.getVersion();
                            // Each missing version field ends the callback silently, even on a
                            // manual check; for example, an empty url returns with no dialog.
                            if (version == null) return;
                            Long versionCode = version.getVersion_code();
                            if (versionCode == null) return;
                            final String apkUrlEnd = version.getUrl();
                            if (TextUtils.isEmpty(apkUrlEnd)) return;
                            String apkUrlPrifix = version.getUrl_web();
                            if (TextUtils.isEmpty(apkUrlPrifix)) return;
                            if (context == null || context.isFinishing()) return;
                            // For example, if the running code is 12 and the server's is 13, the
                            // download dialog appears; at 13 or higher, only a manual check shows
                            // the no-update dialog.
                            if (BarApplication.versionCode < versionCode) {
                                // The full URL is url_web followed directly by url, with no
                                // separator added.
                                final String apkUrl = apkUrlPrifix + apkUrlEnd;
                                //下载最新版本APK
                                //处理下载
                                final MaterialDialog builder = new MaterialDialog(context);
                                // Literal backslash-n sequences in the description become real
                                // line breaks; a null description shows empty.
                                builder.setMessage(appBaseData.getVersion().getDescription() == null ? "" : appBaseData.getVersion().getDescription().replace("\\n","\n"));
                                builder.setTitle(R.string.new_version);
                                builder.setPositiveButton(R.string.download, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The download is handed to ApkDownloadService, which
                                        // reads the URL from the apk_download_url extra.
                                        Intent intent = new Intent(context, ApkDownloadService.class);
                                        intent.putExtra("apk_download_url", apkUrl);
                                        context.startService(intent);
                                        builder.dismiss();
                                    }
                                });
                                builder.setNegativeButton(R.string.ignore, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        builder.dismiss();
                                    }
                                });
                                builder.setCanceledOnTouchOutside(true);
                                builder.show();

                            } else if(showToast) {
                                final MaterialDialog builder1 = new MaterialDialog(context);
                                builder1.setMessage(R.string.current_version_has_new);
                                builder1.setTitle("暂无新版本");
                                builder1.setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        builder1.dismiss();
                                    }
                                });
                                builder1.setCanceledOnTouchOutside(true);
                                builder1.show();
                            }
                        }
                    }

                } else {
                    // Failures show a toast for both manual and automatic checks.
                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                    ToastUtil.showShort(context, context.getString(R.string.pub_fail) + " " + errorMsg);
                }

            }

        };

        NetRequests.requestCheckUpdateVersion(context, versionInfo, resultProcessor);
    }

    /**
     * Fetches tag data from the given URL, parses it and saves it through the static context. Any
     * exception during parsing or saving is caught and printed, so it never reaches the caller.
     */
    static void getTags(String url) {
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType,
                                           Object requestObject) {
                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    boolean isSuccess = NetResultDataEntity.isSuccess(resultEntity);
                    if(isSuccess) {
                        String datas = resultEntity.getDatas();
                        if(datas != null){
                            TagsEntity tagsEntity = JSONObject.parseObject(datas, TagsEntity.class);
                            TagsEntity.save2sp(context, tagsEntity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        NetRequests.requestProfession(context, resultProcessor, url);
    }

}
