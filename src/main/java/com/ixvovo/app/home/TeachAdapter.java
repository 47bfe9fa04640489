/*
 * Shows a fixed four-page walkthrough in a view pager. Each page inflates the same layout, hides
 * its two alternative sections in favour of a full-screen image, and picks that page's background
 * by position. Only the last page reveals the start button and logo, and tapping the start button
 * reports its position to a listener the caller registers through setClickListener. Views are
 * created in instantiateItem, added to the container and returned as the page key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.ixvovo.app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;

public class TeachAdapter extends PagerAdapter {

  private static String TAG = "TeachAdapter";
  private Activity activity;
  private LayoutInflater inflater;

  /**
   * Callback for the start button on the last page; the position passed is the page index, which
   * is always 3 because only that page wires the click.
   */
  public interface OnStartClickListener {

    void onStartClicked(int position);
  }

  private OnStartClickListener clickListener;

  public void setClickListener(OnStartClickListener listener) {
    this.clickListener = listener;
  }

  public TeachAdapter(Activity context) {
    this.activity = context;
    inflater = LayoutInflater.from(context);
  }

  /**
   * ButterKnife's generated binding fills these fields when the constructor runs, so they are
   * usable right after construction.
   */
  class ViewHolder {

    //常用
    @BindView(R.id.teachNormalLayout)
    RelativeLayout teachNormalLayout;
    @BindView(R.id.topTeachLayout)
    RelativeLayout topTeachLayout;
    @BindView(R.id.imgTeachTopRight)
    ImageView imgTeachTopRight;
    @BindView(R.id.imgTeachTopLeft)
    TextView imgTeachTopLeft;
    @BindView(R.id.txvTeachLeft)
    TextView txvTeachLeft;
    @BindView(R.id.imgTeachLeft)
    ImageView imgTeachLeft;
    @BindView(R.id.txvTeachRight)
    TextView txvTeachRight;
    @BindView(R.id.imgTeachRight)
    ImageView imgTeachRight;
    @BindView(R.id.btnTeachBottom)
    TextView btnTeachBottom;
    //Lakaffa
    @BindView(R.id.teachLakaffaLayout)
    RelativeLayout teachLakaffaLayout;
    @BindView(R.id.lakaffaDownLayout)
    RelativeLayout lakaffaDownLayout;
    @BindView(R.id.txvLakaffaTitle)
    TextView txvLakaffaTitle;
    @BindView(R.id.txvLakaffaMsg)
    TextView txvLakaffaMsg;
    @BindView(R.id.btnLakaffaStart)
    TextView btnLakaffaStart;
    @BindView(R.id.imgLakaffaTopImg)
    ImageView imgLakaffaTopImg;
    @BindView(R.id.imgLakaffaImg)
    ImageView imgLakaffaImg;
    @BindView(R.id.imgLakaffaLeftArror)
    ImageView imgLakaffaLeftArror;
    @BindView(R.id.imgLakaffaRightArror)
    ImageView imgLakaffaRightArror;

    @BindView(R.id.teach_full_screen)
    RelativeLayout teachFullScreen;

    @BindView(R.id.centerImg)
    ImageView centerImg;

    //start
    @BindView(R.id.logo)
    ImageView mBrandLogo;
    @BindView(R.id.start)
    ImageView startButton;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = inflater.inflate(R.layout.item_teach, container, false);
    ViewHolder holder;
    holder = new ViewHolder(view);
    // Both alternative sections are hidden on every page, leaving the full-screen section as the
    // one shown of the three.
    holder.teachLakaffaLayout.setVisibility(View.GONE);
    holder.teachNormalLayout.setVisibility(View.GONE);
    holder.teachFullScreen.setVisibility(View.VISIBLE);
    holder.centerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
    switch (position) {
      case 0:
        holder.centerImg.setImageResource(R.mipmap.bg_app_walkthrough_01_n);
        holder.startButton.setVisibility(View.GONE);
        break;
      case 1:
        holder.centerImg.setImageResource(R.mipmap.bg_app_walkthrough_02_n);
        holder.startButton.setVisibility(View.GONE);
        break;
      // Page 2 leaves the start button and logo at whatever visibility the layout declares.
      case 2:
        holder.centerImg.setImageResource(R.mipmap.bg_app_walkthrough_03_n);
        break;
      case 3:
        holder.centerImg.setImageResource(R.mipmap.bg_app_walkthrough_04_n);
        holder.startButton.setVisibility(View.VISIBLE);
        holder.mBrandLogo.setVisibility(View.VISIBLE);

        holder.startButton.setImageResource(R.mipmap.bg_app_walkthrough_start_n);
        holder.mBrandLogo.setImageResource(R.mipmap.bg_app_walkthrough_dog_n);

        holder.startButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // clickListener must be set before this page can be tapped, because it is called
            // without a null check.
            clickListener.onStartClicked(position);
          }

        });
    }
    // The inflated view is both added to the container and returned as the page key, which
    // isViewFromObject and destroyItem rely on.
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public int getCount() {
    // Fixed page count; the switch in instantiateItem covers positions 0 to 3, so raising this
    // without adding cases yields pages with no image chosen by this code.
    return 4;
  }
}
