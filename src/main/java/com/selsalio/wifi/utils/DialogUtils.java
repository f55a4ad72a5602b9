/*
 * Builds, shows and returns Android dialogs from fixed layouts. Every builder creates a MyDialog,
 * inflates a layout through UiUtils.getView, sets it as content and shows it, apart from the early
 * null returns in the remote-control builder. The text builders fill text views from their
 * arguments and wire buttons that dismiss the dialog; in the instance builders the buttons then
 * call the listener held in this object's fields. Static builders share no state, while instance
 * builders read the two listener fields at click time, so one DialogUtils object's listeners serve
 * every dialog it builds. One builder hosts a captcha page in a WebView with a JavaScript bridge,
 * and another shows a remote image sized to the screen width.
 */
package com.selsalio.wifi.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.ActivityReminderBean;
import com.selsalio.cloudview.listener.SmsVerificationListener;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.ScreenUtil;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;

import org.json.JSONObject;

public class DialogUtils {

    /**
     * Listener called after the confirm-style button dismisses a dialog built by an instance
     * method. It is read at click time, so a later setOnConfirmListener call also changes dialogs
     * already showing. Null means the button only dismisses.
     */
    private OnConfirm onConfirm;
    /**
     * Counterpart for the second button of the two-button instance builders, with the same
     * click-time lookup and null handling as onConfirm. The captcha and reminder dialogs never
     * read it.
     */
    private OnCancel onCancel;

    /**
     * 获取阿里验证码Dialog
     */
    public static Dialog showCaptchaDialog(Context context, SmsVerificationListener listener) {

        // The listener may be null, because every callback into it is guarded. The page is loaded
        // from the app's assets, and the dialog is returned already showing, so the caller can
        // dismiss it early.
        MyDialog dialog = new MyDialog(context);
        // The back key cancels the dialog, but outside touches stay disabled until onPageFinished
        // enables them, so a tap while the page loads cannot close it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        View inflate = UiUtils.getView(R.layout.dialog_sms_verification);
        final WebView webview = inflate.findViewById(R.id.webview);

        WebSettings settings = webview.getSettings();
        // JavaScript must be on for the page to call the bridge registered below; DOM storage is
        // enabled alongside it.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // No cache, so each dialog loads the page fresh.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Runs only when the dialog is cancelled (back key or, once loaded, an outside touch), not
        // on the dismiss() used after a result, so a completed captcha is not also reported as
        // cancelled.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });

        // Exposes getCaptchaVerifyParam to the page's script as a method of the global object
        // named testInterface; the page passes its verification result string through it.
        webview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void getCaptchaVerifyParam(final String response) {
                // WebView calls bridge methods on a background thread rather than the UI thread,
                // so the result is posted to the WebView to deliver it and dismiss the dialog on
                // the main thread.
                webview.post(() -> {
                    if (null != listener) {
                        listener.onResult(response);
                    }
                    dialog.dismiss();
                });
            }
        }, "testInterface");

        // Once the page has loaded, the listener is told the captcha is showing, and outside
        // touches may close the dialog; closing that way cancels it, which reaches
        // listener.onCancel.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != listener) {
                    listener.isShowing(true);
                }
                dialog.setCanceledOnTouchOutside(true);
            }
        });
        webview.loadUrl("file:///android_asset/ali_sms_verification.html");

        dialog.setContentView(inflate);
        dialog.show();
        return dialog;
    }

    /**
     * 获取远程控制失败对话框
     */
    public static Dialog getRemoteControlDialog(Context context, String json) {

        // Stays null until the JSON has been read; the catch branch returns it as that null.
        MyDialog dialog = null;
        String errorMessage;
        String failedSN;

        // The result is null, and nothing is shown, when the JSON cannot be parsed, lacks
        // errorMessage or failedSN, or has an empty failedSN, so callers must check for null.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws JSONException when the key is missing, which the catch below turns
            // into a null result.
            errorMessage = jsonObject.getString("errorMessage");
            failedSN = jsonObject.getString("failedSN");

            if (StringUtils.isEmpty(failedSN))
                return null;
        } catch (Exception e) {
            return dialog;
        }

        // Neither the back key nor an outside touch closes it, so only the accept button does.
        dialog = new MyDialog(context);
        dialog.setCancelable(false);
        View inflate = UiUtils.getView(R.layout.dialog_remote_control);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content1);
        Button btn_accept = (Button) inflate.findViewById(R.id.btn_accept);
        tv_title.setText(context.getString(R.string.str_SetFail));
        // The body is the error message, a blank line, then failedSN; for example "Timeout" and
        // "A1,B2" show as Timeout, an empty line, then A1,B2.
        tv_content.setText(errorMessage + "\n\n" + failedSN);
        // Caps the body at 60% of the screen height, measured through the application context. For
        // example, 2000 px gives 1200 px, and the cast drops any fraction.
        int maxHeight = (int) (0.6 * ScreenUtil.getScreenHight(MyApplication.getContext()));
        tv_content.setMaxHeight(maxHeight);

        // dialog is assigned twice, so it is not effectively final and cannot be captured by the
        // listener; this final copy can be.
        MyDialog finalDialog = dialog;
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();

        return dialog;
    }

    /**
     * 获取无标题的Dialog，两个按钮
     */
    public Dialog getDailogWithTwo(Context context, String title, String pAccept, String pNoAccept) {

        // The title argument becomes the body text, and pAccept and pNoAccept label the two
        // text-view buttons. Each button dismisses first and then calls this object's onConfirm or
        // onCancel if set, so the callback runs with the dialog already closed.
        MyDialog dialog = new MyDialog(context);
        // The back key is disabled here and outside touches below, leaving the buttons as the only
        // way out; the same pair of settings recurs in every text builder.
        dialog.setCancelable(false);
        View inflate = UiUtils.getView(R.layout.dialog_without_title_two);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
        TextView tv_accept = (TextView) inflate.findViewById(R.id.tv_accept);
        TextView tv_not_accept = (TextView) inflate.findViewById(R.id.tv_not_accept);
        tv_not_accept.setText(pNoAccept);

        tv_accept.setText(pAccept);

        tv_content.setText(title);
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirm != null)
                    onConfirm.onConfirm();

            }
        });
        tv_not_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancel != null)
                    onCancel.onCancel();

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();
        return dialog;
    }


    public Dialog getDailogWithoutTitle(Context context, String title, String pAccept, String pNoAccept) {

        // Same contract as getDailogWithTwo, with title as the body text, but built on
        // dialog_my_simple_two, whose buttons are Button views found by btn_accept and
        // btn_not_accept.
        MyDialog dialog = new MyDialog(context);
        dialog.setCancelable(false);
        View inflate = UiUtils.getView(R.layout.dialog_my_simple_two);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content1);
        Button btn_not_accept = (Button) inflate.findViewById(R.id.btn_not_accept);
        Button btn_accept = (Button) inflate.findViewById(R.id.btn_accept);

        btn_accept.setText(pAccept);
        btn_not_accept.setText(pNoAccept);

        tv_content.setText(title);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirm != null)
                    onConfirm.onConfirm();
            }
        });
        btn_not_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancel != null)
                    onCancel.onCancel();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();
        return dialog;
    }

    /**
     * 获取一个按钮的提示对话框
     *
     * @param context 上下文
     * @param title   内容
     * @return dialog
     */
    public static Dialog getDailog(Context context, String title) {

        // Static and listener-free: the single button only dismisses, and its label comes from the
        // layout, since no text is set on it.
        MyDialog dialog = new MyDialog(context);
        dialog.setCancelable(false);
        View inflate = UiUtils.getView(R.layout.dialog_my_simple);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content1);
        Button btn_accept = (Button) inflate.findViewById(R.id.btn_accept);

        tv_content.setText(title);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();
        return dialog;
    }

    /**
     * 获取无标题对话框
     */
    public Dialog getDailogWithoutTitle(Context context, String title, String pAccept) {

        // One-button overload: the button label is pAccept, and a click dismisses then calls
        // onConfirm if set. onCancel is not used here.
        MyDialog dialog = new MyDialog(context);
        dialog.setCancelable(false);
        View inflate = UiUtils.getView(R.layout.dialog_my_simple_without_title);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content1);
        Button btn_accept = (Button) inflate.findViewById(R.id.btn_accept);
        btn_accept.setText(pAccept);

        tv_content.setText(title);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirm != null)
                    onConfirm.onConfirm();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();
        return dialog;
    }

    /**
     * 获取一个按钮带标题的对话框
     */
    public Dialog getDailogWithTitle(Context context, String title, String content, String buttonName) {

        // Shares dialog_simple_with_title with the static getDailogWithTitleAndButton, but its
        // button also calls onConfirm after dismissing.
        MyDialog dialog = new MyDialog(context);
        dialog.setCancelable(false);
        View inflate = UiUtils.getView(R.layout.dialog_simple_with_title);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content1);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        Button btn_accept = (Button) inflate.findViewById(R.id.btn_accept);
        tv_title.setText(title);
        tv_content.setText(content);
        btn_accept.setText(buttonName);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirm != null)
                    onConfirm.onConfirm();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();

        return dialog;
    }

    /**
     * 获取一个按钮带标题的对话框
     */
    public static Dialog getDailogWithTitleAndButton(Context context, String title, String content, String buttonName) {

        // Same layout and texts as getDailogWithTitle without listeners, so it can be called
        // without an instance; the button only dismisses.
        MyDialog dialog = new MyDialog(context);
        dialog.setCancelable(false);
        View inflate = UiUtils.getView(R.layout.dialog_simple_with_title);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content1);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        Button btn_accept = (Button) inflate.findViewById(R.id.btn_accept);

        btn_accept.setText(buttonName);
        tv_title.setText(title);
        tv_content.setText(content);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();

        return dialog;
    }

    /**
     * 获取两个按钮带标题的对话框
     */
    public Dialog getDailogWithTitleAndTwo(Context context, String title, String content, String pAccept, String pNoAccept) {
        // Titled two-button dialog on dialog_with_title_two. tv_accept dismisses then calls
        // onConfirm, and tv_not_accept dismisses then calls onCancel; each call is skipped when
        // its listener is null.
        MyDialog dialog = new MyDialog(context);

        dialog.setCancelable(false);
        View inflate = UiUtils.getView(R.layout.dialog_with_title_two);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_accept = (TextView) inflate.findViewById(R.id.tv_accept);
        TextView tv_not_accept = (TextView) inflate.findViewById(R.id.tv_not_accept);
        tv_not_accept.setText(pNoAccept);

        tv_accept.setText(pAccept);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirm != null)
                    onConfirm.onConfirm();
            }
        });
        tv_not_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancel != null)
                    onCancel.onCancel();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();

        return dialog;
    }

    /**
     * 获取两个按钮带标题的对话框 cancel在左边
     */
    public Dialog getDailogWithTitleAndTwoLeft(Context context, String title, String content, String pAccept, String pNoAccept) {
        // Same wiring as getDailogWithTitleAndTwo, but on dialog_simple_with_title_two, whose
        // buttons are Button views; where the two buttons sit comes from that layout.
        MyDialog dialog = new MyDialog(context);

        dialog.setCancelable(false);
        View inflate = UiUtils.getView(R.layout.dialog_simple_with_title_two);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content1);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        Button btn_accept = (Button) inflate.findViewById(R.id.btn_accept);
        Button btn_not_accept = (Button) inflate.findViewById(R.id.btn_not_accept);
        btn_not_accept.setText(pNoAccept);

        btn_accept.setText(pAccept);
        tv_title.setText(title);
        tv_content.setText(content);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirm != null)
                    onConfirm.onConfirm();
            }
        });
        btn_not_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancel != null)
                    onCancel.onCancel();

            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();
        return dialog;
    }

    /**
     * 获取两个按钮带标题的对话框，使用dialog_with_title_two_left布局
     */
    public Dialog getDialogTitleAndTwoLeft(Context context, String title, String content, String pAccept, String pNoAccept) {
        // Same code path as getDailogWithTitleAndTwo apart from the layout,
        // dialog_with_title_two_left, so only the layout's arrangement and styling differ.
        MyDialog dialog = new MyDialog(context);

        dialog.setCancelable(false);
        View inflate = UiUtils.getView(R.layout.dialog_with_title_two_left);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_accept = (TextView) inflate.findViewById(R.id.tv_accept);
        TextView tv_not_accept = (TextView) inflate.findViewById(R.id.tv_not_accept);
        tv_not_accept.setText(pNoAccept);

        tv_accept.setText(pAccept);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirm != null)
                    onConfirm.onConfirm();
            }
        });
        tv_not_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancel != null)
                    onCancel.onCancel();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();

        return dialog;
    }


    /**
     * 获取一个按钮带标题的对话框
     */
    public Dialog getDialogWithTitle(Context context, String title, String content, String buttonName) {

        // The body matches getDailogWithTitle line for line, so both give the same dialog for the
        // same arguments.
        MyDialog dialog = new MyDialog(context);
        dialog.setCancelable(false);
        View inflate = UiUtils.getView(R.layout.dialog_simple_with_title);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content1);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        Button btn_accept = (Button) inflate.findViewById(R.id.btn_accept);
        tv_title.setText(title);
        tv_content.setText(content);
        btn_accept.setText(buttonName);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirm != null)
                    onConfirm.onConfirm();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();

        return dialog;
    }

    /**
     * 显示活动提示，点击图片在浏览器中打开活动链接
     */
    public void isShowActivityReminderDialog(Context context, ActivityReminderBean.DataBean dataBean) {
        // Shows the image from getImg_url and passes a listener that opens getTarget_url. Tapping
        // the image does not close the dialog, which leaves the close icon as its only exit, and
        // the built dialog is not returned to the caller.
        getActivityReminderDialogWithTitle(context, dataBean.getImg_url(),
                R.layout.dialog_activity_reminder_with_title, new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {

                        // ACTION_VIEW with the browsable category asks for handlers that accept
                        // links opened from a browser. Wrapping it in a chooser makes the system
                        // show a picker each time instead of using a default, and the chooser
                        // title is null.
                        Uri uri = Uri.parse(dataBean.getTarget_url());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        context.startActivity(Intent.createChooser(intent, null));
                    }
                });
    }

    /**
     * 活动提示框，宽度为屏幕的0.8
     */
    private Dialog getActivityReminderDialogWithTitle(Context context, String imgUrl, int custom_view,
                                                      DialogUtils.OnConfirm onConfirm) {
        // The onConfirm parameter shadows the field of the same name, so the image tap calls this
        // argument, not the listener set on the object.
        MyDialog dialog = new MyDialog(context);
        dialog.setCancelable(false);
        View inflate = UiUtils.getView(custom_view);
        ImageView close = inflate.findViewById(R.id.iv_close);
        ImageView iv_reminder = inflate.findViewById(R.id.iv_reminder);
        // Glide fetches the image, caches both source and resized copies on disk, shows img_appbg
        // while loading and fades the result in. Any exception is printed and the dialog is still
        // shown, possibly with only the placeholder.
        try {
            Glide.with(context)
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.img_appbg)
                    .crossFade()
                    .into(iv_reminder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the text dialogs, the image click does not dismiss; only the close icon does.
        iv_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirm != null)
                    onConfirm.onConfirm();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();

        // Runs after show() and sets the window width to 80% of the default display width, with
        // the height wrapping the content; for example, 1080 px gives 864 px.
        DisplayMetrics dm = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels * 0.8f);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    /**
     * Single slot: a new listener replaces the previous one for every dialog this object built or
     * will build, and null clears it.
     */
    public void setOnConfirmListener(OnConfirm onConfirm) {
        this.onConfirm = onConfirm;
    }

    /**
     * Same single-slot rule for the second-button listener.
     */
    public void setOnCancelListener(OnCancel onCancel) {
        this.onCancel = onCancel;
    }

    /**
     * Called after the second button of the two-button instance builders has dismissed the dialog.
     */
    public interface OnCancel {
        void onCancel();
    }

    /**
     * Called after the accept button of an instance builder dismisses its dialog, and on the image
     * tap of the activity reminder.
     */
    public interface OnConfirm {
        void onConfirm();
    }
}
