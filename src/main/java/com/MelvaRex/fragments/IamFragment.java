/*
 * Runs a two-panel profile form: one panel picks a gender, the other takes an age, and the gender
 * and age labels switch between them. Each choice is written straight into the UserMain held by
 * SprinklPrefManager with a read-modify-write that creates a new user when none is stored. The
 * hosting StartUpActivity is told which panel is open through optionClickChanged, and whether the
 * form is complete through formFilled. onAttach must run before onCreateView, because inflation
 * and the colour lookups use the stored context. The host must be a StartUpActivity, or the casts
 * throw ClassCastException.
 */
package com.MelvaRex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.R;
import com.MelvaRex.activities.StartUpActivity;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.RobotoThinEtNew;
import com.MelvaRex.utils.RobotoThinTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;

public class IamFragment extends Fragment implements TextWatcher {

    /**
     * Set each time onCreateView runs; isAgeLayoutVisible and getAgeLayout read this instance's
     * layout.
     */
    LinearLayout ageSelectLayout;
    @BindView(R.id.iam_tv)
    RobotoThinTextViewNew genderTv;
    @BindView(R.id.age_tv)
    RobotoThinTextViewNew ageTv;
    @BindView(R.id.age_count_tv)
    RobotoThinEtNew ageCount;
    @BindView(R.id.female_iv)
    ImageView femaleImg;
    @BindView(R.id.male_iv)
    ImageView maleImg;
    @BindView(R.id.male_tick)
    ImageView maleTick;
    @BindView(R.id.female_tick)
    ImageView femaleTick;
    @BindView(R.id.veg_tick)
    ImageView vegTick;
    @BindView(R.id.non_veg_tick)
    ImageView nonVegTick;
    @BindView(R.id.female_tv)
    RobotoThinTextViewNew femaleTxt;
    @BindView(R.id.male_tv)
    RobotoThinTextViewNew maleTxt;

    @BindView(R.id.iam_select_layout)
    LinearLayout genderSelectLayout;

    /**
     * Context saved in onAttach and used for inflation, colours, toasts and the input method
     * service.
     */
    private Context mContext;

    public boolean isAgeLayoutVisible() {
        // Before the first onCreateView the field is null, so this throws NullPointerException.
        return ageSelectLayout.getVisibility() == View.VISIBLE;
    }

    public LinearLayout getAgeLayout() {
        return ageSelectLayout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against mContext with no parent, so the container argument is not used.
        View view = View.inflate(mContext, R.layout.iam_fragment, null);
        // Fills every @BindView field; the listeners and select methods below rely on them being
        // set.
        ButterKnife.bind(this, view);
        // Not a bound field; it is looked up by hand.
        ageSelectLayout = (LinearLayout) view.findViewById(R.id.age_select_layout);
        // The form always opens on the gender panel, with the gender label selected.
        genderSelectLayout.setVisibility(View.VISIBLE);
        genderTv.setSelected(true);

        // Non-veg is ticked on every creation; the stored veg flag is not read back here.
        nonVegTick.setVisibility(View.VISIBLE);
        // Restores the stored gender choice; no stored user or any other value leaves both ticks
        // as the layout sets them.
        UserMain userMain = SprinklPrefManager.getUser();
        String gender = userMain != null ? userMain.getGender() : "";
        // Stored gender code: "1" is female, "0" is male
        if (gender.equalsIgnoreCase("1")) {
            selectFemale();
        } else if (gender.equalsIgnoreCase("0")) {
            selectMale();
        }


        ageCount.addTextChangedListener(this);
        ageCount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Validation runs only on the keyboard's Done action, and afterTextChanged has
                // already stored the typed text by then.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!ageCount.getText().toString().isEmpty()) {
                        int ageVal = Integer.parseInt(ageCount.getText().toString());
                        // Accepts 1 through 99. For example, "0" or "120" shows the toast and
                        // clears the field, and that setText fires afterTextChanged, which stores
                        // an empty age and reports formFilled(0).
                        if (ageVal < 1 || ageVal > 99) {
                            Toast.makeText(mContext, "Please enter valid age!", Toast.LENGTH_SHORT).show();
                            ageCount.setText("");
                        }

                    }
                }
                // Returning false leaves the Done action to the TextView's own handling as well.
                return false;
            }
        });
        return view;
    }

    @OnClick(R.id.age_count_tv)
    public void clickedAge() {
    }

    @OnClick({R.id.iam_tv, R.id.age_tv})
    public void optionClicked(View v) {
        // Both labels route here; the index passed to optionClickChanged is 0 for the gender panel
        // and 1 for the age panel.
        switch (v.getId()) {
            case R.id.iam_tv:
                selectGender();
                ((StartUpActivity) getActivity()).optionClickChanged(0);
                break;
            case R.id.age_tv:
                selectAge();
                ((StartUpActivity) getActivity()).optionClickChanged(1);
                break;
        }

    }

    @OnClick({R.id.veg_layout, R.id.non_veg_layout})
    public void vegNonVegSelected(View view) {
        // Shows one tick, hides the other with INVISIBLE, then stores the matching veg flag.
        switch (view.getId()) {
            case R.id.veg_layout:
                vegTick.setVisibility(View.VISIBLE);
                nonVegTick.setVisibility(View.INVISIBLE);
                setVegPreferences(true);
                break;
            case R.id.non_veg_layout:
                nonVegTick.setVisibility(View.VISIBLE);
                vegTick.setVisibility(View.INVISIBLE);
                setVegPreferences(false);
                break;
            default:
                break;
        }
    }

    private void setVegPreferences(boolean isVeg) {
        // Reads the stored user so only the veg flag changes; with no user stored, a fresh
        // UserMain holding just this flag is saved.
        UserMain user = SprinklPrefManager.getUser();
        if (user == null) {
            user = new UserMain();
        }
        user.setIsVeg(isVeg);
        SprinklPrefManager.saveUser(user);
    }

    @OnClick({R.id.female_layout, R.id.male_layout})
    public void genderSelection(View v) {
        switch (v.getId()) {
            case R.id.female_layout:
                selectFemale();
                break;
            case R.id.male_layout:
                selectMale();
                break;
            default:
                break;
        }

        // A gender was just chosen, so completeness depends only on the age text: an empty age
        // reports 0, and any text reports 1.
        if (ageCount.getText().toString().isEmpty()) {
            ((StartUpActivity) getActivity()).formFilled(0);
        } else {
            ((StartUpActivity) getActivity()).formFilled(1);
        }

        // Picking a gender moves on to the age panel, repeating the steps of selectAge.
        ageSelectLayout.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(imm.SHOW_FORCED, imm.HIDE_IMPLICIT_ONLY);

        ageTv.setSelected(true);
        genderSelectLayout.setVisibility(View.INVISIBLE);
        genderTv.setSelected(false);


        UserMain userUpdateObj = SprinklPrefManager.getUser();
        if (userUpdateObj == null) {
            userUpdateObj = new UserMain();
        }
        // Gender is read back from tick visibility, so selectFemale or selectMale must have run
        // first. It is stored as the code onCreateView restores.
        if (maleTick.getVisibility() == View.VISIBLE) {
            userUpdateObj.setGender("0");
        } else if (femaleTick.getVisibility() == View.VISIBLE) {
            userUpdateObj.setGender("1");
        }
        SprinklPrefManager.saveUser(userUpdateObj);
    }

    /**
     * Highlights female and hides the male tick with GONE; genderSelection and afterTextChanged
     * read the visible tick as the chosen gender.
     */
    private void selectFemale() {
        femaleImg.setImageResource(R.drawable.female_yellow);
        femaleTxt.setTextColor(mContext.getResources().getColor(R.color.toolbar_color));
        femaleTick.setVisibility(View.VISIBLE);
        maleTick.setVisibility(View.GONE);
        maleImg.setImageResource(R.drawable.male_white);
        maleTxt.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Mirror of selectFemale with the roles swapped.
     */
    private void selectMale() {
        maleImg.setImageResource(R.drawable.male_yellow);
        maleTxt.setTextColor(mContext.getResources().getColor(R.color.toolbar_color));
        maleTick.setVisibility(View.VISIBLE);
        femaleTick.setVisibility(View.GONE);
        femaleImg.setImageResource(R.drawable.female_white);
        femaleTxt.setTextColor(mContext.getResources().getColor(R.color.white));
    }


    /**
     * Public so the host can open the age panel directly. The gender panel becomes INVISIBLE and
     * keeps its space, whereas selectGender removes the age panel with GONE.
     */
    public void selectAge() {
        ageSelectLayout.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(imm.SHOW_FORCED, imm.HIDE_IMPLICIT_ONLY);
        ageTv.setSelected(true);
        genderSelectLayout.setVisibility(View.INVISIBLE);
        genderTv.setSelected(false);
    }

    /**
     * Shows the gender panel and hides the soft keyboard through the age panel's window token.
     */
    private void selectGender() {
        genderSelectLayout.setVisibility(View.VISIBLE);
        genderTv.setSelected(true);
        ageSelectLayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ageSelectLayout.getWindowToken(), 0);
        ageTv.setSelected(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The form counts as filled only when the age is non-empty and a gender tick is showing:
        // "25" with no gender reports 0, and "25" with male ticked reports 1.
        if (ageCount.getText().toString().isEmpty()) {
            ((StartUpActivity) getActivity()).formFilled(0);
        } else if (femaleTick.getVisibility() == View.VISIBLE || maleTick.getVisibility() == View.VISIBLE) {
            ((StartUpActivity) getActivity()).formFilled(1);
        } else
            ((StartUpActivity) getActivity()).formFilled(0);

        // Stores the raw text on every edit, including an empty one, so typing "2" then "25" saves
        // "2" and then "25". The 1 to 99 check happens only on Done.
        UserMain userUpdateObj = SprinklPrefManager.getUser();
        if (userUpdateObj == null) {
            userUpdateObj = new UserMain();
        }
        userUpdateObj.setUserAge(ageCount.getText().toString());
        SprinklPrefManager.saveUser(userUpdateObj);
    }

    public void hideKeyBoard() {
        // Uses getActivity rather than mContext, so the fragment must be attached; the token comes
        // from the age field.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ageCount.getWindowToken(), 0);
    }
}
