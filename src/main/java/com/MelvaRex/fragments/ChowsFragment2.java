/*
 * Shows the user's bookmark tags as a swipeable list and lets the user rename or delete them.
 * onCreateView fetches the tag list over Volley; onChowListFetched turns the reply into
 * ChowListInfo items, and onDataFetched filters, sorts and binds them to a new ChowsAdapterSwipe.
 * The adapter calls back into editButtonClicked, deleteButtonClicked and recipeClicked. Edits and
 * deletes run only for a logged-in user and reload the whole list once the server answers, while a
 * logged-out user gets a login prompt. mContext is captured in onAttach and used throughout, so
 * none of this works before the fragment is attached.
 */
package com.MelvaRex.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.activities.LoginActivity;
import com.MelvaRex.activities.MyFrysActivity;
import com.MelvaRex.adapters.ChowsAdapterSwipe;
import com.MelvaRex.models.ChowListInfo;
import com.MelvaRex.models.SearchBookmarkDetail;
import com.MelvaRex.utils.RobotoMediumTextViewNew;
import com.MelvaRex.utils.RobotoRegularEtNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.MelvaRex.views.LockableListView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ChowsFragment2 extends Fragment implements ChowsAdapterSwipe.EditDeleteButtonListener,
        ChowsAdapterSwipe.OnRecipeClickedListener {

    private Context mContext;
    /**
     * Maps each row position to false after every load; the positions refer to the filtered,
     * sorted list.
     */
    private HashMap<Integer, Boolean> cbStates = new HashMap<>();
    /**
     * The last loaded list. After onDataFetched it is the same object that was sorted and passed
     * to the adapter.
     */
    private ArrayList<ChowListInfo> mChowListInfos = new ArrayList<>();

    private ChowsAdapterSwipe myChowsAdapter;
    /**
     * Recipes reported as changed by a returning activity; they are forwarded to the host
     * MyFrysActivity.
     */
    private ArrayList<SearchBookmarkDetail> changedBookmarkRecipes = new ArrayList<>();


    @BindView(R.id.my_chows_list)
    LockableListView mMyChowsList;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated with mContext, which onAttach has set before onCreateView runs. No parent is
        // given, so the layout_ attributes on the layout's root are not applied.
        View view = View.inflate(mContext, R.layout.my_chows_fragment, null);
        ButterKnife.bind(this, view);

        Log.d("ChowsFragmentAPI", "onCreateVIew:: ");

        // The tag list is fetched each time the view is created, with the saved user id in the URL
        // path.
        String url = String.format("http://api.recipes.example/mfb_v1/get_bookmark_tag_list/%s/", SprinklPrefManager.getSavedUserId());
        fetchChowsList(url);

        return view;

    }


    /**
     * With a null body, JsonObjectRequest sends a GET. The progress bar is hidden on both success
     * and error. A reply is parsed only when it is non-null and its text is not empty.
     */
    private void fetchChowsList(String url) {
        mProgressBar.setVisibility(View.VISIBLE);
        Log.d("ChowsFragmentAPI", "URL:: " + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("ChowsFragmentAPI", "onResponse:: " + response);
                if (response != null && !response.toString().isEmpty()) {
                    ArrayList<ChowListInfo> chowListInfos = onChowListFetched(response);
                    onDataFetched(chowListInfos);
                }
                mProgressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("ChowsFragmentAPI", "onErrorResponse:: " + volleyError.toString());
                mProgressBar.setVisibility(View.GONE);
            }
        });

        // The response comes back later through the listeners above, so the progress bar stays
        // visible until one of them runs.
        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Each top-level key is a tag name, and its value carries image, recipe_count, order and
     * is_master_tag. The try sits inside the loop, so a tag missing any field is logged and
     * skipped while the rest are kept. Keys come in the JSON object's iteration order, which is
     * why onDataFetched sorts afterwards.
     */
    private ArrayList<ChowListInfo> onChowListFetched(JSONObject response) {
        ArrayList<ChowListInfo> chowListInfos = new ArrayList<>();
        Iterator<String> iterator = response.keys();
        while (iterator.hasNext()) {
            String currentKey = iterator.next();
            try {
                JSONObject tagDetailObj = response.getJSONObject(currentKey);
                String tagImage = tagDetailObj.getString("image");
                int tagCount = tagDetailObj.getInt("recipe_count");
                int order = tagDetailObj.getInt("order");
                boolean isMaster = tagDetailObj.getBoolean("is_master_tag");
                ChowListInfo chowListInfo = new ChowListInfo();
                chowListInfo.setChowTag(currentKey);
                // The count is stored as text; for example, recipe_count 7 becomes "7".
                chowListInfo.setChowCount(String.valueOf(tagCount));
                chowListInfo.setChowGroupImage(tagImage);
                chowListInfo.setDisplayOrder(order);
                chowListInfo.setIsMastertag(isMaster);
                chowListInfos.add(chowListInfo);
            } catch (JSONException e) {
                Log.d("MyChowsfragment", "Exce:: " + e.toString());
                e.printStackTrace();
            }
        }

        return chowListInfos;
    }

    private void onDataFetched(ArrayList<ChowListInfo> chowListInfos) {
        for (int i = 0; i < chowListInfos.size(); i++) {
            Log.d("ChowsFragmentSwipe", "chowListInfos:: " + chowListInfos.get(i).getChowTag());
            Log.d("ChowsFragmentSwipe", "chowListInfos:: " + chowListInfos.get(i).getDisplayOrder());
        }

        // Drop the hidden internal tag from the visible list
        Iterator<ChowListInfo> iterator = chowListInfos.iterator();
        while (iterator.hasNext()) {
            ChowListInfo chowListInfo = iterator.next();
            // The hidden tag is matched ignoring case.
            if (chowListInfo.getChowTag().equalsIgnoreCase("S7P6R5I4N3K2L1")) {
                iterator.remove();
            }
        }

        // Assigned before sorting, but because it is the same list object, the field ends up
        // sorted too.
        mChowListInfos = chowListInfos;

        // Sorts ascending by display order: orders 3, 1, 2 become 1, 2, 3. Collections.sort is
        // stable, so tags with equal orders keep their iteration order.
        Collections.sort(chowListInfos, new Comparator<ChowListInfo>() {
            @Override
            public int compare(ChowListInfo o1, ChowListInfo o2) {
                return o1.getDisplayOrder() - o2.getDisplayOrder();
            }
        });

        // Every visible position starts unchecked.
        for (int i = 0; i < chowListInfos.size(); i++) {
            cbStates.put(i, false);
            Log.d("ChowsFragmentSwipe", "chowListInfos:: " + chowListInfos.get(i).getChowTag());
            Log.d("ChowsFragmentSwipe", "chowListInfos:: " + chowListInfos.get(i).getDisplayOrder());
        }

        Log.d("ChowsFragmentSwipe", "chowListInfos.size():: " + chowListInfos.size());


        // A new adapter replaces the old one on every load, so no adapter state carries over from
        // an earlier load.
        myChowsAdapter = new ChowsAdapterSwipe(mContext, chowListInfos, this, this);
        mMyChowsList.setAdapter(myChowsAdapter);
        myChowsAdapter.notifyDataSetChanged();

    }


    @Override
    public void editButtonClicked(final ChowListInfo chowListInfo) {
        Log.d("MyChowsAdapterInterface", "editButtonClicked:: " + chowListInfo.getChowTag());
        boolean isClickedAllChows = chowListInfo.getChowTag().equalsIgnoreCase("All Pans");
        if (isClickedAllChows) {
            Toast.makeText(mContext, "You cannot edit this category.", Toast.LENGTH_SHORT).show();
        } else {
            boolean userLoggedIn = SprinklPrefManager.isUserLoggedIn();
            if (userLoggedIn) {
                final Dialog dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Asks for the soft keyboard to appear with the dialog, so the name field can be
                // typed into at once.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.setContentView(R.layout.dialog_bookmark_tag);

                final RobotoRegularEtNew newChowTag = (RobotoRegularEtNew) dialog.findViewById(R.id.chow_tag_et);
                RobotoMediumTextViewNew positiveBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
                RobotoMediumTextViewNew negativeBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);

                newChowTag.setHint("Enter the new name");
                positiveBtn.setText(getResources().getString(R.string.rename_btn_txt));
                negativeBtn.setText(getResources().getString(R.string.cancel_btn_txt));


                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each show and dismiss in these dialogs first checks that the host
                        // activity exists and is not finishing, so no dialog is touched while its
                        // window is going away.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.dismiss();
                        }
                        // The typed text is sent as is; an empty name still goes to
                        // postChangedBookmark.
                        String chowTag = newChowTag.getText().toString();
                        postChangedBookmark(chowTag, chowListInfo);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                });


                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                });


                if (getActivity() != null && !getActivity().isFinishing()) {
                    dialog.show();
                }
            } else {

                // "from_my_chows" is passed on as the my_accn_extra of the login intent.
                showLoginPopUp("from_my_chows", mContext.getResources().getString(R.string.confirm_login_txt_my_chows));

            }
        }
    }

    @Override
    public void deleteButtonClicked(final ChowListInfo chowListInfo) {

        Log.d("MyChowsAdapterInterface", "deleteButtonClicked:: " + chowListInfo.getChowTag());
        boolean isClickedAllChows = chowListInfo.getChowTag().equalsIgnoreCase("All Pans");

        if (isClickedAllChows) {
            Toast.makeText(mContext, "You cannot delete this category.", Toast.LENGTH_SHORT).show();

        } else {

            boolean userLoggedIn = SprinklPrefManager.isUserLoggedIn();
            if (userLoggedIn) {

                final Dialog dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.confirm_layout);

                RobotoRegularTextViewNew confirmTxt = (RobotoRegularTextViewNew) dialog.findViewById(R.id.confirm_txt);
                RobotoMediumTextViewNew positiveBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
                RobotoMediumTextViewNew negativeBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);

                confirmTxt.setText(getResources().getString(R.string.delete_chow_tag));
                positiveBtn.setText(getResources().getString(R.string.delete_btn_txt));
                negativeBtn.setText(getResources().getString(R.string.cancel_btn_txt));


                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteBookmark(chowListInfo.getChowTag());
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                });


                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                });

                if (getActivity() != null && !getActivity().isFinishing()) {
                    dialog.show();
                }

            } else {
                showLoginPopUp("from_my_chows", mContext.getResources().getString(R.string.confirm_login_txt_my_chows));

            }
        }


    }


    /**
     * Opens LoginActivity with the given source string in my_accn_extra. Together, CLEAR_TOP and
     * SINGLE_TOP mean that if LoginActivity is already in the task, the activities above it are
     * closed and that instance receives the intent instead of a new one being created.
     */
    private void showLoginPopUp(final String fromActivity, String txt) {
            Log.d("MyFrysActivityDialog", "addCategory");
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_login_prompt);

            RobotoRegularTextViewNew confirmationTxt = (RobotoRegularTextViewNew) dialog.findViewById(R.id.confirmation_txt);
            RobotoMediumTextViewNew positiveBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
            RobotoMediumTextViewNew negativeBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);

            confirmationTxt.setText(txt);
            positiveBtn.setText(getResources().getString(R.string.login_txt));
            negativeBtn.setText(getResources().getString(R.string.cancel_btn_txt).toUpperCase());


            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("my_accn_extra", fromActivity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dialog.dismiss();
                    }
                }
            });


            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dialog.dismiss();
                    }
                }
            });

            if (getActivity() != null && !getActivity().isFinishing()) {
                dialog.show();
            }
        }


    /**
     * Renaming is a GET whose path holds the user id, the old tag and the new tag. Uri.encode
     * keeps spaces or slashes in a tag from breaking the path; for example, "My Pans" becomes
     * "My%20Pans". Success reloads the full list rather than patching the row, and failure only
     * shows a toast.
     */
    private void postChangedBookmark(String newChowTag, ChowListInfo chowListInfo) {

        String url = String.format("http://api.recipes.example/mfb_v1/edit_bookmark_tag/%s/%s/%s/", SprinklPrefManager.getSavedUserId(), Uri.encode(chowListInfo.getChowTag()), Uri.encode(newChowTag));
        Log.d("postChangedBookmark", "url:: " + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("postChangedBookmark", "onResponse :: " + response.toString());
                String url = String.format("http://api.recipes.example/mfb_v1/get_bookmark_tag_list/%s/", SprinklPrefManager.getSavedUserId());
                fetchChowsList(url);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("postChangedBookmark", "volleyError :: " + volleyError.toString());
                Toast.makeText(mContext, "ERROR CHANGING THE TAG NAME. PLEASE TRY LATER", Toast.LENGTH_SHORT).show();
            }
        });

        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(jsonObjectRequest);

    }


    /**
     * Deleting follows the same pattern: the encoded tag goes in the path, success reloads the
     * full list, and failure shows a toast.
     */
    private void deleteBookmark(String chowTag) {

        String url = String.format("http://api.recipes.example/mfb_v1/delete_bookmark_tag/%s/%s/", SprinklPrefManager.getSavedUserId(), Uri.encode(chowTag));
        Log.d("postChangedBookmark", "URL :: " + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("postChangedBookmark", "onResponse :: " + response.toString());
                String url = String.format("http://api.recipes.example/mfb_v1/get_bookmark_tag_list/%s/", SprinklPrefManager.getSavedUserId());
                fetchChowsList(url);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("postChangedBookmark", "volleyError :: " + volleyError.toString());
                Toast.makeText(mContext, "ERROR DELETING THE TAG. PLEASE TRY LATER", Toast.LENGTH_SHORT).show();
            }
        });

        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(jsonObjectRequest);

    }


    @Override
    public void onAttach(Context context) {
        mContext = context;
        super.onAttach(context);
    }


    /**
     * Set in onResume and read in onPause.
     */
    private long screenStartTime;

    @Override
    public void onPause() {
        long screenEndTime = System.currentTimeMillis();
        long screenStayDuration = screenEndTime - screenStartTime;
        super.onPause();
    }

    @Override
    public void onResume() {
        screenStartTime = SystemClock.currentThreadTimeMillis();
        super.onResume();

    }

    @Override
    public void recipeClicked(int clickedRecipePosition) {
        boolean userLoggedIn = SprinklPrefManager.isUserLoggedIn();
        if (!userLoggedIn) {
            showLoginPopUp("from_my_chows", mContext.getResources().getString(R.string.confirm_login_txt_my_chows));
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mChowListInfos.clear();
        if (data != null) {
            changedBookmarkRecipes = data.getParcelableArrayListExtra("changed_bookmark_recipes");
            ((MyFrysActivity) mContext).passChangedBookmarkData(changedBookmarkRecipes);

            Log.d("MyActivityFrys", "onActivityResult:: " + changedBookmarkRecipes.size());

        }

        String url = String.format("http://api.recipes.example/mfb_v1/get_bookmark_tag_list/%s/", SprinklPrefManager.getSavedUserId());
        fetchChowsList(url);
    }

}
