package com.pdfviewer;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the maker's PDF viewer: says in a Toast what it would open.
 */
public class PDFViewer {
    public static void openPdfDownloadedListActivity(Context context) {
        Toast.makeText(context, "PDF viewer: downloaded books", Toast.LENGTH_SHORT).show();
    }

    public static void openPdfBookmarkActivity(Context context) {
        Toast.makeText(context, "PDF viewer: bookmarked books", Toast.LENGTH_SHORT).show();
    }

    public static void openPdfDownloadActivity(Context context, String fileName, String url) {
        Toast.makeText(context, "PDF viewer: " + fileName + " from " + url, Toast.LENGTH_SHORT).show();
    }
}
