package com.appsflyer.internal;

import component.ComponentContainer;
import component.ComponentFactory;

import library.version.LibraryVersion;

/** Component factory that hands out the LibraryVersion it was built with. */
public final class a_2 implements ComponentFactory<LibraryVersion> {
    public final LibraryVersion version;

    public a_2(LibraryVersion version) {
        this.version = version;
    }

    @Override
    public LibraryVersion create(ComponentContainer container) {
        return version;
    }
}
