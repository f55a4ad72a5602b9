package com.selsalio.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改TextView中指定字串的颜色
 */
public class ChangeColorTextView extends AppCompatTextView {
    public ChangeColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * @param wholeText 整个字串
     * @param specifiedText 需要设置的字串
     * @param color 需要替换的颜色
     * */
    public void setSpecifiedTextsColor(String wholeText, String specifiedText, int color) {

        // Collects every non-overlapping occurrence, left to right. Each search resumes after the
        // previous match: "aaa" in "aaaaaaa" colours 0-3 and 3-6, leaving index 6 plain.
        List<Integer> startIndexList = new ArrayList<>();
        int textLength=0;
        // Null or empty specifiedText leaves the list empty, so the whole text is shown without
        // colour.
        if(!TextUtils.isEmpty(specifiedText)){
             textLength= specifiedText.length();
             String tempText=wholeText;
             int count=0;
             while(true){
                 int indexStart=tempText.indexOf(specifiedText);
                 if(indexStart!=-1){
                     // indexOf runs on the remaining suffix, so count shifts the hit back to a
                     // position in wholeText.
                     indexStart=indexStart+count;
                     startIndexList.add(indexStart);
                     count=indexStart+textLength;
                     tempText=wholeText.substring(count);
                 }else{
                     break;
                 }
             }
        }
        SpannableStringBuilder style = new SpannableStringBuilder(wholeText);
        for(Integer item:startIndexList){
            style.setSpan(new ForegroundColorSpan(color), item, item+textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(style);
    }
}
