/*
 * Validates text typed into battery settings fields and copies each accepted value into a shared
 * field imported statically from Constant. Each watcher is tied to one field through editTextId.
 * afterTextChanged picks the branch for that id, then cleans up the text (a lone dot, a doubled
 * dot, extra decimal digits), parses it, checks its range, stores it and turns the text black. An
 * out-of-range value usually clears the field and shows a centered warning through one reused
 * Toast; discharge voltage is clamped instead. The two other TextWatcher callbacks do nothing.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.storagebean.BatteryModel;

import java.util.List;

import static com.selsalio.cloudview.singlestationmonitor.storeageutils.Constant.*;

/**
 * Each instance serves one input field. The id passed at construction decides which validation
 * rules run and which Constant setting the text updates. An id matching none of the branches makes
 * the watcher do nothing.
 */
public class CloudEditTextWacherLinsterBp implements TextWatcher {
    /**
     * Used only to build the toast, and set only by the constructor that takes a Context, so
     * showToast relies on an instance built that way.
     */
    private Context context;
    private List<BatteryModel> batteryModels;
    private EditText editText;
    /**
     * Compared against R.id values in afterTextChanged to select the branch.
     */
    private int editTextId;
    /**
     * One Toast per watcher, so a new warning replaces the one on screen instead of queuing behind
     * it.
     */
    private Toast mToast;

    /**
     * Creates the toast on first use and afterwards only swaps its text. Duration and centered
     * gravity are reapplied on every call, so both paths show the same short, centered message.
     */
    private void showToast(String text) {
        if (mToast == null)
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        else
            mToast.setText(text);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * Same as the String overload but takes a string resource id, which is the form every branch
     * below uses.
     */
    private void showToast(int resId) {
        if (mToast == null)
            mToast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        else
            mToast.setText(resId);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public CloudEditTextWacherLinsterBp(EditText editText, int editTextId) {
        this.editText = editText;
        this.editTextId = editTextId;
    }

    public CloudEditTextWacherLinsterBp(Context context, EditText editText, int editTextId) {
        this.context = context;
        this.editText = editText;
        this.editTextId = editTextId;
    }

    public CloudEditTextWacherLinsterBp(EditText editText, int editTextId, List<BatteryModel> batteryModels) {
        this.batteryModels = batteryModels;
        this.editText = editText;
        this.editTextId = editTextId;
    }

    public CloudEditTextWacherLinsterBp() {
    }


    /**
     * Both pre-change callbacks are empty; all work happens once the edit is applied, in
     * afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs after each edit of the watched text. Changes made through editable.delete call this
     * method again for the new text, as TextWatcher does, and editText.setText can do the same
     * when this watcher is attached to editText. The early returns after a lone or doubled dot
     * keep this pass from parsing such text, which Double.parseDouble and Integer.parseInt reject.
     */
    @Override
    public void afterTextChanged(Editable editable) {

        // Capacity takes whole numbers only: a lone or doubled dot clears the field, "00"
        // collapses to "0", and anything from the dot on is dropped before Integer.parseInt.
        if (editTextId == R.id.et_battery_capacity) {
            String text = editable.toString();
            if (text.equals(".")) {
                editText.setText("");
                return;
            } else if (text.contains("..")) {
                editText.setText("");
                return;
            }
            // "00" is shown as "0". text still holds "00" below, which parses to 0.
            if (text.equals("00")) {
                editText.setText("0");
            }
            if (text.contains(".")) {

                // Keeps the part before the dot, so "12.7" becomes "12". The parse below uses this
                // trimmed text.
                text = text.substring(0, text.indexOf("."));

                editText.setText(text);
            }
            // The value is stored only while BatteryTypeSet is 0. For other battery types, and for
            // empty text, the text turns black and BatteryCapicitySet keeps its previous value.
            if (!text.isEmpty() && BatteryTypeSet == 0) {
                int value = Integer.parseInt(text);
                // Accepts 0 to 1000 inclusive. For example, "1001" shows the capacity warning,
                // clears the field and leaves the previous setting.
                if (value >= 0 && value <= 1000) {
                    editText.setTextColor(Color.BLACK);
                    BatteryCapicitySet = value;
                } else {
                    showToast(R.string.Wall_Battery_capacity_BP);
                    editText.setText("");
                }
            } else {
                editText.setTextColor(Color.BLACK);
            }

        } else if (editTextId == R.id.et_charge_v) {
            String text = editable.toString();
            // A lone dot becomes "0." with the cursor after the dot at index 2, so typing ".5"
            // ends as "0.5". The return stops this pass from parsing ".".
            if (text.equals(".")) {
                editText.setText("0" + editable.toString());
                editText.setSelection(2);
                return;
            } else if (text.contains("..")) {
                editText.setText("");
                return;
            }

            // posDot is -1 when there is no dot. The check below treats that the same as a dot at
            // index 0, since Double.parseDouble reads ".5" as 0.5; only a dot after a digit leads
            // to trimming.
            int posDot = text.indexOf(".");
            if (!text.isEmpty()) {
                if (posDot <= 0) {
                    Double in = Double.parseDouble(editable.toString());
                    // Accepts 0 to 60 inclusive. Outside that range the warning is shown, the
                    // field is cleared and ChargeVoltageSet keeps its previous value.
                    if (in >= 0 && in <= 60) {
                        editText.setTextColor(Color.BLACK);
                        ChargeVoltageSet = in;
                    } else {
                        showToast(R.string.Wall_Charge_V);
                        editText.setText("");
                    }
                } else {
                    // Counts the digits after the dot; with more than one, the character two
                    // places after the dot is removed. Typing "12.34" gives posDot 2 and length 5,
                    // so 5-2-1 = 2 digits, and delete(4, 5) drops the '4', leaving "12.3".
                    if (text.length() - posDot - 1 > 1) {
                        editable.delete(posDot + 2, posDot + 3);
                    }
                    // Parses the editable after the trim rather than text, so the stored value has
                    // at most one decimal digit.
                    Double in = Double.parseDouble(editable.toString());
                    if (in >= 0 && in <= 60) {
                        editText.setTextColor(Color.BLACK);
                        ChargeVoltageSet = in;
                    } else {
                        showToast(R.string.Wall_Charge_V);
                        editText.setText("");
                    }
                }

            }

        } else if (editTextId == R.id.et_charge_a) {
            String text = editable.toString();
            if (text.equals(".")) {
                editText.setText("0" + editable.toString());
                editText.setSelection(2);
                return;
            } else if (text.contains("..")) {
                editText.setText("");
                return;
            }
            int posDot = text.indexOf(".");
            if (!text.isEmpty()) {
                // Same parsing and trimming as the charge voltage branch, with a 0 to 50 range
                // into ChargeCurrentSet.
                if (posDot <= 0) {
                    Double in = Double.parseDouble(editable.toString());
                    if (in >= 0 && in <= 50) {
                        editText.setTextColor(Color.BLACK);
                        ChargeCurrentSet = in;
                    } else {
                        showToast(R.string.Wall_Charge_I_50);
                        editText.setText("");
                    }
                } else {
                    if (text.length() - posDot - 1 > 1) {
                        editable.delete(posDot + 2, posDot + 3);
                    }
                    Double in = Double.parseDouble(editable.toString());
                    if (in >= 0 && in <= 50) {
                        editText.setTextColor(Color.BLACK);
                        ChargeCurrentSet = in;
                    } else {
                        showToast(R.string.Wall_Charge_I_50);
                        editText.setText("");
                    }
                }

            } else {
                // Unlike the voltage branch, an emptied field shows the current warning, and the
                // return ends the pass with ChargeCurrentSet unchanged.
                showToast(R.string.Wall_Charge_I_50);
                return;
            }


        } else if (editTextId == R.id.et_discharge_v) {
            String text = editable.toString();
            if (text.equals(".")) {
                editText.setText("0" + editable.toString());
                editText.setSelection(2);
                return;
            } else if (text.contains("..")) {
                editText.setText("");
                return;
            }

            int posDot = text.indexOf(".");
            if (!text.isEmpty()) {
                // Discharge voltage is clamped rather than rejected: there is no toast, the text
                // stays, and the stored value is pinned to 40 or 48. Typing "45" first passes
                // through "4", which stores 40.0, then "45", which stores 45.0.
                if (posDot <= 0) {
                    Double in = Double.parseDouble(editable.toString());
                    if (in >= 40 && in <= 48) {
                        editText.setTextColor(Color.BLACK);
                        DischargeVoltageSet = in;
                    } else if (in > 48) {
                        DischargeVoltageSet = 48.0;
                    } else if (in < 40) {
                        DischargeVoltageSet = 40.0;
                    }
                } else {
                    // Same one-decimal trim as the other voltages, then the same 40 to 48 clamp.
                    // For example, "49.5" stores 48.0 while the field still shows 49.5.
                    if (text.length() - posDot - 1 > 1) {
                        editable.delete(posDot + 2, posDot + 3);
                    }
                    Double in = Double.parseDouble(editable.toString());
                    if (in >= 40 && in <= 48) {
                        editText.setTextColor(Color.BLACK);
                        DischargeVoltageSet = in;
                    } else if (in > 48) {
                        DischargeVoltageSet = 48.0;
                    } else if (in < 40) {
                        DischargeVoltageSet = 40.0;
                    }
                }
            }
        } else if (editTextId == R.id.et_discharge_a) {
            String text = editable.toString();
            if (text.equals(".")) {
                editText.setText("0" + editable.toString());
                editText.setSelection(2);
                return;
            } else if (text.contains("..")) {
                editText.setText("");
                return;
            }
            int posDot = text.indexOf(".");
            if (!text.isEmpty()) {
                // Same pattern as charge current, with a 0 to 50 range into DischargeCurrentSet;
                // an emptied field also shows the warning.
                if (posDot <= 0) {
                    Double in = Double.parseDouble(editable.toString());
                    if (in >= 0 && in <= 50) {
                        editText.setTextColor(Color.BLACK);
                        DischargeCurrentSet = in;
                    } else {
                        showToast(R.string.Wall_Discharge_I_BP);
                        editText.setText("");
                    }
                } else {
                    if (text.length() - posDot - 1 > 1) {
                        editable.delete(posDot + 2, posDot + 3);
                    }
                    Double in = Double.parseDouble(editable.toString());
                    if (in >= 0 && in <= 50) {
                        editText.setTextColor(Color.BLACK);
                        DischargeCurrentSet = in;
                    } else {
                        showToast(R.string.Wall_Discharge_I_BP);
                        editText.setText("");
                    }
                }

            } else {
                showToast(R.string.Wall_Discharge_I_BP);
            }
        } else if (editTextId == R.id.et_discharge_depth) {
            String text = editable.toString();
            if (text.equals(".")) {
                editText.setText("0" + editable.toString());
                editText.setSelection(2);
                return;
            } else if (text.contains("..")) {
                editText.setText("");
                return;
            }

            // Decimals are allowed while typing but cut off by the int cast, so "45.9" stores 45.
            // The 0 to 90 check runs after the cast, so "90.9" is accepted as 90.
            if (!text.isEmpty()) {
                int in = (int) Double.parseDouble(editable.toString());
                if (in >= 0 && in <= 90) {
                    editText.setTextColor(Color.BLACK);
                    DischargeDepthSet = in;
                } else {
                    showToast(R.string.Wall_Depth_Discharge_BP);
                    editText.setText("");
                }
            }
        } else if (editTextId == R.id.et_floatcharge_v) {
            String text = editable.toString();
            if (text.equals(".")) {
                editText.setText("0" + editable.toString());
                editText.setSelection(2);
                return;
            } else if (text.contains("..")) {
                editText.setText("");
                return;
            }

            // Float-charge voltage follows the charge voltage rules: one decimal digit, 0 to 60
            // inclusive, stored in FloatingVoltageSet.
            int posDot = text.indexOf(".");
            if (!text.isEmpty()) {
                if (posDot <= 0) {
                    Double in = Double.parseDouble(editable.toString());
                    if (in >= 0 && in <= 60) {
                        editText.setTextColor(Color.BLACK);
                        FloatingVoltageSet = in;
                    } else {
                        showToast(R.string.Wall_FLOAT_V);
                        editText.setText("");
                    }
                } else {
                    if (text.length() - posDot - 1 > 1) {
                        editable.delete(posDot + 2, posDot + 3);
                    }
                    Double in = Double.parseDouble(editable.toString());
                    if (in >= 0 && in <= 60) {
                        editText.setTextColor(Color.BLACK);
                        FloatingVoltageSet = in;
                    } else {
                        showToast(R.string.Wall_FLOAT_V);
                        editText.setText("");
                    }
                }

            }
        } else if (editTextId == R.id.et_floatcharge_a) {
            String text = editable.toString();
            if (text.equals(".")) {
                editText.setText("0" + editable.toString());
                editText.setSelection(2);
                return;
            } else if (text.contains("..")) {
                editText.setText("");
                return;
            }

            // Float-charge current follows the same rules with a 0 to 50 range into
            // FloatingCurrentSet; an emptied field shows the warning.
            int posDot = text.indexOf(".");
            if (!text.isEmpty()) {
                if (posDot <= 0) {
                    Double in = Double.parseDouble(editable.toString());
                    if (in >= 0 && in <= 50) {
                        editText.setTextColor(Color.BLACK);
                        FloatingCurrentSet = in;
                    } else {
                        showToast(R.string.Wall_FLOAT_I);
                        editText.setText("");
                    }
                } else {
                    if (text.length() - posDot - 1 > 1) {
                        editable.delete(posDot + 2, posDot + 3);
                    }
                    Double in = Double.parseDouble(editable.toString());
                    if (in >= 0 && in <= 50) {
                        editText.setTextColor(Color.BLACK);
                        FloatingCurrentSet = in;
                    } else {
                        showToast(R.string.Wall_FLOAT_I);
                        editText.setText("");
                    }
                }

            } else {
                showToast(R.string.Wall_FLOAT_I);
            }


        } else if (editTextId == R.id.et_floatcharge_time) {
            // Time takes whole numbers only: any text containing a dot, alone or not, clears the
            // field before parsing.
            String text = editable.toString();
            if (text.equals(".")) {
                editText.setText("");
                return;
            } else if (text.contains(".")) {
                editText.setText("");
                return;
            }
            if (!text.isEmpty()) {
                int in = Integer.parseInt(editable.toString());
                // Accepts 0 to 60000 inclusive into FloatingTimeSet.
                if (in >= 0 && in <= 60000) {
                    editText.setTextColor(Color.BLACK);
                    FloatingTimeSet = in;
                } else {
                    showToast(R.string.Wall_FLOAT_T);
                    editText.setText("");
                }
            }
        } else if (editTextId == R.id.et_average_charge_v) {
            String text = editable.toString();
            if (text.equals(".")) {
                editText.setText("0" + editable.toString());
                editText.setSelection(2);
                return;
            } else if (text.contains("..")) {
                editText.setText("");
                return;
            }
            // Uses the same one-decimal trimming as the other voltages. Text without a dot must be
            // above 0 and at most 60, so "0" is rejected here even though the other voltage fields
            // accept it.
            int posDot = text.indexOf(".");
            if (!text.isEmpty()) {
                if (posDot <= 0) {
                    Double in = Double.parseDouble(editable.toString());
                    if (in > 0 && in <= 60) {
                        editText.setTextColor(Color.BLACK);
                        BalanceChargeVoltageSet = in;
                    } else {
                        showToast(R.string.Wall_AVERAGE_V);
                        editText.setText("");
                    }
                } else {
                    if (text.length() - posDot - 1 > 1) {
                        editable.delete(posDot + 2, posDot + 3);
                    }
                    Double in = Double.parseDouble(editable.toString());
                    if (in >= 48 && in <= 60) {
                        editText.setTextColor(Color.BLACK);
                        BalanceChargeVoltageSet = in;
                    }
                }

            }


        } else if (editTextId == R.id.et_average_charge_time) {
            String text = editable.toString();
            if (text.equals(".")) {
                editText.setText("");
                return;
            } else if (text.contains(".")) {
                editText.setText("");
                return;
            }
            // Same whole-number rule as float time. An out-of-range entry also resets
            // BalanceChargeTimeSet to 0, and the toast reuses the float-time warning string.
            if (!text.isEmpty()) {
                int in = Integer.parseInt(editable.toString());
                if (in >= 0 && in <= 60000) {
                    editText.setTextColor(Color.BLACK);
                    BalanceChargeTimeSet = in;
                } else {
                    showToast(R.string.Wall_FLOAT_T);
                    editText.setText("");
                    BalanceChargeTimeSet = 0;
                }
            }
        } else if (editTextId == R.id.tv_charge_power_limit) {
            String text = editable.toString();
            // A lone or doubled dot clears the field. Other decimals are parsed and then truncated
            // by the int cast.
            if (text.equals(".")) {
                editText.setText("");
                return;
            } else if (text.contains("..")) {
                editText.setText("");
                return;
            }
            if (!text.isEmpty()) {
                // For example, "1500.9" stores 1500, inside the 0 to 2000 range, while "2000.5"
                // truncates to 2000 and is accepted.
                int value = (int) Double.parseDouble(editable.toString());
                if (value >= 0 && value <= 2000) {
                    editText.setTextColor(Color.BLACK);
                    ChargePowerLimitSet = value;
                } else {
                    showToast(R.string.Wall_Battery_capacity);
                    editText.setText("");
                }
            }
        } else if (editTextId == R.id.tv_discharge_power_limit) {
            String text = editable.toString();
            if (text.equals(".")) {
                editText.setText("");
                return;
            } else if (text.contains("..")) {
                editText.setText("");
                return;
            }
            // Same rules as the charge power limit, written to DischargePowerLimitSet.
            if (!text.isEmpty()) {
                int value = (int) Double.parseDouble(editable.toString());
                if (value >= 0 && value <= 2000) {
                    editText.setTextColor(Color.BLACK);
                    DischargePowerLimitSet = value;
                } else {
                    showToast(R.string.Wall_Battery_capacity);
                    editText.setText("");
                }
            }
        } else if (editTextId == R.id.et_backflow_limit) {
            // Only dots are filtered here. Any other text is parsed, truncated to int and stored
            // in GridPowerLimitSet without a toast or color change; for example, "250.8" becomes
            // 250.
            String text = editable.toString();
            if (text.equals(".")) {
                editText.setText("");
                return;
            } else if (text.contains("..")) {
                editText.setText("");
                return;
            }
            if (!text.isEmpty()) {
                GridPowerLimitSet = (int) Double.parseDouble(editable.toString());
            }
        }

    }
}
