// Stand-in for the zxing Android capture screen com.google.zxing.CaptureActivity (the camera that
// reads a QR code). Here the code the camera would read is typed in; "确定" returns it with
// RESULT_OK the way MainActivity.onActivityResult reads it: the text under EXTRA_KEY_SCAN_RESULT
// and the int EXTRA_KEY_SCAN_TYPE: TYPE_PAY (1002) when the scanner's "扫码付款" mode is ticked (a
// bar's payment code), else the starting intent's, 0 when none. Layout: res/layout/qr_code_scan.xml.
package com.google.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.global.barchat.R;

public class CaptureActivity extends Activity {

	public static final String EXTRA_KEY_SCAN_RESULT = "CaptureActivity.EXTRA_KEY_SCAN_RESULT";
	public static final String EXTRA_KEY_SCAN_TYPE = "CaptureActivity.EXTRA_KEY_SCAN_TYPE";
	/** The scan type of the pay mode, as MainActivity reads it. */
	static final int TYPE_PAY = 1002;

	/** Opens the scanner; its result comes back to the activity under requestCode. */
	public static void showScan(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
	}

	private EditText codeInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr_code_scan);
		codeInput = (EditText) findViewById(R.id.viewfinder_view);
		final CheckBox payMode = (CheckBox) findViewById(R.id.scan_type_pay);
		findViewById(R.id.decode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra(EXTRA_KEY_SCAN_RESULT, codeInput.getText().toString().trim());
				data.putExtra(EXTRA_KEY_SCAN_TYPE, payMode.isChecked() ? TYPE_PAY : getIntent().getIntExtra(EXTRA_KEY_SCAN_TYPE, 0));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
