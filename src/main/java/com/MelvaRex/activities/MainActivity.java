package com.MelvaRex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.MelvaRex.HomeTab;
import com.MelvaRex.R;
import com.MelvaRex.adapters.CollectionsAdapter;
import com.MelvaRex.adapters.CustomPagerAdapter;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.fragments.ArticlesFragment;
import com.MelvaRex.fragments.BaseFragment;
import com.MelvaRex.fragments.NewRecipeFragment;
import com.MelvaRex.fragments.NewVideosFragment;
import com.MelvaRex.fragments.TabFragment;
import com.MelvaRex.fragments.TfpFeedFragment;
import com.MelvaRex.models.CategoryMain;
import com.MelvaRex.models.CategorySub;
import com.MelvaRex.utils.AppConstants;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Main screen: the six HomeTab pages in tabs, the int extra "position" choosing the page, and a
 * toolbar menu to the screens nothing else opens.
 */
public class MainActivity extends BaseActivity {

    /**
     * The list row whose bookmark menu is swiped open (set by BaseHolder); back closes it first.
     */
    public static boolean isSwapOpen;
    public static SwipeLayout mainSwapLayout;

    private ViewPager viewPager;
    private NewRecipeFragment recipeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        final List<String> titles = Arrays.asList("Home", "Recipes", "Videos", "Collections", "Feed", "Articles");
        viewPager = (ViewPager) findViewById(R.id.main_pager);
        viewPager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(), titles,
                new CustomPagerAdapter.PagerAdapterInterface() {
                    @Override
                    public Fragment getFragmentItem(int position, Object listItem) {
                        switch (HomeTab.findByPosition(position)) {
                            case RECIPES:
                                recipeFragment = NewRecipeFragment.getRunningInstance();
                                return recipeFragment;
                            case VIDEOS:
                                return NewVideosFragment.getRunningInstance();
                            case COLLECTIONS:
                                return new CollectionsFragment();
                            case TFP_FEED:
                                return new TfpFeedFragment();
                            case ARTICLES:
                                return ArticlesFragment.getRunningInstance();
                            default:
                                return TabFragment.newInstance(viewPager, titles.get(position));
                        }
                    }

                    @Override
                    public CharSequence getPageTitle(int position, Object listItem) {
                        return titles.get(position);
                    }
                }));
        // All pages stay alive: TabFragment builds its strips only in its first view.
        viewPager.setOffscreenPageLimit(titles.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadShownPage();
            }
        });
        ((TabLayout) findViewById(R.id.main_tabs)).setupWithViewPager(viewPager);
        showPosition(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showPosition(intent);
    }

    private void showPosition(Intent intent) {
        viewPager.setCurrentItem(HomeTab.findByPosition(intent.getIntExtra("position", 0)).getPosition());
    }

    /**
     * NewRecipeFragment loads nothing by itself: its first page is fetched once the RECIPES page is
     * shown, posted so that the pager has attached it (also when "position" opens it).
     */
    private void loadShownPage() {
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (viewPager.getCurrentItem() == HomeTab.RECIPES.getPosition()
                        && recipeFragment != null && recipeFragment.isAdded()) {
                    recipeFragment.refreshData();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.action_search:
                screen = SearchActivity.class;
                break;
            case R.id.action_my_pans:
                screen = MyFrysActivity.class;
                break;
            case R.id.action_shopping_list:
                screen = ShoppingListActivity.class;
                break;
            case R.id.action_my_account:
                screen = MyAccountActivity.class;
                break;
            case R.id.action_feedback:
                screen = FeedBackActivity.class;
                break;
            case R.id.action_about_us:
                screen = AboutUs.class;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }

    @Override
    public void onBackPressed() {
        if (isSwapOpen && mainSwapLayout != null) {
            mainSwapLayout.close();
            isSwapOpen = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * COLLECTIONS page: the category tiles; a tile opens its recipes (RecipeListActivity type 1).
     */
    public static class CollectionsFragment extends BaseFragment {

        private final ArrayList<CategorySub> categories = new ArrayList<>();
        private CollectionsAdapter adapter;

        @Override
        public int getViewID() {
            return R.layout.fragment_collections;
        }

        @Override
        public void initViews() {
            ListView list = (ListView) findView(R.id.collections_list);
            adapter = new CollectionsAdapter(getActivity(), categories);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), RecipeListActivity.class);
                    intent.putExtra("recipe_type", AppConstants.RECIPE_LIST.COLLECTION);
                    intent.putExtra("category_name_extra", categories.get(position).getName());
                    startActivity(intent);
                }
            });
            if (categories.isEmpty()) {
                HttpParamObject httpParamObject = new HttpParamObject();
                httpParamObject.setUrl("http://recipes-api.example/v1/get_category_tails/?format=json&with_image=true");
                httpParamObject.setClassType(CategoryMain.class);
                executeTask(AppConstants.TASK_CODES.GET_COLLECTION, httpParamObject);
            }
        }

        @Override
        public void onPostExecute(Object response, int taskCode) {
            super.onPostExecute(response, taskCode);
            if (response != null) {
                categories.addAll(((CategoryMain) response).getSubData());
                Collections.sort(categories, new Comparator<CategorySub>() {
                    @Override
                    public int compare(CategorySub lhs, CategorySub rhs) {
                        return lhs.getDisplayOrder() - rhs.getDisplayOrder();
                    }
                });
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void showProgressBar() {
            findView(R.id.progress_bar).setVisibility(View.VISIBLE);
        }

        @Override
        public void hideProgressBar() {
            findView(R.id.progress_bar).setVisibility(View.GONE);
        }
    }
}
