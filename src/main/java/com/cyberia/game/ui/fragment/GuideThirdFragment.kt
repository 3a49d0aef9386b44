/*
 * Last guide page: inflates fr_guide_3 and sends clicks on v_start to the host Guide1Activity's
 * startPlay. The host is stored in onAttach before the view exists.
 */
package com.cyberia.game.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyberia.game.R
import com.cyberia.game.ui.main.activity.Guide1Activity

class GuideThirdFragment : Fragment() {

    private lateinit var mAc: Guide1Activity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a Guide1Activity makes this cast throw.
        mAc = context as Guide1Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mView = LayoutInflater.from(activity).inflate(R.layout.fr_guide_3, container, false)
        mView.findViewById<View>(R.id.v_start).setOnClickListener {
            mAc.startPlay()
        }
        return mView
    }
}
