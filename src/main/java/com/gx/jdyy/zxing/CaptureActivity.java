/*
 * Asks the device's camera app for a photo, decodes a barcode from the returned thumbnail with
 * ZXing, and sends the decoded text to a screen chosen by barcode format. onCreate wires the shoot
 * button and starts the first capture only on a fresh start. onActivityResult takes the "data"
 * bitmap and passes it to decode. If decoding fails it shows a toast and asks for a new photo;
 * otherwise it starts the barcode search for EAN/UPC product codes, or the generic result screen
 * for any other format, and finishes itself.
 */
package com.gx.jdyy.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.gx.jdyy.activity.BarcodeSearchResultActivity;
import com.gx.jdyy.activity.SweepResultActivity;
import com.gx.jdyy.department.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码：请设备的相机拍一张照片，用 zxing 识别其中的条码。商品条码(EAN/UPC)去条形码搜索，
 * 其他条码(如二维码)显示内容；识别不出时提示并重新拍照。
 */
public class CaptureActivity extends Activity {
	/**
	 * Ties startActivityForResult to the check in onActivityResult; results carrying any other
	 * request code are ignored.
	 */
	private static final int REQUEST_PICTURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		findViewById(R.id.capture_shoot).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePicture();
			}
		});
		// A non-null bundle means the activity is being recreated while a capture may still be
		// pending, so launching again here would open a second camera request.
		if (savedInstanceState == null) {
			takePicture();
		}
	}

	/** 请相机应用拍照，照片缩略图在结果的 "data" 里 */
	private void takePicture() {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 取消拍照时留在本页，可点“拍照扫码”再拍
		if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null) {
			return;
		}
		// A camera app that returns no thumbnail yields null here, which takes the same
		// toast-and-retake path as an unreadable code.
		Bitmap picture = (Bitmap) data.getParcelableExtra("data");
		Result result = picture == null ? null : decode(picture);
		if (result == null) {
			Toast.makeText(this, "没有识别到条码，请重新拍照", Toast.LENGTH_SHORT).show();
			// Retaking right away loops until a code is read; the only way out is cancelling the
			// camera, which returns early above and leaves this screen open.
			takePicture();
			return;
		}
		Intent intent;
		BarcodeFormat format = result.getBarcodeFormat();
		// The four retail product formats go to the barcode search under the key "barcode"; any
		// other format, such as a QR code, goes under "sweepResult".
		if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.EAN_8 || format == BarcodeFormat.UPC_A
				|| format == BarcodeFormat.UPC_E) {
			intent = new Intent(this, BarcodeSearchResultActivity.class);
			intent.putExtra("barcode", result.getText());
		} else {
			intent = new Intent(this, SweepResultActivity.class);
			intent.putExtra("sweepResult", result.getText());
		}
		startActivity(intent);
		// 结果页的返回会重新打开扫码页
		finish();
	}

	/** 用照片的像素识别条码，识别不出时为 null */
	private static Result decode(Bitmap picture) {
		int width = picture.getWidth();
		int height = picture.getHeight();
		// Holds one ARGB int per pixel in row-major order with a stride of width, the layout
		// RGBLuminanceSource expects.
		int[] pixels = new int[width * height];
		picture.getPixels(pixels, 0, width, 0, 0, width, height);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// TRY_HARDER trades speed for a more thorough search, which is affordable for one still
		// photo.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
		} catch (NotFoundException e) {
			return null;
		}
	}
}
