package com.cyberia.game.ui.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.base.BasePresenter;

import butterknife.ButterKnife;

/**
 * Base of the game-detail and trade fragments.
 * <p>
 * The subclass inflates its own layout in onCreateView and returns {@code super.createView(view)}.
 * createView binds the ButterKnife fields, creates the presenter named by the type argument
 * ({@code BaseFragment<XPresenter>}, none for the raw form) with this fragment as view, then calls
 * {@link #findWidgets()} and {@link #initComponent()}. {@link #findView(int)} looks views up in
 * that layout.
 */
public abstract class BaseFragment<T extends BasePresenter> extends ViewFinderFragment {
    public T mPresenter;

    protected View createView(View view) {
        mRootView = view;
        ButterKnife.bind(this, view);
        mPresenter = BaseActivity.createPresenter(this);
        if (mPresenter != null) {
            mPresenter.setVM(this, getActivity());
        }
        findWidgets();
        initComponent();
        return view;
    }

    /**
     * Finds the views of the layout.
     */
    protected abstract void findWidgets();

    /**
     * Sets up the views once they are found; subclasses override it as needed.
     */
    protected void initComponent() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}

/**
 * Holds the layout of {@link BaseFragment} and looks views up in it. It is a separate,
 * non-generic class so that findView keeps its generic return type for the subclasses that
 * extend BaseFragment without a type argument (a raw type's own generic methods are erased).
 */
abstract class ViewFinderFragment extends Fragment {
    protected View mRootView;

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return (V) mRootView.findViewById(id);
    }
}
