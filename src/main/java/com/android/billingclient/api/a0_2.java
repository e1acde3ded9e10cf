package com.android.billingclient.api;

import android.Manifest;

/** The permissions that the picker's camera needs (the shrunk name the code gives this holder). */
public final class a0_2 {

    public static final String[] b = {Manifest.permission.CAMERA};

    private a0_2() {
    }
}
