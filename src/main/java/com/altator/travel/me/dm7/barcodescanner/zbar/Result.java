/*
 * Holds one decoded barcode: its text contents and its format, both filled in through setters
 * after the no-argument constructor and read back unchanged through getters.
 */
package com.altator.travel.me.dm7.barcodescanner.zbar;

public class Result {

    private  BarcodeFormat mBarcodeFormat;
    private String mContents;
    public Result() {

    }
    public void setContents(String contents){
        this.mContents=contents;
    }
    public void setBarcodeFormat(BarcodeFormat barcodeFormat){
        this.mBarcodeFormat=barcodeFormat;
    }
    public BarcodeFormat getBarcodeFormat() {
        return mBarcodeFormat;
    }

    public String getContents() {
        return mContents;
    }
}
