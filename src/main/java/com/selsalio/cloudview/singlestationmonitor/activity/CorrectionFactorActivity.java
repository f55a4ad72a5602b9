/*
 * Edits and saves a power station's correction factor. onCreate binds the views and sets up the
 * toolbar, then initData fills the field from the intent and reads the saved token. Tapping save
 * sends the trimmed input to the server. A success shows a bubble and finishes after a delay;
 * other outcomes show a toast or an error bubble and keep the screen open.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONObject;

public class CorrectionFactorActivity extends BaseActivity {

    EditText edtCorrectionFactor;
    TextView tvSave;
    private String token;
    /**
     * Station id from the intent, sent with every save request.
     */
    private String pw_id;
    private ProgressDialog progressDialog;
    private String corre_factor;
    /**
     * Holds the delayed finish after a successful save.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correction_factor);
        ButterKnife.inject(this);
        initToolbar();
        initData();
    }

    private void initData() {
        pw_id = getIntent().getStringExtra("pw_id");
        corre_factor = getIntent().getStringExtra("corre_factor");
        // The field is prefilled only with a non-empty incoming value; otherwise it keeps the
        // layout's default text.
        if (!TextUtils.isEmpty(corre_factor)) {
            edtCorrectionFactor.setText(corre_factor);
        }
        token = (String) SPUtils.get(this, "token", "");
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                progressDialog = UiUtils.progressDialogManger(CorrectionFactorActivity.this);
                // The input is sent trimmed and unchecked; the server's code and msg decide what
                // the user sees.
                String corr_factor = edtCorrectionFactor.getText().toString().trim();
                SelsalioAPIs.savePowerStationCorreFactor(progressDialog, token, pw_id, corr_factor, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // Code 0 is success; any other code shows the server's msg as a toast
                            // and leaves the screen open for another try.
                            if (code == 0) {
                                success(getString(R.string.save_success));
                                // Clearing pending callbacks first keeps only one finish scheduled
                                // when save succeeds more than once.
                                handler.removeCallbacksAndMessages(null);
                                // The 2500 ms delay outlasts the 2000 ms success bubble, so the
                                // bubble can finish showing before the screen closes.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 2500);
                            } else {
                                Toast.makeText(CorrectionFactorActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // A response lacking code or msg, or not parseable as JSON, is
                            // reported as a save failure.
                            failed(getString(R.string.save_failed));
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // A request failure shows the error text it received.
                        Toast.makeText(CorrectionFactorActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });

                break;
        }
    }

    /**
     * Shows the blue success bubble over a translucent dark mask for 2000 ms.
     */
    private void success(String msg) {
        LemonBubble.getRightBubbleInfo().setTitle(msg)
                .setTitleFontSize(12)
                .setTitleColor(Color.rgb(29, 137, 228))
                .setMaskColor(Color.argb(100, 0, 0, 0))
                .show(this, 2000);
    }

    /**
     * Shows an error bubble for the same 2000 ms.
     */
    private void failed(String msg) {
        LemonBubble.showError(this, msg, 2000);
    }
}
