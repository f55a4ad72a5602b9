/*
 * Shows one editable row per AddVisitorBean.DataBean for entering visitor accounts, and writes
 * edits back into that same list. Each getView call inflates a new row, fills the name, area code
 * and phone from the bean, and wires the delete and area-code icons to OnClickListener with the
 * row position. The ViewHolder tags both edit boxes with that position and attaches TextWatchers.
 * On each text change the watchers read the tag and set the name or phone on the bean at that
 * index. setData only swaps the list; the caller must refresh the view.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.AddVisitorBean;

import java.util.List;

/**
 * 访客账号
 */

public class AddVisitorAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Not final, because setData replaces it; the watchers read this field when text changes, so
     * they write into whichever list is current at that moment.
     */
    private List<AddVisitorBean.DataBean> data;
    private OnClickListener onClickListener;

    public AddVisitorAdapter(Context context, List<AddVisitorBean.DataBean> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own ViewHolder and watchers tied to this position.
        View inflate = View.inflate(mContext, R.layout.adapter_add_visitor, null);
        // The holder is built before the text is filled in below, so its watchers fire on those
        // setText calls and write the same values back into the bean.
        final ViewHolder vh = new ViewHolder(inflate, position);
        //删除多余的访客账号
        vh.ivDeleteVisitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDeleteVisitorClick(v, position);
                }
            }
        });
        //点击选择地区码
        vh.ivOwnerAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onAreaCodeChoose(v, position);
                }
            }
        });
        String areaCode = data.get(position).getArea_code();
        // An empty or null value leaves the view at its layout default instead of setting empty
        // text.
        if (!TextUtils.isEmpty(areaCode)){
            vh.tvAreaCode.setText(areaCode);
        }
        String visitorName = data.get(position).getName();
        if (!TextUtils.isEmpty(visitorName)) {
            vh.edtVisitorName.setText(visitorName);
        }
        String phoneNum = data.get(position).getPhone_num();
        if (!TextUtils.isEmpty(phoneNum)){
            vh.edtVisitorPhone.setText(phoneNum);
        }
        return inflate;
    }

    public void setData(List<AddVisitorBean.DataBean> data ){
        this.data = data;
    }

    public interface OnClickListener {
        void onDeleteVisitorClick(View view, int position);
        void onAreaCodeChoose(View view, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class ViewHolder {
        EditText edtVisitorName;
        TextView tvAreaCode;
        ImageView ivOwnerAreaCode;
        EditText edtVisitorPhone;
        ImageView ivDeleteVisitor;

        /**
         * The position is stored as each edit box's tag so the watchers can find which bean to
         * update.
         */
        ViewHolder(View view, int position) {
            ButterKnife.inject(this, view);
            edtVisitorName.setTag(position);
            edtVisitorPhone.setTag(position);
            edtVisitorName.addTextChangedListener(new TextSwitcherVisitorName(this));
            edtVisitorPhone.addTextChangedListener(new TextSwitcherVisitorPhone(this));


        }

    }

    /**
     * 根据 position 修改访客名称
     */
    class TextSwitcherVisitorName implements TextWatcher {

        private ViewHolder mHolder;

        public TextSwitcherVisitorName(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The tag was set to an Integer in the ViewHolder constructor; unboxing it gives the
            // index into data, and the whole current text replaces the name.
            int position = (int) mHolder.edtVisitorName.getTag();
            data.get(position).setName(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
    /**
     * 根据 position 修改访客手机号
     */
    class TextSwitcherVisitorPhone implements TextWatcher {

        private ViewHolder mHolder;

        public TextSwitcherVisitorPhone(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Works the same way for the phone box: its tag indexes data, and the full current
            // text replaces phone_num.
            int position = (int) mHolder.edtVisitorPhone.getTag();
            data.get(position).setPhone_num(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

}
