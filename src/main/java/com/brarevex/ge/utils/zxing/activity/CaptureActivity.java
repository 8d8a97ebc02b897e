package com.brarevex.ge.utils.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

/**
 * QR scan. The camera is a device, so this plain stand-in takes the image instead: the file in
 * the "image_path" extra, or else one picked with ACTION_GET_CONTENT. The decoded text goes to
 * ResultActivity as "result" together with the caller's "scan_type".
 */
public class CaptureActivity extends BaseActivity {

	private static final int REQUEST_IMAGE = 1;

	private String scanType;

	@Override
	public void init() {
		scanType = getIntent().getStringExtra("scan_type");
		String imagePath = getIntent().getStringExtra("image_path");
		if (!TextUtils.isEmpty(imagePath)) {
			onDecoded(decode(BitmapFactory.decodeFile(imagePath)));
			return;
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_IMAGE) {
			return;
		}
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			finish();
			return;
		}
		Bitmap bitmap = null;
		try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
			bitmap = BitmapFactory.decodeStream(stream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		onDecoded(decode(bitmap));
	}

	/**
	 * Decodes the QR code in the bitmap with the zxing core; null when there is none.
	 */
	private String decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		try {
			Result result = new MultiFormatReader().decode(binaryBitmap);
			return result.getText();
		} catch (NotFoundException e) {
			return null;
		}
	}

	private void onDecoded(String text) {
		if (TextUtils.isEmpty(text)) {
			DebugUtil.toast("未识别到二维码~");
		} else {
			Intent intent = new Intent(this, ResultActivity.class);
			intent.putExtra("result", text);
			intent.putExtra("scan_type", TextUtils.isEmpty(scanType) ? "0" : scanType);
			startActivity(intent);
		}
		finish();
	}
}
