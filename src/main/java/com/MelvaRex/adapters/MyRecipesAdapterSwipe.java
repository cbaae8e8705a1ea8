/*
 * Swipe-enabled list adapter that shows one row for each MyPanData, with its tag name, recipe
 * count and image. generateView inflates a row and attaches two hidden panels to the swipe
 * layout's left and right edges; fillValues then fills the row and wires its clicks. Tapping the
 * image opens MyPansRecipeActivity for a result. The edit and delete buttons close the swipe and
 * pass the item to the EditDeleteButtonListener given at construction. The list passed in is
 * stored as given and indexed by position.
 */
package com.MelvaRex.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.activities.MyPansRecipeActivity;
import com.MelvaRex.models.MyPanData;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyRecipesAdapterSwipe extends BaseSwipeAdapter {

    ArrayList<MyPanData> panDatas;
    Context mContext;
    DeleteButtonListener deleteButtonListener;


    /**
     * Optional callback; both click helpers do nothing when it is null.
     */
    public EditDeleteButtonListener editDeleteButtonListener;

    public MyRecipesAdapterSwipe(Context context, ArrayList<MyPanData> myPanDatas, EditDeleteButtonListener editDeleteButtonListener) {
        panDatas = myPanDatas;
        this.editDeleteButtonListener = editDeleteButtonListener;
        this.mContext = context;
    }

    public void editButtonClicked(MyPanData panData) {
        if (editDeleteButtonListener != null) {
            editDeleteButtonListener.editButtonClicked(panData);
        }
    }

    public void deleteButtonClicked(MyPanData panData) {
        if (editDeleteButtonListener != null) {
            editDeleteButtonListener.deleteButtonClicked(panData);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup viewGroup) {
        // Inflated with no parent, so the root element's layout params are not resolved against a
        // container.
        View converView = LayoutInflater.from(mContext).inflate(R.layout.list_item_swipe, null);
        final SwipeLayout swipeLayout = (SwipeLayout) converView.findViewById(getSwipeLayoutResourceId(position));
        // Attaching a view to each edge decides which panel slides out for each swipe direction.
        swipeLayout.addDrag(SwipeLayout.DragEdge.Left, converView.findViewById(R.id.bottom_wrapper_2));
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, converView.findViewById(R.id.bottom_wrapper_1));

        final MyPanData myPanData = panDatas.get(position);

        // Taps on the open row do not close it; the edit and delete handlers close it themselves.
        swipeLayout.setClickToClose(false);
        return converView;
    }

    @Override
    public void fillValues(final int position, View view) {
        final SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        TextView chowText = (TextView) view.findViewById(R.id.chow_text);
        TextView chowCount = (TextView) view.findViewById(R.id.total_chow);
        ImageView chowImage = (ImageView) view.findViewById(R.id.chow_group_img);

        final MyPanData myPanData = panDatas.get(position);
        chowText.setText(myPanData.getTagName());
        // Prepending an empty string turns the numeric count into text, so a count of 5 is shown
        // as "5" rather than being read as a resource id by setText.
        chowCount.setText("" + myPanData.getRecipeCount());

        // The stored image path is appended to a fixed host prefix, so it must hold only the path
        // part of the address; Picasso shows the placeholder until the image loads.
        String imageUrl = "http://content.example" + myPanData.getImageUrl();
        Picasso.with(mContext).load(imageUrl).placeholder(R.drawable.category_default).into(chowImage);
        chowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up again at click time, using the position captured when the row
                // was filled.
                MyPanData myPanData = panDatas.get(position);
                Intent intent = new Intent(mContext, MyPansRecipeActivity.class);
                // The opened activity reads the tag name under this extra key; the launch casts
                // mContext to Activity, and 100 is the request code the result callback receives.
                intent.putExtra("category_name_extra", myPanData.getTagName());
                ((Activity) mContext).startActivityForResult(intent, 100);
            }
        });

        View viewDelete = view.findViewById(R.id.delete);
        viewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing before the callback leaves the row collapsed whatever the listener then
                // does with the item.
                swipeLayout.close();
                deleteButtonClicked(myPanData);
            }
        });
        View viewEdit = view.findViewById(R.id.edit);
        viewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as delete: the row is collapsed first, then the edit callback gets
                // the item bound to this row.
                swipeLayout.close();
                editButtonClicked(myPanData);
            }
        });

    }

    @Override
    public int getCount() {
        return panDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return panDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    public interface EditDeleteButtonListener {
        void editButtonClicked(MyPanData data);

        void deleteButtonClicked(MyPanData data);
    }

    public interface DeleteButtonListener {
        void deleteButtonRevealed(int pos);
    }
}
