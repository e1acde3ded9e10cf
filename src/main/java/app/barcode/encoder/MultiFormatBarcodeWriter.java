package app.barcode.encoder;

import com.android.billingclient.api.z_2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.oned.Code128Writer;

import app.telemetry.r_2;

import java.util.Map;

import p8.e_2;
import p8.g_2;
import p8.i_2;
import p8.j_2;
import p8.k_2;
import p8.m_2;
import p8.q_2;

/**
 * Dispatches to the appropriate {@link BarcodeWriter} for the requested
 * format.
 */
public final class MultiFormatBarcodeWriter implements BarcodeWriter {

    /**
     * A new writer is created on each call. Formats without a case throw IllegalArgumentException
     * rather than WriterException, and a null format throws NullPointerException from the switch.
     */
    @Override
    public final l8.b_2 encode(
        String contents,
        BarcodeFormat format,
        Map hints
    ) throws WriterException {
        BarcodeWriter writer;
        switch (format) {
            case EAN_8: writer = new j_2(); break;
            case UPC_E: writer = new q_2(); break;
            case EAN_13: writer = new i_2(); break;
            case UPC_A: writer = new m_2(); break;
            case QR_CODE: writer = new s8.a_2(); break;
            case CODE_39: writer = new e_2(); break;
            case CODE_93: writer = new g_2(); break;
            case CODE_128: writer = new Code128Writer(); break;
            case ITF: writer = new k_2(); break;
            case PDF_417: writer = new q8.a_2(); break;
            case CODABAR: writer = new p8.b_2(); break;
            case DATA_MATRIX: writer = new r_2(); break;
            case AZTEC: writer = new z_2(); break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // The chosen writer gets the same contents, format and hints without change, so any
        // format-specific hints reach it directly.
        return writer.encode(contents, format, hints);
    }
}
