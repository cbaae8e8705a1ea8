/*
 * Lists every search facet, lets the user open one, and offers a reset of all filters.
 * onCreateView reads the facet list and the maps of selected values and ranges from the arguments.
 * It copies those maps into display maps owned by this fragment and hands them to a
 * FilterListAdapter. Row taps go to the host through FilterItemClickListener, and the reset-all
 * dialog calls SearchActivity.resetAllFilters. The host later pushes new selections through
 * changeSelected and a result count through displaySearchCount.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.R;
import com.MelvaRex.activities.SearchActivity;
import com.MelvaRex.adapters.FilterListAdapter;
import com.MelvaRex.models.FacetInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterListFragment extends Fragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.clear_all_filters)
    ImageView clearFilters;
    @BindView(R.id.pref_list)
    ListView mPrefList;
    /**
     * Holds the selection maps exactly as received in the arguments; they are used only to seed
     * the display maps.
     */
    private HashMap<String, ArrayList<String>> filterChangedHashMap;
    private HashMap<String, ArrayList<String>> filterChangeRangeMap;
    private FilterItemClickListener filterItemClickListener;
    private Context mContext;
    FilterListAdapter filterListAdapter;
    ArrayList<FacetInfo> facetInfoArrayList = new ArrayList<>();
    /**
     * Looked up by id rather than bound, and null until onCreateView has run.
     */
    TextView tvSearchCount;
    /**
     * These display maps are given to the adapter, and changeSelected refills these same instances
     * so the adapter sees the new content.
     */
    private HashMap<String, ArrayList<String>> filterChangedHashMapToDisplay = new HashMap<>();
    private HashMap<String, ArrayList<String>> filterChangeRangeMapToDisplay = new HashMap<>();

    public FilterListFragment() {
    }

    /**
     * Sets only the facet_selected_list entry. onCreateView also reads facet_selected_range and
     * search_filter_arraylist from the same arguments.
     */
    public static FilterListFragment newInstance(HashMap<String, ArrayList<String>> filterChangedHashMap) {
        FilterListFragment myFragment = new FilterListFragment();
        Bundle args = new Bundle();
        args.putSerializable("facet_selected_list", filterChangedHashMap);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with mContext, which onAttach sets earlier in the fragment lifecycle.
        View view = View.inflate(mContext, R.layout.filter_list_frag, null);
        ButterKnife.bind(this, view);
        tvSearchCount = (TextView) view.findViewById(R.id.filter_count);
        Bundle bundle = getArguments();
        HashMap<String, ArrayList<String>> getFilterHashMap = new HashMap<>();
        getFilterHashMap = (HashMap<String, ArrayList<String>>) bundle.getSerializable("search_filter_hashmap");
        filterChangedHashMap = (HashMap<String, ArrayList<String>>) bundle.getSerializable("facet_selected_list");
        filterChangeRangeMap = (HashMap<String, ArrayList<String>>) bundle.getSerializable("facet_selected_range");
        // Row positions index straight into this list in onItemClick and filterItemClicked.
        facetInfoArrayList = bundle.getParcelableArrayList("search_filter_arraylist");
        copyHashMapsToDisplaySelectedOnes();
        Log.d("FilterListFragment::", "onCreateView:: ");
        Log.d("FilterListFragment::", "onCreateView:: " + filterChangedHashMap);
        Log.d("FilterListFragment::", "onCreateView:: " + facetInfoArrayList);
        Log.d("SearchActivityTest::", "onCreateView::  ");
        filterListAdapter = new FilterListAdapter(mContext,
                facetInfoArrayList,
                filterChangedHashMapToDisplay,
                filterChangeRangeMapToDisplay);
        mPrefList.setAdapter(filterListAdapter);
        filterListAdapter.notifyDataSetChanged();
        mPrefList.setOnItemClickListener(this);
        return view;
    }

    /**
     * Both argument maps must be present, or putAll throws NullPointerException. putAll copies
     * entries only, so the value lists are shared with the argument maps.
     */
    private void copyHashMapsToDisplaySelectedOnes() {
        filterChangedHashMapToDisplay.putAll(filterChangedHashMap);
        filterChangeRangeMapToDisplay.putAll(filterChangeRangeMap);
    }

    /**
     * Calls made before the view exists are dropped.
     */
    public void displaySearchCount(String filterCount) {
        if (tvSearchCount != null) {
            tvSearchCount.setText(filterCount);
        }
    }

    /**
     * Absorbs taps on the root layout so they do nothing.
     */
    @OnClick(R.id.layout_root)
    public void rootLayoutClick() {

    }

    /**
     * Uses the same confirmation layout as the single-filter reset. Yes hands the whole reset to
     * SearchActivity, so the host must be one.
     */
    @OnClick(R.id.clear_all_filters)
    public void clearAllFilters() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_prompt);
        TextView confirmationTxt = (TextView) dialog.findViewById(R.id.confirmation_txt);
        TextView positiveBtn = (TextView) dialog.findViewById(R.id.positive_btn);
        TextView negativeBtn = (TextView) dialog.findViewById(R.id.negative_btn);

        confirmationTxt.setText("Do you want to reset all your filters?");
        positiveBtn.setText(getResources().getString(R.string.yes));
        negativeBtn.setText(getResources().getString(R.string.no).toUpperCase());

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SearchActivity) mContext).resetAllFilters();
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
        // The dialog is shown only while the host activity is alive and not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * mContext is stored before super.onAttach and before the cast. A host that is not a
     * FilterItemClickListener leaves the listener null, and row taps then do nothing.
     */
    @Override
    public void onAttach(Context context) {
        mContext = context;
        Log.d("SearchActivityTest::", "onAttach::  ");
        super.onAttach(context);
        try {
            filterItemClickListener = (FilterItemClickListener) mContext;
        } catch (ClassCastException e) {
        }
    }

    public interface FilterItemClickListener {
        void filterItemClicked(int pos, String filterNameClicked);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        filterItemClicked(position, facetInfoArrayList.get(position).getFacetName());
    }

    /**
     * Clears and refills the display maps in place, then redraws the list. This needs onCreateView
     * to have run first, because filterListAdapter is created there.
     */
    public void changeSelected(HashMap<String, ArrayList<String>> filterChangeListHashMap,
                               HashMap<String, ArrayList<String>> filterChangeRangeMap) {
        filterChangedHashMapToDisplay.clear();
        filterChangedHashMapToDisplay.putAll(filterChangeListHashMap);
        filterChangeRangeMapToDisplay.clear();
        filterChangeRangeMapToDisplay.putAll(filterChangeRangeMap);
        filterListAdapter.notifyDataSetChanged();
    }

    /**
     * Sends pos along with the facet name looked up again from facetInfoArrayList; the
     * filterNameClicked argument is not forwarded.
     */
    public void filterItemClicked(int pos, String filterNameClicked) {
        if (filterItemClickListener != null) {
            filterItemClickListener.filterItemClicked(pos, facetInfoArrayList.get(pos).getFacetName());
        }
    }
}
