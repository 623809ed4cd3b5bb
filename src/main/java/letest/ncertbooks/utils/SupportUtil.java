package letest.ncertbooks.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.adssdk.AdsSDK;
import com.pdfviewer.PDFViewer;

import letest.ncertbooks.ImportantInfoDesActivity;
import rajasthan.board.textbooks.R;
import updates.UpdatesActivity;

public class SupportUtil {
    /** Parent category of HomeListData's daily-update classes. */
    private static final String DAILY_UPDATE_IDS = "27105";

    public static String getDailyUpdateIds() {
        return DAILY_UPDATE_IDS;
    }

    public static boolean isAppNCERTEnglish(Context context) {
        return context.getResources().getBoolean(R.bool.is_app_ncert_english);
    }

    public static ColorStateList getNavColorPrimary(Context context) {
        // The first matching state set wins. Checked items get colorPrimary, and because the empty
        // set matches every item, it must stay last to colour only the unchecked ones.
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{
                ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.navUnchecked)});
    }

    public static void actionBarColor(Context context, ActionBar actionBar) {
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.colorPrimary)));
    }

    public static void initAds(RelativeLayout adViewContainer, Activity activity, String pageName) {
        AdsSDK.getInstance().loadBannerAds(adViewContainer, pageName);
    }

    public static void share(String text, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                (text + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName()).trim());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void rateUs(Context context) {
        // Rating and updating both open this app's own store page.
        openStore(context, "details?id=" + context.getPackageName());
    }

    public static void updateApp(Context context) {
        openStore(context, "details?id=" + context.getPackageName());
    }

    /** The store's list of the publisher's apps. */
    public static void accountAppOpens(Context context) {
        openStore(context, "search?q=pub:" + context.getString(R.string.publisher_name));
    }

    private static void openStore(Context context, String page) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
    }

    public static void openPdfDownloadActivity(Context context, int id, String title, String fileName, String url,
                                               String subTitle, boolean isOpen, boolean isDownload, int type) {
        PDFViewer.openPdfDownloadActivity(context, fileName, url);
    }

    /** Lists the articles of the ids, or with isBookmark 1 the bookmarked articles. */
    public static void openUpdatesActivity(Context context, String ids, String title, int isBookmark) {
        context.startActivity(new Intent(context, UpdatesActivity.class).putExtra("ids", ids)
                .putExtra("title", title).putExtra("isbookmark", isBookmark));
    }

    /** A notification's tap starts the app with the article "id" in its intent: that article opens. */
    public static void handleNotification(Activity activity) {
        // putExtras copies every extra of the launch intent, so the article screen gets the same
        // id and anything sent with it.
        if (activity.getIntent().hasExtra("id")) {
            activity.startActivity(new Intent(activity, ImportantInfoDesActivity.class).putExtras(activity.getIntent()));
        }
    }
}
