// Stand-in for com.smaato.sdk.video.vast.widget.element.VastElementPresenter (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.widget.element;

public interface VastElementPresenter {
    interface Listener { void onRenderProcessGone(); }
}
