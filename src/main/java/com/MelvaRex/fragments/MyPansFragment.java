/*
 * Shows the user's tags for one content type in a swipe list loaded from the server, and lets the
 * user rename or delete tags that are not master tags through dialogs. ApiRequestGenerator builds
 * each server call with contentType, and BaseFragment's executeTask runs it. Its result comes back
 * in onPostExecute, keyed by task code. A load parses the reply into MyPanData items and refills
 * panDataList, the same list the adapter shows; an edit or a delete just starts a fresh load.
 * contentType must be restored from the arguments in initViews before any request is built.
 */
package com.MelvaRex.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.MelvaRex.R;
import com.MelvaRex.adapters.MyRecipesAdapterSwipe;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.models.MyPanData;
import com.MelvaRex.utils.ApiRequestGenerator;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.RobotoMediumTextViewNew;
import com.MelvaRex.utils.RobotoRegularEtNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPansFragment extends BaseFragment {

    String contentType;
    /**
     * Owned by the fragment and shared with the adapter; it is cleared and refilled in place,
     * never replaced, so the adapter keeps seeing the same list.
     */
    ArrayList<MyPanData> panDataList = new ArrayList<MyPanData>();
    private MyRecipesAdapterSwipe customListAdapter;

    /**
     * contentType decides which tags every request here targets. It is kept in the arguments, so a
     * fragment the system recreates has it too.
     */
    public static MyPansFragment getInstance(String type) {
        MyPansFragment  myPansFragment = new MyPansFragment();
        myPansFragment.contentType = type;
        Bundle args = new Bundle();
        args.putString("content_type", type);
        myPansFragment.setArguments(args);
        return myPansFragment;
    }

    @Override
    public void initViews() {
        // This read must come before refreshData below, which builds its request from contentType.
        contentType = getArguments().getString("content_type");
        ListView listView = (ListView) findView(R.id.list_my_pans);
        customListAdapter = new MyRecipesAdapterSwipe(getActivity(), panDataList, new MyRecipesAdapterSwipe.EditDeleteButtonListener() {
            @Override
            public void editButtonClicked(MyPanData myPanData) {
                // Master tags are refused for both edit and delete before any dialog opens.
                if (myPanData.isMasterTag()) {
                    Toast.makeText(getActivity(), "You cannot edit master tag", Toast.LENGTH_SHORT).show();
                } else {
                    showEditDialog(myPanData);
                }
            }

            @Override
            public void deleteButtonClicked(MyPanData myPanData) {
                if (myPanData.isMasterTag()) {
                    Toast.makeText(getActivity(), "You cannot delete master tag", Toast.LENGTH_SHORT).show();
                } else {
                    showDeleteDialog(myPanData);
                }
            }
        });
        listView.setAdapter(customListAdapter);
        refreshData();
    }

    private void showDeleteDialog(final MyPanData myPanData) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_layout);
        RobotoRegularTextViewNew deleteTxt = (RobotoRegularTextViewNew) dialog.findViewById(R.id.confirm_txt);
        deleteTxt.setText("Are you sure you want to delete?");

        RobotoMediumTextViewNew negativeBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);
        RobotoMediumTextViewNew positiveBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
        negativeBtn.setText(getResources().getString(R.string.no));
        positiveBtn.setText(getResources().getString(R.string.yes));

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes right away; the list changes only when the DELETE_TAG result
                // arrives and starts a reload.
                deletTag(myPanData);
                dialog.dismiss();
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void deletTag(MyPanData md) {
        HttpParamObject httpParamObject = ApiRequestGenerator.deleteTag(md,contentType);
        executeTask(AppConstants.TASK_CODES.DELETE_TAG, httpParamObject);
    }

    private void showEditDialog(final MyPanData myPanData) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Asks for the keyboard to show as soon as the dialog opens, since the tag text field is
        // the dialog's only input.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(R.layout.dialog_bookmark_tag);
        final RobotoRegularEtNew newChowTag = (RobotoRegularEtNew) dialog.findViewById(R.id.chow_tag_et);
        // The field starts with the current name, so the user edits it instead of typing it again.
        newChowTag.setText(myPanData.getTagName());
        RobotoMediumTextViewNew positiveBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
        RobotoMediumTextViewNew negativeBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);
        newChowTag.setHint(getResources().getString(R.string.add_tag_txt));
        positiveBtn.setText(getResources().getString(R.string.update_btn_txt));
        negativeBtn.setText(getResources().getString(R.string.cancel_btn_txt));

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String newTag = newChowTag.getText().toString();
                // An empty entry or an already loaded name keeps the dialog open and shows a
                // toast; only a new name closes the dialog and sends the edit.
                if (TextUtils.isEmpty(newTag)) {
                    Toast.makeText(getActivity(), "Tag cannot be empty", Toast.LENGTH_SHORT).show();
                } else if (isTagAvailable(newTag)) {
                    Toast.makeText(getActivity(), "This Tag already Exists", Toast.LENGTH_SHORT).show();
                } else {
                    editBookMark(myPanData, newTag);
                    dialog.dismiss();
                }
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void editBookMark(MyPanData myPanData, String newTag) {
        HttpParamObject httpParamObject = ApiRequestGenerator.editBookmark(myPanData, newTag, contentType);
        executeTask(AppConstants.TASK_CODES.EDIT_TAG, httpParamObject);
    }

    public void refreshData() {
        HttpParamObject httpParamObject = ApiRequestGenerator.getMyPans(contentType);
        executeTask(AppConstants.TASK_CODES.GET_MY_PANS, httpParamObject);
    }

    @Override
    public void onPostExecute(Object result, int taskCode) {
        super.onPostExecute(result, taskCode);
        // A null result means the task failed, whatever its code, and only the server-error toast
        // is shown.
        if (result == null) {
            showToast(R.string.server_error);
        } else
            switch (taskCode) {
                case AppConstants.TASK_CODES.GET_MY_PANS:
                    try {
                        Gson gson = new Gson();
                        List<MyPanData> panDatas = new ArrayList<>();
                        // The reply is one JSON object whose keys are tag names; Gson maps each
                        // value object onto MyPanData, and the key becomes its tag name, so
                        // {"Dinner":{...}} yields one item named Dinner.
                        JSONObject jsonObjectMain = new JSONObject(result.toString());
                        Iterator<String> tagsKey = jsonObjectMain.keys();
                        while (tagsKey.hasNext()) {
                            String tagString = tagsKey.next();
                            JSONObject jsonObjectTag = jsonObjectMain.getJSONObject(tagString);
                            MyPanData myPanData = gson.fromJson(jsonObjectTag.toString(), MyPanData.class);
                            myPanData.setTagName(tagString);
                            panDatas.add(myPanData);
                        }
                        setData(panDatas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case AppConstants.TASK_CODES.EDIT_TAG:
                    // After an edit or a delete the whole list is reloaded instead of the local
                    // item being changed.
                    refreshData();
                    break;
                case AppConstants.TASK_CODES.DELETE_TAG:
                    refreshData();
                    break;
            }
    }

    private void setData(List<MyPanData> panDatas) {
        panDataList.clear();
        // Sorting uses the compareTo of MyPanData, so the shown order depends on that class; the
        // incoming list is sorted in place before it is copied.
        Collections.sort(panDatas);
        panDataList.addAll(panDatas);
        customListAdapter.notifyDataSetChanged();
    }

    @Override
    public int getViewID() {
        return R.layout.fragment_my_pans;
    }

    /**
     * Compares case-insensitively through toLowerCase against the most recently loaded tags, so
     * "Lunch" and "lunch" count as the same; with nothing loaded yet it returns false.
     */
    public boolean isTagAvailable(String newChowTag) {
        boolean result = false;
        for (MyPanData myPanData : panDataList) {
            if (myPanData.getTagName().toLowerCase().equals(newChowTag.toLowerCase())) {
                result = true;
                break;
            }
        }
        return result;
    }
}
