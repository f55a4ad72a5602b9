/*
 * EditText that reads android:maxLength from its XML attributes and installs a filter in its
 * place. The filter trims input that is too long without splitting a surrogate pair, and shows a
 * toast when nothing more fits.
 */
package com.selsalio.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.ToastUtils;

/**
 * 按android:maxLength限制输入长度，超出时提示的EditText
 */

public class MaxLengthEdittext extends EditText {

    public MaxLengthEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLength(attrs, context);
    }

    public MaxLengthEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initLength(attrs, context);
    }

//私有的主要用来设置控件内部属性
    private void initLength(AttributeSet attrs, Context context) {
        // 获取最大内容长度属性 xmlns:android="http://schemas.android.com/apk/res/android"
        int length = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1);
        // -1 is the default returned when the attribute is absent; in that case the filters from
        // the superclass stay as they are.
        if (length > -1)/*
         * 判断是否设置了最大长度，未设置时为-1
		 */
        {
            // setFilters replaces the whole filter array, so this filter is the only one.
            this.setFilters(new InputFilter[]{new MyLengthFilter(length)});
        }
    }

    /**
     * 自定义输入长度的过滤器 InputFilter
     *
     */
    class MyLengthFilter implements InputFilter {
        private final int max;

        public MyLengthFilter(int max) {
            this.max = max;
        }

        /**
         * source : 待添加的内容
         * start : 待添加内容的起始索引
         * end : 待添加内容的结束索引
         * dest : 原有内容
         * dstart : 原有内容中被替换部分的起始索引
         * dend : 原有内容中被替换部分的结束索引
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Example: dest "abcdefgh" (8) with 2 characters selected for replacement leaves 6.
            int dataEndIndex = dest.length() - (dend - dstart);// 去掉被替换部分后原有内容的长度
            int sourceLength = end - start;// 待添加内容的长度
            int sumLength = dataEndIndex + sourceLength;// 添加后的总长度
            // 判断是否超过最大长度
            if (sumLength <= max && max > dataEndIndex) {
                return null;// 不超过，按原内容添加
            } else if (max > dataEndIndex) {
                // 超过但原有内容还未达到最大长度
                int keepLength = max - dataEndIndex;// 只保留剩余可输入的长度
                // Example: max 10, dataEndIndex 8 and a pasted "abcd" give keepLength 2, so "ab"
                // is returned.
                int newEndIndex = start + keepLength;// 截取的结束索引，需判断末尾字符是否是Emoji
                // If the last kept char is a high surrogate, cutting here would keep half of a
                // pair, so the cut moves back one char.
                if (Character.isHighSurrogate(source.charAt(newEndIndex - 1))) {
                    newEndIndex--;// Emoji占两个字符，不能截断
                    if (newEndIndex == start) {
                        // 剩余长度放不下这个Emoji
                        return "";
                    }
                }
                return source.subSequence(start, newEndIndex);
            } else {
                // This branch is also taken when the text is already at max and source is empty,
                // as in a deletion, because the first test needs max > dataEndIndex. Toasts are
                // throttled by isFastClick, but the input is rejected either way.
                if (!UiUtils.isFastClick()) {
                    ToastUtils.showShort("字数不能超过" + max);
                }

                return "";
            }
        }


        public int getMax() {
            return max;
        }

    }
}
