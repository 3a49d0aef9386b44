/*
 * Shows one platform notice. initView reads the notice id from the launching intent and asks the
 * presenter for details, and the presenter answers through getDetailsSuccess or getDetailsFail.
 * The success path fills in the title, time and HTML body and switches the loading layout to
 * content. A missing notice or a failed request shows the empty state.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MsgPlatformDetailsBean;
import com.cyberia.game.ui.manager.contract.MsgPlatformDetailsContract;
import com.cyberia.game.ui.manager.presenter.MsgPlatformDetailsPresenter;
import com.cyberia.game.xutils.URLImageParser;
import com.cyberia.game.xutils.URLTagHandler;

import ezy.ui.layout.LoadingLayout;

public class MsgPlatformDetailsActivity extends BaseActivity<MsgPlatformDetailsPresenter> implements MsgPlatformDetailsContract.View {

    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_title_notice)
    TextView tvTitleNotice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Replaced in initView by the "id" extra, which is null if the intent lacks that extra.
     */
    private String noticeId = "";


    @Override
    public void initView() {
        noticeId = getIntent().getStringExtra("id");
        showTitle("公告详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingLayout.setEmptyText("暂未查询到公告详情~");
        loadingLayout.setEmptyImage(R.mipmap.empty_message);
        // The empty text and image are set before the request, so either callback can call
        // showEmpty with them already in place.
        mPresenter.getMsgPlatformDetails(noticeId);
    }

    /**
     * Stores the id under the same "id" key that initView reads back.
     */
    public static void startAc(Context c, String id) {
        Intent intent = new Intent(c, MsgPlatformDetailsActivity.class);
        intent.putExtra("id", id);
        c.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_platform_details;
    }

    @Override
    public void getDetailsSuccess(MsgPlatformDetailsBean bean) {
        // A response without notice info is treated as empty, the same as a failed request.
        if (bean.getNotice_info() != null) {
            loadingLayout.showContent();
            MsgPlatformDetailsBean.NoticeInfoDTO notice = bean.getNotice_info();
            tvTitleNotice.setText(notice.getTitle());
            // notice_time is a count of seconds, so it is scaled to milliseconds before
            // formatting: 60 becomes 60000. A non-numeric string makes Long.decode throw.
            tvTime.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(notice.getNotice_time()) * 1000));
            URLImageParser mImageParser = new URLImageParser(tvContent, this);
            // Images in the HTML are fetched through a parser bound to tvContent, and Html passes
            // any tags it does not handle itself to the tag handler.
            Spanned htmlSpan = Html.fromHtml(notice.getContent(), mImageParser, new URLTagHandler(mContext));// 解析html文本显示器
            tvContent.setText(htmlSpan);
            // Without a link movement method, URL spans in the text would show but not respond to
            // taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void getDetailsFail() {
        loadingLayout.showEmpty();
    }

}
