/*
 * Shrinks an image file into JPEG bytes aimed at about 100 KB. compressImage first reads only the
 * bounds and picks a power-of-two or multiple-of-8 sample size, so the decoded bitmap holds about
 * 819200 pixels or fewer. It then decodes, rescales to about 614400 pixels and lowers the JPEG
 * quality in steps of 10 until the bytes fit or the quality reaches 20.
 */
package com.telsario.edu.stu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapCompressor {
	/**
	 * Gives the scale factor for each side. For example, 750000 current pixels against a 614400
	 * maximum gives sqrt(0.8192), about 0.905. Below the target the factor is above 1.
	 */
	private static double computeScaleRatio(int currentPixels, int maxPixels) {
		return Math.sqrt((double) maxPixels / currentPixels);
	}

	/**
	 * For example, an initial size of 3 becomes 4, and 10 becomes 16.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, minSideLength,
				maxNumOfPixels);
		int roundedSize;
		// round small sizes up to a power of two, larger ones to a multiple of 8
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	public static byte[] compressImage(String path) {
		FileInputStream fd = null;
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// For a 4000x3000 image, sqrt(12000000/819200) is about 3.83, which rounds up to a sample
		// of 4, so the image decodes near 1000x750.
		options.inSampleSize = calculateInSampleSize(options, -1, 819200);
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		options.inPurgeable = true;
		options.inTempStorage = new byte[16 * 1024];

		int options_p = 100;
		Bitmap resized = null;
		ByteArrayOutputStream out = null;
		try {
			fd = new FileInputStream(path);

			bitmap = BitmapFactory.decodeFileDescriptor(fd.getFD(), null,
					options);
			if (bitmap == null) {
				return null;
			}

			// outWidth and outHeight now hold the sampled size, so 1000x750 gives a ratio near
			// 0.905 and an output near 905x678.
			double scaleRatio = computeScaleRatio(options.outWidth
					* options.outHeight, 614400);

			resized = Bitmap.createScaledBitmap(bitmap,
					(int) (options.outWidth * scaleRatio),
					(int) (scaleRatio * options.outHeight), true);
			// createScaledBitmap can return the same object when the size is unchanged, and
			// recycling it then would break the compress calls below.
			if (resized != bitmap) {
				bitmap.recycle();
			}

			out = new ByteArrayOutputStream();
			resized.compress(Bitmap.CompressFormat.JPEG, 100,
					out);

			options_p = 100;

			// Because of integer division, the loop runs until the output is under 103424 bytes.
			// It tries qualities 100, 90 and so on down to 20, then stops whatever the size.
			while (out.toByteArray().length / 1024 > 100) {
				out.reset();// 清空baos

				resized.compress(Bitmap.CompressFormat.JPEG, options_p,
						out);
				options_p = options_p - 10;
				Log.e("DAI", "options=" + options_p);

				if (options_p < 20) {
					break;
				}

			}

			resized.recycle();

			return out.toByteArray();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fd != null) {
					fd.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.gc();
		}
		// Reached only after an exception; null when it came before the stream was made.
		return out == null ? null
				: out.toByteArray();
	}

	private static int computeInitialSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));

		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
				.floor(w / minSideLength), Math.floor(h / minSideLength));

		int initialSize = lowerBound;
		if (upperBound >= lowerBound) {
			if (maxNumOfPixels != -1 || minSideLength != -1) {
				if (minSideLength != -1) {
					initialSize = upperBound;
				} else
					initialSize = lowerBound;
			}
		}
		return initialSize;
	}
}
