/*
 * Pages through a list of games in a loop. With two or more games it reports LOOP_COUNT times as
 * many pages as games and maps each page to a game by modulo, so a ViewPager can keep swiping in
 * either direction. With zero or one game the page count equals the game count. Each page is a
 * CardView showing the game's image, built when the page is created, added to the container and
 * removed when the page is destroyed. Taps are passed to an optional OnGameClickListener.
 */
package com.ixvovo.app.game.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvovo.app.model.backend.game.GameInfo;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;

import java.util.ArrayList;
import java.util.List;

/**
 * 遊戲列表的循環頁面:頁數為遊戲數的多倍,第 position 頁顯示第 position % 遊戲數 個遊戲
 */
public class InfiniteViewPagerAdapter extends PagerAdapter {

    /**
     * Page multiplier for looping: with 3 games the pager reports 3000 pages.
     */
    private static final int LOOP_COUNT = 1000;

    private final Activity activity;
    private final List<GameInfo> games;
    private OnGameClickListener onGameClickListener;

    public interface OnGameClickListener {
        void onGameClick(GameInfo game);
    }

    public InfiniteViewPagerAdapter(Activity activity, List<GameInfo> games) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount, getRealCount and getRealPosition never
        // need a null check.
        this.games = games == null ? new ArrayList<>() : games;
    }

    public void setOnGameClickListener(OnGameClickListener listener) {
        this.onGameClickListener = listener;
    }

    /**
     * @return 實際的遊戲數
     */
    public int getRealCount() {
        return games.size();
    }

    /**
     * @return 頁面位置對應的遊戲位置
     */
    public int getRealPosition(int position) {
        // Maps a page to a game by modulo, for example 3 games and position 1501 give 1501 % 3 =
        // 1. An empty list returns 0 instead of dividing by zero.
        return games.isEmpty() ? 0 : position % games.size();
    }

    @Override
    public int getCount() {
        // A single game is not multiplied, so the pager cannot swipe between copies of the same
        // card.
        return games.size() > 1 ? games.size() * LOOP_COUNT : games.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every page gets its own CardView, even when several pages show the same game.
        final GameInfo game = games.get(getRealPosition(position));
        CardView card = new CardView(activity);
        // The corner radius and elevation are given in dp and converted to pixels for the screen
        // density.
        card.setRadius(Utility2.dpToPx(8, activity));
        card.setCardElevation(Utility2.dpToPx(4, activity));
        card.setUseCompatPadding(true);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(game.getTitle());
        card.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.loadImage(activity, imageView, game.getFeature_image().getUrl());
        // The listener is read at click time, so one set after pages already exist still receives
        // taps.
        card.setOnClickListener(v -> {
            if (onGameClickListener != null) {
                onGameClickListener.onGameClick(game);
            }
        });
        // The same card is added to the container and returned, because isViewFromObject matches
        // pages by identity and destroyItem removes this exact view.
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
