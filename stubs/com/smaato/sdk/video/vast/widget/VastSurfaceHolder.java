// Stand-in for com.smaato.sdk.video.vast.widget.VastSurfaceHolder (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.widget;

public class VastSurfaceHolder {
    public interface OnSurfaceAvailableListener { void onSurfaceAvailable(android.view.Surface surface, int width, int height); }
    public interface OnSurfaceDestroyedListener { void onSurfaceDestroyed(android.view.Surface surface); }
}
