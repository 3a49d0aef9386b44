/*
 * Bottom sheet showing a grid of game categories; the user picks one and its id goes back to the
 * host. onViewCreated builds the grid and requests the category list. The response adds an "all"
 * entry plus the first sub-category of each top-level category, with the id given to setDjjType
 * marked as selected. A tap looks up the flagged index, passes that entry's id to the host through
 * FileCallBack and closes the dialog. setDjjType has to be called before the sheet is shown, since
 * onViewCreated reads its value once.
 */
package com.cyberia.game.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.GametopCallBack;
import com.cyberia.game.ui.main.adapter.GameTopAdapter;
import com.cyberia.game.util.DataRequestUtil;

import java.util.ArrayList;
import java.util.List;

public class KfSetctionDialogFragment extends BaseFullBottomSheetFragment {
    GridView grid_view;
    private FileCallBack mCallback;
    GameTopAdapter gameTopAdapter;
    Pagination commentPagination;
    Dialog dialog;
    View views;
    String gametype_id = "";
    private String game_classify_id = "";
    /**
     * Grid entries in display order; index i here matches index i of the flags the adapter reports
     * on a click.
     */
    List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> listList = new ArrayList<>();

    public void setDjjType(String game_classify_id) {
        this.game_classify_id = game_classify_id;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FileCallBack, otherwise this cast throws
        // ClassCastException.
        mCallback = (FileCallBack) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogsTheme);
        // Passes the display width as the sheet's top offset.
        setTopOffset(getScreenWidth(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.dialog_kf, container, false);
        views.setBackgroundResource(R.drawable.botton_yuan_bais);
        return views;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        grid_view = view.findViewById(R.id.grid_view);
        commentPagination = new Pagination(1, 10);
        gameTopAdapter = new GameTopAdapter(getActivity());
        grid_view.setAdapter(gameTopAdapter);
        gameTopAdapter.setOnItemClickLitener(new GameTopAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(List<Boolean> is_click) {
                // For each index flagged true, that entry's id is sent to the host and the dialog
                // is dismissed; index 0 sends "0", the all entry.
                for (int i = 0; i < is_click.size(); i++) {
                    if (is_click.get(i)) {
                        gametype_id = listList.get(i).getGame_classify_id();
                        mCallback.getCallBack(gametype_id);
                        // DialogFragment calls onCreateDialog before the view is created, so
                        // dialog is already assigned by the time a tap arrives.
                        dialog.dismiss();
                    }
                }

            }
        });

        // The preselected category counts as the current choice until a tap changes it.
        gametype_id = game_classify_id;
        loadData(gametype_id);
    }

    private void loadData(String game_classify_id) {
        // The id passed in only marks the preselected grid cell; the request itself carries no
        // category.
        DataRequestUtil.getInstance(getActivity()).getClassifyGameList(new
                                                                               GametopCallBack() {

                                                                                   @Override
                                                                                   public void getCallBack(ClassifyInfo commentInfo) {
                                                                                       // A null or empty response leaves the grid empty,
                                                                                       // without even the all entry.
                                                                                       if (commentInfo != null && commentInfo.getGame_classify_list() != null
                                                                                               && commentInfo.getGame_classify_list().size() > 0) {
                                                                                           ClassifyInfo.GameClassifyListBean.SubClassifyListBean subClassifyListBean = new ClassifyInfo.GameClassifyListBean.SubClassifyListBean();
                                                                                           // Id "0" marks the all entry at the head of the
                                                                                           // grid.
                                                                                           subClassifyListBean.setGame_classify_id("0");
                                                                                           subClassifyListBean.setGame_classify_name(getString(R.string.gpall));
                                                                                           listList.add(subClassifyListBean);

                                                                                           // Only the first sub list of each top-level classification
                                                                                           // is shown. A top-level entry with an empty
                                                                                           // sub_classify_list is skipped.
                                                                                           listList.addAll(commentInfo.firstSubClassifies());
                                                                                           gameTopAdapter.addData(listList,game_classify_id);

                                                                                       }
                                                                                   }
                                                                               });
    }

    /**
     * 创建dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The sheet keeps its size and position when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // A transparent window lets the rounded drawable set in onCreateView show its corners.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }


    public int getScreenWidth(Context context) {
        Rect outRect = new Rect();
        getActivity().getWindowManager().getDefaultDisplay().getRectSize(outRect);
        // getRectSize gives a rectangle whose left edge is 0, so right equals the display width in
        // pixels.
        return outRect.right;
    }


}
