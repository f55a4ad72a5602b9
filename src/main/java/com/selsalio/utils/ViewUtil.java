/*
 * Collects every descendant view that has an id by walking the hierarchy level by level. A second
 * helper forces a view to an exact size and position without waiting for a parent's layout pass.
 */
package com.selsalio.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ViewUtil {
    /**
     * 广度优先遍历，返回所有设置了id的子View
     */
    public static List<View> getChildViewWithId(View view) {
        // The root view itself is never added. Input that is not a ViewGroup returns an empty
        // list. Groups without an id are still queued, so their children are searched, and results
        // come out in breadth-first order.
        List<View> viewList = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LinkedList<ViewGroup> viewObjList = new LinkedList<>();// 存放需要处理的对象
            viewObjList.add(viewGroup);

            while (viewObjList.isEmpty() == false) {
                ViewGroup vg = viewObjList.removeFirst();// 取出正在处理的元素对象
                final int childCount = vg.getChildCount();// 开始处理正在处理的元素对象
                for (int i = 0; i < childCount; i++) {
                    View childAt = vg.getChildAt(i);
                    if (childAt instanceof ViewGroup) {// 是ViewGroup，继续遍历
                        viewObjList.addLast((ViewGroup) childAt);
                    }
                    if (childAt.getId() != View.NO_ID) {
                        viewList.add(childAt);
                    }
                }
            }

        }
        return viewList;
    }

    /**
     * 按指定宽高手动measure并layout
     */
    public static void measureAndLayout(View view, int width, int height) {
        // Both specs are EXACTLY. measure must run first, because layout reads the measured size.
        // The view is placed at 0,0 in its parent's coordinates.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

}
