// Stand-in support for the Smaato ad SDK stand-ins (not served): the SDK's internal calls that this
// project hands on are recorded here, in order, as [name, arguments...] instead of being run.
package com.smaato.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StandIn {
    public static final List<List<Object>> calls = new ArrayList<>();

    public static void call(String name, Object... args) {
        List<Object> call = new ArrayList<>(Arrays.asList(args));
        call.add(0, name);
        calls.add(call);
    }
}
