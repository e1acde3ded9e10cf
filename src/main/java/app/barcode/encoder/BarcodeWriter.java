package app.barcode.encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/** Encodes a string for the given barcode format. */
public interface BarcodeWriter {

    /**
     * Encodes {@code contents} into a {@link BitMatrix} using the supplied
     * barcode {@code format}.
     *
     * @param contents payload to encode
     * @param format   destination barcode format
     * @param hints    encoding hints
     * @return the encoded result
     * @throws WriterException if encoding fails
     */
    BitMatrix encode(
        String contents,
        BarcodeFormat format,
        Map hints
    ) throws WriterException;
}
