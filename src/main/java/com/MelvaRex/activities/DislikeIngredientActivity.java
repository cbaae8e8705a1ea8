/*
 * Shows the server's list of ingredients as checkable rows so the user can mark dislikes, and
 * sends the selection back when the user leaves. onCreate binds the views, logs the screen view
 * and starts the GET in fetchDislikeList. The response is parsed with Gson and handed to
 * onDataFetched, which builds the row adapter, the name lists for the autocomplete field and its
 * click handler. Picking a name by the Done key or from the dropdown checks the matching row in
 * both listData and cbStates and sets isUpdate. On back, if isUpdate is set, the checked rows are
 * posted to the server and set as the activity result before the activity finishes.
 */
package com.MelvaRex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.AppController;
import com.MelvaRex.R;
import com.MelvaRex.adapters.PrefListAdapter;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.MelvaRex.utils.StartUpPrefMain;
import com.MelvaRex.utils.StartUpPrefSub;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class DislikeIngredientActivity extends AppCompatActivity {

    /**
     * View fields are filled by ButterKnife.bind in onCreate and are null before that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.dislike_list_pref)
    ListView dislikeListPref;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar ;
    @BindView(R.id.add_extra_dislike)
    AutoCompleteTextView addExtraDislike;
    @BindView(R.id.back_btn)
    ImageView backButton;


    /**
     * Analytics tracker taken from the application in logScreen and used once to send the screen
     * view.
     */
    private Tracker t;

    /**
     * POST_ET_DATA and POST_CHANGED_DATA pick the branch in postPrefChangesToServer's success
     * handler: 0 appends entered names as checked rows, and 1 sets the checked rows as the result.
     */
    private static final int POST_ET_DATA = 0;
    private static final int POST_CHANGED_DATA = 1;
    public static final int SELECTED_DISLIKE_DATA = 101;
    private static final String TAG = "DislikeChangesToServer";

    private ArrayList<String> dislikeList = new ArrayList<>();
    /**
     * Row names in the same order as listData, filled in onDataFetched, so an index here is also a
     * row index; it backs the autocomplete adapter and the Done-key lookup.
     */
    private ArrayList<String> extraDislikeList = new ArrayList<>();
    /**
     * Maps row position to checked state and is shared with PrefListAdapter; each place that
     * changes a row's isSelected also writes here so the two agree.
     */
    private HashMap<Integer, Boolean> cbStates = new HashMap<>();
    /**
     * Row names in listData order, built in setCuisineAdapter; the dropdown click handler uses it
     * to turn the chosen text into a row index.
     */
    private ArrayList<String> dropDownList = new ArrayList<>();
    /**
     * Rows from the server; null until the first successful fetch, so the selection handlers
     * depend on the fetch having finished.
     */
    private ArrayList<StartUpPrefSub> listData;

    private PrefListAdapter prefListAdapter;

    /**
     * True once the user changed a selection or a post succeeded; onBackPressed only posts and
     * sets a result when it is true.
     */
    private boolean isUpdate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dislike_ingredient);
        ButterKnife.bind(this);
        logScreen();

        // The saved user id goes in as a query parameter, so the server returns that user's list
        // with its current selections.
        String url = String.format("https://api.kitchen.example/api_v1/get_dislike_list/?format=json&user_id=%s",
                SprinklPrefManager.getSavedUserId());

        fetchDislikeList(url);

        // Each user field is set in turn; if one of these calls throws NullPointerException the
        // rest are skipped and the screen still opens.
        try {
            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());
        } catch (NullPointerException e) {
        }
        addExtraDislike.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action is handled; returning false leaves the event unconsumed so
                // the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String dislikeEntered = addExtraDislike.getText().toString();
                    // Matching is exact and case-sensitive. Before the list has loaded,
                    // extraDislikeList is empty, so typed text is ignored without a message.
                    // Example: typing "Garlic" when row 3 is "Garlic" scrolls to row 3, checks it
                    // and sets isUpdate.
                    if (extraDislikeList != null && extraDislikeList.size() != 0) {
                        if (extraDislikeList.contains(dislikeEntered)) {
                            dislikeListPref.smoothScrollToPosition(extraDislikeList.indexOf(dislikeEntered));
                            cbStates.put(extraDislikeList.indexOf(dislikeEntered), true);
                            listData.get(extraDislikeList.indexOf(dislikeEntered)).setIsSelected(true);
                            prefListAdapter.notifyDataSetChanged();
                            update();

                        } else {
                            Toast.makeText(DislikeIngredientActivity.this, "Please choose from the list.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The dropdown is closed whether or not the text matched a row.
                    addExtraDislike.dismissDropDown();
                }
                return false;
            }
        });
    }

    /**
     * Marks unsaved changes so that onBackPressed posts them.
     */
    public void update() {
        isUpdate = true;
    }

    /**
     * Sends one screen view hit, with advertising id collection turned on for this tracker.
     */
    private void logScreen() {
        t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Dislike Ingredient Screen");
        t.send(new HitBuilders.AppViewBuilder().build());
    }
    /**
     * Hides the soft keyboard attached to the autocomplete field's window, used after a dropdown
     * pick.
     */
    public void closeKeyboard() {
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(addExtraDislike.getWindowToken(), 0);
    }



    /**
     * Posts the names in dislikeList as form parameters. On success POST_TYPE decides the
     * follow-up: POST_ET_DATA appends dislikeSet as checked rows, any other value sets
     * selectedFinalDislikes as the result. Both set isUpdate. On failure the user only sees a
     * toast and local state is unchanged.
     */
    private void postPrefChangesToServer(final ArrayList<String> dislikeList, final Set<String> dislikeSet, final ArrayList<StartUpPrefSub> selectedFinalDislikes, final int POST_TYPE) {

        String url = "https://api.kitchen.example/api_v1/update_dislike_food/";
        StringRequest postDislikeInform = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse :: " + response.toString());

                Log.d(TAG, "PostType :: " + POST_TYPE);
                if (POST_TYPE == POST_ET_DATA) {
                    if (dislikeList != null && dislikeSet != null) {
                        addNewListToAdapter(dislikeList, dislikeSet);
                    }
                } else {
                    Log.d(TAG, "selectedFinalDislikes :: " + selectedFinalDislikes.toString());
                    if (selectedFinalDislikes != null && selectedFinalDislikes.size() != 0) {
                        passBackData(selectedFinalDislikes);
                    }
                }
                isUpdate = true;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d(TAG, "volleyError :: " + volleyError.toString());
                Toast.makeText(DislikeIngredientActivity.this, "Error Updating Preferences!", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getParamsLocal(dislikeList);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Cache-Control", "no-cache");
                return headers;
            }
        };
        // The request runs asynchronously on the shared queue, so the callbacks run after this
        // method returns.
        SprinklRequestQueue.getInstance(DislikeIngredientActivity.this).getRequestQueue().add(postDislikeInform);

    }

    /**
     * Puts the rows under "selected_dislike_extra" with RESULT_OK. putParcelableArrayListExtra
     * needs StartUpPrefSub to be Parcelable. The result only reaches the caller if set before the
     * activity finishes.
     */
    private void passBackData(ArrayList<StartUpPrefSub> selectedFinalDislikes) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_dislike_extra", selectedFinalDislikes);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Makes one checked StartUpPrefSub for each name in dislikeSet, in the set's iteration order,
     * and appends them to listData. Then it rewrites cbStates for every row and swaps in a new
     * adapter. All of this only happens once the initial adapter exists.
     */
    private void addNewListToAdapter(ArrayList<String> dislikeList, Set<String> dislikeSet) {
        ArrayList<String> keyedInDislikeList = new ArrayList<>();

        keyedInDislikeList.addAll(dislikeSet);

        ArrayList<StartUpPrefSub> editTextListData = new ArrayList<>();
        for (int j = 0; j < keyedInDislikeList.size(); j++) {
            StartUpPrefSub startUpPrefSub = new StartUpPrefSub();
            startUpPrefSub.setName(keyedInDislikeList.get(j));
            startUpPrefSub.setIsSelected(true);
            editTextListData.add(startUpPrefSub);
        }

        if (listData != null) {
            listData.addAll(editTextListData);
        }


        if (prefListAdapter != null) {
            if (listData != null) {
                for (int i = 0; i < listData.size(); i++) {
                    cbStates.put(i, listData.get(i).getIsSelected());
                }
            }
            prefListAdapter = new PrefListAdapter(this, listData, cbStates);
            dislikeListPref.setAdapter(prefListAdapter);
            prefListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * ArrayList.toString joins items with ", " inside brackets, and the brackets are stripped:
     * ["Garlic", "Onion"] gives "Garlic, Onion" and an empty list gives "". Brackets inside a name
     * are removed too.
     */
    public static Map<String, String> getParamsLocal(ArrayList<String> dislikefoods) {
        String dislikeFoodsString = dislikefoods.toString().replace("[", "").replace("]", "");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SprinklPrefManager.getSavedUserId());
        params.put("dislike_foods", dislikeFoodsString);
        Log.d(TAG, "params :: " + params.toString());
        return params;
    }

    /**
     * Walks the adapter's items in position order and keeps the names of checked rows; returns an
     * empty list while the adapter is null.
     */
    private ArrayList<String> getAllSelectedDislikesFromList() {
        ArrayList<String> dislikeSelectedList = new ArrayList<>();

        if (prefListAdapter != null) {
            for (int i = 0; i < prefListAdapter.getCount(); i++) {
                StartUpPrefSub individualObj = (StartUpPrefSub) prefListAdapter.getItem(i);
                if (individualObj.getIsSelected()) {
                    dislikeSelectedList.add(individualObj.getName());
                }
            }
        }

        return dislikeSelectedList;
    }

    /**
     * String.split drops trailing empty parts, so "a,b," gives ["a", "b"].
     */
    private String[] splitStringAtComma(String s) {
        return s.split(",");
    }
    /**
     * Shows the spinner and hides it in both callbacks. A failed request is only logged, so the
     * list stays empty and listData stays null.
     */
    private void fetchDislikeList(String url) {
        progressBar.setVisibility(View.VISIBLE);
        Log.d("DislikePrefFragmentAPI", "URL:: " + url);

        JsonObjectRequest getDislikeList = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("DislikePrefFragmentAPI", "onResponse:: " + response);
                        progressBar.setVisibility(View.GONE);
                        // A null or empty response leaves the screen empty with no rows built.
                        if (response == null || response.toString().isEmpty()) {
                            return;
                        }
                        Gson gson = new Gson();
                        StartUpPrefMain dietInfo = gson.fromJson(response.toString(), StartUpPrefMain.class);
                        if (dietInfo != null) {
                            onDataFetched(dietInfo);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
                Log.d("DislikePrefFragmentAPI", "onErrorResponse:: " + volleyError.toString());
            }
        });
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(getDislikeList);
    }

    /**
     * Replaces listData with the server rows. The adapter is built before the names are collected.
     * The names are appended to extraDislikeList, so the lookups rely on this running once per
     * activity.
     */
    private void onDataFetched(StartUpPrefMain dietInfo) {
        listData = dietInfo.getSubData();

        setCuisineAdapter(listData);
        for (int i = 0; i < listData.size(); i++) {
            extraDislikeList.add(listData.get(i).getName());
        }

            // The autocomplete adapter is only attached when there are names. AutoCompleteTextView
            // treats a threshold of 0 or less as 1.
            if (extraDislikeList.size() != 0) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>
                        (DislikeIngredientActivity.this, android.R.layout.simple_dropdown_item_1line, extraDislikeList);
                addExtraDislike.setAdapter(adapter);
                addExtraDislike.setThreshold(0);
                addExtraDislike.performValidation();
            }
            addExtraDislike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    String selText = addExtraDislike.getText().toString();
                    dislikeListPref.smoothScrollToPosition(dropDownList.indexOf(selText));
                    cbStates.put(dropDownList.indexOf(selText), true);
                    listData.get(dropDownList.indexOf(selText)).setIsSelected(true);
                    prefListAdapter.notifyDataSetChanged();
                    update();
                    closeKeyboard();
                }
            });

    }

    /**
     * Seeds cbStates from each row's isSelected and stores the names in dropDownList. It then
     * builds an adapter that shares listData and cbStates, so later edits to either show after
     * notifyDataSetChanged.
     */
    private void setCuisineAdapter(ArrayList<StartUpPrefSub> listData) {

            if (listData != null) {
                for (int i = 0; i < listData.size(); i++) {
                    cbStates.put(i, listData.get(i).getIsSelected());
                }
            }
            //create the custom adapter with a list of names
            dropDownList = getAllCuisineNamesFromList(listData);
            prefListAdapter = new PrefListAdapter(this, listData, cbStates);
            dislikeListPref.setAdapter(prefListAdapter);
    }
    /**
     * Collects each row's name in row order and logs it with its index.
     */
    private ArrayList<String> getAllCuisineNamesFromList(ArrayList<StartUpPrefSub> listData) {
        ArrayList<String> dislikeSelectedList = new ArrayList<>();

        for (int i = 0; i < listData.size(); i++) {
            StartUpPrefSub individualObj = listData.get(i);
            dislikeSelectedList.add(individualObj.getName());
            Log.d("CuisinePrefFrag::","dislikeSelectedList:: "+ i +  dislikeSelectedList.get(i) );

        }

        return dislikeSelectedList;
    }
    /**
     * The back image goes through onBackPressed, so both ways of leaving share the save step.
     */
    @OnClick(R.id.back_btn)
    public void backPressed(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (isUpdate) {
            ArrayList<StartUpPrefSub> selectedFinalDislikes = getAllSelectedDislikesObjectFromList();
            ArrayList<String> selectedFinalDislikeTags = getAllSelectedDislikesFromList();
            Set<String> dummySet = null;
            postPrefChangesToServer(selectedFinalDislikeTags, dummySet, selectedFinalDislikes, POST_CHANGED_DATA);
            passBackData(selectedFinalDislikes);
            Toast.makeText(this, "Successfully update..!", Toast.LENGTH_SHORT).show();
        }
        super.onBackPressed();
    }

    /**
     * Same walk as getAllSelectedDislikesFromList, but it returns the checked row objects
     * themselves for the result intent.
     */
    private ArrayList<StartUpPrefSub> getAllSelectedDislikesObjectFromList() {
        ArrayList<StartUpPrefSub> dislikeSelectedList = new ArrayList<>();

        if (prefListAdapter != null) {
            for (int i = 0; i < prefListAdapter.getCount(); i++) {
                StartUpPrefSub individualObj = (StartUpPrefSub) prefListAdapter.getItem(i);
                if (individualObj.getIsSelected()) {
                    dislikeSelectedList.add(individualObj);
                }
            }
        }

        return dislikeSelectedList;
    }


}
