/*
 * Shows image attachments full screen in a swipeable pager, opened at a given index. onCreate
 * decodes the JSON list from the intent, sets the PhotoViewPager adapter over it, jumps to the
 * requested position and fills the title. With flag 1 the title is a fixed string; otherwise it
 * shows the current file's last path segment and a page listener updates it on each swipe.
 */
package com.selsalio.cloudview.taskmanage.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.taskmanage.bean.TaskInfo;

import java.util.List;

public class BigImageActivity extends BaseActivity {
    @InjectView(R.id.image_viewpager)
    ViewPager image_viewpager;
    private String file_name;
    private Toolbar toolbar;

    List<TaskInfo.DataBean.ListAttachmentBean> mList;
    @InjectView(R.id.iamge_name)
    TextView iamge_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        ButterKnife.inject(this);
        toolbar = findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The intent carries the start index under position, the attachments as a JSON array
        // string under mList, and an optional flag; position defaults to 0.
        int position = getIntent().getIntExtra("position", 0);
        String fileList = getIntent().getStringExtra("mList");
        mList = JSONArray.parseArray(fileList, TaskInfo.DataBean.ListAttachmentBean.class);

        image_viewpager.setAdapter(new PhotoViewPager());
        image_viewpager.setCurrentItem(position);
        // Requires the decoded list to hold an entry at position, since this lookup runs directly
        // on it.
        file_name = mList.get(position).getFile_name();
        if (getIntent().getIntExtra("flag", 0) == 1)
        {
            iamge_name.setText(getString(R.string.Processing_records));
        } else {
            // Keeps only the text after the last slash, e.g. files/2/photo.jpg gives photo.jpg;
            // with no slash lastIndexOf is -1, so the substring starts at 0 and the whole name
            // shows.
            iamge_name.setText(file_name.substring(file_name.lastIndexOf("/") + 1, file_name.length()));
            image_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    file_name = mList.get(image_viewpager.getCurrentItem()).getFile_name();
                    iamge_name.setText(file_name.substring(file_name.lastIndexOf("/") + 1, file_name.length()));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    private class PhotoViewPager extends PagerAdapter {

        @Override
        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as its key, so a page matches its key
            // only by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View photoview = View.inflate(BigImageActivity.this, R.layout.big_image, null);
            ImageView photo_imageview = (ImageView) photoview.findViewById(R.id.big_imageview);
            try {
                // Loads the file name with Glide, showing the image_back colour until it arrives
                // and caching source data on disk; an exception is only printed and the page is
                // still added.
                Glide.with(BigImageActivity.this).load(mList.get(position).getFile_name())
                        .placeholder(R.color.image_back)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(photo_imageview);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(photoview);
            return photoview;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same View that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }
    }
}
