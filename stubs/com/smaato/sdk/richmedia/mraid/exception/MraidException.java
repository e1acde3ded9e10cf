// Stand-in for com.smaato.sdk.richmedia.mraid.exception.MraidException (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.mraid.exception;

public class MraidException extends Exception {}
