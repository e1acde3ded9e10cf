// Stand-in for com.smaato.sdk.richmedia.widget.ResizeManager (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.widget;

public class ResizeManager {
    public CloseFrame d;
    public static final class CloseFrame { public final android.view.View closeButton; public CloseFrame(android.view.View closeButton) { this.closeButton = closeButton; } public android.view.View getCloseButton() { return closeButton; } }
    public interface Listener { void onResizeFailed(String error); void onCloseClicked(android.view.View closeButton); }
}
