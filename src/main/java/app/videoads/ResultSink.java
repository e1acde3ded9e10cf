/*
 * A Consumer that feeds a shared results list in the way kind selects: kinds 1, 3 and any unlisted
 * kind append every element of a List, kind 2 appends one String, and kinds 0 and 4 to 6 hand the
 * list and value, a DiRegistry or an Exception, to static helpers.
 */
package app.videoads;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;
import com.smaato.sdk.video.vast.parser.VastTreeParser;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;

import java.util.List;

public final class ResultSink implements Consumer {
    public final int kind;
    public final List results;

    public ResultSink(List results, int kind){
        this.kind = kind;
        this.results = results;
    }

    @Override
    public final void accept(Object value) {
        // Each value is cast to the type its kind expects, so a mismatched value throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                DiOMLayer.a(this.results, (DiRegistry) value);
                return;
            case 1:
                results.addAll((List) value);
                return;
            case 2:
                results.add((String) value);
                return;
            case 3:
                results.addAll((List) value);
                return;
            case 4:
                StaticResourceParser.b(results, (Exception) value);
                return;
            case 5:
                VastTreeParser.d(results, (Exception) value);
                return;
            case 6:
                ViewableImpressionParser.b(results, (Exception) value);
                return;
            default:
                results.addAll((List) value);
        }
    }
}
