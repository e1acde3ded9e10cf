/*
 * Round-trips data through the serializer chain: a SignatureSerializer writes its signature and
 * version, then hands the payload to the serializer its factory returns, here a GzipSerializer
 * over a ByteArraySerializer. Also covers refusing a stream with another signature, ListSerializer
 * over strings and over byte arrays, and CrcDigest.
 */
package app.telemetry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class SerializersTest {

    /**
     * The factory takes the version as its argument and ignores it here, always returning gzip
     * over raw bytes.
     */
    private static final SignatureSerializer<byte[]> SIGNED_GZIP =
            new SignatureSerializer<>("SIG", 2, version -> new GzipSerializer<>(new ByteArraySerializer()));

    @Test
    public void signatureGzipBytesRoundTrip() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SIGNED_GZIP.serialize(out, "hello".getBytes(StandardCharsets.UTF_8));
        byte[] bytes = out.toByteArray();
        // signature "SIG" as 2-byte length + bytes, version 2, then the gzip magic
        assertArrayEquals(new byte[]{0, 3, 'S', 'I', 'G', 0, 0, 0, 2, 0x1f, (byte) 0x8b}, Arrays.copyOf(bytes, 11));
        // Reading the whole stream back yields the UTF-8 bytes of hello again.
        assertEquals("hello", new String(SIGNED_GZIP.deserialize(new ByteArrayInputStream(bytes)), StandardCharsets.UTF_8));
    }

    @Test
    public void wrongSignatureIsRefusedWithItsMessage() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SIGNED_GZIP.serialize(out, new byte[]{1});
        // This reader expects OTHER, so SIG data is refused, and the message names the signature
        // found in the stream, not the expected one.
        SignatureSerializer<byte[]> other = new SignatureSerializer<>("OTHER", 2, version -> new ByteArraySerializer());
        try {
            other.deserialize(new ByteArrayInputStream(out.toByteArray()));
            fail();
        } catch (IOException e) {
            assertEquals("Signature: SIG is invalid", e.getMessage());
        }
    }

    @Test
    public void listsOfSeveralRecordsReadBack() throws Exception {
        ListSerializer<String> strings = new ListSerializer<String>(new StringSerializer());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        strings.serialize(out, Arrays.asList("ab", "cd", "\u00e9t\u00e9"));
        assertEquals(Arrays.asList("ab", "cd", "\u00e9t\u00e9"), strings.deserialize(new ByteArrayInputStream(out.toByteArray())));

        ListSerializer<byte[]> arrays = new ListSerializer<>(new ByteArraySerializer());
        out.reset();
        arrays.serialize(out, Arrays.asList(new byte[]{1, 2}, new byte[]{3}));
        List<?> read = (List<?>) arrays.deserialize(new ByteArrayInputStream(out.toByteArray()));
        assertArrayEquals(new byte[]{1, 2}, (byte[]) read.get(0));
        assertArrayEquals(new byte[]{3}, (byte[]) read.get(1));
    }

    @Test
    public void crcDigestGivesCrc32AndResetsAfterDigest() {
        CrcDigest digest = new CrcDigest();
        assertEquals(4, digest.getDigestLength());
        // The same input is digested twice and must give the same value, which shows digest()
        // resets the state; cbf43926 is the standard CRC-32 check value for 123456789, and 4 bytes
        // is 32 bits.
        for (int i = 0; i < 2; i++) {
            digest.update("123456789".getBytes(StandardCharsets.US_ASCII));
            assertEquals("cbf43926", String.format("%08x", new BigInteger(1, digest.digest())));
        }
    }
}
