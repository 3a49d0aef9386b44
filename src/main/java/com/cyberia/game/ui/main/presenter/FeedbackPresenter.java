/*
 * Builds and sends multipart feedback forms: one for a game report with contact details and
 * optional selected types, and one for a cloud-hanging report. Both attach each local screenshot
 * path as a file part and add text fields. When some images were already uploaded, both also add
 * those images' URLs as one comma-joined "imgs" field before posting through the inherited
 * mRxManage. Success results go to the view, and errors are only logged.
 */
package com.cyberia.game.ui.main.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.ui.game.bean.UserStatusInfo;
import com.cyberia.game.ui.manager.contract.FeedbackSubmitContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.xutils.x;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class FeedbackPresenter extends FeedbackSubmitContract.Presenter {
    /**
     * Log tag used by the debug logging in submitCloudFeedback and its callbacks.
     */
    private static final String TAG = "FeedbackPresenter";

    @Override
    public void submitFeedback(String game_id, String content, List<String> game_screenshots, JSONArray uploadedArray, String contact, String QQ, List<String> list, String Type, String user_name, String user_connect) {
        // game_screenshots must be non-null, since size() is called on it. An empty list simply
        // adds no file parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < game_screenshots.size(); i++) {
            String mSuccessfulUrl = game_screenshots.get(i);
            // Each entry is treated as a local file path and sent as octet-stream. All parts share
            // the name imgs[] and get the file names imgs0, imgs1 and so on by index.
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(mSuccessfulUrl));
            builder.addFormDataPart("imgs[]", "imgs" + i, body);
        }
        if (list != null) {
            // The selected types go out as a single JSON array string, for example ["a","b"]. The
            // field is left out entirely when list is null.
            Gson gson = new Gson();
            String json = gson.toJson(list);
            builder.addFormDataPart("selected_type", json);
        }

        builder.addFormDataPart("member_id", DataUtil.getUserId(mContext))
                .addFormDataPart("game_id", game_id)
                .addFormDataPart("content", content)
                .addFormDataPart("type", Type)
                .addFormDataPart("contact", contact)
                .addFormDataPart("user_name", user_name)
                .addFormDataPart("user_connect", user_connect)
                .addFormDataPart("qq", QQ);

        if (uploadedArray != null && uploadedArray.length() > 0) {
            String mImgs = uploadedArray.toString();
            // This turns the JSON array text into a bare comma list. For example,
            // ["a.jpg","b.jpg"] loses its backslashes and quotes to become [a.jpg,b.jpg], and the
            // substring then drops the brackets to give a.jpg,b.jpg. The length check above means
            // no imgs field is sent for an empty array.
            mImgs = mImgs.replaceAll("\\\\", "").replaceAll("\"", "");
            builder.addFormDataPart("imgs", mImgs.substring(1, mImgs.length() - 1));
        }
        MultipartBody multipartBody = builder.build();
        mRxManage.addSubscription(Api.getDefault().feedback(multipartBody), new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<GameAnswerInfo> loginModelBaseResponse) {
                mView.submitTradeSuccess(loginModelBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                Log.e("111111", "_onError: " + message);
            }
        });
    }

    @Override
    public void submitCloudFeedback(String game_id, String content, List<String> game_screenshots, JSONArray uploadedArray) {
        Log.d(TAG, "submitCloudFeedback() called with: game_id = [" + game_id + "], content = [" + content + "], game_screenshots = [" + game_screenshots + "], uploadedArray = [" + uploadedArray + "]");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < game_screenshots.size(); i++) {
            String mSuccessfulUrl = game_screenshots.get(i);
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(mSuccessfulUrl));
            builder.addFormDataPart("imgs[]", "imgs" + i, body);
        }
        // In this form, the game_id argument is sent as "problem" and content as "information".
        // The username is read with the x.app() context rather than mContext.
        builder
                .addFormDataPart("problem", game_id)
                .addFormDataPart("information", content)
                .addFormDataPart("username", DataUtil.getUsername2(x.app()));

        if (uploadedArray != null && uploadedArray.length() > 0) {
            String mImgs = uploadedArray.toString();
            // Already-uploaded URLs are flattened the same way as in submitFeedback, from JSON
            // array text to a comma-joined list without brackets.
            mImgs = mImgs.replaceAll("\\\\", "").replaceAll("\"", "");
            builder.addFormDataPart("imgs", mImgs.substring(1, mImgs.length() - 1));
        }
        MultipartBody multipartBody = builder.build();
        mRxManage.addSubscription(Api.getDefault().cloudHangingUpReport(multipartBody), new RxSubscriber<BaseResponse<UserStatusInfo>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<UserStatusInfo> loginModelBaseResponse) {
                mView.submitCloudSuccess(loginModelBaseResponse.data);
                Log.d(TAG, "_onNext() called with: response = [" + loginModelBaseResponse + "]");
            }

            @Override
            protected void _onError(String message) {
                Log.e("111111", "_onError: " + message);
                Log.d(TAG, "_onError() called with: message = [" + message + "]");
            }
        });
    }

}
