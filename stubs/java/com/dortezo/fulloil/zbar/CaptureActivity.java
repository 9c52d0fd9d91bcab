// Stand-in for the camera QR scanner com.dortezo.fulloil.zbar.CaptureActivity (a zbar camera screen, not
// available here): the code is typed into a field; the button returns it as extra "qr_scan_result" with
// result code 161, as RechargeFragment.onActivityResult expects. Back returns RESULT_CANCELED.
package com.dortezo.fulloil.zbar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dortezo.fulloil.R;

public class CaptureActivity extends AppCompatActivity {
    public static final int RESULT_CODE_SCAN = 161;
    public static final String EXTRA_SCAN_RESULT = "qr_scan_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        final EditText code = findViewById(R.id.et_capture_code);
        findViewById(R.id.btn_capture_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CODE_SCAN, new Intent().putExtra(EXTRA_SCAN_RESULT, code.getText().toString()));
                finish();
            }
        });
    }
}
