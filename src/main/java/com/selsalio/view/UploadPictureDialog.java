/*
 * Builds a bottom-anchored dialog that lists the given menu strings above a cancel control. The
 * constructor keeps the default display so that `builder` can stretch the content to the screen
 * width. `builder` must run before `show` or `dismiss`, because it creates the dialog those
 * methods use. The row adapter reports taps with their position to the `OnItemClick` callback, and
 * the cancel control dismisses the dialog.
 */
package com.selsalio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selsalio.cloudview.R;

public class UploadPictureDialog {

  private Context mContext;
  private Display display;
  private ListView mListView;
  private TextView tvCancel;
  private Dialog dialog;



  /**
   * Read only when a row is tapped, not when rows are bound, so a callback set after `builder`
   * still receives taps; while it is null, taps do nothing.
   */
  private OnItemClick mOnItemClick;

  public void setOnItemClick(OnItemClick onItemClick) {
    this.mOnItemClick = onItemClick;
  }

  /**
   * Rejects a null context at once. The display is fetched once here and reused by every later
   * `builder` call.
   */
  public UploadPictureDialog(Context context) {
    if (context == null){
      throw new NullPointerException("context为空,当前activity已销毁或context没赋值");
    }
    this.mContext = context;
    WindowManager windowManager = (WindowManager) context
        .getSystemService(Context.WINDOW_SERVICE);
    display = windowManager.getDefaultDisplay();
  }

  /**
   * Each call inflates a new layout and replaces `mListView`, `tvCancel` and `dialog`; items
   * become rows in argument order, so `builder("Camera", "Album")` reports positions 0 and 1.
   */
  public UploadPictureDialog builder(String... menuItem) {
    // 获取Dialog布局
    View view = LayoutInflater.from(mContext).inflate(
        R.layout.view_actionsheet, null);

    // 设置Dialog最小宽度为屏幕宽度
    view.setMinimumWidth(display.getWidth());

    // 获取自定义Dialog布局中的控件
    mListView = view.findViewById(R.id.lv_upload_dialog);

    tvCancel = view.findViewById(R.id.tv_cancel);
    mListView.setAdapter(new UpLoadListAdapter(menuItem));
    // Registering the cancel listener before `initDialog` is safe because `dialog` is only
    // dereferenced on click, after `initDialog` has assigned it.
    initListener();
    // 定义Dialog布局和参数
    initDialog(view);
    return this;
  }

  private void initListener() {
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }


  /**
   * Bottom-left gravity with zero x and y offsets places the dialog flush on the bottom edge,
   * where the screen-wide minimum width makes it span the screen.
   */
  private void initDialog(View view) {
    dialog = new Dialog(mContext, R.style.mydialog);
    dialog.setContentView(view);
    Window dialogWindow = dialog.getWindow();
    dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.x = 0;
    lp.y = 0;
    dialogWindow.setAttributes(lp);
  }

  /**
   * Throws `NullPointerException` if `builder` was never called, since `dialog` is still null.
   */
  public void show() {
    dialog.show();
  }

  public void dismiss(){
    dialog.dismiss();
  }

  /**
   * Cached in the row's tag so recycled rows skip `findViewById`.
   */
  class ViewHolder {
    private TextView tvSelectItem;

    ViewHolder(View view) {
      tvSelectItem = view.findViewById(R.id.tv_upload_select);
    }
  }

  public class UpLoadListAdapter extends BaseAdapter {

    private String[] itemName;


    /**
     * A null array yields a count of zero, so no row is built.
     */
    public UpLoadListAdapter(String... args) {
      itemName = args;
    }

    @Override
    public int getCount() {
      return itemName != null
          ? itemName.length : 0;
    }

    @Override
    public Object getItem(int position) {
      return null;
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder;
      if (convertView == null) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_upload_select,parent,false);
        viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
      }else {
        viewHolder = (ViewHolder) convertView.getTag();
      }

      // The listener is attached again on every bind, so a recycled row reports its current
      // position rather than the one it was first built for.
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnItemClick !=null){
            mOnItemClick.onClick(v,position);
          }
        }
      });

      viewHolder.tvSelectItem.setText(itemName[position]);
      return convertView;


    }

  }

  public interface OnItemClick {
     void onClick(View v, int positoin);
  }

}
