/*
 * Shows one search facet in detail and reports the user's choices to the host activity.
 * onCreateView reads the facet JSON and earlier selections from the arguments, then
 * parseFacetResponse, getKeys and parseReqdFilter narrow the JSON to the clicked facet. For a
 * facet_fields type, displayList fills a checkable list. For a facet_ranges type, displayIndicator
 * sets up a minute-range seek bar. Parsing leaves behind mFilterHeadingText, mFacetType,
 * mFacetReqdInfo and filterItemState, which the reset dialog in clearFilter later reads. Changes
 * reach the host by casting mContext to SearchActivity, and back navigation goes through
 * FilterDetailListener.
 */
package com.MelvaRex.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.R;
import com.MelvaRex.activities.SearchActivity;
import com.MelvaRex.adapters.FilterValuesAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the listener on the FilterValuesAdapter it creates, so removal callbacks
 * from list rows arrive in onRemovedFilter.
 */
public class FilterDetailFragment extends Fragment implements FilterValuesAdapter.FilterChangeListener {
    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.filter_heading)
    TextView mFilterHeading;
    @BindView(R.id.filter_list)
    ListView mFilterValueList;
    @BindView(R.id.prep_time_bar)
    DiscreteSeekBar prepTimeBar;
    @BindView(R.id.seekbar_tv)
    TextView seekTv;
    @BindView(R.id.clear_filter)
    ImageView clearFilter;
    /**
     * Holds the host when the host implements FilterDetailListener; otherwise it stays null and
     * backPressed does nothing.
     */
    private FilterDetailListener filterDetailListener;
    /**
     * Set in onAttach and used to build the dialog and the adapter. It is also cast to
     * SearchActivity to report changes, so the host must be a SearchActivity.
     */
    private Context mContext;
    private int filterPos;
    private String filterDetailString;
    private String filterClickedName;
    /**
     * Holds the raw displayName from the JSON, and is sent to SearchActivity and the adapter as
     * the filter's name. The heading view shows a cleaned copy instead. It stays empty until the
     * displayName key has been read.
     */
    private String mFilterHeadingText = "";
    /**
     * Holds the range facet's values object, which the reset dialog reads again to restore the
     * start and end values.
     */
    private JSONObject mFacetReqdInfo;
    private static final int STEP_SIZE = 5;
    /**
     * Holds the last snapped seek bar value. If the bar was never moved it stays 0, and
     * onStopTrackingTouch reports that 0.
     */
    private int mChangingMaxValue = 0;
    FilterValuesAdapter filterValuesAdapter;
    private ArrayList<String> filterSelectedList = new ArrayList<>();
    /**
     * Holds one flag per entry in the adapter's list, in the same order, true when that value was
     * already selected. The same list object is given to the adapter, so resetting the flags in
     * place changes what the adapter holds.
     */
    ArrayList<Boolean> filterItemState = new ArrayList<>();
    private String mFacetType = "";
    /**
     * Holds the earlier range as two strings, min then progress; a null list or any other size
     * means no stored range.
     */
    private ArrayList<String> filterSelectedRange = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_detail_frag, null);
        ButterKnife.bind(this, view);
        // The arguments must hold these keys: filter_detail_obj is the JSON for all facets, and
        // filter_item_name picks the facet to show.
        Bundle bundle = getArguments();
        filterPos = bundle.getInt("filter_item_pos");
        filterClickedName = bundle.getString("filter_item_name");
        filterDetailString = bundle.getString("filter_detail_obj");
        filterSelectedList = bundle.getStringArrayList("facet_selected_list");
        filterSelectedRange = bundle.getStringArrayList("facet_selected_range");
        // When there is no JSON, nothing is parsed and the inflated layout keeps its defaults.
        if (filterDetailString != null) {
            parseFacetResponse();
        }

        return view;
    }

    /**
     * Binding a click handler makes the root layout clickable, so taps on empty space are taken
     * here and do nothing.
     */
    @OnClick(R.id.layout_root)
    public void rootLayoutClick() {
    }

    /**
     * Reuses the login prompt dialog layout with new text; only the Yes button resets anything.
     */
    @OnClick(R.id.clear_filter)
    public void clearFilter() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_prompt);
        TextView confirmationTxt = (TextView) dialog.findViewById(R.id.confirmation_txt);
        TextView positiveBtn = (TextView) dialog.findViewById(R.id.positive_btn);
        TextView negativeBtn = (TextView) dialog.findViewById(R.id.negative_btn);

        confirmationTxt.setText("Do you want to reset this filter?");
        positiveBtn.setText(getResources().getString(R.string.yes));
        negativeBtn.setText(getResources().getString(R.string.no).toUpperCase());

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a list facet, clear every flag, empty the adapter's pending changes, then
                // tell the activity the filter was reset with an empty selection and the range
                // flag false.
                if (filterItemState != null && filterItemState.size() != 0) {
                    for (int i = 0; i < filterItemState.size(); i++) {
                        filterItemState.set(i, false);
                        if (filterValuesAdapter != null) {
                            filterValuesAdapter.notifyDataSetChanged();
                        }
                    }
                    if (filterValuesAdapter != null) {
                        filterValuesAdapter.facetInfoChangesList.clear();
                    }
                    ((SearchActivity) mContext).filterReset(mFilterHeadingText, true, new ArrayList<String>(), false, 0);
                }
                // For a range facet, report a reset with the range flag true, then return the bar
                // to its full span. For example, start 0 and end 60 give the text "0 to 60 mins"
                // and progress 60. A JSON or parse failure is only printed.
                if (mFacetType.equalsIgnoreCase("facet_ranges")) {
                    try {
                        String minVal = mFacetReqdInfo.getString("start");
                        String maxVal = mFacetReqdInfo.getString("end");
                        ((SearchActivity) mContext).filterReset(mFilterHeadingText, true, new ArrayList<String>(), true, 0);
                        seekTv.setText(minVal + " to " + maxVal + " mins");
                        Log.d("FilterDetailFragment::", "minVal" + Integer.parseInt(minVal));
                        Log.d("FilterDetailFragment::", "maxVal" + Integer.parseInt(maxVal));
                        prepTimeBar.setMin(Integer.parseInt(minVal));
                        prepTimeBar.setMax(Integer.parseInt(maxVal));
                        prepTimeBar.setProgress(Integer.parseInt(maxVal));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The dismiss is skipped once the host activity is gone or finishing.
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
        // The dialog is shown only while the host activity is alive and not finishing, because it
        // needs that activity's window.
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Upper-cases the first character of each space-separated word, so "prep time" becomes "Prep
     * Time". Empty input or two spaces in a row yields an empty word, and charAt(0) then throws
     * StringIndexOutOfBoundsException.
     */
    String capitalize(String text) {
        String[] words = text.split(" ");
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            ret.append(Character.toUpperCase(words[i].charAt(0)));
            ret.append(words[i].substring(1));
            if (i < words.length - 1) {
                ret.append(' ');
            }
        }
        return ret.toString();
    }

    /**
     * A host that is not a FilterDetailListener is still accepted, because the cast failure is
     * swallowed and the listener stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        try {
            filterDetailListener = (FilterDetailListener) context;
        } catch (ClassCastException e) {
        }
    }

    @OnClick(R.id.back_btn)
    public void backClicked() {
        backPressed();
    }

    @Override
    public void onRemovedFilter(boolean isRemoved, int pos) {
        onFilterChangesMade();
    }

    private void onFilterChangesMade() {

    }

    /**
     * Implemented by the host to leave the detail view; the back button reaches it through
     * backPressed.
     */
    public interface FilterDetailListener {
        void backPressed();
    }

    public void backPressed() {
        if (filterDetailListener != null) {
            filterDetailListener.backPressed();
        }
    }

    /**
     * Malformed JSON is only printed, which leaves the heading, the list and the bar as inflated.
     */
    private void parseFacetResponse() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(filterDetailString);
            getKeys(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The keys are collected only for logging. The facet is chosen by filterClickedName, not by
     * filterPos, and a missing key is caught and logged.
     */
    private void getKeys(JSONObject jsonObject) {
        Iterator<String> keys = jsonObject.keys();
        ArrayList<String> keyList = new ArrayList<>();
        while (keys.hasNext()) {
            String currentKey = keys.next();
            keyList.add(currentKey);
        }
        Log.d("FilterDetailFrag::", "keyList:: " + keyList.toString());
        String reqdKey = filterClickedName;
        Log.d("FilterDetailFrag::", "filterPos:: " + filterPos);
        Log.d("FilterDetailFrag::", "reqdKey:: " + reqdKey);
        try {
            JSONObject facetReqdObj = jsonObject.getJSONObject(reqdKey);
            Log.d("FilterDetailFrag::", "facetIndividualObj:: " + facetReqdObj.toString());
            parseReqdFilter(facetReqdObj);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("FilterDetailFrag::", "facetMainObjJSONException:: " + e.toString());
        }
    }

    /**
     * Walks the facet's keys in whatever order JSONObject yields them. displayName sets the
     * heading, and values dispatches on type, so type must be present alongside values. If values
     * comes before displayName, mFilterHeadingText is still empty when displayList passes it to
     * the adapter.
     */
    private void parseReqdFilter(JSONObject facetReqdObj) {
        Iterator<String> keys = facetReqdObj.keys();
        while (keys.hasNext()) {
            String currentKey = keys.next();
            Log.d("FilterDetailFrag::", "currentKey:: " + currentKey);
            if (currentKey.equals("displayName")) {
                try {
                    mFilterHeadingText = facetReqdObj.getString(currentKey);
                    // For example, "prep_time_fq" first loses "_fq" to become "prep_time", then
                    // each underscore becomes a space, giving "prep time".
                    String displayFilterHeading = mFilterHeadingText.replace("_fq", "");
                    displayFilterHeading = displayFilterHeading.replace("_", " ");
                    mFilterHeading.setText(displayFilterHeading);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (currentKey.equals("values")) {
                try {
                    String facetType = facetReqdObj.getString("type");
                    mFacetType = facetType;
                    Log.d("FilterDetailFrag::", "facetType:: " + facetType);
                    // A type other than facet_fields or facet_ranges sets mFacetType but shows
                    // neither the list nor the bar.
                    if (facetType.equals("facet_fields")) {
                        JSONArray facetReqdArray = facetReqdObj.getJSONArray(currentKey);
                        Log.d("FilterDetailFrag::", "facetReqdArray:: " + facetReqdArray.toString());
                        displayList(facetReqdArray);
                    } else if (facetType.equals("facet_ranges")) {
                        JSONObject facetReqdInfo = facetReqdObj.getJSONObject(currentKey);
                        Log.d("FilterDetailFrag::", "facetReqdInfo:: " + facetReqdInfo.toString());
                        displayIndicator(facetReqdInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("FilterDetailFrag::", "facetReqdInfoJSONException:: " + e.toString());
                }
            }
        }
    }

    /**
     * Hides the list, shows the bar and sets its min, max and progress. With a stored two-item
     * range, min and progress come from that range and max from end; otherwise start, end and end
     * are used. For example, start "0", end "60" and range ["10","30"] give a bar from 10 to 60 at
     * 30 reading "10 to 30 mins". A progress of 0 shows end instead, so ["10","0"] reads "10 to 60
     * mins". A non-numeric value lands in the outer catch.
     */
    private void displayIndicator(JSONObject facetReqdInfo) {
        try {
            String minVal;
            String maxVal;
            String progressVal;
            mFacetReqdInfo = facetReqdInfo;
            if (filterSelectedRange != null && filterSelectedRange.size() == 2) {
                minVal = String.valueOf(filterSelectedRange.get(0));
                maxVal = facetReqdInfo.getString("end");
                progressVal = String.valueOf(filterSelectedRange.get(1));
            } else {
                minVal = facetReqdInfo.getString("start");
                maxVal = facetReqdInfo.getString("end");
                progressVal = facetReqdInfo.getString("end");
            }
            mFilterValueList.setVisibility(View.GONE);
            prepTimeBar.setVisibility(View.VISIBLE);

            if (Integer.parseInt(progressVal) == 0) {
                seekTv.setText(minVal + " to " + maxVal + " mins");
            } else {
                seekTv.setText(minVal + " to " + progressVal + " mins");
            }
            Log.d("FilterDetailFragment::", "minVal" + Integer.parseInt(minVal));
            Log.d("FilterDetailFragment::", "maxVal" + Integer.parseInt(maxVal));
            prepTimeBar.setMin(Integer.parseInt(minVal));
            prepTimeBar.setMax(Integer.parseInt(maxVal));
            prepTimeBar.setProgress(Integer.parseInt(progressVal));
            // Copied into a final local so the listener can use it; the lower bound shown and
            // reported while dragging is always this starting min.
            final String minDisplay = minVal;
            prepTimeBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                    Log.d("FilterDetailFragment::", "onProgressChanged");
                    // snap the progress to a multiple of STEP_SIZE
                    int roundOff = (Math.round(progress / STEP_SIZE)) * STEP_SIZE;
                    prepTimeBar.setProgress(roundOff);
                    mChangingMaxValue = roundOff;
                    seekTv.setText(minDisplay + " to " + roundOff + " mins");
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                    Log.d("FilterDetailFragment::", "onStartTrackingTouch");
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                    Log.d("FilterDetailFragment::", "onStopTrackingTouch");
                    ((SearchActivity) mContext).filterChanged(mFilterHeadingText, true, null, true, mChangingMaxValue, Integer.parseInt(minDisplay), false);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("FilterDetailFrag::", "displayIndicator:: " + e.toString());
        }
    }

    /**
     * Builds the visible list from the values array, skipping any entry that parses as an int, so
     * ["veg", 12, "vegan", 4] lists veg and vegan. Each kept entry adds one flag, true only if
     * filterSelectedList contains it; a null selection list marks every entry false.
     */
    private void displayList(JSONArray facetReqdArray) {
        mFilterValueList.setVisibility(View.VISIBLE);
        ArrayList<String> filterList = new ArrayList<>();
        if (facetReqdArray != null) {
            for (int i = 0; i < facetReqdArray.length(); i++) {
                try {
                    if (!isInteger(facetReqdArray.get(i).toString())) {
                        filterList.add(facetReqdArray.get(i).toString());
                        if (filterSelectedList == null) {
                            filterItemState.add(false);
                        } else if (filterSelectedList.contains(facetReqdArray.get(i).toString())) {
                            filterItemState.add(true);
                        } else {
                            filterItemState.add(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("FilterDetailFrag::", "filterItemState:: " + filterItemState.toString());

        // When no entries survive, no adapter is created and filterValuesAdapter stays null, which
        // the reset dialog checks for.
        if (filterList.size() != 0) {
            filterValuesAdapter = new FilterValuesAdapter(mContext,
                    filterList,
                    filterSelectedList,
                    filterItemState,
                    mFilterHeadingText,
                    this);
            mFilterValueList.setAdapter(filterValuesAdapter);
        }
    }

    /**
     * Returns true only when Integer.parseInt accepts the text, so "12" and "-3" count but "12.5"
     * and numbers beyond int range do not; null gives false.
     */
    public boolean isInteger(String value) {
        boolean isInteger = false;
        try {
            Integer.parseInt(value);
            isInteger = true;
        } catch (NumberFormatException | NullPointerException nfe) {
        }
        return isInteger;
    }

    public interface FilterChangesListener {
        void onFilterChangesMade();
    }
}
