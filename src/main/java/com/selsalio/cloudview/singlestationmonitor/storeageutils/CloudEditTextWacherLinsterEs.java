/*
 * Checks battery-setting numbers as the user types them and copies accepted values into static
 * fields of Constant. One watcher is attached to each EditText, and the id given at construction
 * picks which branch of afterTextChanged runs; the other two callbacks do nothing. Each branch
 * fixes up the text in place (a lone dot, a doubled dot, extra decimals), parses it and checks it
 * against a range. For the two current fields that range depends on substrings of
 * Constant.Inverter_sn. The branch then either stores the value and turns the text black, or shows
 * a centered toast and clears the field. Rewriting the text calls afterTextChanged again with the
 * new content, so every branch checks for empty text before parsing.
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

/**
 * Implements TextWatcher, but only afterTextChanged has a body, because every check needs the
 * whole text after the edit.
 */
public class CloudEditTextWacherLinsterEs implements TextWatcher {

    //EditText编辑更改数据监听
    private EditText editText;
    /**
     * Compared against R.id values in afterTextChanged. An id that matches none of them makes the
     * watcher do nothing.
     */
    private int editTextId;
    private List<BatteryModel> batteryModels;
    /**
     * Read only by showToast, and set only by the three-argument constructor.
     */
    private Context context;
    /**
     * Created on the first toast and reused after that, so later warnings change the text of this
     * one Toast instead of building a new one each time.
     */
    private Toast mToast;

    /**
     * Shows a string resource centered on screen for the short duration. It reuses mToast after
     * the first call and resets its duration and gravity each time.
     */
    private void showToast(int strId) {
        if (mToast == null) {
            mToast = Toast.makeText(context, strId,
                    Toast.LENGTH_SHORT);
        } else {
            mToast.setText(strId);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * Same as the resource-id overload, but takes literal text.
     */
    private void showToast(String string) {
        if (mToast == null) {
            mToast = Toast.makeText(context, string,
                    Toast.LENGTH_SHORT);
        } else {
            mToast.setText(string);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * Leaves editText null and editTextId at 0.
     */
    public CloudEditTextWacherLinsterEs() {
        super();
    }

    /**
     * Leaves context null. Because showToast reads context, use the three-argument form for fields
     * whose branch can show a toast.
     */
    public CloudEditTextWacherLinsterEs(EditText editText, int editTextId) {
        super();
        this.editText = editText;
        this.editTextId = editTextId;
    }

    /**
     * The only constructor that sets context. It has no explicit super() call, which changes
     * nothing, since Object's constructor runs either way.
     */
    public CloudEditTextWacherLinsterEs(Context context, EditText editText, int editTextId) {
        this.context = context;
        this.editText = editText;
        this.editTextId = editTextId;
    }

    /**
     * Also stores batteryModels; context stays null.
     */
    public CloudEditTextWacherLinsterEs(EditText editText, int editTextId, List<BatteryModel> batteryModels) {
        super();
        this.batteryModels = batteryModels;
        this.editText = editText;
        this.editTextId = editTextId;
    }

    /**
     * Both pre-edit callbacks do nothing; all checking happens after the change is applied.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Dispatches on editTextId. s is the live Editable, so s.delete or editText.setText calls this
     * method again before the current call finishes. The outer call then goes on with its local
     * num, or with the edited text wherever it reads s again.
     */
    @Override
    public void afterTextChanged(Editable s) {//s:变化后的所有字符
        if (editTextId == R.id.et_charge_v) {//充电电压
            String num = s.toString();
            // A lone dot becomes "0." with the cursor after the dot. The nested call then parses
            // "0." as 0.0, which is in range.
            if (num.equals(".")) {
                editText.setText("0" + s.toString());
                editText.setSelection(2);
            } else if (num.contains("..")) {
                editText.setText("");
            } else {
                // posDot is -1 when there is no dot and 0 when the text starts with one (".5"
                // parses as 0.5). Both cases take the path that does no trimming.
                int posDot = num.indexOf('.');
                if (!num.isEmpty()) {
                    if (posDot <= 0) {
                        Double data = Double.parseDouble(s.toString());
                        // Accepts 0 to 60 inclusive.
                        if (data >= 0 && data <= 60) {
                            editText.setTextColor(Color.BLACK);
                            // Constant.ChargeVoltageSet is updated on every accepted keystroke, so
                            // while typing "55" it briefly holds 5.
                            Constant.ChargeVoltageSet = data;
                        } else {
                            // After the warning, setText("") calls this method again with empty
                            // text, which stops at the isEmpty check.
                            showToast(R.string.Wall_Charge_V);
                            editText.setText("");
                        }
                    } else {
                        // Keeps at most one decimal. For "12.34", posDot is 2 and 5-2-1=2 digits
                        // follow, so delete(4,5) removes the '4'. Each delete removes one
                        // character and triggers a nested call, so longer tails are trimmed one
                        // digit per call. s is read again afterwards, so the parse sees the
                        // trimmed text.
                        if (num.length() - posDot - 1 > 1) {
                            s.delete(posDot + 1 + 1, posDot + 1 + 2);
                        }
                        Double data = Double.parseDouble(s.toString());
                        if (data >= 0 && data <= 60) {
                            editText.setTextColor(Color.BLACK);
                            Constant.ChargeVoltageSet = data;
                        } else {
                            showToast(R.string.Wall_Charge_V);
                            editText.setText("");
                        }
                    }
                }
            }
        } else if (editTextId == R.id.et_charge_a) {//充电电流
            String num = s.toString();
            if (num.equals(".")) {
                editText.setText("0" + s.toString());
                editText.setSelection(2);
            } else if (num.contains("..")) {
                editText.setText("");
            } else {
                int posDot = num.indexOf('.');
                // The current limit depends on Constant.Inverter_sn. With "BPU" or "EMU" the cap
                // is 50. Otherwise "ESU" or "BPS" gives 100, and a serial with none of these four
                // substrings leaves the field unchecked and stores nothing.
                if (!Constant.Inverter_sn.contains("BPU") && !Constant.Inverter_sn.contains("EMU")) {
                    if (Constant.Inverter_sn.contains("ESU") || Constant.Inverter_sn.contains("BPS")) {
                        if (!num.isEmpty()) {
                            if (posDot <= 0) {
                                Double data = Double.parseDouble(s.toString());
                                if (data >= 0 && data <= 100.00) {
                                    editText.setTextColor(Color.BLACK);
                                    Constant.ChargeCurrentSet = data;
                                } else {
                                    showToast(R.string.Wall_Charge_I);
                                    editText.setText("");
                                }
                            } else {
                                if (num.length() - posDot - 1 > 1) {
                                    s.delete(posDot + 1 + 1, posDot + 1 + 2);
                                }
                                Double data = Double.parseDouble(s.toString());
                                if (data >= 0 && data <= 100.00) {
                                    editText.setTextColor(Color.BLACK);
                                    Constant.ChargeCurrentSet = data;
                                } else {
                                    showToast(R.string.Wall_Charge_I);
                                    editText.setText("");
                                }
                            }
                        } else {
                            // Also reached by the nested call that setText("") makes after a
                            // rejected value, so a rejection sets this toast's text a second time.
                            showToast(R.string.Wall_Charge_I);
                        }
                    }
                } else {
                    if (!num.isEmpty()) {
                        if (posDot <= 0) {
                            Double data = Double.parseDouble(s.toString());
                            // Example: with a "BPU" serial, "55" fails the cap of 50, shows
                            // Wall_Charge_I_50 and clears the field.
                            if (data >= 0 && data <= 50.00) {
                                editText.setTextColor(Color.BLACK);
                                Constant.ChargeCurrentSet = data;
                            } else {
                                showToast(R.string.Wall_Charge_I_50);
                                editText.setText("");
                            }
                        } else {
                            if (num.length() - posDot - 1 > 1) {
                                s.delete(posDot + 1 + 1, posDot + 1 + 2);
                            }
                            Double data = Double.parseDouble(s.toString());
                            if (data >= 0 && data <= 50.00) {
                                editText.setTextColor(Color.BLACK);
                                Constant.ChargeCurrentSet = data;
                            } else {
                                showToast(R.string.Wall_Charge_I_50);
                                editText.setText("");
                            }
                        }
                    } else {
                        // The empty-text warning here uses Wall_Charge_I, not the 50-specific
                        // string used for rejected values.
                        showToast(R.string.Wall_Charge_I);
                    }
                }
            }
        } else if (editTextId == R.id.et_discharge_v) {//放电电压
            String num = s.toString();
            if (num.equals(".")) {
                editText.setText("0" + s.toString());
                editText.setSelection(2);
            } else if (num.contains("..")) {
                editText.setText("");
            } else {
                int posDot = num.indexOf('.');
                if (!num.isEmpty()) {
                    if (posDot <= 0) {
                        Double data = Double.parseDouble(s.toString());
                        // Out-of-range values are clamped into Constant.DischargeVoltageSet with
                        // no toast and no clearing. "50" stores 48, and a partial "4" stores 40
                        // while the field still shows 4.
                        if (data >= 40 && data <= 48) {
                            editText.setTextColor(Color.BLACK);
                            Constant.DischargeVoltageSet = data;
                        } else if (data > 48) {
                            // The clamped paths leave the text color unchanged, unlike the
                            // in-range path.
                            Constant.DischargeVoltageSet = 48;
                        } else if (data < 40) {
                            Constant.DischargeVoltageSet = 40;
                        }
                    } else {
                        if (num.length() - posDot - 1 > 1) {
                            s.delete(posDot + 1 + 1, posDot + 1 + 2);
                        }
                        Double data = Double.parseDouble(s.toString());
                        if (data >= 40 && data <= 48) {
                            editText.setTextColor(Color.BLACK);
                            Constant.DischargeVoltageSet = data;
                        } else if (data > 48) {
                            Constant.DischargeVoltageSet = 48;
                        } else if (data < 40) {
                            Constant.DischargeVoltageSet = 40;
                        }
                    }
                }
            }
        } else if (editTextId == R.id.et_discharge_a) {//放电电流
            String num = s.toString();
            if (num.equals(".")) {
                editText.setText("0" + s.toString());
                editText.setSelection(2);
            } else if (num.contains("..")) {
                editText.setText("");
            } else {
                int posDot = num.indexOf('.');
                // Same Inverter_sn split as charge current, but with different caps. "BPU" or
                // "EMU" allows 50; otherwise "BPS" allows 100, then "ESU" allows 120. "BPS" is
                // tested first, so a serial containing both gets 100. A serial with none of the
                // four stores nothing.
                if (!Constant.Inverter_sn.contains("BPU") && !Constant.Inverter_sn.contains("EMU")) {
                    if (Constant.Inverter_sn.contains("BPS")) {
                        if (!num.isEmpty()) {
                            if (posDot <= 0) {
                                Double data = Double.parseDouble(s.toString());
                                if (data >= 0 && data <= 100) {
                                    editText.setTextColor(Color.BLACK);
                                    Constant.DischargeCurrentSet = data;
                                } else {
                                    showToast(R.string.Wall_Discharge_I);
                                    editText.setText("");
                                }
                            } else {
                                if (num.length() - posDot - 1 > 1) {
                                    s.delete(posDot + 1 + 1, posDot + 1 + 2);
                                }
                                Double data = Double.parseDouble(s.toString());
                                if (data >= 0 && data <= 100) {
                                    editText.setTextColor(Color.BLACK);
                                    Constant.DischargeCurrentSet = data;
                                } else {
                                    showToast(R.string.Wall_Discharge_I);
                                    editText.setText("");
                                }
                            }
                        } else {
                            showToast(R.string.Wall_Discharge_I);
                        }
                    } else if (Constant.Inverter_sn.contains("ESU")) {
                        if (!num.isEmpty()) {
                            if (posDot <= 0) {
                                Double data = Double.parseDouble(s.toString());
                                // Same checks as the "BPS" branch, with the higher cap and its own
                                // warning string.
                                if (data >= 0 && data <= 120) {
                                    editText.setTextColor(Color.BLACK);
                                    Constant.DischargeCurrentSet = data;
                                } else {
                                    showToast(R.string.Wall_Discharge_I_120);
                                    editText.setText("");
                                }
                            } else {
                                if (num.length() - posDot - 1 > 1) {
                                    s.delete(posDot + 1 + 1, posDot + 1 + 2);
                                }
                                Double data = Double.parseDouble(s.toString());
                                if (data >= 0 && data <= 120) {
                                    editText.setTextColor(Color.BLACK);
                                    Constant.DischargeCurrentSet = data;
                                } else {
                                    showToast(R.string.Wall_Discharge_I_120);
                                    editText.setText("");
                                }
                            }
                        } else {
                            showToast(R.string.Wall_Discharge_I_120);
                        }
                    }
                } else {
                    // Fixed cap of 50 for "BPU" and "EMU" serials, whatever other substrings they
                    // contain.
                    if (!num.isEmpty()) {
                        if (posDot <= 0) {
                            Double data = Double.parseDouble(s.toString());
                            if (data >= 0 && data <= 50) {
                                editText.setTextColor(Color.BLACK);
                                Constant.DischargeCurrentSet = data;
                            } else {
                                showToast(R.string.Wall_Discharge_I_BP);
                                editText.setText("");
                            }
                        } else {
                            if (num.length() - posDot - 1 > 1) {
                                s.delete(posDot + 1 + 1, posDot + 1 + 2);
                            }
                            Double data = Double.parseDouble(s.toString());
                            if (data >= 0 && data <= 50) {
                                editText.setTextColor(Color.BLACK);
                                Constant.DischargeCurrentSet = data;
                            } else {
                                showToast(R.string.Wall_Discharge_I_BP);
                                editText.setText("");
                            }
                        }
                    } else {
                        showToast(R.string.Wall_Discharge_I_BP);
                    }
                }
            }
        } else if (editTextId == R.id.et_discharge_depth) {//放电深度
            String num = s.toString();
            // Depth takes whole numbers only. A lone dot becomes "0" and any other text with a dot
            // is cleared, so Integer.parseInt never sees a dot.
            if (num.equals(".")) {
                editText.setText("0");
                editText.setSelection(1);
            } else if (num.contains(".")) {
                editText.setText("");
            } else {
                if (!num.isEmpty()) {
                    int data = Integer.parseInt(s.toString());
                    // Accepts 0 to 90.
                    if (data >= 0 && data <= 90) {
                        editText.setTextColor(Color.BLACK);
                        Constant.DischargeDepthSet = data;
                    } else {
                        showToast(R.string.Wall_Depth_Discharge_BP);
                        editText.setText("");
                    }
                }
            }
        } else if (editTextId == R.id.et_floatcharge_v) {//浮充电压
            String num = s.toString();
            if (num.equals(".")) {
                editText.setText("0" + s.toString());
                editText.setSelection(2);
            } else if (num.contains("..")) {
                editText.setText("");
            } else {
                // Same one-decimal trimming as charge voltage, with the 0 to 60 range stored into
                // FloatingVoltageSet.
                int posDot = num.indexOf('.');
                if (!num.isEmpty()) {
                    if (posDot <= 0) {
                        Double data = Double.parseDouble(s.toString());
                        if (data >= 0 && data <= 60) {
                            editText.setTextColor(Color.BLACK);
                            Constant.FloatingVoltageSet = data;
                        } else {
                            showToast(R.string.Wall_FLOAT_V);
                            editText.setText("");
                        }
                    } else {
                        if (num.length() - posDot - 1 > 1) {
                            s.delete(posDot + 1 + 1, posDot + 1 + 2);
                        }
                        Double data = Double.parseDouble(s.toString());
                        if (data >= 0 && data <= 60) {
                            editText.setTextColor(Color.BLACK);
                            Constant.FloatingVoltageSet = data;
                        } else {
                            showToast(R.string.Wall_FLOAT_V);
                            editText.setText("");
                        }
                    }
                }
            }
        } else if (editTextId == R.id.et_floatcharge_a) {//浮充电流
            String num = s.toString();
            if (num.equals(".")) {
                editText.setText("0" + s.toString());
                editText.setSelection(2);
            } else if (num.contains("..")) {
                editText.setText("");
            } else {
                int posDot = num.indexOf('.');
                if (!num.isEmpty()) {
                    if (posDot <= 0) {
                        Double data = Double.parseDouble(s.toString());
                        if (data >= 0 && data <= 50) {
                            editText.setTextColor(Color.BLACK);
                            Constant.FloatingCurrentSet = data;
                        } else {
                            showToast(R.string.Wall_FLOAT_I);
                            editText.setText("");
                        }
                    } else {
                        if (num.length() - posDot - 1 > 1) {
                            s.delete(posDot + 1 + 1, posDot + 1 + 2);
                        }
                        Double data = Double.parseDouble(s.toString());
                        if (data >= 0 && data <= 50) {
                            editText.setTextColor(Color.BLACK);
                            Constant.FloatingCurrentSet = data;
                        } else {
                            showToast(R.string.Wall_FLOAT_I);
                            editText.setText("");
                        }
                    }
                } else {
                    // Unlike the voltage branches, empty text here shows a warning, including the
                    // nested call right after a rejection clears the field.
                    showToast(R.string.Wall_FLOAT_I);
                }
            }
        } else if (editTextId == R.id.et_floatcharge_time) {//浮充时间
            String num = s.toString();
            // A lone dot clears the field instead of becoming "0", and so does any text containing
            // a dot.
            if (num.equals(".")) {
                editText.setText("");
            } else if (num.contains(".")) {
                editText.setText("");
            } else {
                if (!num.isEmpty()) {
                    int data = Integer.parseInt(s.toString());
                    // Accepts 0 to 60000.
                    if (data >= 0 && data <= 60000) {
                        editText.setTextColor(Color.BLACK);
                        Constant.FloatingTimeSet = data;
                    } else {
                        showToast(R.string.Wall_FLOAT_T);
                        editText.setText("");
                    }
                }
            }
        } else if (editTextId == R.id.et_average_charge_v) {//均充电压
            String num = s.toString();
            if (num.equals(".")) {
                editText.setText("0" + s.toString());
                editText.setSelection(2);
            } else if (num.contains("..")) {
                editText.setText("");
            } else {
                int posDot = num.indexOf('.');
                if (!num.isEmpty()) {
                    if (posDot <= 0) {
                        Double data = Double.parseDouble(s.toString());
                        // Range is 50 to 60. Above 60 the field shows a warning and is cleared,
                        // but a value below 50 is simply not stored. So partial input such as "5"
                        // on the way to "55" passes with no warning.
                        if (data >= 50 && data <= 60) {
                            editText.setTextColor(Color.BLACK);
                            Constant.BalanceChargeVoltageSet = data;
                        } else if (data > 60) {
                            showToast(R.string.Wall_AVERAGE_V);
                            editText.setText("");
                        }
                    } else {
                        if (num.length() - posDot - 1 > 1) {
                            s.delete(posDot + 1 + 1, posDot + 1 + 2);
                        }
                        // With a decimal, out-of-range values are neither stored nor rejected; the
                        // text stays as typed.
                        Double data = Double.parseDouble(s.toString());
                        if (data >= 50 && data <= 60) {
                            editText.setTextColor(Color.BLACK);
                            Constant.BalanceChargeVoltageSet = data;
                        }

                    }
                }
            }
        } else if (editTextId == R.id.et_average_charge_time) {//均充时间
            String num = s.toString();
            if (num.equals(".")) {
                editText.setText("");
            } else if (num.contains(".")) {
                editText.setText("");
            } else {
                if (!num.isEmpty()) {
                    int data = Integer.parseInt(s.toString());
                    // Accepts 0 to 4992.
                    if (data >= 0 && data <= 4992) {
                        editText.setTextColor(Color.BLACK);
                        Constant.BalanceChargeTimeSet = data;
                    } else {
                        showToast(R.string.Wall_AVERAGE_T_Hour);
                        editText.setText("");
                    }
                }
            }
        } else if (editTextId == R.id.et_battery_capacity) {//电池容量
            String num = s.toString();
            if (num.equals(".")) {
                editText.setText("");
            } else if (num.contains("..")) {
                editText.setText("");
            } else {
                // A literal "00" is reset to "0". The nested call stores 0 if the battery type
                // allows it, then this call parses its own "00" as 0 again.
                if (num.equals("00")) {
                    editText.setText("0");
                }
                // Keeps only the integer part. "120.5" is rewritten to "120", and num is narrowed
                // as well, so the parse below uses 120. ".5" narrows to empty text.
                if (num.contains(".")) {
                    num = num.substring(0, num.indexOf("."));
                    editText.setText(num);
                }
                // Capacity is checked and stored only when Constant.BatteryTypeSet is 0. For any
                // other type, and for empty text, the field is just turned black.
                if (!num.isEmpty() && Constant.BatteryTypeSet == 0) {
                    int data = Integer.parseInt(num);
                    // Accepts 0 to 2000.
                    if (data >= 0 && data <= 2000) {
                        editText.setTextColor(Color.BLACK);
                        Constant.BatteryCapicitySet = data;
                    } else {
                        showToast(R.string.Wall_Battery_capacity);
                        editText.setText("");
                    }
                } else {
                    editText.setTextColor(Color.BLACK);
                }
            }
        } else if (editTextId == R.id.tv_charge_power_limit) {//充电功率限制
            String num = s.toString();
            if (num.equals(".")) {
                editText.setText("");
            } else if (num.contains(".")) {
                editText.setText("");
            } else {
                if (!num.isEmpty()) {
                    // Any integer is stored here, with no range check and no color change.
                    Constant.ChargePowerLimitSet = Integer.parseInt(s.toString());
                }
            }
        } else if (editTextId == R.id.tv_discharge_power_limit) {//放电功率限制
            String num = s.toString();
            if (num.equals(".")) {
                editText.setText("");
            } else if (num.contains(".")) {
                editText.setText("");
            } else {
                if (!num.isEmpty()) {
                    int data = Integer.parseInt(s.toString());
                    // Accepts 0 to 100 and shows the battery-capacity warning string when out of
                    // range.
                    if (data >= 0 && data <= 100) {
                        editText.setTextColor(Color.BLACK);
                        Constant.DischargePowerLimitSet = data;
                    } else {
                        showToast(R.string.Wall_Battery_capacity);
                        editText.setText("");
                    }
                }
            }
        } else if (editTextId == R.id.et_backflow_limit) {//防逆流功率限制
            String num = s.toString();
            if (num.equals(".")) {
                editText.setText("");
            } else if (num.contains(".")) {
                editText.setText("");
            } else {
                if (!num.isEmpty()) {
                    int data = Integer.parseInt(s.toString());
                    // Values outside 50 to 2000 stay in the field and are not stored, with no
                    // warning. Typing "1500" passes through "1" and "15", which are ignored,
                    // before "150" and then "1500" are stored.
                    if (data >= 50 && data <= 2000) {
                        editText.setTextColor(Color.BLACK);
                        Constant.GridPowerLimitSet = data;
                    }
                }
            }
        }
    }
}
