package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

/**
 * Stand-in for the bafenyi base library's configuration: it keeps the application that the
 * library's preferences are stored for.
 */
public class BFYConfig {
    public static Application app;

    public static void setApp(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
