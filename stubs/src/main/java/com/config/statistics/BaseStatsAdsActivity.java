package com.config.statistics;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the maker's statistics library: it only logs what it would record.
 */
public class BaseStatsAdsActivity extends AppCompatActivity {
    private static final String TAG = "Statistics";

    public String getStatisticsLevel(int id, String title) {
        return id + ":" + title;
    }

    public void addStatistics(String level) {
        Log.d(TAG, "open " + level);
    }

    public void setEnableOnDestroyMethod() {
        Log.d(TAG, "close is recorded on destroy");
    }
}
