/*
 * Bottom section of a detail page that previews up to two news entries or two coupons side by
 * side, with a More button. Each filling constructor stores its list, sets the heading and calls
 * bind. bind sizes both images as half-screen squares and lays out the section according to the
 * list size. Item taps and More taps go to listeners set afterwards, and both listeners are read
 * from their fields at tap time.
 */
package com.ixvovo.app.formItem;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.google.gson.Gson;
import com.linkwish.util.AndroidUtils;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;
import com.ixvovo.app.model.backend.coupon.CouponDetail;
import com.ixvovo.wmaformview.item.FormItem;

import java.util.List;

public class CoverDetailBottomItem extends FormItem {

	@BindView(R.id.layout)
	RelativeLayout layout;

	@BindView(R.id.titleStr)
	TextView titleStr;

	@BindView(R.id.left_layout)
	LinearLayout left_layout;
	@BindView(R.id.left_img)
	ImageView left_img;
	@BindView(R.id.left_title)
	TextView left_title;
	@BindView(R.id.left_subtitle)
	TextView left_subtitle;

	@BindView(R.id.right_layout)
	LinearLayout right_layout;
	@BindView(R.id.right_img)
	ImageView right_img;
	@BindView(R.id.right_title)
	TextView right_title;
	@BindView(R.id.right_subtitle)
	TextView right_subtitle;

	@BindView(R.id.btnMore)
	TextView btnMore;


	private static String TAG = CoverDetailBottomItem.class.getSimpleName();
	private ItemClickListener itemListener;
	private MoreClickListener moreListener;
	/**
	 * Only one of news and coupons is set, depending on the constructor used; bind reads the one
	 * its TYPE selects.
	 */
	private List<NewsAndCoverDetail> news;
	private List<CouponDetail> coupons;

	private Activity activity;


	private enum TYPE {
		COUPON, NEWS
	}

	public interface ItemClickListener{
		void onItemClick(String id);

	}
	public interface MoreClickListener{
		void onMoreClick();
	}

	/**
	 * Binds the views but does not call bind, so the section keeps its inflated layout and has no
	 * click handlers.
	 */
	public CoverDetailBottomItem(Activity activity) {
		super(activity);
		this.activity = activity;
		ButterKnife.bind(this, getView());
	}

	/**
	 * The argument order differs from the coupon constructor because both lists erase to List, so
	 * overloads with the same order would clash.
	 */
	public CoverDetailBottomItem(Activity activity, List<NewsAndCoverDetail> news, String titleStr) {
		this(activity);
		this.news = news;
		this.titleStr.setText(titleStr);
		bind(TYPE.NEWS);
	}
	public CoverDetailBottomItem(Activity activity, String titleStr, List<CouponDetail> coupons) {
		this(activity);
		this.coupons = coupons;
		this.titleStr.setText(titleStr);
		bind(TYPE.COUPON);
	}
	private void bind(TYPE type) {

		String couponStr = "couponList:" + new Gson().toJson(coupons);
		String newsStr = "newsList:" + new Gson().toJson(news);

		// moreListener is checked when tapped, so it may be set after construction; with none set,
		// the tap does nothing.
		btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (moreListener != null) {
					moreListener.onMoreClick();
				}
			}
		});
		// Both images become squares half the screen width: a 1080 px screen gives 540 by 540, and
		// 1081 px also gives 540 because of integer division.
		left_img.getLayoutParams().width = AndroidUtils.getScreenWidth(activity)/2;
		left_img.getLayoutParams().height = AndroidUtils.getScreenWidth(activity)/2;
		right_img.getLayoutParams().width = AndroidUtils.getScreenWidth(activity)/2;
		right_img.getLayoutParams().height = AndroidUtils.getScreenWidth(activity)/2;
		switch (type){
			case NEWS:
				// A null list skips all layout and listener setup.
				if (news != null) {
					// By size: 0 hides layout, 1 fills the left tile only, 2 fills both tiles, and
					// 3 or more fill the first two. More is hidden for 1 and 2 and left as
					// inflated for 3 or more.
					switch (news.size()) {
						case 0:
							layout.setVisibility(View.GONE);
							break;
						case 1:
							left_title.setText(news.get(0).getTitle());
							left_subtitle.setText(news.get(0).getPublish_date());
							right_layout.setVisibility(View.GONE);
							ImageLoader.loadMapImage(activity,left_img,news.get(0).getFeature_image_small().getUrl());
							// A lone left tile gets a fixed half-screen width instead of its
							// layout width.
							setLeftLayoutHalfWidth();
							btnMore.setVisibility(View.GONE);
							break;
						case 2:
							left_title.setText(news.get(0).getTitle());
							left_subtitle.setText(news.get(0).getPublish_date());
							right_title.setText(news.get(1).getTitle());
							right_subtitle.setText(news.get(1).getPublish_date());

							ImageLoader.loadMapImage(activity,left_img,news.get(0).getFeature_image_small().getUrl());
							ImageLoader.loadMapImage(activity,right_img,news.get(1).getFeature_image_small().getUrl());
							btnMore.setVisibility(View.GONE);
							break;
						// Same as case 2 except that More is not hidden; entries after the second
						// are not displayed.
						default:
							left_title.setText(news.get(0).getTitle());
							left_subtitle.setText(news.get(0).getPublish_date());
							right_title.setText(news.get(1).getTitle());
							right_subtitle.setText(news.get(1).getPublish_date());

							ImageLoader.loadMapImage(activity,left_img,news.get(0).getFeature_image_small().getUrl());
							ImageLoader.loadMapImage(activity,right_img,news.get(1).getFeature_image_small().getUrl());
							break;
					}

					// itemListener is read when a tile is tapped, so setItemClickListener must be
					// called before the first tap. Listeners are added for every size, but while
					// right_layout is GONE its listener receives no taps.
					left_layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							itemListener.onItemClick(news.get(0).getId());
						}
					});

					right_layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							itemListener.onItemClick(news.get(1).getId());
						}
					});
				}
				break;
			case COUPON:
				// Mirrors the NEWS branch with coupon titles, dates, images and ids.
				if (coupons != null) {
					switch (coupons.size()) {
						case 0:
							layout.setVisibility(View.GONE);
							break;
						case 1:
							left_title.setText(coupons.get(0).getTitle());
							left_subtitle.setText(coupons.get(0).getPublish_date());
							right_layout.setVisibility(View.GONE);
							ImageLoader.loadMapImage(activity, left_img, coupons.get(0).getFeature_image_small().getUrl());
							setLeftLayoutHalfWidth();
							btnMore.setVisibility(View.GONE);
							break;
						case 2:
							left_title.setText(coupons.get(0).getTitle());
							left_subtitle.setText(coupons.get(0).getPublish_date());
							right_title.setText(coupons.get(1).getTitle());
							right_subtitle.setText(coupons.get(1).getPublish_date());

							ImageLoader.loadMapImage(activity, left_img, coupons.get(0).getFeature_image_small().getUrl());
							ImageLoader.loadMapImage(activity, right_img, coupons.get(1).getFeature_image_small().getUrl());
							btnMore.setVisibility(View.GONE);

							break;
						default:
							left_title.setText(coupons.get(0).getTitle());
							left_subtitle.setText(coupons.get(0).getPublish_date());
							right_title.setText(coupons.get(1).getTitle());
							right_subtitle.setText(coupons.get(1).getPublish_date());

							ImageLoader.loadMapImage(activity, left_img, coupons.get(0).getFeature_image_small().getUrl());
							ImageLoader.loadMapImage(activity, right_img, coupons.get(1).getFeature_image_small().getUrl());
							break;
					}

					left_layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							itemListener.onItemClick(coupons.get(0).getId());
						}
					});

					right_layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							itemListener.onItemClick(coupons.get(1).getId());
						}
					});
				}
				break;
		}
	}

	/**
	 * Replaces left_layout's layout params with new ones: width (int)(screen width × 0.5), for
	 * example 540 on a 1080 px screen, and WRAP_CONTENT height.
	 */
	private void setLeftLayoutHalfWidth(){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(AndroidUtils.getScreenWidth(activity)*0.5), LinearLayout.LayoutParams.WRAP_CONTENT);
		left_layout.setLayoutParams(params);
	}

	@Override
	public String getValue() {
		return null;
	}

	/**
	 * Takes effect for later taps, because the tile handlers read this field when clicked.
	 */
	public void setItemClickListener(ItemClickListener itemClickListener){
		this.itemListener = itemClickListener;
	}
	public void setMoreClickListener(MoreClickListener moreClickListener){
		this.moreListener = moreClickListener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_item_cover_detail_bottom;
	}
}
