/*
 * Holds the inflated view of one list row together with cached lookups of its child widgets, and
 * offers typed setters that SmartAdapter subclasses call from makeItemView. get reuses the holder
 * found in a recycled row's tag when that row came from the same layout; otherwise it inflates a
 * new row and tags it with a new holder. getView searches for a child by id once and keeps it in a
 * SparseArray, so later calls for the same id skip the tree search. Most setters return the holder
 * so calls can be chained.
 */
package com.selsalio.cloudview.singlestationmonitor.storageadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.storeageutils.SlipButton;

/*
*item布局中有几个特定的控件，不在这几个控件范围内的其他特殊布局需要自己重写ViewHolder
*
*当一个特定的item view需要更新里面某个具体的视图时可以通过该item的holder动态调用每个具体视图自带的设置方法来实现；
* 如：holder.getView(R.id.cb_unlock).setChecked(false);
* 或者使用SmartAdapter本身的方法：他们能实现精确更新特定item中的数据；
* 如：
updateSpecialItem(absListView, i, R.id.cb_unlock, "setChecked", new Object[]{false}, boolean.class);
* */
public class ViewHolder {
    /**
     * Layout the row was inflated from; get compares it to decide whether a recycled row can be
     * reused.
     */
    int layoutID;
    Context mContext;
    SparseArray<View> mViews;
    View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutID, int position) {
        mViews = new SparseArray<View>();
        this.layoutID = layoutID;
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the row to it; the list adds the returned row itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutID, parent, false);
        // The tag is how get, updateSpecialItem and changeTextToTextView find this holder again
        // from the row view.
        mConvertView.setTag(this);

        mContext = context;

    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            // A recycled row of another layout, for example one built from layout A when layout B
            // is wanted, is dropped and a fresh row is inflated.
            if (viewHolder.layoutID == layoutId) {
                return viewHolder;
            } else {
                return new ViewHolder(context, parent, layoutId, position);
            }
        }
    }

    /**
     * The return type is inferred from the assignment target, so a wrong widget type shows up as a
     * ClassCastException at the caller's assignment, not inside this method.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {

        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // Caching a null result has no effect: the next call sees null again and repeats the
            // search.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {

        return mConvertView;
    }

    public ViewHolder setTextToTextView(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /*
     * 设置switchcompat的change listener
     * */
    public void setSwitchCompatCheckChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        // Unlike most setters here, this one returns nothing, so it ends a chain.
        SwitchCompat switchCompat = getView(viewId);
        switchCompat.setOnCheckedChangeListener(listener);


    }

    /*
     * 设置view的backgroundresousce
     * */
    public ViewHolder setBackGroundResourceToView(int viewId, int resId) {
        View v = getView(viewId);
        v.setBackgroundResource(resId);
        return this;
    }

    /**
     * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setVisibility(int viewId, int visibility) {
        View v = getView(viewId);
        v.setVisibility(visibility);
    }


    /*
     * 给特定id的edittext设置相应的值
     *
     */
    public ViewHolder setEditValueToView(int viewId, String value) {
        EditText editText = getView(viewId);
        // setText notifies any TextWatcher already attached through setEditWatcherToView, so
        // setting the value before attaching a watcher keeps that watcher from firing for the bind
        // itself.
        editText.setText(value);
        return this;

    }

    /*
     * 获取特定id的edittext的值
     *
     * */
    public String getEditValueToView(int viewId) {
        EditText editText = getView(viewId);
        return editText.getText().toString();

    }

    /*
     * 给特定id的view添加点击事件
     *
     * */
    public ViewHolder setBtnClickListener(int viewId, View.OnClickListener clickListener) {
        View v = getView(viewId);
        // setOnClickListener replaces any earlier listener, so rebinding a reused row swaps in the
        // new one.
        v.setOnClickListener(clickListener);
        return this;

    }

    /*
     * 给特定id的edittext添加Watcher,来限制编辑框的输入;
     *
     */
    public ViewHolder setEditWatcherToView(int viewId, TextWatcher watcher) {
        EditText editText = getView(viewId);
        // addTextChangedListener adds rather than replaces, so each bind of a reused row attaches
        // one more watcher to the same EditText.
        editText.addTextChangedListener(watcher);
        return this;
    }

    /*
     * 给特定id的edittext设置字体颜色;
     *
     */
    public ViewHolder setEdittextColor(int viewId, int color) {
        EditText editText = getView(viewId);
        editText.setTextColor(color);
        return this;
    }

    /*
     * 给特定id的edittext设置error;
     *
     * */
    public ViewHolder setEdittextError(int viewId, String error) {
        EditText editText = getView(viewId);
        editText.setError(error);
        return this;
    }

    /*
     * 给特定id的textview设置popwindow选择监听;
     *
     * */
    public ViewHolder setEdittextPopw(int viewId, View.OnClickListener listener) {
        TextView textView = getView(viewId);
        textView.setOnClickListener(listener);
        return this;
    }

    /*
     * 给特定id的SlipButton设置change listener;
     *
     * */
    public ViewHolder setSwitchOnChangeListener(int viewId, SlipButton.OnChangeListener listener) {
        SlipButton slipButton = getView(viewId);
        slipButton.SetOnChangeListener(listener);
        return this;
    }

    /*
     * 设置switch状态
     * */
    public ViewHolder setSwitchState(int viewId, boolean choose) {
        SlipButton slipButton = getView(viewId);
        slipButton.setNowChoose(choose);
        return this;
    }

    /*
     * 获取switch的状态;
     * */
    public boolean getSwitchState(int viewId) {
        SlipButton slipButton = getView(viewId);
        // Reads the SlipButton's curChoose field directly rather than through a method.
        return slipButton.curChoose;
    }

    /*
     * 给特定id的spinner设置itemSelectlisten;
     * */
    public ViewHolder setItemSelectListener(int viewId, AdapterView.OnItemSelectedListener listener) {
        Spinner spinner = getView(viewId);
        spinner.setOnItemSelectedListener(listener);
        return this;
    }

    /*
     * 设置touch 监听
     * */
    public ViewHolder setTouchListener(int viewId, View.OnTouchListener touchListener) {
        View view = getView(viewId);
        view.setOnTouchListener(touchListener);
        return this;
    }

    /*
     * 设置某个item在spinner中的位置
     * */
    public ViewHolder setItemselection(int viewId, int itemposition) {
        Spinner spinner = getView(viewId);
        spinner.setSelection(itemposition);
        return this;
    }

    /*
     * 获取某个spinner中选择的位置
     * */
    public int getItemselection(int viewId) {
        Spinner spinner = getView(viewId);
        return spinner.getSelectedItemPosition();
    }

    /*
     * 设置控件是否可用
     * */
    public void setEnable(int viewId, boolean enabled) {
        View view = getView(viewId);
        view.setEnabled(enabled);
    }

    /*
     * 给textview设置一个感叹号的图片
     * */
    public void setDrawableLeft(int viewId) {
        // A new Drawable is loaded on every call, using the context captured when the holder was
        // built.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.set_fail_icon);
        //Drawable的getMinimumWidth ()和getMinimumHeight ()--获得该Drawable中最小的宽、高，得到该值后利用该类的
        //setBounds (int left, int top, int right, int bottom) 方法设置其边界。
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView textView = getView(viewId);
        //public final void setCompoundDrawables (Drawable left, Drawable top, Drawable right, Drawable bottom)
        // 用提供的Drawables分别设置关联TextView对象的左上右下位置的显示图片。
        // Drawables 在提供的位置不显示图片，大小传null。
        // 参数:left 放左边的Drawable。top 放上边的Drawable。right 放右集的Drawable。bottom	放下边的Drawable。
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public void removeDrawableLeft(int viewId) {
        // Clears all four sides, not only the left one that setDrawableLeft sets.
        TextView textView = getView(viewId);
        // 所有位置传null，清除TextView四周的图片。
        textView.setCompoundDrawables(null, null, null, null);
    }
}
