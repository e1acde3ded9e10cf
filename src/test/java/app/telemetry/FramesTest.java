/*
 * Pins the exact JSON each telemetry frame writes, key order included, since every assertion
 * compares whole strings. Each frame starts with fl.frame.version 1; frames built without
 * arguments write only that key, an empty parameter object, or zero timestamps.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;

import com.flurry.sdk.jh;

import org.junit.Test;

public class FramesTest {

    @Test
    public void eachFrameWritesItsJson() throws Exception {
        assertEquals("{\"fl.frame.version\":1,\"fl.error.count\":3}", new ErrorCountFrame(3).toJson().toString());
        assertEquals("{\"fl.frame.version\":1,\"fl.event.count\":5,\"fl.event.set.complete\":true}",
                new EventSetFrame(5, true).toJson().toString());
        assertEquals("{\"fl.frame.version\":1,\"fl.flush.frame.code\":2,\"fl.flush.frame.reason\":\"full\"}",
                new FlushFrame(2, "full").toJson().toString());
        assertEquals("{\"fl.frame.version\":1,\"fl.frame.log.counter\":9}", new FrameLogCounterFrame(9L).toJson().toString());
        assertEquals("{\"fl.frame.version\":1}", new PropertyParamFrame().toJson().toString());
        assertEquals("{\"fl.frame.version\":1,\"fl.origin.attribute.parameters\":{}}",
                new OriginAttributeFrame().toJson().toString());
        assertEquals("{\"fl.frame.version\":1,\"fl.session.timestamp\":0,\"fl.initial.timestamp\":0,"
                + "\"fl.continue.session.millis\":0}", new SessionTimestampFrame().toJson().toString());
    }

    @Test
    public void sessionFrameWritesEndTimeOnlyWhenNotBeforeStart() throws Exception {
        // The factory gets an end time of 0, below the start of 500, so the wrapped frame leaves
        // fl.session.elapsed.end.time out.
        SessionIdFrame open = SessionIdFrame.create(1L, 500L, 0L, 2);
        assertEquals(jh.SESSION_ID, open.getFrameType());
        assertEquals("{\"fl.frame.version\":1,\"fl.session.id\":1,\"fl.session.elapsed.start.time\":500,"
                + "\"fl.session.id.current.state\":2}", open.frame.toJson().toString());
        // With end equal to start, 500 and 500, the end time is written, so an equal end time
        // counts as not before the start.
        assertEquals("{\"fl.frame.version\":1,\"fl.session.id\":1,\"fl.session.elapsed.start.time\":500,"
                + "\"fl.session.elapsed.end.time\":500,\"fl.session.id.current.state\":2}",
                new SessionFrame(1L, 500L, 500L, 2).toJson().toString());
    }
}
