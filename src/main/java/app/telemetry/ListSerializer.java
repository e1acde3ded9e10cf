/*
 * Stores a list using a single element serializer. serialize frames each element with a length,
 * and deserialize uses those lengths to cut the stream back into records, giving each one to the
 * element serializer as its own bounded stream. The wrapper streams have an empty close, so the
 * caller's stream stays open.
 */
package app.telemetry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a 4-byte big-endian count, then each element as a 4-byte length and its bytes.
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
        // A null list is written as a count of zero and reads back as an empty list, not as null.
        int size = list != null ? list.size() : 0;
        listOutputStream.writeInt(size);
        while (index < size) {
            // The length prefix marks where each record ends, as the element serializers read
            // to the end of their stream.
            ByteArrayOutputStream record = new ByteArrayOutputStream();
            // Each element is first buffered in memory so its size is known before its bytes are
            // written.
            this.elementSerializer.serialize(record, (T) list.get(index));
            listOutputStream.writeInt(record.size());
            record.writeTo(listOutputStream);
            index++;
        }
        listOutputStream.flush();
    }

    @Override
    public final Object deserialize(InputStream inputStream) throws IOException {
        ListInputStream listInputStream = new ListInputStream(inputStream);
        int count = listInputStream.readInt();
        // The count is used directly as the initial capacity, so a negative count in corrupt input
        // makes the ArrayList constructor throw.
        ArrayList list = new ArrayList(count);
        for (int index = 0; index < count; index++) {
            byte[] record = new byte[listInputStream.readInt()];
            // readFully throws EOFException if the stream ends before the record's stated length.
            listInputStream.readFully(record);
            T element = this.elementSerializer.deserialize(new ByteArrayInputStream(record));
            // A null element stops the whole read with an IOException instead of leaving a gap in
            // the list.
            if (element != null) {
                list.add(element);
            } else {
                throw new IOException("Missing record.");
            }
        }
        return list;
    }
}
