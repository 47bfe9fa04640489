/*
 * Holds a list of barcodes plus one QR code entry. Each getter replaces an unset field with a new
 * empty object rather than returning null.
 */
package com.ixvovo.baseresource.model.local;

import java.util.ArrayList;
import java.util.List;

public class BarcodeData {

	private List<BarcodeDataBean> barcodeData;
	private BarcodeDataBean qrCode;

	public List<BarcodeDataBean> getBarcodeData() {

		if (barcodeData == null) {
			// A new list is returned on each call while the field is unset, so anything added to
			// it is not stored here.
			return new ArrayList<>();
		}

		return barcodeData;
	}

	public BarcodeDataBean getQrCode() {

		if (qrCode == null) {
			return new BarcodeDataBean();
		}

		return qrCode;
	}

	public void setBarcodeData(List<BarcodeDataBean> barcodeData) {
		this.barcodeData = barcodeData;
	}

	public void setQrCode(BarcodeDataBean qrCode) {
		this.qrCode = qrCode;
	}
}
