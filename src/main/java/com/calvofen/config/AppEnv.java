package com.calvofen.config;

/** Fixed display values shared by the lists. */
public class AppEnv {
    /** Corner radius of the promoted apps' logos, in px. */
    public static final int RADIUS = 20;
}
