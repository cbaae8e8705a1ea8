/*
 * RecyclerView adapter that shows each IngredientSKU as one ExpandableTextView row holding the
 * trimmed name, three spaces and the quantity. The constructor computes one character trim length,
 * which every bound row gets. Add requests go through addIngredient2 to the IngredientFragment
 * passed in, which acts as the IngredientAddClicked2 listener.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.fragments.IngredientFragment;
import com.MelvaRex.models.recipe_details.IngredientSKU;
import com.MelvaRex.utils.ExpandableTextView;

import java.util.ArrayList;

public class IngredientListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<IngredientSKU> ingredientList = new ArrayList<>();
    Context mContext;
    private final int textCharLength;
    private int screenWidth = 0;
    /**
     * Set from the IngredientFragment argument, so that fragment must implement
     * IngredientAddClicked2 for this to compile.
     */
    IngredientAddClicked2 ingredientAddClicked;
    private final String recipeId;

    public IngredientListAdapter(Context context, ArrayList<IngredientSKU> ingredientList, IngredientFragment ingredientFragment,
                                 String recipeId) {
        this.mContext = context;
        // Held by reference, so getItemCount and binding always read the caller's current list.
        this.ingredientList = ingredientList;
        this.ingredientAddClicked = ingredientFragment;
        this.recipeId = recipeId;
        // Trim length is chosen by screen width, which is fixed at 480 here
        screenWidth = 480;
        // With screenWidth at 480 the first branch matches, giving textCharLength 38; the other
        // branches apply only to other widths.
        if (screenWidth >= 480 && screenWidth < 720) textCharLength = 38;
        else if (screenWidth >= 720 && screenWidth < 1080) textCharLength = 45;
        else if (screenWidth >= 1080 && screenWidth < 1440) textCharLength = 35;
        else textCharLength = 43;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.ingredient_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.ingredientTxt.setTrimLength(textCharLength);
        // Only the name is trimmed; e.g. " Salt " with quantity "1 tsp" shows as "Salt   1 tsp".
        viewHolder.ingredientTxt.setText(ingredientList.get(position).getIngrName().trim() + "   " + ingredientList.get(position).getQty());
    }

    @Override
    public int getItemCount() {
        return ingredientList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ingredient_txt)
        ExpandableTextView ingredientTxt;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills ingredientTxt through the generated
            // IngredientListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }

    public void addIngredient2(final ArrayList<IngredientSKU> ingredientSKUs) {
        Log.d("IngredientAdapter::", "AddIngredient::");
        ingredientAddClicked.addIngredient(ingredientSKUs);
    }

    public interface IngredientAddClicked2 {
        void addIngredient(ArrayList<IngredientSKU> ingredientSKUs);
    }
}
