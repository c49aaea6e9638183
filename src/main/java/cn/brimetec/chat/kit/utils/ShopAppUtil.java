/*
 * Opens an item link either in a given shop app, when that package has a launch entry, or in the
 * default browser. Each of the four shop methods fixes one package name and delegates to
 * openShopApp.
 */
package cn.brimetec.chat.kit.utils;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a shop's item: in that shop's app when it is installed, else in the browser.
 */
public class ShopAppUtil {

    public static void openTaoBaoApp(Context context, String keyword, String url) {
        openShopApp(context, "com.taobao.taobao", keyword, url);
    }

    public static void openTianMaoApp(Context context, String keyword, String url) {
        openShopApp(context, "com.tmall.wireless", keyword, url);
    }

    public static void openJingDongApp(Context context, String keyword, String url) {
        openShopApp(context, "com.jingdong.app.mall", keyword, url);
    }

    public static void openPinDuoDuoApp(Context context, String keyword, String url) {
        openShopApp(context, "com.xunmeng.pinduoduo", keyword, url);
    }

    public static void openSystemWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets callers pass a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openShopApp(Context context, String packageName, String keyword, String url) {
        // A package with no launch intent counts as not installed; the keyword is then dropped,
        // because the browser gets only the URL.
        if (context.getPackageManager().getLaunchIntentForPackage(packageName) == null) {
            openSystemWeb(context, url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Restricting the intent to the package makes that app handle the URL; if it has no
        // activity for this URL, startActivity throws ActivityNotFoundException.
        intent.setPackage(packageName);
        // The keyword goes along as the search query extra; whether the app uses it is up to that
        // app.
        intent.putExtra(SearchManager.QUERY, keyword);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
