/*
 * Checks MultiFormatBarcodeWriter by encoding values, rasterising the BitMatrix and decoding it
 * with zxing. It also checks that hints reach the encoder and that an unsupported format is
 * rejected.
 */
package app.barcode.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

public class MultiFormatBarcodeWriterTest {
    private final MultiFormatBarcodeWriter writer = new MultiFormatBarcodeWriter();

    /** Renders the matrix at 4 pixels a module (1D codes 40 rows high) and reads it back with zxing. */
    private static Result decode(BitMatrix m, BarcodeFormat format) throws Exception {
        // A 1D matrix is 1 row high, so h becomes 40 and y * 1 / 40 is always row 0. A 29-module
        // QR code gives h = 116, and y * 29 / 116 equals y / 4.
        int s = 4, w = m.getWidth() * s, h = Math.max(m.getHeight() * s, 40);
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = m.get(x / s, y * m.getHeight() / h) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        // Limiting POSSIBLE_FORMATS to one format stops the reader from reporting some other
        // symbology it might also match.
        return new MultiFormatReader().decode(bitmap,
                Map.of(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(format)));
    }

    @Test
    public void encodedCodesDecodeBack() throws Exception {
        assertEquals("https://127.0.0.1/effect?id=42",
                decode(writer.encode("https://127.0.0.1/effect?id=42", BarcodeFormat.QR_CODE, null), BarcodeFormat.QR_CODE).getText());
        // Twelve digits go in and thirteen come out: the weighted sum 83 gives the check digit (10
        // - 3) % 10 = 7.
        assertEquals("5901234123457",
                decode(writer.encode("590123412345", BarcodeFormat.EAN_13, null), BarcodeFormat.EAN_13).getText());
        assertEquals("Melnenia-128",
                decode(writer.encode("Melnenia-128", BarcodeFormat.CODE_128, null), BarcodeFormat.CODE_128).getText());
    }

    @Test
    public void hintsReachTheWriter() throws Exception {
        // Version 1 QR code is 21 modules; the default quiet zone adds 4 on each side.
        assertEquals(29, writer.encode("A", BarcodeFormat.QR_CODE, null).getWidth());
        assertEquals(21, writer.encode("A", BarcodeFormat.QR_CODE, Map.of(EncodeHintType.MARGIN, 0)).getWidth());
    }

    @Test
    public void unknownFormatIsRefused() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> writer.encode("x", BarcodeFormat.MAXICODE, null));
        // The message names the format by its enum name.
        assertEquals("No encoder available for format MAXICODE", e.getMessage());
    }
}
