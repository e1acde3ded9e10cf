/*
 * Feeds hand-written ObjectEncoders through a JsonEncoderRegistry into a JsonObjectWriter and
 * compares the exact JSON text. A Person encoder covers booleans, longs, dates, lists with nulls,
 * int arrays, maps, enums, bytes, a nested Address and a null field. It checks that
 * ignoreNullValues drops null fields. It also checks that an unregistered type and a non-string
 * map key are rejected.
 */
package json.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class JsonObjectWriterTest {

    /**
     * Kind reports number 7, so the expected "kinds":[7,"RED"] shows a ProtoEnum written as its
     * number and a plain enum such as Color written by name.
     */
    enum Kind implements ProtoEnum {
        PHOTO;

        @Override
        public int getNumber() {
            return 7;
        }
    }

    enum Color { RED }

    static final class Address {
        String city = "Oslo";
    }

    static final class Person {
        String name = "Ann";
        Address home = new Address();
        String nickname;
    }

    private static JsonEncoderRegistry registry() {
        JsonEncoderRegistry registry = new JsonEncoderRegistry();
        registry.registerEncoder(Person.class, (ObjectEncoder<Person>) (p, ctx) -> {
            ctx.add(FieldDescriptor.of("name"), p.name);
            ctx.add(FieldDescriptor.of("active"), true);
            ctx.add(FieldDescriptor.of("age"), 30L);
            // Date(0) is the epoch, expected as "1970-01-01T00:00:00.000Z", in UTC with
            // milliseconds.
            ctx.add(FieldDescriptor.of("born"), new Date(0));
            ctx.add(FieldDescriptor.of("tags"), Arrays.asList("a", null));
            ctx.add(FieldDescriptor.of("scores"), new int[] {1, 2});
            ctx.add(FieldDescriptor.of("attrs"), Collections.singletonMap("k", 1.5));
            ctx.add(FieldDescriptor.of("kinds"), new Object[] {Kind.PHOTO, Color.RED});
            // Bytes 1 and 2 are expected as the Base64 string "AQI=".
            ctx.add(FieldDescriptor.of("data"), new byte[] {1, 2});
            ctx.add(FieldDescriptor.of("home"), p.home);
            // nickname is never set, so this is a null value; by default it appears as
            // "nickname":null.
            ctx.add(FieldDescriptor.of("nickname"), p.nickname);
        });
        registry.registerEncoder(Address.class, (ObjectEncoder<Address>) (a, ctx) -> ctx.add(FieldDescriptor.of("city"), a.city));
        return registry;
    }

    private static String encode(JsonEncoderRegistry r, Object value) throws IOException {
        StringWriter out = new StringWriter();
        // The writer is built from the registry's encoders and null setting; flushing it ensures
        // out holds all the text before it is read.
        new JsonObjectWriter(out, r.objectEncoders, r.valueEncoders, r.fallbackEncoder, r.ignoreNullValues).encode(value).writer.flush();
        return out.toString();
    }

    @Test
    public void writesNestedObjectGraph() throws IOException {
        assertEquals("{\"name\":\"Ann\",\"active\":true,\"age\":30,\"born\":\"1970-01-01T00:00:00.000Z\","
                        + "\"tags\":[\"a\",null],\"scores\":[1,2],\"attrs\":{\"k\":1.5},\"kinds\":[7,\"RED\"],"
                        + "\"data\":\"AQI=\",\"home\":{\"city\":\"Oslo\"},\"nickname\":null}",
                encode(registry(), new Person()));
    }

    @Test
    public void ignoreNullValuesDropsNullFields() throws IOException {
        JsonEncoderRegistry registry = registry();
        registry.ignoreNullValues = true;
        // With nulls ignored, nickname disappears and the object closes right after home.
        assertTrue(encode(registry, new Person()).endsWith("\"home\":{\"city\":\"Oslo\"}}"));
    }

    @Test
    public void refusesUnregisteredTypeAndNonStringMapKey() {
        // An empty registry has no encoder for StringBuilder, and the message names the full
        // class.
        EncodingException unknown = assertThrows(EncodingException.class, () -> encode(new JsonEncoderRegistry(), new StringBuilder("x")));
        assertEquals("Couldn't find encoder for type java.lang.StringBuilder", unknown.getMessage());
        // An Integer map key is refused, since JSON object keys must be strings.
        assertThrows(EncodingException.class, () -> encode(new JsonEncoderRegistry(), Collections.singletonMap(1, "one")));
    }
}
