/*
 * Binds a list of items to an Android list view, taking each row's layout either from one fixed id
 * or from a per-position provider. getView resolves the layout id, asks ViewHolder for a recycled
 * or newly inflated row of that layout, then passes the holder and the item to the subclass's
 * makeItemView to fill in. Each row carries its ViewHolder as its tag, which lets
 * updateSpecialItem and changeTextToTextView reach a widget in a row already on screen without
 * rebinding the list. The item list is kept by reference, so getCount and getView see changes the
 * caller makes through its own reference.
 */
package com.selsalio.cloudview.singlestationmonitor.storageadapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class SmartAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mDatas;
    /**
     * -1 means no fixed layout was given; getView then asks mLayoutIdProvider. Only the first
     * constructor sets a real id.
     */
    private int mLayoutId = -1;
    private SmartAdapter.LayoutIdProvider<T> mLayoutIdProvider;


    public SmartAdapter(Context mContext, ArrayList<T> datas, int mLayoutId) {
        this.mContext = mContext;
        mDatas = datas;
        this.mLayoutId = mLayoutId;
    }

    /**
     * Leaves mLayoutId at -1, so every row's layout comes from the provider.
     */
    public SmartAdapter(Context mContext, ArrayList<T> datas, LayoutIdProvider<T> mLayoutIdProvider) {
        this.mContext = mContext;
        mDatas = datas;
        this.mLayoutIdProvider = mLayoutIdProvider;
    }


    /**
     * A replacement provider is consulted only while mLayoutId is still -1.
     */
    public void setmLayoutIdProvider(LayoutIdProvider<T> mLayoutIdProvider) {
        this.mLayoutIdProvider = mLayoutIdProvider;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself; for example, the third row has id 2 whatever item it
        // holds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId;
        Log.d("SmartAdapter-getView", position + "");
        // With a provider that returns layout A for even positions and B for odd ones, rows 0 and
        // 1 get different ids here, and ViewHolder.get inflates anew when a recycled row's layout
        // does not match.
        if (mLayoutId == -1) {
            layoutId = this.mLayoutIdProvider.getLayoutId(position, mDatas.get(position));

        } else {
            layoutId = mLayoutId;
        }
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        // makeItemView runs on every call, including for a reused holder, so it must set every
        // widget it uses rather than rely on values left from an earlier item.
        makeItemView(layoutId, position, viewHolder, mDatas.get(position));
        return viewHolder.getConvertView();
    }


    /**
     * Subclass hook that fills one row; layoutId tells it which of several layouts the holder was
     * built from.
     */
    public abstract void makeItemView(int layoutId, int position, ViewHolder viewHolder, T item);


    public interface LayoutIdProvider<T> {
        public int getLayoutId(int position, T item);

    }


    /**
     * 根据操作刷新相应的listview item中的数据;
     * <p>
     * 精确更新特定item中的数据；
     * <p>
     * eg:
     * baseAdapter.updateSpecialItem(absListView, i, R.id.cb_unlock, "setChecked", new Object[]{false}, boolean.class);
     * <p>
     * 该例子中是把i个item的viewId为R.id.cb_unlock视图设置成选择状态;
     * 位置不在可见范围内时不做任何事。
     *
     * @param absListView
     * @param posotion       item的位置
     * @param widgetViewId   item中具备该方法的view的id
     * @param methodName     这个view要执行的方法名
     * @param args           执行这个方法附带的参数
     * @param cls            这个方法对应的参数类型
     */
    public void updateSpecialItem(AbsListView absListView, int posotion, int widgetViewId, String methodName, Object[] args, Class<?> cls) throws Throwable {
        if (absListView == null) {
            throw new Throwable("absListView==null,are you kidding me?");
        }

        // Off-screen positions do nothing. The child index is the offset from the first visible
        // position: position 12 with first visible 10 is child 2.
        if (posotion >= absListView.getFirstVisiblePosition() && posotion <= absListView.getLastVisiblePosition()) {
            int first = absListView.getFirstVisiblePosition();
            int index = posotion - first;
            // Covers the case where the reported visible range and the actual child count
            // disagree.
            if (index >= absListView.getChildCount() || index < 0) {
                throw new Throwable("posotion is out of bounds,are you kidding me?");
            }

            View view = absListView.getChildAt(index);
            // Rows built through ViewHolder carry their holder as tag, which is set in its
            // constructor.
            ViewHolder holder = (ViewHolder) view.getTag();

            if (holder != null) {
                View widgetView = holder.getView(widgetViewId);
                if (widgetView != null) {
                    // Only one parameter type is passed, so only methods taking a single argument
                    // can match, even though args is an array.
                    Method declaredMethod = getDeclaredMethod(widgetView, methodName, cls);
                    if (declaredMethod != null) {
                        // Method.invoke wraps any exception thrown by the widget's method in
                        // InvocationTargetException, which then propagates out of here.
                        declaredMethod.invoke(widgetView, args);
                    } else {
                        throw new Throwable("Not method found,make sure is the right methodName and paramType");
                    }
                } else {
                    throw new Throwable("widgetView==null,make sure is the right widgetViewId");
                }

            } else {
                throw new Throwable("holder==null,make sure you was set SmartAdapter for this absListView");
            }
        }
    }

    /**
     * 根据class,methodname,参数列表 获取相应的方法，沿父类向上查找
     *
     * @param object
     * @param methodName
     * @param parameterTypes
     * @return 找不到时返回null
     */
    public Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        // Walks from the runtime class up through its superclasses and stops before Object.
        // getDeclaredMethod also sees non-public methods of each class it visits.
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                // The most derived class that declares the signature wins.
                return method;
            } catch (NoSuchMethodException e) {
                //这里甚么都不要做！继续到父类中查找
            }
        }
        return null;
    }

    /**
     * 便捷改变相应item中TextView的text
     *
     * @param absListView
     * @param posotion
     * @param widgetViewId
     * @param text
     */
    public void changeTextToTextView(AbsListView absListView, int posotion, int widgetViewId, String text) {
        // There is no visible-range check here. For an off-screen position getChildAt returns null
        // and nothing is done.
        View itemView = absListView.getChildAt(posotion - absListView.getFirstVisiblePosition());
        if (itemView == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) itemView.getTag();
        ((TextView) holder.getView(widgetViewId)).setText(text);
    }

}
