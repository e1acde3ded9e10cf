/*
 * Two-way stream codec for one object type; the other serializers here nest instances of it.
 */
package app.telemetry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer<ObjectType> {
    void serialize(OutputStream outputStream, ObjectType object) throws IOException;

    ObjectType deserialize(InputStream inputStream) throws IOException;
}
