// Stand-in for com.smaato.sdk.video.vast.widget.element.VastElementException (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementException extends Exception {}
