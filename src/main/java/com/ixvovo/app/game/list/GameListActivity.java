/*
 * Shows a paged list of games fetched from the backend when the screen is created, and routes a
 * tap on a game to either a play confirmation or a login prompt. Confirming play sends a game
 * check for that game id, and the response code decides whether a web game is launched with a URL
 * built from the stored token and device id, or a notice or points hint is shown. Every request
 * adds a key to pendingRequests, and the progress dialog is dismissed only once all keys are
 * removed again. selectedGame and playPending carry a tap across the login screen, so that
 * onResume can reopen the play dialog afterwards.
 */
package com.ixvovo.app.game.list;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.linkwish.util.AndroidUtils;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.game.history.GameHistoryActivity;
import com.ixvovo.app.game.list.ui.CircleIndicator;
import com.ixvovo.app.game.list.ui.InfiniteViewPager;
import com.ixvovo.app.game.play.GamePlayWebActivity;
import com.ixvovo.app.member.LoginActivity;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.member.MemberLoginActivity;
import com.ixvovo.app.member.bonus.BonusActivity;
import com.ixvovo.app.model.backend.game.GameCheckBody;
import com.ixvovo.app.model.backend.game.GameCheckResponse;
import com.ixvovo.app.model.backend.game.GameInfo;
import com.ixvovo.app.model.backend.game.GameListBody;
import com.ixvovo.app.model.backend.game.GameListResponse;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity extends MemberCardActivity {
  private static final String TAG = "GameListActivity";

  // Redeem types
  private static final String DAILY = "1";
  /**
   * showPlayDialog compares the redeem type against these string values; a type matching neither
   * gets no message text set.
   */
  private static final String POINT = "2";

  @BindView(R.id.infinite_viewpager) InfiniteViewPager mViewPager;
  @BindView(R.id.pager_indicator) CircleIndicator mIndicator;

  private InfiniteViewPagerAdapter pagerAdapter;
  private List<GameInfo> gameList;
  /**
   * Set only when a logged-out user taps a game, and read by onResume after login.
   */
  private GameInfo selectedGame;
  /**
   * Stored by checkGame because the check response carries no game id, and read when the play URL
   * is built.
   */
  private String selectedGameId;
  /**
   * Chooses which screen the login flow returns to.
   */
  private enum TYPE {play, history}
  private boolean playPending = false;

  @Override
  protected int getContentView() {
    return R.layout.activity_game_list;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    toolbarTitle.setText(R.string.gamelist_title);
    loadGames();
  }

  @Override
  protected void onResume() {
    super.onResume();
    sendGAScreenName(R.string.ga_game_list);
    // The flag is cleared only once the adapter and game exist, so a resume before the list has
    // loaded leaves it set and tries again on a later resume.
    if(playPending){
      if(pagerAdapter != null && selectedGame != null){
        playPending = false;
        showPlayDialog(selectedGame);
      }
    }
  }

  @OnClick(R.id.btnBack) void btnBack(){
    finish();
  }

  @OnClick(R.id.btnBottom) void btnBottom(){
    // Logged-in users go straight to history; others are asked to log in, with history as the
    // return target.
    if(MemberPrefs.isLoggedIn(mContext)){
      GameHistoryActivity.start(mContext);
    }else{
      showLoginDialog(TYPE.history);
    }
  }

  private void loadGames(){
    showProgressDialog();
    // The key is the callback's class name, and onRequestDone removes the apiId it receives, so
    // the progress dialog closes only when that id matches this key and no other key remains.
    pendingRequests.add(gameListCallback.getClass().getName());
    GameListBody params = new GameListBody();
    ApiClient.getInstance().requestGameList(params, new CallbackSubscriber<>(mContext, gameListCallback));
  }

  // Game list callback
  private ResultCallback<GameListResponse> gameListCallback = new ResultCallback<GameListResponse>() {
    @Override
    public void onRequestSuccess(GameListResponse response) {
      // An empty response leaves gameList unset and the pager is never built.
      if (!response.isEmpty()) {
        gameList = response.getData().getGame_list();
        initView();
      }
    }

    @Override
    public void onRequestDone(String apiId) {
      pendingRequests.remove(apiId);
      updateWorkStatus();
    }

    @Override
    public void onRequestFailure(boolean showDialog, String apiId, String message) {
      // Failure only optionally shows the message; removing the pending key is left to
      // onRequestDone.
      Utility2.showDialogIf(mContext, showDialog, message);
    }
  };

  private void checkGame(String gameId){
    this.selectedGameId = gameId;
    showProgressDialog();
    pendingRequests.add(gameCheckCallback.getClass().getName());
    GameCheckBody params = new GameCheckBody(gameId);
    ApiClient.getInstance().requestGameCheck(params, new CallbackSubscriber<>(mContext, gameCheckCallback));
  }

  // Game check callback
  private ResultCallback<GameCheckResponse> gameCheckCallback = new ResultCallback<GameCheckResponse>() {
    @Override public void onRequestSuccess(GameCheckResponse response) {
      // Code 1 launches the game, 110501 shows a plain notice, and 110502 offers a route to
      // earning points; any other code does nothing beyond closing the progress dialog in
      // onRequestDone.
      switch (response.getRc()){
        case 1:
          // The stored game URL is joined directly with the parameters, so it must already end
          // where the first query parameter can begin.
          String url = ConfigPrefs.getGameUrl(mContext) +
            "user_access_token=" + MemberPrefs.getToken(mContext) +
            "&device_uuid=" + AndroidUtils.getAndroidId(mContext) +
            "&channel=1&game_id=" + selectedGameId;
          GamePlayWebActivity.launchGameWithUrl(mContext, url, "");
          break;
        case 110501:
          Utility2.showDialogWithOkTextOnly(mContext, getString(R.string.g_hint), response.getRm(), getString(R.string.gamelist_a_iknow));
          break;
        case 110502:
          showHintDialog(response.getRm());
          break;
      }
    }

    @Override
    public void onRequestDone(String apiId) {
      pendingRequests.remove(apiId);
      updateWorkStatus();
    }

    @Override
    public void onRequestFailure(boolean showDialog, String apiId, String message) {
      Utility2.showDialogIf(mContext, showDialog, message);
    }
  };

  /**
   * The cancel button is hidden and the dialog cannot be cancelled, so the only way out is through
   * login.
   */
  private void showLoginDialog(TYPE type){
    final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
    View view = View.inflate(mContext, R.layout.view_dialog, null);
    TextView dialogTitle = view.findViewById(R.id.dialogTitle);
    TextView dialogMessage = view.findViewById(R.id.dialogMessage);
    TextView dialogSubMessage = view.findViewById(R.id.dialogSubMessage);
    CardView btnOk = view.findViewById(R.id.btnOk);
    CardView btnCancel = view.findViewById(R.id.btnCancel);

    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        switch (type){
          case play:
            // For play, login returns here and playPending makes onResume reopen the play dialog
            // for selectedGame.
            MemberLoginActivity.mClass = GameListActivity.class;
            playPending = true;
            break;
          case history:
            MemberLoginActivity.mClass = GameHistoryActivity.class;
            break;
        }
        LoginActivity.start(mContext);
        dialog.dismiss();
      }
    });
    dialogTitle.setText(mContext.getString(R.string.g_hint));
    dialogMessage.setText(mContext.getString(R.string.gamelist_a_login));
    dialogSubMessage.setVisibility(View.GONE);
    btnCancel.setVisibility(View.GONE);
    dialog.setContentView(view);
    dialog.setCancelable(false);
    Window window = dialog.getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    // The dialog takes 90% of the screen width, e.g. a 1080-pixel-wide screen gives 972.
    lp.width = (int) (AndroidUtils.getScreenWidth(mContext) * 0.9);
    window.setAttributes(lp);
    dialog.show();
  }

  // 投幣
  private void showPlayDialog(GameInfo gameInfo){
    // Asks the user to confirm spending a play, with wording chosen by the game's redeem type.
    final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
    View view = View.inflate(mContext, R.layout.view_dialog, null);
    TextView dialogTitle = view.findViewById(R.id.dialogTitle);
    TextView dialogMessage = view.findViewById(R.id.dialogMessage);
    TextView dialogSubMessage = view.findViewById(R.id.dialogSubMessage);
    TextView dialogCancel = view.findViewById(R.id.dialogCancel);
    TextView dialogOk = view.findViewById(R.id.dialogOk);
    CardView btnOk = view.findViewById(R.id.btnOk);
    CardView btnCancel = view.findViewById(R.id.btnCancel);
    dialogTitle.setText(getString(R.string.g_hint));
    dialogSubMessage.setVisibility(View.GONE);
    dialog.setContentView(view);
    dialog.setCancelable(false);
    Window window = dialog.getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = (int) (AndroidUtils.getScreenWidth(mContext) * 0.9);
    window.setAttributes(lp);
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Confirming runs the server check; the game launches only if that check returns code 1.
        checkGame(gameInfo.getId());
        dialog.dismiss();
      }
    });
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dialog.dismiss();
      }
    });
    String type = gameInfo.getRedeem_type();
    switch (type){
      case DAILY:
        dialogMessage.setText(getString(R.string.gamelist_a_once));
        break;
      case POINT:
        dialogOk.setText(getString(R.string.gamelist_a_sure));
        dialogCancel.setText(getString(R.string.gamelist_a_think));
        // If formatting the points and title fails, the stack trace is printed and the message
        // stays unset.
        try{
          dialogMessage.setText(getString(R.string.gamelist_a_suretoplay, String.valueOf(gameInfo.getRedeem_points()), gameInfo.getTitle()));
        }catch (Exception e){
          e.printStackTrace();
        }
        break;
    }
    dialog.show();
  }

  /**
   * Shown for check code 110502, with the message supplied by the server.
   */
  private void showHintDialog(String message){
    final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
    View view = View.inflate(mContext, R.layout.view_dialog, null);
    TextView dialogTitle = view.findViewById(R.id.dialogTitle);
    TextView dialogMessage = view.findViewById(R.id.dialogMessage);
    TextView dialogSubMessage = view.findViewById(R.id.dialogSubMessage);
    TextView dialogCancel = view.findViewById(R.id.dialogCancel);
    TextView dialogOk = view.findViewById(R.id.dialogOk);
    CardView btnOk = view.findViewById(R.id.btnOk);
    CardView btnCancel = view.findViewById(R.id.btnCancel);
    dialogTitle.setText(getString(R.string.g_hint));
    dialogMessage.setText(message);
    dialogOk.setText(getString(R.string.gamelist_a_howgetpoint));
    dialogCancel.setText(getString(R.string.gamelist_a_alright));
    dialogSubMessage.setVisibility(View.GONE);
    dialog.setContentView(view);
    dialog.setCancelable(false);
    Window window = dialog.getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = (int) (AndroidUtils.getScreenWidth(mContext) * 0.9);
    window.setAttributes(lp);
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The positive button leads to the bonus screen rather than back to the game.
        BonusActivity.start(mContext);
        dialog.dismiss();
      }
    });
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  private void initView(){
    // Runs after each non-empty list response and builds a new adapter from the latest gameList.
    pagerAdapter = new InfiniteViewPagerAdapter(this, gameList);
    // Keeps two pages on each side of the current one loaded.
    mViewPager.setOffscreenPageLimit(2); // 預載入頁面數量
    mViewPager.setPageTransformer(false, new PageTransformer());
    mViewPager.setAdapter(pagerAdapter);
    mIndicator.setViewPager(mViewPager);

    pagerAdapter.setOnGameClickListener(new InfiniteViewPagerAdapter.OnGameClickListener() {
      @Override public void onGameClick(GameInfo game) {
        // The login state is checked at tap time, so a user who logs in later gets the play dialog
        // directly on the next tap.
        if(MemberPrefs.isLoggedIn(mContext)){
          showPlayDialog(game);
        }else{
          selectedGame = game;
          showLoginDialog(TYPE.play);
        }
      }
    });
  }

  /**
   * Holds keys of requests still in flight; loadGames and checkGame add one each, and the
   * callbacks remove them.
   */
  private List<String> pendingRequests = new ArrayList<>();
  private void updateWorkStatus() {
    // The dialog stays visible while any key remains, so overlapping requests share one progress
    // dialog.
    if (pendingRequests.isEmpty()) {
      dismissProgressDialog();
    }
  }
}
