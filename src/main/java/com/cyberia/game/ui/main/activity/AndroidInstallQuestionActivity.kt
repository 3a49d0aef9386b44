/*
 * Shows a list of install questions fetched through QuestionDetailsPresenter and opens
 * QuestionDetailsActivity for the one tapped. initView builds the RecyclerView with an empty
 * adapter and then asks the presenter for the list. The presenter answers through the View
 * callbacks: on success the adapter's data is replaced, and on failure a toast is shown and the
 * screen closes.
 */
package com.cyberia.game.ui.main.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.common.base.BaseActivity
import com.cyberia.game.R
import com.cyberia.game.bean.QuestionDetailsBean
import com.cyberia.game.ui.main.contract.QuestionDetailsContract
import com.cyberia.game.ui.main.presenter.QuestionDetailsPresenter
import com.cyberia.game.util.ToastUtil

class AndroidInstallQuestionActivity : BaseActivity<QuestionDetailsPresenter>(),
    QuestionDetailsContract.View {
    var myAdapter: MyAdapter = MyAdapter()

    override fun initView() {
        val rvQuestions = findViewById<RecyclerView>(R.id.rv_question)
        rvQuestions.layoutManager = LinearLayoutManager(this)
        // The list starts empty so the adapter has data before the presenter responds.
        myAdapter.setList(ArrayList())
        rvQuestions.adapter = myAdapter
        myAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = myAdapter.getItem(position) ?: return@setOnItemClickListener
            val intent = Intent()
            intent.setClass(this, QuestionDetailsActivity::class.java)
            intent.putExtra("title", bean.title)
            intent.putExtra("content", bean.content)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.back_img).setOnClickListener { finish() }
        // The !! throws if mPresenter is null, so it must already be set when initView runs.
        mPresenter!!.getQuestionList()
    }

    override fun getQuestionDetailsSuccess(bean: List<QuestionDetailsBean>) {
        myAdapter.setList(bean)
    }

    override fun getQuestionDetailsError() {
        ToastUtil.showToast("获取数据失败，请退出后重试")
        finish()

    }

    inner class MyAdapter :
        BaseQuickAdapter<QuestionDetailsBean, BaseViewHolder>(R.layout.item_question_install) {
        /**
         * Binds the title and hides the divider only on the row whose item is last in the data.
         * With 4 items, the item at position 3 hides view_line and positions 0 to 2 show it.
         * Visibility is set both ways because holders are reused.
         */
        override fun convert(holder: BaseViewHolder, item: QuestionDetailsBean) {
            holder.setText(R.id.question, item.title)
            // The last item hides its divider line
            if (itemCount > 0 && getItemPosition(item) == itemCount - 1) {
                holder.setVisible(R.id.view_line, false)
            } else {
                holder.setVisible(R.id.view_line, true)

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_android_install_question
    }


}
