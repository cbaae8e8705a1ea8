/*
 * Shows a grid of dislike items fetched from the server and offers a dialog of the remaining items
 * with check states, saving the checked ones as extra dislikes. onAttach stores the context and an
 * optional host callback. onCreateView binds the views and starts the fetch only when the network
 * is up. The fetch response goes to onDataFetched, which splits the items into grid entries and
 * the not-shown name list and resets cbStates. That list and cbStates are shared by index with the
 * dialog. On dismissal, checked names are merged into the stored extra-dislike set and the user
 * record, and the host activity is told whether any were picked.
 */
package com.MelvaRex.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.R;
import com.MelvaRex.activities.StartUpActivity;
import com.MelvaRex.adapters.DislikeCustomAdapter;
import com.MelvaRex.adapters.DislikeGridAdapter;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.MelvaRex.utils.StartUpPrefMain;
import com.MelvaRex.utils.StartUpPrefSub;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DislikesFragmentGrid extends Fragment {

    @BindView(R.id.dislike_grid)
    GridView mDislikeGrid;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private ArrayList<String> dislikeList = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Stays null when the host does not implement DislikeSelectedListener, which turns
     * dislikeSelected into a no-op.
     */
    private DislikeSelectedListener mCallback;
    private Context mContext;
    private int selection = 0;
    /**
     * Names of items whose showWhileSignUp flag is false; position i here pairs with key i in
     * cbStates.
     */
    private ArrayList<String> mDislikeNotShownList = new ArrayList<>();
    /**
     * Check state per index of mDislikeNotShownList, passed to the dialog adapter and read back
     * when the dialog closes.
     */
    private HashMap<Integer, Boolean> cbStates=new HashMap<>();
    public ArrayList<String> dislikeListToset=new ArrayList<>();
    /**
     * Static, so one reference is shared by all instances and is overwritten by each onCreateView.
     */
    static RobotoRegularTextViewNew mDislikeAutoComplete;

    private int mSelectedCount = 0;

    public DislikesFragmentGrid() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with mContext, which onAttach sets earlier in the fragment lifecycle.
        // ButterKnife then fills the grid and progress bar and wires the autocomplete view's click
        // to typeDislikAutoCompleteClicked.
        View v = View.inflate(mContext, R.layout.dislike_fragment_grid, null);
        ButterKnife.bind(this, v);
        mDislikeAutoComplete = (RobotoRegularTextViewNew) v.findViewById(R.id.type_dislike_autocomplete);
        mDislikeAutoComplete.setMovementMethod(new ScrollingMovementMethod());
        ArrayList<String> items = new ArrayList<>();
        items.add("Item 1");
        items.add("Item 2");
        items.add("Item 3");
        items.add("Item 4");
        items.add("Item 5");
        items.add("Item 6");
        items.add("Item 7");

        Boolean isInternetPresent = AndroidUtils.isNetworkOnline(mContext);

        // When offline only a toast appears; the grid gets no adapter and the not-shown list stays
        // empty, so the dialog would list nothing.
        if(!isInternetPresent) {
            Toast.makeText(mContext,"Please check your internet connection",Toast.LENGTH_SHORT).show();

        } else {

            fetchDislikesList();

        }



        return v;
    }

    @OnClick(R.id.type_dislike_autocomplete)
    public void typeDislikAutoCompleteClicked(){

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_dislike_layout);
        ListView mDislikeList=(ListView)dialog.findViewById(R.id.dislike_list);
        TextView mOkBtn=(TextView)dialog.findViewById(R.id.ok_btn);
        Log.d("DislikesFragmentGrid::","mDislikeNotShownList::"+mDislikeNotShownList);
        // The adapter receives the same cbStates map that the dismiss handler reads, so whatever
        // state it holds when the dialog closes is what gets saved.
        DislikeCustomAdapter dislikeCustomAdapter=new DislikeCustomAdapter(mContext, mDislikeNotShownList,cbStates);
        mDislikeList.setAdapter(dislikeCustomAdapter);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dismiss listener runs for the OK button and for any other way the dialog closes, so
        // saving happens on every dismissal.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {



                // Rebuilt from scratch on each dismissal. For example, names [a,b,c] with states
                // {0:false,1:true,2:true} give [b,c].
                dislikeListToset.clear();
                for(int i=0; i<cbStates.size(); i++){
                    if(cbStates.get(i)){
                        dislikeListToset.add(mDislikeNotShownList.get(i));
                    }
                }
                // Merged into the stored set, so names picked in earlier dialogs are kept and
                // repeats collapse into one entry.
                Set<String> dislikeSet = SprinklPrefManager.getExtraDislikeList();
                ArrayList<String> dislikeExtraList =new ArrayList<>();


                for(String dislike: dislikeListToset) {
                    dislikeSet.add(dislike);
                    Log.d("DislikeFragGrid", "dislikeSet::"+dislike);
                }
                dislikeExtraList.clear();
                dislikeExtraList.addAll(dislikeSet);
                SprinklPrefManager.saveExtraDislikeList(dislikeSet);



                UserMain userUpdateObj = SprinklPrefManager.getUser();
                userUpdateObj.setDislikeExtraList(dislikeExtraList);
                SprinklPrefManager.saveUser(userUpdateObj);




                Log.d("setOnDismissListener" ,"dislikeListToset.size():: " +dislikeListToset.size());
                // Reports 1 only if this dialog session checked something, and 0 otherwise, even
                // when earlier sessions saved extra dislikes.
                if(dislikeListToset.size() != 0){
                    Log.d("setOnDismissListener" ,"dislikeListToset.size() != 0");
                    ((StartUpActivity)mContext).dislikeSelectedExtra(1);

                }else{
                    Log.d("setOnDismissListener" ,"mSelectedCount<=0");
                    ((StartUpActivity) mContext).dislikeSelectedExtra(0);
                }
            }
        });
        dialog.show();

    }


    /**
     * Requests the dislike catalogue for the saved user id. The progress bar shows until either
     * the success or the error callback hides it.
     */
    private void fetchDislikesList() {
        progressBar.setVisibility(View.VISIBLE);
        String url = String.format("http://api.example/mfb_v1/get_dislike_list/?format=json&user_id=%s", SprinklPrefManager.getSavedUserId());
        Log.d("CuisineFragmentAPI", "URL:: " + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("CuisineFragmentAPI", "onResponse:: " + response);
                // A null or empty response skips onDataFetched, so the grid and lists keep their
                // previous contents.
                if (response != null && !response.toString().isEmpty()) {
                    Gson gson = new Gson();
                    StartUpPrefMain dislikesInfo = gson.fromJson(response.toString(), StartUpPrefMain.class);
                    if (dislikesInfo != null) {
                        onDataFetched(dislikesInfo);
                    }
                }
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("CuisineFragmentAPI", "onErrorResponse:: " + error.toString());
                progressBar.setVisibility(View.GONE);
            }
        });
        // The request is queued and runs asynchronously; Volley delivers both callbacks on the
        // main thread, where the views can be touched.
        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(request);
    }

    /**
     * Splits the fetched items by showWhileSignUp. For example, X(true), Y(false), Z(false) gives
     * grid [X], not-shown [Y,Z] and cbStates {0:false,1:false}.
     */
    private void onDataFetched(StartUpPrefMain dislikesInfo) {
        ArrayList<StartUpPrefSub> dislikesDetails = dislikesInfo.getSubData();
        ArrayList<StartUpPrefSub> dislikeShownList = new ArrayList<>();
        Log.d("DislikesFragmentGrid::","onDataFetched:: "+mDislikeNotShownList.size());
        mDislikeNotShownList.clear();
        for (int i = 0; i < dislikesDetails.size(); i++) {
            if(dislikesDetails.get(i).getShowWhileSignUp()){
                dislikeShownList.add(dislikesDetails.get(i));
            }else{
                mDislikeNotShownList.add(dislikesDetails.get(i).getName());
            }

        }

        DislikeGridAdapter dislikeGridAdapter = new DislikeGridAdapter(mContext,dislikeShownList);
        mDislikeGrid.setAdapter(dislikeGridAdapter);


        // Each not-shown index starts unchecked, so the dialog opens with nothing selected after
        // every fetch.
        for(int i=0; i<mDislikeNotShownList.size(); i++){

                cbStates.put(i,false);
        }



    }



    /**
     * Implemented by the host to receive the number of selected dislikes forwarded by
     * dislikeSelected.
     */
    public interface DislikeSelectedListener{

        void dislikeSelected(int SelectedCount);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // A host that does not implement the interface causes a ClassCastException, which is
        // swallowed, leaving mCallback null.
        try {
            mCallback = (DislikeSelectedListener) context;
        } catch (ClassCastException e) {
        }
    }

    /**
     * Splits on every comma. For example, "egg,nuts" gives [egg, nuts], and String.split drops
     * trailing empty pieces, so "egg," gives [egg].
     */
    private static String[] splitStringAtComma(String dislikeStr) {
        String regex = ",";
        String[] splits = dislikeStr.split(regex);
        Log.d("DislikeFragGrid", "splits:: " + splits.length);
        Log.d("DislikeFragGrid", "splits:: " + splits);
        return splits;
    }

    /**
     * Returns true when any character other than a letter a to z (either case) or a comma is
     * present. For example, "egg, nuts" returns true because of the space.
     */
    private boolean validateDislike(String dislikeItem) {

        Pattern p = Pattern.compile("[^a-z,]", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(dislikeItem);
        boolean b = m.find();
        Log.d("DislikeFragmentEdit", "validateDislike:: " + b);
        return b;
    }


    public void dislikeSelected(int SelectedCount){
        Log.d("setOnDismissListener" ,"dislikeListToset.size() == 0"+ mCallback);
        if(mCallback!= null){
            mCallback.dislikeSelected(SelectedCount);

        }
    }

    /**
     * Stores the count before forwarding it, so mSelectedCount keeps the last value passed in.
     */
    public void buttonPressed(int SelectedCount){
        mSelectedCount = SelectedCount;
        dislikeSelected(mSelectedCount);

    }

}
