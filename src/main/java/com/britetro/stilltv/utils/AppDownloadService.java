package com.britetro.stilltv.utils;

import unnamed.BaseDownloadService;
import unnamed.DownloadUpdater;

public class AppDownloadService extends BaseDownloadService {
    public static int startMode = 2;

    public DownloadUpdater updater;

    public AppDownloadService() {
        startMode = 2;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.updater = new DownloadUpdater(this);
    }
}
