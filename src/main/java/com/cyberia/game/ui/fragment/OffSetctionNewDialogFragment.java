/*
 * Bottom-sheet filter dialog that collects a price range, a sort order and a device type and hands
 * them to the host through GametopsCallBack. The host is found at attach time. setDjjType seeds
 * the previous filter, which onViewCreated copies into the inputs and radio groups. While the
 * sheet is open, onCheckedChanged keeps gameOrderType and gameDeviceType in step with the checked
 * radios through the id-to-value mappers. The confirm button validates the prices, sends all four
 * values and dismisses, while reset restores the defaults without closing.
 */
package com.cyberia.game.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.interfaces.GametopsCallBack;
import com.cyberia.game.widget.GridRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class OffSetctionNewDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "TradeListFragment";
    /**
     * Radio groups for sort order and device; one listener serves both and writes the matching
     * field on every change.
     */
    private GridRadioGroup order_type, devices_type;
    /**
     * Sort key sent back on confirm; it stays empty until a radio is checked, and an empty or
     * unknown key maps to the first order radio.
     */
    private String gameOrderType = "";
    /**
     * Device code 0 to 2 for the three device radios, or -1 for no device filter.
     */
    private int gameDeviceType=-1;
    private String zuiGao = "";
    private String zuiDi = "";
    List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> listList = new ArrayList<>();


    /**
     * Seeds the saved filter; call it before the view is created, because onViewCreated copies
     * these fields into the inputs and radio groups only once.
     */
    public void setDjjType(String zuigao, String zuidi, String order_type, int gamedevice_type) {

        zuiGao = zuigao;
        zuiDi = zuidi;
        gameOrderType = order_type;
        gameDeviceType=gamedevice_type;


    }


    private GametopsCallBack mCallback;

    /**
     * Resolves who receives the confirmed filter, preferring the host activity and falling back to
     * the parent fragment; if neither implements GametopsCallBack the dialog fails here at attach
     * time instead of later on confirm.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof GametopsCallBack) {
            mCallback = (GametopsCallBack) activity;
            return;
        }
        Fragment fr = getParentFragment();
        if (fr instanceof GametopsCallBack) {
            mCallback = (GametopsCallBack) fr;
        } else {
            throw new ClassCastException("宿主必须实现GametopsCallBack接口");
        }
    }

    public OffSetctionNewDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the app dialog theme; it has to be set here, before onCreateDialog
        // builds the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogsTheme);
    }

    View views;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.xpop_choose_account_rule, container, false);
        return views;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            // Reset restores the defaults: empty prices, first sort radio, no device. The field is
            // set to -1 directly so it is cleared whether or not the group reports a change.
            case R.id.tv_chongzhi:
                tv_zuidi.setText("");
                tv_zuigao.setText("");
                order_type.getChildAt(0).setSelected(true);
                order_type.check(R.id.order_type_1);
                devices_type.check(-1);
                gameDeviceType=-1;
                break;
            case R.id.tv_queding:
                String tvZuidi = tv_zuidi.getText().toString().trim();
                String tvZuigao = tv_zuigao.getText().toString().trim();

                // A minimum below 1, such as "0", is rejected; this check runs before an empty
                // minimum is replaced by "0" below, so that substituted value passes.
                if (!TextUtils.isEmpty(tvZuidi)&&Long.parseLong(tvZuidi)<1){
                    Toast.makeText(getActivity(), "最低价格至少1元", Toast.LENGTH_SHORT).show();
                    return;
                }

                // With only a maximum given, the minimum becomes "0", e.g. empty and "50" are sent
                // as "0" and "50".
                if (TextUtils.isEmpty(tvZuidi)&&!TextUtils.isEmpty(tvZuigao)){
                    tvZuidi="0";
                }

                // A minimum without a maximum is rejected, so the bounds are sent either both
                // empty or both filled.
                if (!TextUtils.isEmpty(tvZuidi) && TextUtils.isEmpty(tvZuigao)) {
                    Toast.makeText(getActivity(), getString(R.string.gyqsrzgjg), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The range must be ordered, e.g. 10 to 5 is rejected, while equal bounds pass.
                if (!TextUtils.isEmpty(tvZuidi) && !TextUtils.isEmpty(tvZuigao) && Long.parseLong(tvZuidi) > Long.parseLong(tvZuigao)) {
                    Toast.makeText(getActivity(), getString(R.string.gydgxx), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Negative device codes are sent as -1, the no-device value.
                if (gameDeviceType>-1) {
                    mCallback.getCallBack(tvZuidi, tvZuigao, gameOrderType, gameDeviceType);
                }else{
                    mCallback.getCallBack(tvZuidi, tvZuigao, gameOrderType, -1);
                }
                dismiss();


                break;
        }
    }

    EditText tv_zuidi;
    EditText tv_zuigao;
    TextView tv_queding;
    ImageView img_close;
    TextView tv_chongzhi;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The dialog already exists at this point, because onCreateDialog runs before the view is
        // inflated, so the show listener can be attached to it.
        configBottomSheetBehavior(); //配置

        tv_chongzhi = view.findViewById(R.id.tv_chongzhi);
        tv_queding = view.findViewById(R.id.tv_queding);
        tv_zuidi = view.findViewById(R.id.tv_zuidi);
        tv_zuigao = view.findViewById(R.id.tv_zuigao);


        img_close = view.findViewById(R.id.img_close);


        // Listeners are registered before the check calls below, so those calls fire
        // onCheckedChanged, which derives the fields back from the checked ids.
        order_type = view.findViewById(R.id.order_type);
        order_type.setOnCheckedChangeListener(this);
        devices_type = view.findViewById(R.id.devices_type);
        devices_type.setOnCheckedChangeListener(this);

        tv_queding.setOnClickListener(this);
        tv_chongzhi.setOnClickListener(this);

        img_close.setOnClickListener(this);

        if (!TextUtils.isEmpty(zuiDi)) {
            tv_zuidi.setText(zuiDi);
        }
        if (!TextUtils.isEmpty(zuiGao)) {
            tv_zuigao.setText(zuiGao);
        }
        // Round trip example: device code 1 checks devices_type_2, whose change event maps back to
        // 1; a code of -1 checks no button.
        devices_type.check(getDevicesType(gameDeviceType));
        order_type.check(getOrderType(gameOrderType));

    }

    /**
     * Maps a device code to its radio id; any code other than 0, 1 or 2 gives -1, which leaves the
     * group with nothing checked.
     */
    private int getDevicesType(int devicesType) {

        int radioId = -1;

        switch (devicesType) {
            case 0:
                radioId = R.id.devices_type_1;

                break;
            case 1:
                radioId = R.id.devices_type_2;
                break;
            case 2:
                radioId = R.id.devices_type_3;
                break;
            default:
                radioId = -1;
                break;
        }
        return radioId;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside still dismisses the sheet, even though it cannot be dragged away.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Pans the window when the keyboard opens, so the focused price field stays visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // A transparent window background means only the inflated layout is drawn.
        window.setBackgroundDrawableResource(R.color.transparent);

        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.e(TAG, "onCheckedChanged: " + checkedId);

        // Dispatches on the group id because the same listener is set on both groups.
        switch (group.getId()) {
            case R.id.order_type:
                gameOrderType = getOrderType(checkedId);
                break;
            case R.id.devices_type:
                gameDeviceType = getDeviceType(checkedId);
                break;
        }
    }

    /**
     * Inverse of getOrderType(int): an empty or unknown key falls back to order_type_1, whose key
     * is xh_login_time.
     */
    private int getOrderType(String orderType) {

        int radioId = R.id.order_type_1;

        switch (orderType) {
            case "hot_trade":
                radioId = R.id.order_type_2;
                break;
            case "publish":
                radioId = R.id.order_type_3;
                break;
            case "effective":
                radioId = R.id.order_type_4;
                break;
            case "asc":
                radioId = R.id.order_type_5;
                break;
            case "desc":
                radioId = R.id.order_type_6;
                break;
        }
        return radioId;
    }

    /**
     * Maps a checked order radio to its sort key; any other id, including -1 from a cleared group,
     * yields xh_login_time.
     */
    private String getOrderType(int id) {

        String orderType = "xh_login_time";

        switch (id) {
            case R.id.order_type_1:
                orderType = "xh_login_time";

                break;
            case R.id.order_type_2:
                orderType = "hot_trade";
                break;
            case R.id.order_type_3:
                orderType = "publish";
                break;
            case R.id.order_type_4:
                orderType = "effective";
                break;
            case R.id.order_type_5:
                orderType = "asc";
                break;
            case R.id.order_type_6:
                orderType = "desc";
                break;
        }
        return orderType;
    }

    /**
     * Maps a device radio to its code; any other id, including -1, yields -1.
     */
    private int getDeviceType(int id) {

        int deviceType = -1;

        switch (id) {
            case R.id.devices_type_1:
                deviceType = 0;

                break;
            case R.id.devices_type_2:
                deviceType = 1;
                break;
            case R.id.devices_type_3:
                deviceType = 2;
                break;
        }
        return deviceType;
    }

    //配置下拉控制配置
    private void configBottomSheetBehavior() {
        // Applied on each show: the sheet opens fully expanded and can be neither dragged nor
        // swiped hidden, so it is closed through the close button, confirm or an outside touch
        // rather than by gestures on the sheet.
        getDialog().setOnShowListener(di -> {
            if (di instanceof BottomSheetDialog) {
                BottomSheetBehavior<FrameLayout> behavior = ((BottomSheetDialog) di).getBehavior();
                behavior.setHideable(false);
                behavior.setDraggable(false);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

}
