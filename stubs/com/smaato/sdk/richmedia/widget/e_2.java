// Stand-in for com.smaato.sdk.richmedia.widget.e_2 (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.widget;

public class e_2 {
    public android.app.Dialog a;
}
