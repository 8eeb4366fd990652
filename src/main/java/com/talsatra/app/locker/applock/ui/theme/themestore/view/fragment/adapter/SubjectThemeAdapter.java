/*
 * Binds theme subjects of one type to grid cells that show a name, a preview and a check mark on
 * the subject currently applied. setData copies the caller's list into mList. Each holder
 * remembers the subject it last bound, so a container click hands that subject to the listener. A
 * preview comes either from a thumbnail URL through MyViewUtils or from drawable ids through
 * Picasso. The check mark compares the adapter's type and the subject with what ThemeModules has
 * stored.
 */
package com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.utils.AndroidUtils;
import com.talsatra.app.locker.applock.utils.MyTextUtils;
import com.talsatra.app.locker.applock.utils.MyViewUtils;
import com.obralix.lock.themes.ThemeModules;
import com.obralix.lock.themes.ThemeSubjectHelper;
import com.obralix.lock.themes.object.ThemeSubject;

import java.util.ArrayList;

public class SubjectThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    /**
     * Owned by the adapter: setData copies into it, so later changes to the caller's list do not
     * show.
     */
    private ArrayList<ThemeSubject> mList = new ArrayList<>();
    /**
     * Compared with the stored current type; when they differ, no subject in this adapter shows a
     * check mark.
     */
    private int mTypeTheme;

    public interface ItfSubjectThemesListener {
        void onThemeSubjectClick(ThemeSubject subject);
    }

    /**
     * While null, clicks on a subject are ignored.
     */
    private ItfSubjectThemesListener mListener;

    public SubjectThemeAdapter(Context context, int typeTheme) {
        mContext = context;
        mTypeTheme = typeTheme;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_store_subject, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Binding updates the holder's remembered subject, so a click after recycling reports the
        // subject now on screen.
        myViewHolder.bindData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Replaces the contents instead of merging them; callers must call notifyDataSetChanged
     * afterwards.
     */
    public void setData(ArrayList<ThemeSubject> list) {
        mList.clear();
        mList.addAll(list);
    }

    public void setItfSubjectThemesListener(ItfSubjectThemesListener itfSubjectThemesListener) {
        mListener = itfSubjectThemesListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set by bindData and read by onClick; it is null until the first bind.
         */
        private ThemeSubject mCurThemeSubject;

        @BindView(R.id.img_item_theme_preview)
        ImageView imgPreview;

        @BindView(R.id.img_item_them_check)
        ImageView imgCheck;

        @BindView(R.id.tv_subject)
        TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reached through the binding class's debouncing listener, which is attached only to
         * view_container.
         */
        @OnClick(R.id.view_container)
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.view_container:
                    if (mListener != null)
                        mListener.onThemeSubjectClick(mCurThemeSubject);
                    break;
            }
        }

        private void bindData(ThemeSubject subject) {
            mCurThemeSubject = subject;
            tvName.setText(ThemeSubjectHelper.getInstance().getDisplayName(mContext, subject));
            // A default subject always takes the drawable path. Other subjects use the thumbnail
            // URL when it is non-empty, with the subject's preview drawable as placeholder, and
            // fall back to drawables otherwise.
            if (subject.isThemeDefault()) {
                loadImageFromDrawId(imgPreview, subject);
            } else if(!MyTextUtils.isEmpty(subject.getThumbnail())) {
                MyViewUtils.loadPhotoWithPicasso(mContext, subject.getThumbnail(), imgPreview, getThemeModules().getPreviewOfThemeSubject(subject));
            } else {
                loadImageFromDrawId(imgPreview, subject);
            }

            imgCheck.setVisibility(isSubjectApplied() ? View.VISIBLE: View.GONE);
        }

        private boolean isSubjectApplied() {
            // The type must match first. In default mode only a default subject is applied.
            // Otherwise the subject whose app id equals the saved package is applied, but only
            // while that app is installed. For example, a matching type with defaults off and the
            // saved package of an uninstalled app gives false.
            if(mTypeTheme != getThemeModules().getCurrentTypeTheme(mContext)) {
                return false;
            }

            if(getThemeModules().isUseThemeDefaults(mContext) && mCurThemeSubject.isThemeDefault()) {
                return true;
            } else if(!getThemeModules().isUseThemeDefaults(mContext)) {
                String pkgNameAppliedTheme = getThemeModules().getApkThemeSelected(mContext);
                if(pkgNameAppliedTheme.equals(mCurThemeSubject.getAppId())) {
                    return AndroidUtils.isAppInstalled(mContext, mCurThemeSubject.getAppId());
                }
            }

            return false;
        }

        private void loadImageFromDrawId(ImageView imgPreview, int drawableId, int placeholderId) {
            Picasso.with(mContext)
                    .load(drawableId)
                    .placeholder(placeholderId)
                    .into(imgPreview);
        }

        /**
         * The subject's preview drawable serves as the placeholder while the thumbnail drawable
         * loads, and stands in for a subject without one.
         */
        private void loadImageFromDrawId(ImageView imgPreview, ThemeSubject subject) {
            int defaultThumbnail = getThemeModules().getPreviewOfThemeSubject(subject);
            // For example, a thumbDrawId of 0 or below loads the preview drawable itself, with the
            // same drawable as placeholder.
            int thumbnail = subject.getThumbDrawId() > 0 ? subject.getThumbDrawId() : defaultThumbnail;
            loadImageFromDrawId(imgPreview, thumbnail, defaultThumbnail);
        }
    }

    public ThemeModules getThemeModules() {
        // Looked up on every call, so each bind reads the stored theme state afresh.
        return ThemeModules.getInstance();
    }
}
