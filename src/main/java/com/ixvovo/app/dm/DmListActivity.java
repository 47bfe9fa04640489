/*
 * Shows two swipeable catalogue lists, switched by a two-tab segmented control: one is fetched
 * from the backend for the selected brands, the other holds catalogues already saved on the
 * device. onCreate can preselect a single brand from an intent extra, then loadEdmList requests
 * the backend list; the callback stores it in edmList and initView rebuilds both pagers. Tapping
 * an item opens the detail screen when its folder and stored record exist. Otherwise the item and
 * position are remembered and storage permission is requested, and DownloadImagesTask later saves
 * each image under a brand and catalogue folder and registers the catalogue locally. Deleting
 * removes those files and the record, then rebuilds the saved pager.
 */
package com.ixvovo.app.dm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.FilterSelectItem;
import com.ixvovo.app.game.list.ui.CircleIndicator;
import com.ixvovo.app.model.backend.dm.DmBody;
import com.ixvovo.app.model.backend.dm.DmResponse;
import com.ixvovo.app.model.backend.dm.EdmImageInfo;
import com.ixvovo.app.model.backend.dm.EdmInfo;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class DmListActivity extends FilterDmListActivity {

    private static final String TAG = "DmListActivit";
    private static final String BRAND_ID = "brand_id";
    
    @BindView(R.id.mydm_infinite_viewpager)
    public DmListViewPager mMyDmViewPager;
    @BindView(R.id.infinite_viewpager)
    public DmListViewPager mViewPager;
    @BindView(R.id.mydm_pager_indicator)
    CircleIndicator mMyDmIndicator;
    @BindView(R.id.segment_group)
    SegmentedGroup mSegmentedGroup;
    @BindView(R.id.pager_indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.myDmLayout)
    RelativeLayout mMyDmLayout;
    @BindView(R.id.txvRight)
    public TextView mBtnFilter;
    @BindView(R.id.emptyMyEdm)
    LinearLayout mEmptyMyEdm;
    @BindView(R.id.dmLayout)
    RelativeLayout mDmLayout;
    @BindView(R.id.emptyEdm)
    LinearLayout mEmptyEdm;
    @BindView(R.id.right_tab)
    RadioButton mMyDmTab;
    @BindView(R.id.left_tab)
    RadioButton mDmTab;
    

    /**
     * Backend catalogue list read by initDmViewPager. Each non-empty response replaces it whole;
     * it starts empty, so a failed first request still builds an empty pager.
     */
    private List<EdmInfo> edmList = new ArrayList<>();
    private DmListAdapter myDmAdapter;
    private DmListAdapter dmAdapter;
    /**
     * Holds whichever dialog was last shown through it: showDeleteConfirm stores the delete
     * confirmation here, and deleteEdm dismisses it once the files are gone.
     */
    private Utility2.MessageDialog progressDialog;
    /**
     * Names of requests still running, and the progress dialog is dismissed only when this is
     * empty. loadEdmList adds the callback's class name, so overlapping loads add equal entries
     * and each completion removes one of them.
     */
    private List<String> pendingRequests = new ArrayList<String>();

    private ResultCallback requestCallback = new ResultCallback<DmResponse>() {
        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            updateWorkStatus();
        }
        @Override
        public void onRequestFailure(boolean showDialog, String errorCode, String errorMessage) {
            Utility2.showDialogIf(mContext, showDialog, errorMessage);
            initView();
        }
        @Override
        public void onRequestSuccess(DmResponse data) {
            if (!data.isEmpty()) {
                edmList = data.getData().getEdm_list();
                initView();
            }
        }
    };
    
    /**
     * A null adapter counts as empty, which covers the time before a pager has been built.
     */
    private void updateEmptyView(DmListAdapter adapter, LinearLayout empty) {
        if (adapter == null || adapter.getCount() == 0)
            empty.setVisibility(View.VISIBLE);
        else if (adapter.getCount() != 0){
            empty.setVisibility(View.GONE);
        }
    }
    
    private DmListAdapter.OnDeleteListener createDeleteListener() {
        return (edmInfo, position) -> showDeleteConfirm(edmInfo);
    }

    /**
     * For a folder, only its direct children are deleted; a plain file is deleted itself. The
     * stored record goes next, and the saved pager is rebuilt from storage so the item disappears
     * at once.
     */
    private void deleteEdm(EdmInfo edmInfo) {
        File dirFile = DmHelper.getEdmDir(mContext, edmInfo);
        if (dirFile.isDirectory()) {
            String[] children = dirFile.list();
            for (String child : children) {
                new File(dirFile, child).delete();
            }
        } else {
            dirFile.delete();
        }
        //  刪除所有檔案後，一併重新取得資料庫中之DM資訊
        DmHelper.removeEdmInfo(mContext, edmInfo);
        initMyDmViewPager();
        updateEmptyView(myDmAdapter, mEmptyMyEdm);
        progressDialog.getDialog().dismiss();
    }

    private void showDeleteConfirm(EdmInfo edmInfo) {
        progressDialog = Utility2.showDialogWithCancelTextAndListener(
                mContext, getString(R.string.g_hint),
                getString(R.string.edmlist_a_ifdelete),
                getString(R.string.edmlist_a_delete),
                getString(R.string.edmlist_a_cancel), view -> deleteEdm(edmInfo));
    }

    /**
     * Replaces the selection with exactly one brand. Every item is deselected first, then each
     * item whose brand id matches is selected and the brand at the same index goes into
     * savedBrandIds; for example, brand "7" on the third item leaves only that item selected.
     */
    private void applyBrandFilter(String brandId) {
        selectedBrandIds.clear();
        selectedBrandIds.add(brandId);
        updateBrandCount(selectedBrandIds, brands.size(), btnBrandSelect, brandCount, brandCountLayout);

        for (int i = 0; i < brands.size(); i++) {
            ((FilterSelectItem) formAdapter.getItem(i)).deselect();
        }
        for (int i = 0; i < formAdapter.getCount(); i++) {
            for (String brand_id: selectedBrandIds) {
                if (((FilterSelectItem) formAdapter.getItem(i)).getBrandId().equals(brand_id)) {
                    ((FilterSelectItem) formAdapter.getItem(i)).select();
                    savedBrandIds.add(brands.get(i).getId());
                }
            }
        }

        updateSelectAllButton();
    }

    private DmListAdapter.OnItemClickListener createItemClickListener() {
        return new DmListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EdmInfo edmInfo, int position) {
                sendGAClick(R.string.ga_myedm_list, R.string.ga_category_edm, R.string.ga_action_readedm,
                        getString(R.string.ga_label_edmdetail, edmInfo.getTitle(), edmInfo.getId()));
                // Both the folder and a stored record with a non-empty id are needed to open the
                // detail screen. Otherwise the item and its position are kept for the download
                // that follows the permission request.
                if (DmHelper.getEdmDir(mContext, edmInfo).exists()
                        && !DmHelper.getEdmInfo(mContext, edmInfo.getId()).getId().equals("")) {
                    DmDetailActivity.launch(mContext, edmInfo.getId());
                } else {
                    clickedEdm = edmInfo;
                    clickedPosition = position;
                    DmPermissionHelper.requestStoragePermission(DmListActivity.this);
                }
            }
        };
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DmListActivity.class);
        activity.startActivity(intent);
    }
    
    private void getData() {
        if (getIntent() == null) return;
        Uri intentUri = getIntent().getData();
        if (intentUri == null) return;
        intentUri.getHost().equals(getString(R.string.host_edm));
    }


    /**
     * The offscreen limit equals the item count so every page stays attached; DownloadImagesTask
     * finds a page's holder through getChildAt(position). Any exception is printed and swallowed,
     * which can leave the earlier adapter in place.
     */
    private void initDmViewPager() {
        try {
            dmAdapter = new DmListAdapter(this, edmList, false);
            mViewPager.setOffscreenPageLimit(edmList.size());
            mViewPager.setPageTransformer(false, new DmPageTransformer());
            mViewPager.setAdapter(dmAdapter);
            mIndicator.setViewPager(mViewPager);
            dmAdapter.setItemClickListener(createItemClickListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMyDmViewPager() {
        try {
            // The saved list is read from storage on every call, so each rebuild reflects
            // downloads and deletions. The true flag and the delete listener mark this as the
            // saved-catalogue pager.
            myDmAdapter = new DmListAdapter(this, DmHelper.getEdmInfoList(mContext), true);
            mMyDmViewPager.setOffscreenPageLimit(DmHelper.getEdmInfoList(mContext).size());
            mMyDmViewPager.setPageTransformer(false, new DmPageTransformer());
            mMyDmViewPager.setAdapter(myDmAdapter);
            mMyDmIndicator.setViewPager(mMyDmViewPager);
            myDmAdapter.setItemClickListener(createItemClickListener());
            myDmAdapter.setDeleteListener(createDeleteListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RadioButton.toggle only ever checks a radio button. Checking the right tab and then the left
     * fires the listener for both, so the saved pager is rebuilt and the screen ends on the
     * backend tab. The listener has to be set before the toggles or neither branch runs.
     */
    private void initView() {
        initDmViewPager();
        initMyDmViewPager();
        setupTabListener();
        mMyDmTab.toggle();
        mDmTab.toggle();
    }

    private void initToolbar() {
        if (toolbarTitle != null)
            toolbarTitle.setText(getString(R.string.edmlist_title));
        if (mTxvRight != null)
            mTxvRight.setText(getString(R.string.edmlist_b_filter));
    }

    /**
     * DmBody is built from selectedBrandIds at call time, so the filter in effect right now
     * decides which brands are requested.
     */
    private void loadEdmList() {
        showProgressDialog();
        pendingRequests.add(requestCallback.getClass().getName());
        ApiClient.getInstance().requestDm(new DmBody(selectedBrandIds), new CallbackSubscriber(mContext, requestCallback));
    }
    
    private void setupTabListener() {
        mSegmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The left tab only swaps visibility. The right tab rebuilds the saved pager
                // first, so its empty view reflects current storage.
                switch (checkedId) {
                    case R.id.left_tab:
                    mMyDmLayout.setVisibility(View.GONE);
                    mDmLayout.setVisibility(View.VISIBLE);
                    updateEmptyView(dmAdapter, mEmptyEdm);
                    sendGAScreenName(R.string.ga_edm_list);
                    break;
                    case R.id.right_tab:
                    initMyDmViewPager();
                    mMyDmLayout.setVisibility(View.VISIBLE);
                    mDmLayout.setVisibility(View.GONE);
                    updateEmptyView(myDmAdapter, mEmptyMyEdm);
                    sendGAScreenName(R.string.ga_myedm_list);
                    break;
                }
            }
        });
    }
    
    public static void launch(Activity activity, String brand_id) {
        Intent intent = new Intent(activity, DmListActivity.class);
        intent.putExtra(BRAND_ID, brand_id);
        activity.startActivity(intent);
    }

    /**
     * Called after each completed request; the dialog stays up while any request is still pending.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) dismissProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
        initToolbar();
        // applyBrandFilter runs before loadEdmList, so the very first request is already limited
        // to the brand from the extra.
        String brand_id = getIntent().getStringExtra(BRAND_ID);
        if (!TextUtils.isEmpty(brand_id)) applyBrandFilter(brand_id);
        loadEdmList();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dm_list_filter;
    }

    @OnClick(R.id.txvRight)
    void openFilter() {
        mDrawer.openDrawer(Gravity.END);
    }

    @OnClick(R.id.btnOk)
    void performFilter() {
        // With the menu showing, this closes the drawer and reloads using the current selection;
        // otherwise it falls through to the no-argument applyBrandFilter.
        if (menuLayout.getVisibility() == View.VISIBLE) {
            mDrawer.closeDrawer(Gravity.END);
            loadEdmList();
        } else {
            applyBrandFilter();
        }
    }
    
    // 下載電子刊物圖片時使用的AsyncTask
    private class DownloadImagesTask extends AsyncTask<Void, Integer, Void> {
        private static final String TAG = "AddDownLoadQueueTask";
        /**
         * Number of images saved so far. It grows only while no failure has occurred, so after a
         * failure the reported progress stays where it stopped.
         */
        private Integer downloadedCount = 0;
        /**
         * Volatile because the load callbacks write it while onProgressUpdate reads it on the UI
         * thread.
         */
        private volatile boolean failed = false;
        /**
         * Held weakly so the task does not keep the context alive; if the context has been
         * collected, doInBackground cancels the task.
         */
        private final WeakReference<Context> contextRef;
        private final int position;
        private EdmInfo edm;
        
        DownloadImagesTask(EdmInfo edm, Context context, int position) {
            this.contextRef = new WeakReference<>(context);
            this.position = position;
            this.edm = edm;
        }

        /**
         * Compares canonical paths with a trailing separator, so a name whose dot-dot parts
         * resolve outside fails. For example, with root /a/edm the prefix is /a/edm/:
         * /a/edm/b/1/x.jpg passes, while /a/edm2/x.jpg fails even though it shares the text
         * /a/edm.
         */
        private boolean isInsideDir(File baseDir, File file) {
            try {
                String basePath = baseDir.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * Any existing file is removed first so each save writes a fresh JPEG at quality 90; the
         * stream is flushed before closing.
         */
        private void saveBitmap(Bitmap bitmap, String dirPath, String fileName) throws IOException {
            File imageFile = new File(dirPath, fileName);
            imageFile.mkdirs();
            if (imageFile.exists()) {
                imageFile.delete();
            }
            FileOutputStream fout = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
            fout.flush();
            fout.close();
        }

        @Override
        protected Void doInBackground(Void... params) {
            final Context context = contextRef.get();
            if (context == null) {
                cancel(true);
                return null;
            }

            String brandId = edm.getBrand_id();
            String edmId = edm.getId();

            for (EdmImageInfo edmImageInfo: edm.getEdm_image_info()) {
                final String dmPath = DmHelper.getEdmRootDir(context) + brandId + "/" + edmId;
                final String imgUrl = edmImageInfo.getFeature_image().getUrl();
                final String fileName = DmHelper.substringAfterLast(imgUrl, "/");
                // An image whose file name would land outside the root folder is not loaded; it
                // marks the whole download failed and reports progress.
                if (!isInsideDir(new File(DmHelper.getEdmRootDir(context)), new File(dmPath, fileName))) {
                    failed = true;
                    publishProgress(downloadedCount);
                    continue;
                }

                Utility2.logString(TAG, "[START] => [dmPath]:" + dmPath + "\n[imgUrl]:" + imgUrl);

                RequestBuilder<Bitmap> target = Glide.with(context).asBitmap();
                target.load(imgUrl);
                target.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {}

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        failed = true;
                        publishProgress(downloadedCount);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            saveBitmap(resource, dmPath, fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                            failed = true;
                        }
                        Utility2.logString(TAG, "[COMPLETED] => [dmPath]:" + dmPath + "\n[imgUrl]:" + imgUrl);
                        // Reports the new count on success but the unchanged count once anything
                        // has failed. For example, with 2 saved and a third save failing, it
                        // reports 2 again.
                        publishProgress(failed ? downloadedCount : ++downloadedCount);
                    }
                });

            }

            return null;
        }


        @Override
        protected void onPostExecute(Void unused) {
            Utility2.logString(TAG, "[onPostExecute]");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            try {
                if (mViewPager != null
                        && mViewPager.getChildAt(position) != null) {
                    DmListAdapter.ViewHolder holder = (DmListAdapter.ViewHolder) mViewPager.getChildAt(position).getTag();
                    if (holder != null) {
                        Integer nowDownloadPercent = (int) (((float) values[0] / edm.getEdm_image_info().size()) * 100);
                        Utility2.logString(TAG, "[nowDownloadPercent] => " + nowDownloadPercent +  " %");
                        holder.txvPercent.setText(getString(R.string.edmlist_download, String.valueOf(nowDownloadPercent)));
                        holder.dmProgressLayout.setProgress(nowDownloadPercent);
                        if (failed) {
                            holder.txvPercent.setText(getString(R.string.edmlist_download, "0"));
                            holder.downloadLayout.setVisibility(View.GONE);
                        } else if (downloadedCount == edm.getEdm_image_info().size()) {
                            Toast.makeText(DmListActivity.this, getString(R.string.edmlist_done, edm.getTitle()),
                                    Toast.LENGTH_SHORT).show();
                            holder.txvPercent.setText(getString(R.string.edmlist_download, "0"));
                            holder.downloadLayout.setVisibility(View.GONE);
                            DmHelper.saveEdmInfo(mContext, edm);
                            initMyDmViewPager();
                            updateEmptyView(myDmAdapter, mEmptyMyEdm);
                        }
                    }
                }
                Utility2.logString(TAG, "[onProgressUpdate] => " + values[0] + "/" + edm.getEdm_image_info().size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (mViewPager != null
                        && mViewPager.getChildAt(position) != null) {
                    DmListAdapter.ViewHolder holder = (DmListAdapter.ViewHolder) mViewPager.getChildAt(position).getTag();
                    if (holder != null) holder.downloadLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 點擊電子刊物項目後，等待取得權限再下載的項目及其位置

    private EdmInfo clickedEdm;
    /**
     * Set together with clickedEdm by an item click, while storage permission is being requested.
     */
    private Integer clickedPosition;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission result to DmPermissionHelper along with this activity.
        DmPermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);
    }
    
    /**
     * A catalogue needs at least one image entry to start a download, or a toast explains it
     * cannot be downloaded yet. Each call runs on a new cached thread pool.
     */
    void downloadEdmImages() {
        if (clickedEdm != null && clickedEdm.getEdm_image_info() != null && clickedEdm.getEdm_image_info().size() > 0) {
            DownloadImagesTask downloadImagesTask = new DownloadImagesTask(clickedEdm, mContext, clickedPosition);
            downloadImagesTask.executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            String descriptionInfoNoImage = "此本型錄尚未開放下載，敬請期待！";
            Toast.makeText(this, descriptionInfoNoImage, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Package-visible, not private, so code in this package can show the settings dialog when
     * storage access is missing.
     */
    void showStoragePermissionDialog() {
        Utility2.showPermissionSettingsDialog(
                mContext, getString(R.string.edmlist_storageaccess_android));
    }
}
