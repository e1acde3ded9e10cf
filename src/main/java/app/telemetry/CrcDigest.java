/*
 * Puts CRC32 behind the MessageDigest API so it can stand in for a digest. Each update feeds the
 * checksum, and engineDigest returns the current value as four bytes and then resets for the next
 * message.
 */
package app.telemetry;

import java.security.MessageDigest;
import java.util.zip.CRC32;

public final class CrcDigest extends MessageDigest {

    public CRC32 crc32;

    public CrcDigest() {
        super("CRC");
        this.crc32 = new CRC32();
    }

    @Override // java.security.MessageDigestSpi
    public final void engineUpdate(byte input) {
        this.crc32.update(input);
    }

    @Override // java.security.MessageDigestSpi
    public final void engineUpdate(byte[] input, int offset, int length) {
        this.crc32.update(input, offset, length);
    }

    @Override // java.security.MessageDigestSpi
    public final byte[] engineDigest() {
        long value = this.crc32.getValue();
        this.crc32.reset();
        // Splits the 32-bit checksum into bytes with the high byte first: 0x12345678 gives 0x12,
        // 0x34, 0x56, 0x78.
        return new byte[]{(byte) ((value & (-16777216)) >> 24), (byte) ((value & 16711680) >> 16), (byte) ((value & 65280) >> 8), (byte) ((value & 255) >> 0)};
    }

    @Override // java.security.MessageDigestSpi
    public final int engineGetDigestLength() {
        return 4;
    }

    @Override // java.security.MessageDigestSpi
    public final void engineReset() {
        this.crc32.reset();
    }
}
