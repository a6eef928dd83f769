// Stand-in for Matisse's SelectedPreviewActivity: pages through the images passed to it (the Items of
// "state_selection" in "extra_default_bundle"), starting at "select_position", loaded with Glide.
package com.zhihu.matisse.internal.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.zhihu.matisse.internal.entity.Item;
import java.util.ArrayList;

public class SelectedPreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("extra_default_bundle");
        ArrayList<Item> items = bundle == null ? null : bundle.getParcelableArrayList("state_selection");
        final ArrayList<Item> images = items == null ? new ArrayList<>() : items;
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        // Only the images are shown, while Matisse's preview adds the selection check box and
        // apply button and sends the changed selection back as its result.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return images.size(); }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads every image here, while Matisse's preview goes through the image
                // engine named in its selection spec.
                Glide.with(image).load(images.get(position).uri).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        pager.setCurrentItem(getIntent().getIntExtra("select_position", 0));
        setContentView(pager);
    }
}
