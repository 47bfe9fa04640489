/*
 * Builds one ViewPager page per EdmInfo in a list, with the brand name, title, date range and
 * feature image, and passes taps on to caller-set listeners. In delete mode each page gets a
 * delete button, and pages of expired items turn their whole-row tap into a delete.
 * instantiateItem returns the inflated view itself, and destroyItem and isViewFromObject both rely
 * on that.
 */
package com.ixvovo.app.dm;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.dm.EdmInfo;

import java.util.ArrayList;
import java.util.List;

public class DmListAdapter extends PagerAdapter {

	private static String TAG = "DmListAdapter";

	private Activity activity;
	private LayoutInflater inflater;

	/**
	 * The constructor keeps the caller's list reference, so getCount and the pages follow whatever
	 * that list holds.
	 */
	private List<EdmInfo> items = new ArrayList<>();
	/**
	 * Overwritten with each page's brand as pages are built, so it only holds the brand of the
	 * most recently built page.
	 */
	private BrandInfo brand;
	private boolean showDeleteButton = false;
	private OnDeleteListener deleteListener;
	private OnItemClickListener itemClickListener;

	public DmListAdapter(Activity activity, List<EdmInfo> items, boolean showDeleteButton) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		this.showDeleteButton = showDeleteButton;
	}

	public void setDeleteListener(OnDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void setItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Removes the page view that instantiateItem added; object is that same view.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {

		// Inflated with attachToRoot false so that layout params come from container, and the view
		// is added by hand further down.
		View convertView = inflater.inflate(R.layout.item_dm_list, container, false);
		ViewHolder viewHolder = new ViewHolder(convertView);

		final EdmInfo edmInfo = items.get(position);

		// The brand is looked up per page from the item's brand id.
		brand = BrandStorage.findBrandById(activity, edmInfo.getBrand_id());

		viewHolder.txvBrandName.setText(brand.getName());
		viewHolder.title.setText(edmInfo.getTitle());
		viewHolder.subTitle.setText(activity.getString(R.string.edmlist_date, edmInfo.getOnline_datetime(), edmInfo.getOffline_datetime()));
		Utility2.loadImageWithLoader(activity, edmInfo.getFeature_image().getUrl(), viewHolder.featureImage, viewHolder.progressLayout);

		// The position seen by the listener is the one this page was built for, captured when the
		// page was created.
		viewHolder.wholeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClickListener.onItemClick(edmInfo, position);
			}
		});

		if (showDeleteButton) {
			viewHolder.btnDelete.setVisibility(View.VISIBLE);
			viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteListener.onDelete(edmInfo, position);
				}
			});
		} else {
			viewHolder.btnDelete.setVisibility(View.GONE);
		}

		// An expired item in delete mode shows the outdated overlay and replaces the click set
		// above, so tapping the row deletes it instead of opening it; outside delete mode expired
		// items open like any other.
		if (edmInfo.isExpired() && showDeleteButton) {
			viewHolder.outdateLayout.setVisibility(View.VISIBLE);
			viewHolder.wholeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteListener.onDelete(edmInfo, position);
				}
			});
		} else {
			viewHolder.outdateLayout.setVisibility(View.GONE);
		}

		// The holder is stored on the page view as its tag.
		convertView.setTag(viewHolder);
		container.addView(convertView);

		return convertView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key object.
		return view == object;
	}

	public interface OnDeleteListener {
		void onDelete(EdmInfo edm, int position);
	}

	public interface OnItemClickListener {
		void onItemClick(EdmInfo edm, int position);
	}

	/**
	 * Field names match the ids looked up by the matching binding class, which ButterKnife.bind
	 * uses to fill them from the inflated page.
	 */
	class ViewHolder {
		@BindView(R.id.wholeLayout) LinearLayout wholeLayout;
		@BindView(R.id.featureImage) ImageView featureImage;
		@BindView(R.id.progressLayout) ProgressBar progressLayout;
		@BindView(R.id.title) TextView title;
		@BindView(R.id.subTitle) TextView subTitle;
		@BindView(R.id.txvBrandName) TextView txvBrandName;
		@BindView(R.id.downloadLayout) LinearLayout downloadLayout;
		@BindView(R.id.txvPercent) TextView txvPercent;
		@BindView(R.id.dmProgressLayout) ProgressBar dmProgressLayout;
		@BindView(R.id.btnDelete) ImageView btnDelete;
		@BindView(R.id.outdateLayout) LinearLayout outdateLayout;



		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

}
