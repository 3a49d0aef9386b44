/*
 * Runs a three-page onboarding pager with a row of indicator dots and closes it through a single
 * exit path. The dots are children of dots_layout, matched by index to the fragments. Page
 * changes, whether swiped or driven by switchNext, restyle the dots so the current one uses the
 * rectangle drawable. Skipping, starting play and the back key all call finishAc, which may open
 * Task1Activity and post a welfare event depending on the launch extras, and then finishes.
 */
package com.cyberia.game.ui.main.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.cyberia.game.R
import com.cyberia.game.bean.NewBieWelfareEvent
import com.cyberia.game.ui.fragment.GuideFirstFragment
import com.cyberia.game.ui.fragment.GuideSecondFragment
import com.cyberia.game.ui.fragment.GuideThirdFragment
import com.cyberia.game.util.DataRequestUtil
import com.cyberia.game.widget.BaseVpFragmentAdapter
import de.greenrobot.event.EventBus

class Guide1Activity : FragmentActivity() {
    private val mFragmentList = mutableListOf<Fragment>(
        GuideFirstFragment(),
        GuideSecondFragment(),
        GuideThirdFragment()
    )
    private var mIsFirstInstall = false
    private var mIsFromTask = false
    /**
     * Holds one ImageView per fragment, so index i of mDots pairs with page i.
     */
    private val mDots = mutableListOf<ImageView>()
    private var currentIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_1)
        mIsFirstInstall = intent.getBooleanExtra("is_first_install", false)
        mIsFromTask = intent.getBooleanExtra("is_from_task", false);
        ImmersionBar.with(this)
            .transparentBar()
            .init()
        val vpGuide = findViewById<ViewPager2>(R.id.vp_guide)
        vpGuide.adapter = BaseVpFragmentAdapter(this, mFragmentList)
        vpGuide.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrentDot(position)
            }
        })
        val llContainer = findViewById<LinearLayout>(R.id.dots_layout)
        for ((index, value) in mFragmentList.withIndex()) {
            // Expects dots_layout to have at least as many children as there are fragments, each
            // an ImageView, since the cast throws otherwise.
            mDots.add(llContainer.getChildAt(index) as ImageView)
            if (index != 0) {
                mDots[index].setImageResource(R.drawable.ic_circle_dot)
            }
        }
        mDots[currentIndex].setImageResource(R.drawable.ic_rect_dot)
    }

    fun jumpGuide() {
        finishAc()
    }

    fun switchNext() {
        // Advances from the tracked index. setCurrentDot here and in onPageSelected both set
        // currentIndex to the same page, for example moving from 1 to 2.
        currentIndex++
        val vpGuide = findViewById<ViewPager2>(R.id.vp_guide)
        vpGuide.setCurrentItem(currentIndex, true)
        setCurrentDot(currentIndex)
    }

    fun startPlay() {
        DataRequestUtil.getInstance(this).userTask { }
        finishAc()
    }

    override fun onBackPressed() {
        // Replaces the default back behaviour so the back key follows the same exit steps as
        // skipping.
        finishAc()
    }

    private fun finishAc() {
        // The two checks are independent, so a launch with both extras true opens Task1Activity
        // and also posts the event before finishing.
        if (mIsFromTask) {
            Task1Activity.startAc(this, "novice")
        }
        if (mIsFirstInstall) {
            EventBus.getDefault().post(NewBieWelfareEvent(2))
        }
        finish()
    }

    private fun setCurrentDot(position: Int) {
        for (view in mDots) {
            view.setImageDrawable(null)
            view.setImageResource(R.drawable.ic_circle_dot)
        }
        mDots[position].setImageDrawable(null)
        mDots[position].setImageResource(R.drawable.ic_rect_dot)
        currentIndex = position
    }
}
