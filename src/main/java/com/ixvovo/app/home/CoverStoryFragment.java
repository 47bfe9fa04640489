/*
 * Shows one cover story on the home screen as a large tappable image with its title. newInstance
 * stores the story in the fragment arguments. onCreate reads it back and looks up its brand, and
 * onActivityCreated then lays out the content, always in the style-two form: the style-one views,
 * publish date and bottom mask are hidden, and the image loads behind a progress bar. A tap on the
 * image either closes the host drawer, or records a screen hit and opens the story's redirect URL
 * or the detail activity. The host activity is cast to MainActivity, so it must be one.
 */
package com.ixvovo.app.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.BaseFragment;
import com.ixvovo.app.TrackingHelper;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;
import com.ixvovo.app.model.backend.brand.BrandInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoverStoryFragment extends BaseFragment {
    private static final String TAG = "CoverStoryFragment";

    private static final String DATA = "DATA";

    /**
     * Static, so one field is shared by every instance. Each fragment still reads its own story
     * through getArguments, not through this field.
     */
    private static Bundle args = null;

    private NewsAndCoverDetail detail;

    @BindView(R.id.styleOneLayout)
    RelativeLayout styleOneLayout;
    @BindView(R.id.featureImage)
    ImageView featureImage;
    @BindView(R.id.accessaryImage)
    CircleImageView accessaryImage;
    @BindView(R.id.publishDate)
    TextView publishDate;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txvSubTitle1)
    TextView subTitle;
    @BindView(R.id.summery)
    TextView summery;
    @BindView(R.id.progressLayout)
    ProgressBar progressLayout;
    @BindView(R.id.shadow_view_down)
    View mMaskGradationBottom;
    @BindView(R.id.styleTwoTitle)
    TextView styleTwoTitle;
    @BindView(R.id.styleTwoFeatureImage)
    ImageView mStyleTwoFeatureImage;
    @BindView(R.id.styleTwoProgressBar)
    ProgressBar mStyleTwoProgressBar;

    private BrandInfo brandInfo;

    /**
     * Use this factory, because loadArguments expects the story under DATA in the arguments.
     */
    public static CoverStoryFragment newInstance(NewsAndCoverDetail detail) {
        CoverStoryFragment frg = new CoverStoryFragment();

        args = new Bundle();
        args.putSerializable(DATA, detail);
        frg.setArguments(args);
        return frg;
    }

    private void loadArguments() {
        args = getArguments();
        // Without arguments set by newInstance, getArguments returns null and this line throws.
        detail = (NewsAndCoverDetail) args.getSerializable(DATA);

        // The brand lookup needs both the activity and the story, so it runs after the story is
        // read.
        brandInfo = BrandStorage.findBrandById(getActivity(), detail.getBrand_id());
    }

    /**
     * Also hides the style-two image, which loadFeatureImage makes visible again right after this
     * call.
     */
    private void hideStyleOneViews() {
        styleOneLayout.setVisibility(View.GONE);
        mStyleTwoFeatureImage.setVisibility(View.GONE);
    }

    private void hideMetaViews() {
        publishDate.setVisibility(View.GONE);
        mMaskGradationBottom.setVisibility(View.GONE);

        showStyleTwoTitle();
    }

    private void showStyleTwoTitle() {
        styleTwoTitle.setVisibility(View.VISIBLE);
        styleTwoTitle.setText(detail.getTitle());
    }

    /**
     * Errors from the image setup are caught here, so the title still gets shown by hideMetaViews.
     */
    private void setupContent() {
        try {
            loadFeatureImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideMetaViews();
    }

    private void loadFeatureImage() {
        try {
            hideStyleOneViews();
            mStyleTwoFeatureImage.setVisibility(View.VISIBLE);
            // A placeholder fills the view until the loader calls back.
            mStyleTwoFeatureImage.setImageResource(R.mipmap.img_a2_loadinghome_n);
            mStyleTwoProgressBar.setVisibility(View.VISIBLE);

            // On success the progress bar goes and the image fades in. On failure only the
            // progress bar goes, so the placeholder stays. A missing feature image throws here and
            // is caught below.
            ImageLoader.loadHomeImage(getActivity(), mStyleTwoFeatureImage, detail.getFeature_image().getUrl(), new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSuccess() {
                    mStyleTwoProgressBar.setVisibility(View.GONE);
                    Utility2.fadeIn(mStyleTwoFeatureImage);
                }

                @Override
                public void onFailed() {
                    mStyleTwoProgressBar.setVisibility(View.GONE);
                }
            });
            mStyleTwoFeatureImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDetail() {
        try {
            // While the drawer is open, a tap only closes it and opens nothing.
            if (((MainActivity) getActivity()).drawerOpen) {
                ((MainActivity) getActivity()).closeDrawerLayout();
            } else {
                TrackingHelper.trackScreen(getActivity(), detail.getTitle());
                // A non-empty redirect URL opens in any app that handles VIEW with the browsable
                // category. An empty one launches the in-app detail activity by story id.
                if (!detail.getRedirect_url().equals("")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(detail.getRedirect_url()));
                    try {
                        // The redirect URL is passed to showMessage with the home analytics string
                        // ids before the activity starts.
                        showMessage(R.string.ga_home, R.string.ga_category_info, R.string.ga_action_covernews, detail.getRedirect_url());
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    CoverStoryDetailActivity.launch(getActivity(), detail.getId());
                }
            }
        } catch (Exception ex) {
            String error = "error:" + ex;
        }
    }

    /**
     * Taps on the surrounding cover layout only close the drawer, even when it is already shut.
     */
    @OnClick(R.id.coverStoryLayout)
    void cover() {
        ((MainActivity) getActivity()).closeDrawerLayout();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are laid out here rather than in onCreate, because by this point the
        // fragment's view, and the fields bound to it, exist.
        setupContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The story is read in onCreate, which runs before onActivityCreated, so detail is set by
        // the time setupContent uses it.
        loadArguments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cover_story;
    }
}
