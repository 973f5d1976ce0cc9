/*
 * Drives a category screen with a parent list on one side and one fragment per category in
 * R.id.fragment_root_layout. loadCategoryView inflates the layout, wires the list and the retry
 * tip, shows the loading state and asks the subclass to request data, and the subclass's request
 * reports back through this class's ResponseCallback methods. A successful non-empty result fills
 * the adapter and shows the fragment of the selected category. List clicks hide the current
 * fragment and show another. The selected id survives recreation when the host forwards onCreate
 * and onSaveInstanceState.
 */
package com.evberio.clm.ui.course;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evberio.clm.R;
import com.evberio.clm.navigation.NavigationUtils;
import com.evberio.clm.service.protocol.Response;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.ui.course.adapter.AbstractCategoryAdapter;
import com.evberio.clm.ui.search.SearchHelper;
import com.evberio.clm.ui.search.view.SearchView;
import com.evberio.clm.ui.util.ToastUtil;
import com.evberio.clm.ui.view.LoadingLayout;
import com.evberio.clm.ui.view.titlebar.TitleBarLayout;

import java.util.List;

/**
 * 分类页面的Categroy管理逻辑
 */
public abstract class BaseCategoryManager<T> implements ResponseCallback<List<T>>, AdapterView.OnItemClickListener {

    /**
     * 保存当前分类ID的键
     **/
    public static final String KEY_CATEGORY_ID = "categoryId";

    /**
     * The Activity passed in, used to inflate, navigate and show toasts, and checked with
     * isFinishing before any fragment change.
     */
    protected Activity mContext;
    /**
     * 父分类列表
     **/
    private ListView mParentCategoryList;
    /**
     * 当前所在的fragment
     **/
    private Fragment mCurrentFragment;
    /**
     * fragment管理器
     **/
    private FragmentManager mFragmentManager;
    /**
     * 当前的分类ID
     **/
    private long mCurrentCategoryId;
    /**
     * 空白，错误页面
     **/
    private LoadingLayout mLoadingLayout;
    /**
     * 主要显示的Content
     **/
    private ViewGroup mCategoryContent;
    /**
     * 分类列表的适配器
     */
    protected AbstractCategoryAdapter<T> mCategoryAdapter;

    /**
     * Only stores its arguments. No views exist until loadCategoryView runs, and the methods that
     * touch views depend on that call.
     */
    public BaseCategoryManager(Activity context, FragmentManager fragmentManager) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
    }

    public void setCategoryTitleBar(TitleBarLayout mTitleBar) {
        //设置titleBar
        mTitleBar.setDisplayTitleView(false);
        mTitleBar.setDisplayRightMenuView(false);

        // The search box is built from the title bar's current centre view, made non-searchable
        // and put back in place. A tap opens the search page instead of accepting typed text.
        final SearchView mSearchView = SearchHelper.createSearchView(mTitleBar.getCenterContentView());
        mSearchView.setEnableSearch(false);
        mTitleBar.setCenterContentView(mSearchView);
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.startSearchPage(mContext);
            }
        });
    }

    public void onRightMenuClick(View rightmenu) {
        NavigationUtils.startSearchPage(mContext);
    }

    public View loadCategoryView() {
        View view = View.inflate(mContext, R.layout.course_category, null);
        mCategoryContent = (ViewGroup) view.findViewById(R.id.category_content);
        mParentCategoryList = (ListView) view.findViewById(R.id.parent_category_list);
        mLoadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);

        // The adapter is set before bindListener and loadCategory, because the response to that
        // request reaches updateCategoryList, which fills this adapter.
        mCategoryAdapter = createAdapter();
        mParentCategoryList.setAdapter(mCategoryAdapter);

        bindListener();
        loadCategory();
        return view;
    }

    /**
     * Restores the id chosen before recreation. With no saved state the id stays 0, which
     * updateCategoryList treats as no choice.
     */
    public void onCreate(Bundle saveInstance) {
        if (saveInstance != null) {
            mCurrentCategoryId = saveInstance.getLong(KEY_CATEGORY_ID);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(KEY_CATEGORY_ID, mCurrentCategoryId);
    }

    protected abstract AbstractCategoryAdapter<T> createAdapter();

    /**
     * 请求分类，需要子类实现
     */
    protected abstract void requestCategoryList();

    public ListView getParentCategoryList() {
        return mParentCategoryList;
    }

    public AbstractCategoryAdapter<T> getCourseCategoryAdapter() {
        return mCategoryAdapter;
    }

    private void bindListener() {
        mParentCategoryList.setOnItemClickListener(this);
        // The retry tip calls requestCategoryList directly, without the reset of the loading state
        // that loadCategory performs.
        mLoadingLayout.setOnTipsHandler(new LoadingLayout.OnTipsHandler() {
            @Override
            public void onTipsClick() {
                requestCategoryList();
            }
        });
    }

    /**
     * 加载分类
     */
    private void loadCategory() {
        // Shows the loading layout with status 0 and hides the content until a response arrives.
        mLoadingLayout.show();
        mLoadingLayout.setLoadStatus(0);
        mCategoryContent.setVisibility(View.GONE);
        //请求数据
        requestCategoryList();
    }

    private void hideCurrentFragment() {
        // Hides the fragment rather than removing it, so it stays in the manager under its tag and
        // showFragment can show it again.
        if (mCurrentFragment != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.hide(mCurrentFragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void showFragment(long categoryId) {
        // Skips the transaction when the activity is finishing.
        if (mContext.isFinishing()) {
            return;
        }
        String tag = makeFragmentName(categoryId);
        // A fragment already made for this id is reused from the manager. Only a new one is built
        // by getCategoryFragment and given the id under KEY_CATEGORY_ID.
        Fragment newFragment = mFragmentManager.findFragmentByTag(tag);
        if (newFragment == null) {
            newFragment = getCategoryFragment(categoryId);
            Bundle arguments = new Bundle();
            arguments.putLong(KEY_CATEGORY_ID, categoryId);
            newFragment.setArguments(arguments);
        }

        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Adds the fragment on first display, and shows it on later ones after hideCurrentFragment
        // has hidden it.
        if (!newFragment.isAdded()) {
            ft.add(R.id.fragment_root_layout, newFragment, tag);
        } else {
            ft.show(newFragment);
        }

        mCurrentFragment = newFragment;
        // commitAllowingStateLoss lets the change go through even after the host's state has been
        // saved, but then the change can be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private String makeFragmentName(long categoryId) {
        // A fixed prefix plus the id, so each category id maps to one tag: id 42 always finds the
        // same fragment.
        return "2131296604###" + categoryId;
    }

    /**
     * 需要子类实现
     **/
    public Fragment getCategoryFragment(long categoryId) {
        // Subclasses override this to build the fragment for a category; showFragment calls
        // setArguments on whatever it returns.
        return null;
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void onSuccess(Response<List<T>> response) {
        updateCategoryList(response.getValues());
    }

    protected void updateCategoryList(final List<T> result) {
        // A null or empty list sets status 1 on the loading layout and leaves the content hidden.
        if (result == null || result.isEmpty()) {
            mLoadingLayout.setLoadStatus(1);
        } else {
            mLoadingLayout.hide();
            mCategoryContent.setVisibility(View.VISIBLE);
            //将分类目录显示到页面上
            mCategoryAdapter.clear();
            mCategoryAdapter.addAll(result);
            //显示分类内容，没有已选分类时取第一个
            mCurrentCategoryId = mCurrentCategoryId > 0 ? mCurrentCategoryId : mCategoryAdapter.getCategoryId(0);
            // Marks the chosen id in the adapter and shows its fragment. For example, with a saved
            // id of 0 and a first item whose id is 7, 7 becomes current.
            mCategoryAdapter.setCategoryId(mCurrentCategoryId);
            showFragment(mCurrentCategoryId);
        }
    }

    @Override
    public void onFailure(int error, String msg) {
        // Failure hides the content, sets status 3 with the reload tip so that a tap retries
        // through the tips handler, and shows the server message as a toast.
        mCategoryContent.setVisibility(View.GONE);
        mLoadingLayout.setLoadStatus(3);
        mLoadingLayout.setTipsText(R.string.fail_reload_tips);
        ToastUtil.showCustomToast(mContext, msg);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        long categoryId = mCategoryAdapter.getCategoryId(position);
        // Clicking the category that is already selected does nothing, so no transaction is
        // committed.
        if (categoryId != mCurrentCategoryId) {
            mCurrentCategoryId = categoryId;
            mCategoryAdapter.setCategoryId(categoryId);
            hideCurrentFragment();
            showFragment(categoryId);
        }
    }
}
