package com.altator.travel.me.dm7.barcodescanner.zbar;

/**
 * The symbology of a decoded barcode: its ZBar id and name.
 */
public class BarcodeFormat {

    private final int mId;
    private final String mName;

    public BarcodeFormat(int id, String name) {
        mId = id;
        mName = name;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /** The ZBar id and name of a format reported by the zxing decoder (0 where ZBar has none). */
    static BarcodeFormat from(com.google.zxing.BarcodeFormat format) {
        // A null format throws NullPointerException at this switch.
        switch (format) {
            // Ids follow ZBar's numbering for each symbology, so getId matches what ZBar reports
            // for that format.
            case EAN_8: return new BarcodeFormat(8, "EAN8");
            case UPC_E: return new BarcodeFormat(9, "UPCE");
            case UPC_A: return new BarcodeFormat(12, "UPCA");
            case EAN_13: return new BarcodeFormat(13, "EAN13");
            case ITF: return new BarcodeFormat(25, "I25");
            case RSS_14: return new BarcodeFormat(34, "DATABAR");
            case RSS_EXPANDED: return new BarcodeFormat(35, "DATABAR_EXP");
            case CODABAR: return new BarcodeFormat(38, "CODABAR");
            case CODE_39: return new BarcodeFormat(39, "CODE39");
            case PDF_417: return new BarcodeFormat(57, "PDF417");
            case QR_CODE: return new BarcodeFormat(64, "QRCODE");
            case CODE_93: return new BarcodeFormat(93, "CODE93");
            case CODE_128: return new BarcodeFormat(128, "CODE128");
            // Every zxing format without a ZBar counterpart, such as AZTEC or DATA_MATRIX, gets id
            // 0. The id alone cannot tell these apart, so compare getName instead.
            default: return new BarcodeFormat(0, format.name());
        }
    }
}
