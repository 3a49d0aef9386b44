/*
 * Shows a full-screen image gallery: a ViewPager holds one image per URL from the intent, opens at
 * a given index and has an "n/total" counter above it. The two startAction variants pack the URL
 * list, start index, title and, optionally, a trade id into the intent. initView colours the
 * status bar black, builds the pager, and shows a details link only when a trade id is present.
 * Tapping any image or the back text closes the screen, and a missing URL list closes it at once.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public class PhotosShowActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewPage;
    @BindView(R.id.back_text)
    TextView backText;
    @BindView(R.id.tag_text)
    TextView tagText;
    @BindView(R.id.tv_details)
    TextView tv_details;
    ArrayList<String> urList;
    int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.act_photo;
    }

    /**
     * NEW_TASK lets a non-activity Context start this screen. CLEAR_TOP closes any activities
     * stacked above an existing instance in the task.
     */
    public static void startAction(Context mContext, ArrayList<String> urList, int position, String title) {
        Intent intent = new Intent(mContext, PhotosShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putStringArrayListExtra("urList", urList);
        intent.putExtra("title", title);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    //是否需要展示交易详情
    public static void startAction(Context mContext, String tradeId, ArrayList<String> urList, int position, String title) {
        Intent intent = new Intent(mContext, PhotosShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putStringArrayListExtra("urList", urList);
        intent.putExtra("title", title);
        intent.putExtra("position", position);
        intent.putExtra("tradeId", tradeId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        SetStatusBarColorAndBack(R.color.black);
        ImmersionBar.with(this).statusBarColor(R.color.black).init();
        initViewPage();
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, and either
        // one hides the details link.
        if (TextUtils.isEmpty(getIntent().getStringExtra("tradeId"))) {
            tv_details.setVisibility(View.GONE);
        } else {
            tv_details.setVisibility(View.VISIBLE);
            tv_details.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Reads tradeId and title from the intent again at click time and passes them
                    // to TradeDetailActivity.
                    TradeDetailActivity.startAction(mContext, getIntent().getStringExtra("tradeId"), getIntent().getStringExtra("title"));
                }
            });
        }
    }

    private void initViewPage() {
        List<View> list = new ArrayList<>();
        // Null when the activity is launched without the "urList" extra. The start index defaults
        // to 0 when absent.
        urList = getIntent().getStringArrayListExtra("urList");
        position = getIntent().getIntExtra("position", 0);
        if (urList != null) {
            for (int i = 0; i < urList.size(); i++) {
                // Creates one ImageView per URL, each filling the page. Tapping any of them
                // finishes the activity, so image taps also close the screen.
                final ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                list.add(imageView);
                ImageLoaderUtils.display(mContext, imageView, urList.get(i), R.drawable.image_default_bg);
            }
            viewPage.setAdapter(new ViewPageAdapter(list));
            // Selects the starting page. For example, position 2 in a five-image list opens the
            // third image, and the counter reads "3/5".
            viewPage.setCurrentItem(position);
            // With a single image the counter is hidden, though its text is still set below.
            if (urList.size() == 1) {
                tagText.setVisibility(View.GONE);
            }
            tagText.setText(String.valueOf(position + 1) + "/" + urList.size());

            viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The position parameter shadows the field, so the field keeps the starting
                    // index while the counter follows the page. Moving from index 0 to 1 in a list
                    // of four changes "1/4" to "2/4".
                    tagText.setText(String.valueOf(position + 1) + "/" + urList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // With no URL list there is nothing to show, so the screen closes immediately.
            finish();
        }

    }

    /**
     * PhotosShowActivity_ViewBinding's debounced listener calls this no-argument method when the
     * back text is clicked.
     */
    @OnClick(R.id.back_text)
    public void onViewClicked() {
        finish();
    }
}
