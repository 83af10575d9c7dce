/*
 * Backs the personal center screen: installed and server-side version info for two channels ("old"
 * and "pro"), cache size and clearing, sharing, app updates, and links to web and trade pages.
 * Data comes from two helpers: loadConfig wraps IndexTodayNewsPresenter.loadConfig, and
 * loadVersion queries the version endpoint for one channel. Both drop results once the host
 * activity is gone and show a toast on failure. Update checks take different paths per channel:
 * "old" opens the download URL in another app, while "pro" downloads the package into app storage
 * with a progress display and then starts an install intent.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app494069.R;
import com.trade.stub.TradePages;
import com.zenrilin.shoppingguide.model.IndexConfigBean;
import com.zenrilin.shoppingguide.model.VersionBean;
import com.zenrilin.shoppingguide.model.response.ResponseVersion;
import com.zenrilin.shoppingguide.net.ApiService;
import com.zenrilin.shoppingguide.net.ApiServiceFactory;
import com.zenrilin.shoppingguide.net.RequestParamsUtil;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.zenrilin.shoppingguide.ui.activity.WebPageActivity;
import com.zenrilin.shoppingguide.ui.fragment.contract.PersonalView;
import com.zenrilin.shoppingguide.util.common.ContextUtil;
import com.zenrilin.shoppingguide.util.picload.PicLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 个人中心：版本、缓存、分享、版本更新（old 渠道打开下载地址，pro 渠道在应用内下载）、个人页面、交易页面
 */
public class PersonalPresenterImpl implements PersonalPresenter {
    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    private ApiService api() {
        return ApiServiceFactory.create(ApiServiceFactory.BASE_URL);
    }

    @Override
    public void loadPersonalData() {
        // Both channel labels show the same installed version name; only the remind and
        // notification views differ per channel.
        String versionName = installedVersionName();
        view.getVersionNameOldView().setText(versionName);
        view.getVersionNameProView().setText(versionName);
        showCacheSize();
        loadConfig(new Action1<IndexConfigBean>() {
            @Override
            public void call(IndexConfigBean config) {
                PicLoader.loadImage(ContextUtil.getContext(), config.getLogo(), view.getTopLogoView());
            }
        });
        // The two channel requests are independent, so either block of views can fill in first or
        // stay unchanged if its request fails.
        loadVersion("old", new Action1<VersionBean>() {
            @Override
            public void call(VersionBean version) {
                showVersion(version, view.getVersionNameRemindOldView(), view.getVersionNameNotificationOldView());
            }
        });
        loadVersion("pro", new Action1<VersionBean>() {
            @Override
            public void call(VersionBean version) {
                showVersion(version, view.getVersionNameRemindProView(), view.getVersionNameNotificationProView());
            }
        });
    }

    private String installedVersionName() {
        try {
            // Falls back to an empty string if the package lookup fails.
            return activity().getPackageManager().getPackageInfo(activity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void showVersion(VersionBean version, TextView remindView, TextView notificationView) {
        // With an update, the remind text includes the server's version name and the notification
        // view becomes visible; otherwise the "latest" text shows and the notification is hidden.
        remindView.setText(version.isHas_update()
                ? activity().getString(R.string.version_new, version.getVersion_name())
                : activity().getString(R.string.version_latest));
        notificationView.setVisibility(version.isHas_update() ? View.VISIBLE : View.GONE);
    }

    private File[] cacheDirs() {
        Context context = ContextUtil.getContext();
        // The external cache dir can be null, which size and delete both tolerate.
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    /**
     * Adds a file's length plus everything below it; a missing or null path counts as 0. For
     * example, a folder with a 1000-byte file and a subfolder holding a 24-byte file gives 1024.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += size(children[i]);
        }
        return size;
    }

    /**
     * Deletes children depth-first so folders are empty before their own delete; with self false
     * the given folder is kept and only its contents go.
     */
    private static void delete(File file, boolean self) {
        File[] children = file == null ? null : file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i], true);
        }
        if (self) {
            file.delete();
        }
    }

    private void showCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += size(dir);
        }
        // Bytes are shown in megabytes with two decimals, so 5,242,880 bytes shows as "5.00MB";
        // the fixed locale keeps the decimal point a dot.
        view.getCacheSizeView().setText(String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f));
    }

    @Override
    public void clearCache() {
        for (File dir : cacheDirs()) {
            // The cache folders themselves are kept and only their contents are removed; the size
            // is then recomputed from disk.
            delete(dir, false);
        }
        showCacheSize();
    }

    private void loadConfig(final Action1<IndexConfigBean> onConfig) {
        IndexTodayNewsPresenter.loadConfig(activity(), new Action1<IndexConfigBean>() {
            @Override
            public void call(IndexConfigBean config) {
                // A null host activity means the screen has gone, so the callback is skipped; a
                // failure only shows a toast.
                if (view.getHostActivity() != null) {
                    onConfig.call(config);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast(R.string.load_failed);
            }
        });
    }

    private void loadVersion(String channel, final Action1<VersionBean> onVersion) {
        api().getVersion(RequestParamsUtil.buildParams(activity(), "r", "app/version", "channel", channel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseVersion>() {
                    @Override
                    public void call(ResponseVersion response) {
                        // A non-zero status is dropped without a toast; only thrown errors show
                        // the load-failed message.
                        if (response.getStatus() == 0 && view.getHostActivity() != null) {
                            onVersion.call(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(R.string.load_failed);
                    }
                });
    }

    private void showToast(int textId) {
        // Guarded because the request may finish after the screen is gone.
        if (view.getHostActivity() != null) {
            Toast.makeText(activity(), textId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void shareApp() {
        // The share text is fetched from the server on every tap, so nothing is shared if the
        // config request fails.
        loadConfig(new Action1<IndexConfigBean>() {
            @Override
            public void call(IndexConfigBean config) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, config.getShare_text());
                activity().startActivity(Intent.createChooser(intent, activity().getString(R.string.share_to)));
            }
        });
    }

    @Override
    public void checkUpdateOld() {
        loadVersion("old", new Action1<VersionBean>() {
            @Override
            public void call(VersionBean version) {
                if (version.isHas_update()) {
                    // Hands the server's URL to whatever app handles ACTION_VIEW for it.
                    activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                } else {
                    showToast(R.string.version_latest);
                }
            }
        });
    }

    @Override
    public void checkUpdatePro() {
        loadVersion("pro", new Action1<VersionBean>() {
            @Override
            public void call(VersionBean version) {
                if (version.isHas_update()) {
                    download(version);
                } else {
                    showToast(R.string.version_latest);
                }
            }
        });
    }

    /**
     * 下载到应用的文件目录，显示进度，完成后打开安装
     */
    private void download(VersionBean version) {
        // The package goes into the app's private files folder as "update-" plus the version name
        // plus ".apk", replacing any earlier file with that name.
        final File file = new File(activity().getFilesDir(), "update-" + version.getVersion_name() + ".apk");
        final TextView statusView = view.getAppUpdateDownloadStatusView();
        view.getDownloadStatusView().setVisibility(View.VISIBLE);
        // Progress starts at 0 before any bytes arrive.
        statusView.setText(activity().getString(R.string.download_progress, 0));
        api().download(version.getUrl())
                .flatMap(new Func1<ResponseBody, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(final ResponseBody body) {
                        return Observable.create(new Observable.OnSubscribe<Integer>() {
                            @Override
                            public void call(Subscriber<? super Integer> subscriber) {
                                // Streams the body into the file in 8 KB chunks; both streams are
                                // closed by the try block.
                                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                                    byte[] buffer = new byte[8192];
                                    long done = 0;
                                    for (int n; (n = in.read(buffer)) != -1; ) {
                                        out.write(buffer, 0, n);
                                        done += n;
                                        // Percentage of the total size; dividing by the larger of
                                        // contentLength and bytes done means an unknown length of
                                        // -1 shows 100 instead of a negative number, and 4096 of
                                        // 16384 bytes shows 25.
                                        subscriber.onNext((int) (done * 100 / Math.max(body.contentLength(), done)));
                                    }
                                    subscriber.onCompleted();
                                } catch (IOException e) {
                                    subscriber.onError(e);
                                }
                            }
                        });
                    }
                })
                // 进度只需显示最新的
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onNext(Integer percent) {
                        statusView.setText(activity().getString(R.string.download_progress, percent));
                    }

                    @Override
                    public void onCompleted() {
                        statusView.setText(R.string.download_done);
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // FileProvider needs a provider declared under the package name plus
                        // ".fileprovider" that covers the files folder, or getUriForFile throws.
                        install.setDataAndType(FileProvider.getUriForFile(activity(),
                                activity().getPackageName() + ".fileprovider", file),
                                "application/vnd.android.package-archive");
                        // Lets the installer read the content URI, since the file is in private
                        // storage.
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity().startActivity(install);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed download removes the partial file so it is not installed later.
                        file.delete();
                        statusView.setText(R.string.download_failed);
                    }
                });
    }

    @Override
    public void toPersonalPage(final int code) {
        loadConfig(new Action1<IndexConfigBean>() {
            @Override
            public void call(IndexConfigBean config) {
                Intent intent = new Intent(activity(), WebPageActivity.class);
                // The config's pages map is keyed by the code as a string, so code 3 looks up "3".
                intent.putExtra(WebPageActivity.EXTRA_URL, config.getPages().get(String.valueOf(code)));
                activity().startActivity(intent);
            }
        });
    }

    @Override
    public void toTradePage(int code) {
        // The code is passed straight to TradePages.show without the config request.
        TradePages.show(activity(), code);
    }
}
