// Stand-in for com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.mraid.presenter;

public class MraidPresenterImpl$a {
    public final MraidPresenterImpl this$0;
    public MraidPresenterImpl$a(MraidPresenterImpl outer) { this$0 = outer; }
}
