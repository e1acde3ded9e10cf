package app.telemetry;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a 4-byte big-endian count, then the elements back to back with no per-element length.
 */
public final class ListSerializer<T> implements Serializer {

    public Serializer<T> elementSerializer;

    public ListSerializer(Serializer<T> elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    @Override
    public final void serialize(OutputStream outputStream, Object obj) throws IOException {
        List list = (List) obj;
        DataOutputStream listOutputStream = new ListOutputStream(outputStream);
        int index = 0;
        // A null list is written as a count of zero and reads back as an empty list.
        int size = list != null ? list.size() : 0;
        listOutputStream.writeInt(size);
        while (index < size) {
            // DataOutputStream does not buffer, so the count precedes these bytes. Each element
            // serializer must detect where its own record ends.
            this.elementSerializer.serialize(outputStream, (T) list.get(index));
            index++;
        }
        listOutputStream.flush();
    }

    @Override
    public final Object deserialize(InputStream inputStream) throws IOException {
        int readInt = new ListInputStream(inputStream).readInt();
        // A negative count makes this constructor throw IllegalArgumentException.
        ArrayList arrayList = new ArrayList(readInt);
        for (int index = 0; index < readInt; index++) {
            T element = this.elementSerializer.deserialize(inputStream);
            // One null element aborts the whole read; no partial list is returned.
            if (element != null) {
                arrayList.add(element);
            } else {
                throw new IOException("Missing record.");
            }
        }
        return arrayList;
    }
}
