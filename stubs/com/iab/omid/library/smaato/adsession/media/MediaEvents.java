// Stand-in for com.iab.omid.library.smaato.adsession.media.MediaEvents (Open Measurement SDK (Smaato build), not served): only the members this project calls.
package com.iab.omid.library.smaato.adsession.media;

/**
 * Empty here; the real class reports video playback events.
 */
public class MediaEvents {}
