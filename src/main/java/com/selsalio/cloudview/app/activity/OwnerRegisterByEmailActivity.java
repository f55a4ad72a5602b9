/*
 * Collects a display name, an e-mail and a password, checks them one validator at a time, and
 * sends them only when every check passes. All taps go through one onClick switch on the view id.
 * A JSON answer with code "0" sends the user to a fresh login task; any other code shows the
 * server's msg, and an unreadable answer or a failed call shows a toast.
 */
package com.selsalio.cloudview.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration by e-mail, the counterpart of OwnerRegisterByPhoneActivity: display name, e-mail
 * and password twice, checked in that order (confirm is enabled while the agreement box is
 * ticked); Account/MailRegister (org_type "0"). On success the login screen opens.
 */
public class OwnerRegisterByEmailActivity extends BaseActivity implements View.OnClickListener {
    private EditText editTextUsername;
    private EditText edtEmail;
    private EditText edtInputPsd;
    private EditText edtInputPsdAgain;
    private AppCompatCheckBox cbAgreen;
    private Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_register_by_email);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editTextUsername = (EditText) findViewById(R.id.editText_username);
        edtEmail = (EditText) findViewById(R.id.edt_email);
        edtInputPsd = (EditText) findViewById(R.id.edt_input_psd);
        edtInputPsdAgain = (EditText) findViewById(R.id.edt_input_psd_again);
        cbAgreen = (AppCompatCheckBox) findViewById(R.id.cb_agreen);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        // The button, the box and the three links all share this activity's onClick.
        btnConfirm.setOnClickListener(this);
        // Confirm is enabled only while the agreement box is checked.
        btnConfirm.setEnabled(cbAgreen.isChecked());
        // A click listener is enough here because a CheckBox toggles before onClick runs, so
        // isChecked already gives the new state.
        cbAgreen.setOnClickListener(this);
        findViewById(R.id.tv_register_by_phone).setOnClickListener(this);
        findViewById(R.id.tv_pri_state).setOnClickListener(this);
        findViewById(R.id.tv_service_agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Swaps to phone registration in place: the new screen opens, this one finishes, and
            // the transition animation is turned off.
            case R.id.tv_register_by_phone:
                startActivity(new Intent(this, OwnerRegisterByPhoneActivity.class));
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.tv_pri_state:
                startActivity(new Intent(this, PrivacyStatementActivity.class));
                break;
            case R.id.tv_service_agreement:
                startActivity(new Intent(this, ServiceAgreementActivity.class));
                break;
            case R.id.cb_agreen:
                btnConfirm.setEnabled(cbAgreen.isChecked());
                break;
            case R.id.btn_confirm:
                register();
                break;
        }
    }

    private void register() {
        // The name and e-mail are trimmed; the passwords are not, so leading or trailing spaces
        // count as part of them.
        String displayName = editTextUsername.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();
        String psd = edtInputPsd.getText().toString();
        // Each validator returns null when the value passes or a message when it fails. The chain
        // stops at the first message, so a valid name with a bad e-mail shows only the e-mail's
        // message and leaves the passwords unchecked.
        String error = InputValUtils.valUserName(displayName);
        if (error == null) {
            error = InputValUtils.valEmailByRegister(email);
        }
        if (error == null) {
            error = InputValUtils.valPsd(psd);
        }
        if (error == null) {
            error = InputValUtils.valPsdAgain(psd, edtInputPsdAgain.getText().toString());
        }
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            return;
        }
        SelsalioAPIs.mailRegister(UiUtils.progressDialogManger(this), displayName, email, "0", psd, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString coerces the value, so a numeric 0 matches as well as the string
                    // "0"; a missing code key throws and lands in the catch below.
                    if ("0".equals(jsonObject.getString("code"))) {
                        Toast.makeText(OwnerRegisterByEmailActivity.this, getString(R.string.register_success), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(OwnerRegisterByEmailActivity.this, LoginActivity.class);
                        // Clearing the task removes this screen and the ones under it, so pressing
                        // back on the login screen does not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // optString gives "" when msg is missing, so the toast is then empty.
                        Toast.makeText(OwnerRegisterByEmailActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // An answer that is not a JSON object is reported with the network-failure
                    // text.
                    Toast.makeText(OwnerRegisterByEmailActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String msg) {
                Toast.makeText(OwnerRegisterByEmailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
