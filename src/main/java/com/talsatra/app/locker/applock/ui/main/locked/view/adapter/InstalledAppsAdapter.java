/*
 * Fills a RecyclerView from one list of AppInfo with two row kinds: app rows, and group header
 * rows for entries carrying a GroupAppInfo. Each app row reads the package names DataManager
 * reports as locked to pick its lock icon. Taps go to an ItfAppsAdapterListener set from outside,
 * which decides what locking or expanding does. Icons an AppInfo already holds are shown directly;
 * others are fetched by a private Picasso that resolves package URIs through
 * AppIconRequestHandler.
 */
package com.talsatra.app.locker.applock.ui.main.locked.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.data.model.GroupAppInfo;
import com.talsatra.app.locker.applock.ui.main.locked.AppIconRequestHandler;
import com.talsatra.app.locker.applock.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = InstalledAppsAdapter.class.getSimpleName();

    private Context mContext;
    private DataManager mDataManager;
    private Picasso mPicasso;

    /**
     * The constructor stores the caller's list itself, not a copy, so the caller's later edits
     * show up on the next bind once the adapter is notified.
     */
    List<AppInfo> appList = new ArrayList<>();

    public InstalledAppsAdapter(Context context, ArrayList<AppInfo> apps) {
        mContext = context;
        appList = apps;

        mDataManager = ApplicationModules.getInstance().getDataManager();
        // This Picasso, not the library's global one, carries the icon handler; it stays alive
        // until shutdownImageLoader is called.
        Picasso.Builder builder = new Picasso.Builder(mContext);
        builder.addRequestHandler(new AppIconRequestHandler(mContext));
        mPicasso = builder.build();
    }

    /**
     * Stops this adapter's Picasso with its threads and cache, once the list it fills is gone.
     */
    public void shutdownImageLoader() {
        mPicasso.shutdown();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return appList == null ? 0 : appList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a group header; other entries get the base type 0, which onCreateViewHolder
        // maps to an app row.
        AppInfo appInfo = appList.get(position);
        if (appInfo.getGroupAppInfo() != null) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    public boolean isAppMarkLocked(AppInfo appInfo) {
        return isAppMarkLocked(appInfo.getPackageName());
    }

    /**
     * Rereads the locked list on every call, so each bind and tap sees the current state; a null
     * list means nothing is locked. Example: with [a.b, c.d] locked, "c.d" matches on the second
     * comparison and returns true.
     */
    public boolean isAppMarkLocked(String packageName) {
        ArrayList<String> appsLocked = mDataManager.getAppsLocked();
        if (appsLocked != null) {
            for (String appLocked : appsLocked) {
                if (appLocked.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class are left unbound.
        if (holder instanceof AppViewHolder) {
            ((AppViewHolder) holder).bindData(position);
        } else if (holder instanceof GroupAppViewHolder) {
            ((GroupAppViewHolder) holder).bindData(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Any type other than 0, which here is only 1, gets the group layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_installed, parent, false);
            viewHolder = new AppViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_app_info, parent, false);
            viewHolder = new GroupAppViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * May stay null; every handler checks it first, so taps are then ignored.
     */
    ItfAppsAdapterListener listener;

    public void setItfAppsAdapterListener(ItfAppsAdapterListener listener) {
        this.listener = listener;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_container)
        CardView cvContainer;
        @BindView(R.id.imv_thumbnail)
        ImageView imvThumbnail;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_lock)
        ImageView imvLock;

        @BindView(R.id.view_banner_ads)
        FrameLayout viewBannerAds;
        @BindView(R.id.container_ads)
        View viewContainerAds;

        private AppInfo mCurrApp;

        public AppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({
                R.id.cv_container,
                R.id.container_ads,
                R.id.img_lock
        })
        void onClick(View view) {
            // The locked state is read at tap time, not kept from bindData, so changes made since
            // the row was drawn count.
            boolean isLocked = isAppMarkLocked(mCurrApp);
            switch (view.getId()) {
                case R.id.cv_container:
                    if (listener != null) {
                        listener.onItemAppClick(mCurrApp, isLocked);
                    }
                    break;
                case R.id.img_lock:
                    if (listener != null) {
                        // The icon flips at once to the new state while the listener gets the old
                        // one. For an unlocked app, the lock icon appears and handleLockApps
                        // receives false.
                        setImvLock(!isLocked);
                        listener.handleLockApps(mCurrApp, isLocked);
                    }
                    break;
                case R.id.container_ads:
                    break;
            }

        }

        private void loadIconApp(AppInfo appInfo) {
            if (appInfo.getIcon() != null) {
                // A load still pending for the app this row showed before would overwrite it.
                mPicasso.cancelRequest(imvThumbnail);
                setImageDrawable(imvThumbnail, appInfo.getIcon());
            } else {
                // With no drawable held, Picasso loads the icon asynchronously by package URI, and
                // into replaces any request already pending on this view.
                mPicasso.load(AppIconRequestHandler.getUri(appInfo.getPackageName()))
                        .into(imvThumbnail);
            }
        }

        private void setImageDrawable(ImageView imageView, Drawable drawable) {
            imageView.setImageDrawable(drawable);
        }

        private void setImvLock(boolean isLocked) {
            imvLock.setImageResource(isLocked ? R.drawable.ic_lock : R.drawable.ic_unlock);
        }

        private void bindData(int position) {
            // onClick acts on mCurrApp, so a recycled row must reset it here before its next tap.
            mCurrApp = appList.get(position);
            tvName.setText(mCurrApp.getName());
            tvNote.setText(AppUtils.description(mContext, mCurrApp));

            loadIconApp(mCurrApp);

            setImvLock(isAppMarkLocked(mCurrApp));

            // The ad slot is hidden on every app row bound here.
            viewContainerAds.setVisibility(View.GONE);
        }

        private boolean isNeedShowBannerAds(int position) {
            // show ads
            if (appList.size() == 1 || position == 1 ||
                    (position > 1 && (position - 1) % 5 == 0)) {
                return true;
            }
            return false;
        }

    }

    public class GroupAppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.imv_close)
        ImageView imvClose;

        private GroupAppInfo mCurrInfo;

        /**
         * Binding fills tvName and imvClose and wires card taps to onGroupItemClick.
         */
        public GroupAppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.cv_container})
        void onGroupItemClick() {
            if (listener != null) {
                listener.onGroupAppClick(mCurrInfo);
            }
        }

        private void bindData(int position) {
            // getItemViewType sends only entries with a non-null GroupAppInfo to this holder, so
            // mCurrInfo is set for each bound header.
            mCurrInfo = appList.get(position).getGroupAppInfo();
            // A group named Social of size 3 reads "Social (3)".
            tvName.setText(mCurrInfo.getName() + " (" + mCurrInfo.getSize() + ")");
            // The arrow points up while the group's apps are shown and down while they are hidden.
            imvClose.setImageResource(mCurrInfo.isShowApps() ? R.drawable.arrow_up_blue : R.drawable.ic_arrow_down_blue);
        }
    }

    /**
     * In both lock callbacks, isLocked is the state before the tap.
     */
    public interface ItfAppsAdapterListener {
        void onItemAppClick(AppInfo appInfo, boolean isLocked);
        void onGroupAppClick(GroupAppInfo info);
        void handleLockApps(AppInfo appInfo, boolean isLocked);
    }
}
