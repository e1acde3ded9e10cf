package app.videoads;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;
import com.smaato.sdk.video.vast.parser.VastTreeParser;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;

import java.util.List;

/**
 * One Consumer class shared by several parser callbacks. kind selects the action, which always
 * works on the shared results list.
 */
public final class ResultSink implements Consumer {
    public final int kind;
    public final List results;

    public ResultSink(List results, int kind){
        this.kind = kind;
        this.results = results;
    }

    @Override
    public final void accept(Object value) {
        // The cast depends on kind. Kinds 1, 3 and default expect a List, kind 2 a String, kinds 4
        // to 6 an Exception, and kind 0 a DiRegistry. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                DiOMLayer.a(this.results, (DiRegistry) value);
                return;
            case 1:
                List result = (List) value;
                results.addAll(result);

                return;
            case 2:
                String result2 = (String) value;
                results.add(result2);

                return;
            case 3:
                List result3 = (List) value;
                results.addAll(result3);

                return;
            case 4:
                Exception ex = (Exception) value;
                StaticResourceParser.b(results, ex);

                return;
            case 5:
                Exception result6 =(Exception) value;
                VastTreeParser.d(results, result6);

                return;
            case 6:
                Exception result7 = (Exception) value;
                ViewableImpressionParser.b(results, result7);
                return;
            default:
                List result4 = (List) value;
                results.addAll(result4);
        }
    }
}
