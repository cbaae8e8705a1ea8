/*
 * Provides a search box with live suggestions. Typing two or more characters sends a GET request
 * through a shared Volley queue. The JSON reply passes through parseSuggestResponse,
 * onProductArrayResponseFetched and getKeywords into an ArrayAdapter that fills the dropdown.
 * Submitting with the keyboard's done action, or tapping a suggestion, goes through
 * startSearchActivity; every close path ends in searchClosed. onAttach must run before
 * onCreateView, because inflation, fonts, toasts and all system service lookups use the context it
 * stores.
 */
package com.MelvaRex.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.R;
import com.MelvaRex.activities.SearchActivity;
import com.MelvaRex.models.AutoSuggestProductInfo;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment {

    @BindView(R.id.search_tv)
    AutoCompleteTextView mSearchTv;
    @BindView(R.id.clear_txt)
    ImageView clearText;

    /**
     * Both fields come from casting the attached context in onAttach. If the first cast fails,
     * neither field is set. If only the second cast fails, searchCloseListener is set and
     * searchedQueryListener stays null.
     */
    private OnSearchCloseListener searchCloseListener;
    private OnSearchedListener searchedQueryListener;
    /**
     * Set only through getInstance, never from the context, so a fragment built with the plain
     * constructor has this null and the null checks skip it.
     */
    private OnCloseSearchListener onCloseSearchListener;
    private Context mContext;

    /**
     * The listener is stored directly in a field rather than in the fragment's arguments.
     */
    public static SearchFragment getInstance(OnCloseSearchListener listener) {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.onCloseSearchListener = listener;
        return searchFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with mContext and no parent, so it depends on onAttach having run; the inflater
        // and container arguments are not used.
        View view = View.inflate(mContext, R.layout.fragment_search, null);
        ButterKnife.bind(this, view);
        Typeface type = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
        mSearchTv.setTypeface(type);
        // An initial query can arrive in the arguments. It is set before the TextWatcher is added
        // below, so it does not trigger a suggestion fetch.
        if (getArguments() != null && getArguments().getString("search_query_extra_to_frag") != null) {
            String strtext = getArguments().getString("search_query_extra_to_frag");
            mSearchTv.setText(strtext);
        }
        // The focus and keyboard request is posted to the view's queue, so it runs after the view
        // is attached rather than during inflation.
        requestFocusForSearchEt();
        if (!AndroidUtils.isNetworkOnline(mContext)) {
            Toast.makeText(mContext, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        // For a prefilled query this shows the clear icon and puts the cursor at the end; later
        // edits are handled by the watcher.
        if (mSearchTv.getText().toString().length() > 0) {
            clearText.setVisibility(View.VISIBLE);
            mSearchTv.setSelection(mSearchTv.getText().toString().length());
        }
        mSearchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String editableStr = editable.toString();
                Log.d("SearchActivity::", "Editable:: " + editableStr);
                Log.d("SearchActivity::", "Editable:: " + editableStr.length());
                // A single character neither fetches nor dismisses, so a dropdown from a longer
                // query stays open until the box is empty. For example, "ab" fetches, "a" does
                // nothing and "" dismisses.
                if (editableStr.length() >= 2) {
                    fetchSuggestions(editableStr, false);
                } else if (editableStr.length() == 0) {
                    mSearchTv.dismissDropDown();
                }
                if (editable.length() > 0) {
                    clearText.setVisibility(View.VISIBLE);
                } else {
                    clearText.setVisibility(View.GONE);
                }
            }
        });
        mSearchTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the done action submits. Returning false leaves the event unconsumed, so
                // the system can still apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    startSearchActivity();
                }
                return false;
            }
        });
        // This is set after ButterKnife.bind, so it replaces the listener that the binding
        // attached for rootLayoutClicked; taps on the root call only searchClosed.
        view.findViewById(R.id.root_layout_search_frag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchClosed();
            }
        });
        return view;
    }

    /**
     * Setting empty text makes the watcher hide the icon and dismiss the dropdown; after that, the
     * close listener is told if one was given.
     */
    @OnClick(R.id.clear_txt)
    public void clearText() {
        mSearchTv.setText("");
        if (onCloseSearchListener != null) {
            onCloseSearchListener.onCloseSearch();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Whatever activity result comes back, the suggestion dropdown is hidden.
        mSearchTv.dismissDropDown();
    }

    public void requestFocusForSearchEt() {
        mSearchTv.post(new Runnable() {
            @Override
            public void run() {
                mSearchTv.setCursorVisible(true);
                mSearchTv.requestFocus();
                // SHOW_FORCED asks for the keyboard even when the focus change alone would not
                // open it.
                InputMethodManager imm =  (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mSearchTv, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the fragment's lifetime; the cast failure below is only logged, so a host may
        // implement neither interface.
        mContext = context;
        try {
            searchCloseListener = (OnSearchCloseListener) mContext;
            searchedQueryListener = (OnSearchedListener) mContext;
        } catch (ClassCastException e) {
            Log.d("SearchFragment", "ClassCastException:: " + e.toString());
        }
    }

    @OnClick(R.id.close_search)
    public void closeSearch() {
        searchClosed();
        mSearchTv.clearListSelection();
    }

    @OnClick(R.id.root_layout_search_frag)
    public void rootLayoutClicked() {
        searchClosed();
        mSearchTv.clearListSelection();
    }

    public void dismissSuggestDropDown() {
        mSearchTv.dismissDropDown();
    }

    public void setSearchText(String s) {
        mSearchTv.setText(s);
    }

    /**
     * clearText runs first, so the text is emptied and onCloseSearch fires before the keyboard
     * hides and the host is told. This needs getActivity to be non-null, so call it only while
     * attached.
     */
    public void searchClosed() {
        clearText();
        mSearchTv.dismissDropDown();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //Hide the soft keyboard
        imm.hideSoftInputFromWindow(mSearchTv.getWindowToken(), 0);
        if (searchCloseListener != null) {
            searchCloseListener.searchClosed();
        }
    }

    /**
     * Forwards the query before clearing the box. It needs a host that implements
     * OnSearchedListener, because this listener is used without a null check.
     */
    public void searchedQuery(String query) {
        searchedQueryListener.searchedQuery(query);
        clearText();
    }

    // When limitsNeeded is true, the initial wildcard query without count limits is used.
    private void fetchSuggestions(String searchString, boolean limitsNeeded) {
        // With limitsNeeded false, the typed text is URI-encoded and given a trailing star for a
        // prefix match, and each of the four suggestion groups is capped at 50. For example, "red
        // shoe" becomes q=red%20shoe*.
        String urlString = "";
        if (!limitsNeeded) {
            String inFieldCount = "50";
            String topQueriesCount = "50";
            String keywordSuggestionCount = "50";
            String popularProductsCount = "50";
            urlString = "http://search.unbxdapi.com/YOUR_API_KEY/YOUR_SITE_KEY/autosuggest?q=%s*&inFields.count=%s&topQueries.count=%s&keywordSuggestions.count=%s&popularProducts.count=%s";
            urlString = String.format(urlString, Uri.encode(searchString), inFieldCount, topQueriesCount, keywordSuggestionCount, popularProductsCount);
        } else {
            urlString = "http://search.unbxdapi.com/YOUR_API_KEY/YOUR_SITE_KEY/autosuggest?q=*";
        }
        Log.d("AutosuggestAPI::", "URL:: " + urlString);
        // Volley delivers both callbacks on the main thread, so parsing and the adapter update
        // below run on the UI thread. Errors are only logged and leave the current dropdown as it
        // is.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlString, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("AutosuggestAPI::", "onResponse:: " + response);
                if (response != null && !response.toString().isEmpty()) {
                    parseSuggestResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("AutosuggestAPI::", "onErrorResponse:: " + error.toString());
            }
        });
        // All requests share one queue obtained from SprinklRequestQueue with this context.
        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(jsonObjectRequest);
    }

    private void parseSuggestResponse(JSONObject response) {
        // The response is rebuilt from its string form, then response.products is read. A missing
        // key throws JSONException, which is logged, and the dropdown is left unchanged.
        String mainObj = response.toString();
        JSONObject mainObject = null;
        try {
            mainObject = new JSONObject(mainObj);
            JSONObject responseObj = mainObject.getJSONObject("response");
            JSONArray productArray = responseObj.getJSONArray("products");
            Log.d("SearchActivity::", "mainObject:: " + mainObject);
            Log.d("SearchActivity::", "responseObj:: " + responseObj);
            Log.d("SearchActivity::", "productArray:: " + productArray.toString());
            onProductArrayResponseFetched(productArray);
        } catch (JSONException e) {
            Log.d("SearchActivity::", "mainJSONException:: " + e.toString());
            e.printStackTrace();
        }
    }

    private void onProductArrayResponseFetched(JSONArray productArray) {
        ArrayList<AutoSuggestProductInfo> autoSuggestProductInfos = new ArrayList<>();
        // Each element must be a JSON object with "autosuggest" and "doctype" strings. An element
        // that fails is skipped by the catch before it is added, and later elements still load.
        for (int i = 0; i < productArray.length(); i++) {
            AutoSuggestProductInfo autoSuggestProductInfo = new AutoSuggestProductInfo();
            try {
                JSONObject suggestObj = (JSONObject) productArray.get(i);
                String autosuggestValue = suggestObj.getString("autosuggest");
                autoSuggestProductInfo.setAutoSuggestName(autosuggestValue);
                String docType = suggestObj.getString("doctype");
                Log.d("SearchActivity::", "autosuggestValue:: " + autosuggestValue);
                Log.d("SearchActivity::", "docType:: " + docType);
                // Only entries whose doctype is exactly IN_FIELD get an in-field list; the
                // comparison is case-sensitive.
                if (docType.equals("IN_FIELD")) {
                    ArrayList<String> inFieldList = getInFieldsList(suggestObj);
                    Log.d("SearchActivity::", "inFieldList:: " + inFieldList);
                    autoSuggestProductInfo.setInFieldList(inFieldList);
                }
                autoSuggestProductInfos.add(autoSuggestProductInfo);
            } catch (JSONException e) {
                Log.d("SearchActivity::", "onProdFetchedJSONException:: " + e.toString());
                e.printStackTrace();
            }
        }
        // When nothing parses, the existing adapter and dropdown stay in place instead of being
        // cleared.
        if (autoSuggestProductInfos.size() != 0) {
            onSuggestDataFetched(autoSuggestProductInfos);
        }
    }

    // Collects the values of all keys ending in "_in"; returns null when there are none.
    private ArrayList<String> getInFieldsList(JSONObject suggestObj) {
        ArrayList<String> inFieldList = new ArrayList<>();
        Iterator<String> keys = suggestObj.keys();
        while (keys.hasNext()) {
            String currentKey = keys.next();
            try {
                int currentKeyLength = currentKey.length();
                int to = currentKeyLength;
                // Takes the last three characters; for "brand_in" (length 8) from is 5, giving
                // "_in". A shorter key is taken whole.
                int from = Math.max(0, to - 3);
                String keySubString = currentKey.substring(from, to);
                Log.d("SearchActivity::", "currentKeyLength::" + currentKeyLength);
                Log.d("SearchActivity::", "to::" + to);
                Log.d("SearchActivity::", "from::" + from);
                Log.d("SearchActivity::", "keySubString::" + keySubString);
                if (keySubString.equals("_in")) {
                    // The values under each matching key are converted to strings and appended in
                    // the order the keys iterate, so lists from several "_in" keys are merged into
                    // one.
                    JSONArray jsonInFields = (JSONArray) suggestObj.get(currentKey);
                    ArrayList<String> inFields = new ArrayList<>();
                    for (int j = 0; j < jsonInFields.length(); j++) {
                        inFields.add(jsonInFields.get(j).toString());
                    }
                    Log.d("SearchActivity::", "inFieldsSingleArray:: " + inFields.toString());
                    inFieldList.addAll(inFields);
                }
            } catch (JSONException e) {
                Log.d("SearchActivity::", "getInfieldJSONException:: " + e.toString());
                e.printStackTrace();
            }
        }
        if (inFieldList.size() == 0) {
            inFieldList = null;
        }
        return inFieldList;
    }

    /**
     * A new adapter is built on every reply, and only the suggestion names reach it.
     */
    private void onSuggestDataFetched(ArrayList<AutoSuggestProductInfo> autoSuggestProductInfos) {
        ArrayList<String> dropDownList = getKeywords(autoSuggestProductInfos);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.fragment_auto_complete_list_item, dropDownList);
        adapter.notifyDataSetChanged();
        mSearchTv.setDropDownBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.transparent_drawable));
        mSearchTv.setAdapter(adapter);
        boolean isSearchVisible = false;
        // The dropdown is opened here only when the host is a SearchActivity reporting the search
        // as visible; other hosts get the adapter without an explicit showDropDown.
        if (mContext instanceof SearchActivity) {
            isSearchVisible = ((SearchActivity) mContext).isSearchVisible();
        }
        if (isSearchVisible) {
            mSearchTv.showDropDown();
        }
        // AutoCompleteTextView writes the chosen item into the box before calling this listener,
        // so startSearchActivity reads the selected suggestion.
        mSearchTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Log.d("SearchListAPI::", "onItemSelected:: ");
                startSearchActivity();
            }
        });
    }

    private void startSearchActivity() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Hide the soft keyboard
        imm.hideSoftInputFromWindow(mSearchTv.getWindowToken(), 0);
        // The text must be read before searchClosed runs at the end, because searchClosed empties
        // the box.
        String search = mSearchTv.getText().toString();
        FragmentActivity activity = getActivity();
        // Inside a SearchActivity, the query is handed over in place. Any other host starts a
        // SearchActivity with the query under "search_query" and notifies the close listener; in
        // that case clearText later notifies it a second time.
        if (activity instanceof SearchActivity) {
            SearchActivity searchActivity = (SearchActivity) getActivity();
            searchActivity.hideExtra();
            searchActivity.setSearch(search);
        } else {
            Intent intent = new Intent(mContext, SearchActivity.class);
            intent.putExtra("search_query", search);
            startActivity(intent);
            if (onCloseSearchListener != null) {
                onCloseSearchListener.onCloseSearch();
            }
        }
        mSearchTv.clearListSelection();
        mSearchTv.dismissDropDown();
        searchClosed();
    }

    /**
     * Keeps the order and any duplicates of the suggestion names; the result is empty for an empty
     * input.
     */
    private ArrayList<String> getKeywords(ArrayList<AutoSuggestProductInfo> suggestProductInfos) {
        ArrayList<String> keyWordList = new ArrayList<>();
        for (AutoSuggestProductInfo suggestProductInfo : suggestProductInfos) {
            keyWordList.add(suggestProductInfo.getAutoSuggestName());
        }
        return keyWordList;
    }

    /**
     * Implemented by the host context and called at the end of searchClosed.
     */
    public interface OnSearchCloseListener {
        void searchClosed();
    }

    /**
     * Implemented by the host context and called from searchedQuery.
     */
    public interface OnSearchedListener {
        void searchedQuery(String searchedText);
    }

    /**
     * Supplied through getInstance; called from clearText and from startSearchActivity when the
     * fragment is outside a SearchActivity.
     */
    public interface OnCloseSearchListener {
        void onCloseSearch();
    }
}
