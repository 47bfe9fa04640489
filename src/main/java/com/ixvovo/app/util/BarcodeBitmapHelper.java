/*
 * Turns text into barcode bitmaps with ZXing. encodeMatrix builds a BitMatrix with character-set
 * and margin hints, and matrixToBitmap paints set modules black and the rest white. encodeBitmap
 * encodes at the requested size and returns null when encodeMatrix gives no matrix.
 * encodeBitmapFitted first snaps the width to a whole multiple of the Code 128 module count, so
 * every module gets the same integer number of pixels, and then encodes with the margin hint set
 * to zero.
 */
package com.ixvovo.app.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeBitmapHelper {

	/**
	 * Picks a width that is an integer multiple of the module count. For example, with 100
	 * modules, a minimum of 250 and a maximum of 320, the ratio 2.5 rounds up to 3 and gives 300;
	 * with a maximum of 280, it rounds down and gives 200. When even one pixel per module exceeds
	 * the maximum, the module count itself is returned, which is larger than maxDesiredWidth.
	 */
	private static int computeCode128Width(int minDesiredWidth, String contents, int maxDesiredWidth) {
		// obtain the modules of the encoded barcode.
		boolean[] code128BarcodeArray = new Code128Writer().encode(contents);

		// Math.max keeps the ratio at least 1, so a minimum below the module count still gives
		// each module one pixel.
		double desiredBarWidth =
				Math.max(minDesiredWidth, code128BarcodeArray.length) / (double) code128BarcodeArray.length;
		double floorDesiredBarWidth = Math.floor(desiredBarWidth);
		double ceilDesiredBarWidth = Math.ceil(desiredBarWidth);


		// Use the rounded-up bar width if it fits within the maximum width,
		// else round down.
		if ((int) ceilDesiredBarWidth * code128BarcodeArray.length <= maxDesiredWidth) {
			return (int) ceilDesiredBarWidth * code128BarcodeArray.length;
		} else {
			return (int) floorDesiredBarWidth * code128BarcodeArray.length;
		}
	}

	private static final int WHITE = 0xFFFFFFFF;
	private static final int BLACK = 0xFF000000;

	/**
	 * Fills a row-major array (index y * width + x) and copies it into the bitmap with a single
	 * setPixels call.
	 */
	private Bitmap matrixToBitmap(final BitMatrix matrix) {
		final int width = matrix.getWidth();
		final int height = matrix.getHeight();
		final int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			final int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = matrix.get(x, y) ? BLACK : WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * Returns null for null contents or when the writer rejects the arguments with
	 * IllegalArgumentException, while WriterException passes up to the caller.
	 */
	private BitMatrix encodeMatrix(final String contents, final BarcodeFormat format,
								   final int width, final int height, boolean hasPadding) throws WriterException {
		if (contents == null) {
			return null;
		}
		final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
		final String encoding = charsetFor(contents);
		if (encoding != null) {
			hints.put(EncodeHintType.CHARACTER_SET, encoding);
		}
		// A true hasPadding sets the MARGIN hint to 0, which removes the quiet zone around the
		// code.
		if (hasPadding) {
			hints.put(EncodeHintType.MARGIN, 0);
		}
		try {
			return new MultiFormatWriter().encode(contents, format, width, height, hints);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Returns "UTF-8" as soon as any char is above 0xFF; for text entirely within 0x00–0xFF it
	 * returns null and no CHARACTER_SET hint is added.
	 */
	private static String charsetFor(final CharSequence contents) {
		for (int i = 0; i < contents.length(); i++) {
			if (contents.charAt(i) > 0xFF) {
				return "UTF-8";
			}
		}
		return null;
	}

	public Bitmap encodeBitmap(final String contents, final BarcodeFormat format,
							   final int width, final int height) throws WriterException {
		final BitMatrix result = encodeMatrix(contents, format, width, height, false);
		if (result != null) {
			return matrixToBitmap(result);
		}
		return null;
	}

	/**
	 * The width is derived from Code 128 modules whatever format is passed, so pixel-exact bars
	 * result only for CODE_128. Contents must be non-null, because Code128Writer.encode runs
	 * before any null check.
	 */
	public Bitmap encodeBitmapFitted(final String contents, final BarcodeFormat format,
									 int desiredWidth, final int maxDesiredWidth, final int height) throws WriterException {
		desiredWidth = computeCode128Width(desiredWidth, contents, maxDesiredWidth);
		return matrixToBitmap(encodeMatrix(contents, format, desiredWidth, height, true));
	}
}
