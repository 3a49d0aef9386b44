/*
 * Second guide page: inflates fr_guide_2 and routes iv_jump to Guide1Activity.jumpGuide and
 * iv_next to switchNext. The click handlers call the host captured in onAttach, which runs before
 * the view is built.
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

class GuideSecondFragment : Fragment() {

    private lateinit var mView: View
    private lateinit var mAc: Guide1Activity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a Guide1Activity host is accepted; any other context makes this cast fail with
        // ClassCastException.
        mAc = context as Guide1Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = LayoutInflater.from(activity).inflate(R.layout.fr_guide_2, container, false)
        // mView must be assigned first, or reading the lateinit field throws
        // UninitializedPropertyAccessException.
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
