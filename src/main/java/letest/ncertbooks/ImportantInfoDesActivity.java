/*
 * Shows one article's HTML in a WebView, in light or dark colours and at a saved text zoom. The
 * text comes from the intent's "des" extra; if that is empty, it is read from the database on a
 * background task, and if it is still empty it is fetched over the network, with a successful
 * response arriving in onCustomResponse. All three paths end in loadHtml. Tapped links go to
 * openPDF when the URL ends in .pdf and to BrowserActivity otherwise. A main floating button shows
 * or hides the share and font buttons, and the font dialog changes the zoom in steps of 10 and
 * saves it.
 */
package letest.ncertbooks;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.adssdk.AdsSDK;
import com.adssdk.util.AdsCallBack;
import com.config.statistics.BaseStatsAdsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.helper.task.TaskRunner;

import java.util.concurrent.Callable;

import database.DbRepository;
import letest.ncertbooks.utils.AppStyle;
import letest.ncertbooks.utils.NetworkUtil;
import letest.ncertbooks.utils.SupportUtil;
import letest.ncertbooks.utils.pref.AppPreferences;
import rajasthan.board.textbooks.R;

public class ImportantInfoDesActivity extends BaseStatsAdsActivity implements View.OnClickListener,
        NetworkUtil.OnCustomResponse, AdsCallBack {

    private WebView webView;
    private FloatingActionButton fabMain, fabShare, fabFont;
    /**
     * Stays 0 when the intent has no "id" extra; it is used as the key for the database and
     * network lookups.
     */
    private int articleId = 0;
    /**
     * An empty value means no text yet and starts the database-then-network fallback.
     */
    private String description = "";
    private String title = "";
    private String showDate = "";
    /**
     * Makes onNativeAdsCache act only on its first call.
     */
    private boolean adsLoaded = false;
    private View contentView;
    /**
     * Read once in setupViews; loadHtml uses it to choose between the two style sheets.
     */
    private boolean dayMode;

    private void readIntentExtras() {
        // Without extras, every field keeps its default and no statistics are recorded.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            description = extras.getString("des", "");
            title = extras.getString("title", "");
            showDate = extras.getString("show_date", "");
            articleId = extras.getInt("id", 0);
            addStatistics(getStatisticsLevel(articleId, title));
            setEnableOnDestroyMethod();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_important_info_des2);

        // Must run before setupViews, which reads title, showDate and description.
        readIntentExtras();

        RelativeLayout adViewContainer = findViewById(R.id.adViewtop);
        SupportUtil.initAds(adViewContainer, this, "default");

        loadNativeAds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
            SupportUtil.actionBarColor(this, getSupportActionBar());
        }
        setupViews();
    }

    private String extractFileName(String url) {
        String fileName = "error.pdf";
        if (!TextUtils.isEmpty(url) && !isNotPdf(url)) {
            if (url.contains("/")) {
                fileName = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'));
            }
        }

        return fileName;
    }

    private void toggleFabs() {
        // The share button's visibility stands for the state of both secondary buttons, which are
        // always shown or hidden together.
        if (fabShare.getVisibility() == View.VISIBLE) {
            fabMain.setImageResource(R.drawable.plus_white);
            setFabsVisibility(View.GONE);
        } else {
            fabMain.setImageResource(com.mcq.R.drawable.cross);
            setFabsVisibility(View.VISIBLE);
        }
    }

    /**
     * The zoom is saved before it is applied, so later loadHtml calls use the new value.
     */
    private void changeFontSize(int textZoom) {
        AppPreferences.setWebFontSize(this, textZoom);
        webView.getSettings().setTextZoom(textZoom);
    }

    private void setupViews() {
        // The header row is shown only in the self-study design, and within it the title and date
        // are each hidden when empty.
        if (AppStyle.isApplySelfStudyDesign(this)) {
            findViewById(R.id.rl_article_header).setVisibility(View.VISIBLE);
            TextView tvTitle = findViewById(com.adssdk.R.id.tv_title);
            TextView tvShowDate = findViewById(R.id.tv_date);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(showDate)) {
                tvShowDate.setText(showDate);
                tvShowDate.setVisibility(View.VISIBLE);
            } else {
                tvShowDate.setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.rl_article_header).setVisibility(View.GONE);
        }

        webView = findViewById(R.id.tv_full_des);
        webView.setBackgroundColor(Color.TRANSPARENT);
        fabMain = findViewById(R.id.fb_main);
        fabShare = findViewById(R.id.fb_share);
        fabFont = findViewById(R.id.fb_font);
        fabMain.setOnClickListener(this);
        fabShare.setOnClickListener(this);
        fabFont.setOnClickListener(this);
        contentView = findViewById(R.id.content_main);
        dayMode = AppPreferences.isDayMode(ImportantInfoDesActivity.this);

        // Text passed in the intent is rendered directly, with no database or network lookup.
        if (!description.equalsIgnoreCase("")) {
            loadHtml(description);
        } else {
            loadDescriptionFromDb();
        }

    }

    private boolean isNotPdf(String url) {
        // The check ignores case, so ".PDF" counts as a PDF; a URL with a query after ".pdf"
        // counts as not a PDF.
        return !url.toLowerCase().endsWith(".pdf");
    }

    private void showFontDialog() {
        Dialog dialog;
        // The same layout and handlers are used in either style; only the container differs, a
        // bottom sheet or a plain dialog.
        if (AppStyle.isApplySelfStudyDesign(this)) {
            dialog = new BottomSheetDialog(this, com.mcq.R.style.DialogThemeFullScreen);
        } else
            dialog = new Dialog(this, com.mcq.R.style.DialogThemeFullScreen);

        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_font);

        // The plus and minus taps go to this activity's onClick, so the WebView zoom changes while
        // the dialog is open.
        dialog.findViewById(R.id.dlg_minus_font).setOnClickListener(this);
        dialog.findViewById(R.id.dlg_plus_font).setOnClickListener(this);

        dialog.findViewById(R.id.btn_ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_imp_info, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == com.adssdk.R.id.action_share) {
            shareArticle();
            return true;
        } else if (id == R.id.action_font) {
            showFontDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void openBrowser(String url, String name) {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        intent.putExtra("type", true);
        intent.putExtra("_Click_Article", name);
        startActivity(intent);
    }

    private void fetchContent() {
        NetworkUtil.fetchContentImportantID(articleId, this);
    }

    private void setFabsVisibility(int visibility) {
        fabShare.setVisibility(visibility);
        fabFont.setVisibility(visibility);
    }

    private void loadHtml(String desc) {
        // The two style sheets only set body text and background colours.
        String css = "body{color: #000; background-color: #FFF}";
        String cssDark = "body{color: #FFF; background-color: #000}";

        // The surrounding view gets the same background as the page body, white or black.
        contentView.setBackgroundColor(dayMode ? Color.WHITE : Color.BLACK);
        webView.getSettings().setTextZoom(AppPreferences.getWebFontSize(this));
        String html = "<html><head><style type=\"text/css\">" +
                (dayMode ? css : cssDark) +
                "</style></head><body>" +
                desc +
                "</body></html>";

        // A null base URL means relative links in the article have no base to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);


        // For the request-based overload, returning true stops the WebView from following the link
        // itself; the article title goes with the link, as the browser name or as the PDF title.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                super.shouldOverrideUrlLoading(view, request);
                if (isNotPdf(request.getUrl().toString())) {
                    openBrowser(request.getUrl().toString(), title);
                } else
                    openPDF(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The string-based overload also returns true but opens nothing.
                super.shouldOverrideUrlLoading(view, url);
                return true;
            }
        });
    }

    private void shareArticle() {
        // Html.fromHtml turns any markup in the title into plain text before sharing.
        SupportUtil.share(Html.fromHtml(title).toString(), this);
    }

    private void loadNativeAds() {
    }

    private void openPDF(String url) {
        try {
            // With an empty title, the PDF link does nothing.
            if (!TextUtils.isEmpty(title)) {
                SupportUtil.openPdfDownloadActivity(this, articleId, title, extractFileName(url), url, title, true, true, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadDescriptionFromDb() {
        // The description field is written inside the background task and read in the completion
        // callback.
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                DbRepository repository = AppDatabase.getInstance().getRepository();
                repository.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        description = repository.getDescription(articleId);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {

                // An empty database result falls through to a network fetch keyed by articleId.
                if (!description.equalsIgnoreCase("")) {
                    loadHtml(description);
                } else {
                    fetchContent();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_main:
                toggleFabs();
                break;
            case R.id.fb_share:
                shareArticle();
                break;
            case R.id.fb_font:
                showFontDialog();

                break;
            case R.id.dlg_minus_font:
                // Steps of 10, for example 100 becomes 90 here and 110 with the plus button.
                changeFontSize(AppPreferences.getWebFontSize(this) - 10);
                break;

            case R.id.dlg_plus_font:
                changeFontSize(AppPreferences.getWebFontSize(this) + 10);
                break;

        }
    }

    @Override
    public void onNativeAdsCache() {

        if (!adsLoaded) {
            adsLoaded = true;
            if (AdsSDK.getInstance() != null) {
                // The ad callback registered under this class name is removed before loadNativeAds
                // runs.
                AdsSDK.getInstance().removeAdsCallBack(getClass().getName());
            }
            loadNativeAds();
        }

    }

    @Override
    public void onCustomResponse(boolean success, String response) {
        // On failure nothing is loaded, so the page stays empty.
        if (success) {
            loadHtml(response);
        }
    }
}
