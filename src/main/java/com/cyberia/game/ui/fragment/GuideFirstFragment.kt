/*
 * First guide page: inflates fr_guide_1 and hands iv_jump clicks to the host Guide1Activity's
 * jumpGuide and iv_next clicks to its switchNext. onAttach stores the host before onCreateView
 * wires the clicks.
 */
package com.cyberia.game.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cyberia.game.R
import com.cyberia.game.ui.main.activity.Guide1Activity

class GuideFirstFragment : Fragment() {

    private lateinit var mView: View
    private lateinit var mAc: Guide1Activity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity is not a Guide1Activity.
        mAc = context as Guide1Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = LayoutInflater.from(activity).inflate(R.layout.fr_guide_1, container, false)
        // Runs after the inflation because it reads the lateinit mView.
        initEvents()
        return mView
    }

    private fun initEvents() {
        mView.findViewById<ImageView>(R.id.iv_jump).setOnClickListener {
            mAc.jumpGuide()
        }

        mView.findViewById<ImageView>(R.id.iv_next).setOnClickListener {
            mAc.switchNext()
        }
    }
}
