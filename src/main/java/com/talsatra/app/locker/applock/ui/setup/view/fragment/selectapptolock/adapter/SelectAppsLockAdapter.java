/*
 * Shows installed apps as rows with a name, a note, an icon and a lock checkbox, and reports each
 * toggle to a listener. It keeps a reference to the caller's list rather than a copy, so the
 * caller changes that list and then calls notifyDataSetChanged. A row's checkbox state comes from
 * the locked package names held by DataManager at bind time, not from the toggle. Rebinding after
 * a reload therefore shows what was stored.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.selectapptolock.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAppsLockAdapter extends RecyclerView.Adapter<SelectAppsLockAdapter.ViewHolder> {
    private static final String TAG = "InstalledAppsAdapter";
    private Context mContext;
    private DataManager mDataManager;
    
    /**
     * Receives every toggle; when it is null, a toggle changes only the checkbox.
     */
    ItfSelectsAppsAdapterListener itfListener;
    List<AppInfo> appList= new ArrayList<>();


    public SelectAppsLockAdapter(Context context, ArrayList<AppInfo> apps) {
        this.mContext = context;
        // Keeps the passed list itself, so the fragment's in-place changes to its list show up
        // here.
        this.appList = apps;
        this.mDataManager = ApplicationModules.getInstance().getDataManager();
    }
    @Override public int getItemCount() {
        return appList == null?0:appList.size();
    }

    /**
     * Scans the stored locked names one by one with exact equals; callers pass a package name.
     * Returns false when the store gives null, and runs once per bind.
     */
    public boolean isAppLocked(String appName) {
        ArrayList<String> apps = mDataManager.getAppsLocked();

        if (apps != null) {
            for (String app : apps) {
                if (app.equals(appName)) {
                    return true;
                }
            }
        }

        return false;
    }
    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(appList.get(position));
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_select_apps_lock, parent, false);
        
        return new ViewHolder(v);
    }

    public void setItfSelectsAppsAdapterListener(ItfSelectsAppsAdapterListener itfListener) {
        this.itfListener = itfListener;
    }

    public interface ItfSelectsAppsAdapterListener{
        void handleLockApps(AppInfo app,boolean isLock);
    }

    /**
     * Holds the row views and the app currently shown, so clicks can report that app.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_container)
        CardView cvContainer;

        @BindView(R.id.tv_note)
        TextView tvNote;

        @BindView(R.id.imv_thumbnail)
        ImageView imvThumbnail;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.switch_lock)
        AppCompatCheckBox switchLock;



        private AppInfo mCurrApp;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            
            // Makes the card transparent and flat.
            cvContainer.setCardBackgroundColor(Color.TRANSPARENT);
            cvContainer.setCardElevation(0);
        }

        private void bindData(AppInfo app) {
                this.mCurrApp = app;
                tvName.setText(mCurrApp.getName());
                tvNote.setText(AppUtils.description(mContext,mCurrApp));
                // setBackground exists only from Jelly Bean on, so older versions use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    imvThumbnail.setBackgroundDrawable(app.getIcon());
                } else {
                    imvThumbnail.setBackground(app.getIcon());
                }
                // The checked state is read from storage on each bind, which resets recycled rows
                // to the right value.
                switchLock.setChecked(isAppLocked(mCurrApp.getPackageName()));

        }

        private void handleLockApp(){
            if (itfListener != null){
                // Passes the checkbox state at click time as the requested lock state.
                itfListener.handleLockApps(mCurrApp,switchLock.isChecked());
            }
        }

        @OnClick({R.id.switch_lock,R.id.cv_container})
        void onClick(View view){
            switch (view.getId()) {
                case R.id.cv_container:
                    // A tap on the card flips the checkbox by hand before reporting, since the
                    // card itself does not toggle it.
                    switchLock.setChecked(!switchLock.isChecked());
                    handleLockApp();
                    break;

                // The checkbox has already toggled itself by the time the click listener runs, so
                // its new state is reported as it is.
                case R.id.switch_lock:
                    handleLockApp();
                    break;
            }
        }
    }

}
