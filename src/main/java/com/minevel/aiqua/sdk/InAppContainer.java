/*
 * Builds and runs an in-app message overlay from a notification JSON object passed to bind. bind
 * records the lifecycle object, id and type, adds a badge, then builds either a native card (type
 * 3) or an HTML creative in a WebView (type 5); type 1 gets only the badge and type 0 gets
 * nothing. Both containers start hidden, and toggle slides them in or out horizontally, swaps the
 * badge, logs a toggled event and records expanded ids with the lifecycle object. Card buttons,
 * elements in the HTML page and the close button lead to toggleExpanded, openDeepLink, click
 * events and optionally hide, which removes the whole overlay. The card stacks optional hero, body
 * and actions sections that read the shared creative, card and random fields, so CardView2 must
 * set these before any section is built.
 */
package com.minevel.aiqua.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.minevel.aiqua.sdk.condition.Callback;
import com.minevel.aiqua.sdk.condition.ConditionException;
import com.minevel.aiqua.sdk.inapp.ui.CloseButton;
import com.minevel.aiqua.sdk.inapp.ui.Dimension;
import com.minevel.aiqua.sdk.inapp.ui.InAppBadge;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the card, the HTML container and the close button, and as a
 * Callback whose success toggles and whose failure hides. Every method that reads notification,
 * appState or type relies on bind having run first.
 */
@TargetApi(16)
public class InAppContainer extends FrameLayout implements View.OnClickListener, Callback {

  private final Context context;
  private final EventTracker tracker;
  /**
   * Raw pixel padding, not scaled by density; HeroView doubles it to 10 when it compares the title
   * height with the background height.
   */
  private final int contentPadding;
  /**
   * Close button offset; the hero passes it alone to Logger.dpToPx, while the HTML view adds it to
   * its margin of 20 before conversion.
   */
  private final int closeInset;
  private final DisplayMetrics displayMetrics;
  /**
   * Source of view ids. It is set only in the CardView2 constructor, so only the card path may
   * call addBackground, styleText or the section constructors.
   */
  private SecureRandom random;

  /**
   * Set in CardView2 from notification's fbCreative and its fb_push_card; every section
   * constructor reads its layout values from card.
   */
  private JSONObject creative, card;
  /**
   * Used only by the HTML view, which creates it once when null; onClick compares against it. The
   * hero's own close button is a separate local, not this field.
   */
  private CloseButton closeButton;
  private CardContainer cardContainer;
  private HtmlView htmlContainer;
  /**
   * Set by bind; hide and both toggle methods call into it.
   */
  private AppLifecycle appState;
  JSONObject notification;
  String size;
  /**
   * Read with getLong in bind, so a missing id makes bind throw; it goes into every tracked event
   * payload.
   */
  private long notificationId;
  /**
   * 0, 1, 3 or 5 after a successful bind; only 3 and 5 have a container that toggleExpanded can
   * act on.
   */
  private int type;
  InAppBadge badge;

  /**
   * Caches the tracker and display metrics; nothing is shown until bind adds children.
   */
  InAppContainer(Context context) {
    super(context);
    this.context = context;
    tracker = EventTracker.getInstance(context);
    contentPadding = 5;
    closeInset = 10;
    displayMetrics = context.getResources().getDisplayMetrics();
    setContentDescription("inapp_container");
  }

  /**
   * Hides the whole overlay, badge and any container included, and notifies the lifecycle object,
   * so appState must already be set.
   */
  private void hide() {
    setVisibility(View.GONE);
    appState.onHidden();
  }

  /**
   * Logs eventName with a payload holding only notificationId; a JSONException while building it
   * is logged and the event is dropped.
   */
  void trackEvent(final String eventName) {
    try {
      final JSONObject json = new JSONObject();
      json.put("notificationId", notificationId);
      tracker.logEvent(eventName, json);
    } catch (JSONException e) {
      Logger.log(LogLevel.DEBUG, "InAppContainer", "JSONException - %s", e);
    }
  }

  /**
   * Adds the 1-based button index as actionId, and adds qgTag only when it is non-null and
   * non-empty; for example, button two with tag "x" sends notificationId, actionId 2 and qgTag
   * "x".
   */
  private void trackAction(final String eventName, final int actionId, final String qgTag) {
    try {
      final JSONObject json = new JSONObject();
      json.put("notificationId", notificationId);
      json.put("actionId", actionId);
      if (qgTag != null && !qgTag.isEmpty()) {
        json.put("qgTag", qgTag);
      }
      tracker.logEvent(eventName, json);
    } catch (JSONException e) {
      Logger.log(LogLevel.DEBUG, "InAppContainer", "JSONException - %s", e);
    }
  }

  /**
   * Called by the toggle methods with state "open" or "close".
   */
  private void trackState(final String eventName, final String state) {
    try {
      final JSONObject json = new JSONObject();
      json.put("notificationId", notificationId);
      json.put("state", state);
      tracker.logEvent(eventName, json);
    } catch (JSONException e) {
      Logger.log(LogLevel.DEBUG, "InAppContainer", "JSONException - %s", e);
    }
  }

  /**
   * qgTag must be non-null because isEmpty is called on it directly. A null state, as sendData
   * passes, makes org.json put remove the key, so that payload has no state field.
   */
  private void trackStateWithTag(final String eventName, final String state, final String qgTag) {
    try {
      final JSONObject json = new JSONObject();
      json.put("notificationId", notificationId);
      json.put("state", state);
      if (!qgTag.isEmpty())
        json.put("qgTag", qgTag);
      tracker.logEvent(eventName, json);
    } catch (JSONException e) {
      Logger.log(LogLevel.DEBUG, "InAppContainer", "JSONException - %s", e);
    }
  }

  /**
   * Translates horizontally in pixels from start to to over 125 ms; callers slide between minus
   * the screen width and zero, so content enters from and leaves by the left edge.
   */
  private Animation slideAnimation(int start, int to) {
    Animation anim = new TranslateAnimation(start, to, 0, 0);
    anim.setDuration(125);
    anim.setRepeatMode(Animation.ABSOLUTE);
    return anim;
  }

  /**
   * Fills layout with either a center-cropped bitmap or a solid color view that matches its
   * parent, then gives layout a random id, which HeroView needs for its ALIGN_TOP and ALIGN_BOTTOM
   * rules. _type defaults to Color; any exception while loading the image falls back to the color
   * path, whose rgbaHex defaults to white.
   */
  private void addBackground(final Context context, final FrameLayout layout, final JSONObject background) {
    boolean isImage = "Image".equalsIgnoreCase(background.optString("_type", "Color"));
    View bg = null;

    if (isImage) {
      try {
        Bitmap bmp = BitmapLoader.loadBitmap(context, background.optString("url"), "qginapp");
        bg = new ImageView(context);
        ((ImageView) bg).setImageBitmap(bmp);
        ((ImageView) bg).setScaleType(ImageView.ScaleType.CENTER_CROP);

        bg.setId(random.nextInt());
        // size is set in CardView2 before any section is built; large selects the full-screen
        // label.
        bg.setContentDescription("large".equals(size) ? "inapp_full_screen_image" : "inapp_medium_image");
        layout.addView(bg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      } catch (Exception ex) {
        Logger.log(LogLevel.DEBUG, "InAppContainer", "Exception in fetching background image setting the default background color");
        // The ImageView is added last in the try, so a failure leaves layout empty, and clearing
        // the flag sends it down the color branch below.
        isImage = false;
      }
    }

    if (isImage) {
      layout.setId(random.nextInt());
      return;
    }

    bg = new FrameLayout(context);
    // This parseColor runs outside the try, so an unparseable color string throws out of the
    // section constructor.
    bg.setBackgroundColor(Color.parseColor(background.optString("rgbaHex", "#FFFFFF")));

    bg.setId(random.nextInt());
    layout.addView(bg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    layout.setId(random.nextInt());
  }

  /**
   * Applies clipPath before a section draws itself; a zero mask leaves the canvas untouched, so
   * sections with no rounded corners draw unclipped.
   */
  private void clipCanvas(final Canvas canvas, final int clipFlags, final Path clipPath) {
    if (clipFlags == 0) {
      return;
    }
    if (canvas.isOpaque()) // if opaque, create a new layer to clip transparent corners
    {
      canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), 255, Canvas.ALL_SAVE_FLAG);
    }
    canvas.clipPath(clipPath);
  }

  // Corner bits: 1 top left, 2 top right, 4 bottom right, 8 bottom left
  private void applyRoundedClip(final boolean changed, final int left, final int top, final int right, final int bottom,
      final RectF clipRect, final Path clipPath, final int clipFlags, final float rounded) {
    // The path is rebuilt only when the layout changed, so the path from the previous pass is kept
    // otherwise. With clipFlags 0 the path stays empty, which clipCanvas also skips.
    if (clipFlags == 0 || !changed) {
      return;
    }

    clipPath.reset();
    // Local coordinates: the rectangle starts at 0,0 and spans the view's own width and height,
    // because the canvas is already translated to the view when draw runs.
    clipRect.set(0, 0, right - left, bottom - top);
    // Eight values, an x and a y radius per corner, in the order addRoundRect expects.
    final float[] radii = new float[]{
        0,
        0, // top left
        0,
        0, // top right
        0,
        0, // bottom right
        0,
        0 // bottom left
    };
    // Example: flags 0x3 with rounded 32 gives radii {32,32,32,32,0,0,0,0}, so only the top edge
    // is rounded.
    if ((clipFlags & 1) != 0) {
      radii[0] = rounded;
      radii[1] = rounded;
    }
    if ((clipFlags & 2) != 0) {
      radii[2] = rounded;
      radii[3] = rounded;
    }
    if ((clipFlags & 4) != 0) {
      radii[4] = rounded;
      radii[5] = rounded;
    }
    if ((clipFlags & 8) != 0) {
      radii[6] = rounded;
      radii[7] = rounded;
    }

    clipPath.addRoundRect(clipRect, radii, Path.Direction.CW);
  }

  /**
   * Assigns a random id first, even when content is null, because BodyView aligns its background
   * to the text's id. Missing keys fall back to empty text, black, size 18 in scaled pixels
   * (TextView's default unit), the regular face and centered text.
   */
  private void styleText(final TextView text, final JSONObject content) {
    // Maps the sent font names to system typefaces.
    text.setId(random.nextInt());
    if (content == null) {
      return;
    }

    text.setText(content.optString("text", ""));
    text.setTextColor(Color.parseColor(content.optString("color", "#000000")));
    text.setTextSize((float) content.optDouble("size", 18));

    Typeface font = Typeface.DEFAULT;
    // A font name not listed below keeps Typeface.DEFAULT.
    final String fontFamily = content.optString("font", "system-regular");
    if ("system-regular".equalsIgnoreCase(fontFamily)) {
      font = Typeface.DEFAULT;
    } else if ("system-light".equalsIgnoreCase(fontFamily)) {
      font = Typeface.create("sans-serif-light", Typeface.NORMAL);
    } else if ("system-bold".equalsIgnoreCase(fontFamily)) {
      font = Typeface.DEFAULT_BOLD;
    } else if ("system-italic".equalsIgnoreCase(fontFamily)) {
      font = Typeface.defaultFromStyle(Typeface.ITALIC);
    } else if ("system-bolditalic".equalsIgnoreCase(fontFamily)) {
      font = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
    }
    text.setTypeface(font);

    // Left and right keep vertical centering; an unknown value is centered, the same as center.
    final String align = content.optString("align", "center");
    if ("left".equalsIgnoreCase(align)) {
      text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    } else if ("center".equalsIgnoreCase(align)) {
      text.setGravity(Gravity.CENTER);
    } else if ("right".equalsIgnoreCase(align)) {
      text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    } else {
      text.setGravity(Gravity.CENTER);
    }
  }

  /**
   * Top section of the card: a background layer that fills the view with a title over it, rounded
   * at the top or on all corners, and an optional close button that toggles the card.
   */
  class HeroView extends RelativeLayout {

    final TextView title;
    final FrameLayout background;
    final RectF clipRect;
    final Path clipPath;
    float cornerRadius;

    int clipFlags;

    HeroView(Context context) {
      super(context);

      // contentInset is in dp; for example, 10 at density 2.75 is 27.5, which rounds to 28 pixels
      // of margin around the title.
      final int inset = (int) Math.round(card.optDouble("contentInset", 10) * displayMetrics.density);
      // CardView2 builds HeroView only when card has a hero object, so hero is non-null here.
      final JSONObject hero = card.optJSONObject("hero");
      final String align = hero.optString("contentAlign", "center");

      background = new FrameLayout(context);
      addBackground(context, background, hero.optJSONObject("background"));

      title = new TextView(context);
      title.setContentDescription("inapp_small_title");
      styleText(title, hero.optJSONObject("content"));
      
      // round the top corners, or all of them when the hero stands alone
      clipFlags = 0;
      if (!card.has("body") && !card.has("actions")) {
        clipFlags |= 0xf;
      } else {
        clipFlags |= 0x3;
      }
      
      clipRect = new RectF();
      clipPath = new Path();
      // The default is 16 dp; at density 2 that gives a 32 pixel radius for the clip path.
      cornerRadius = (float) card.optDouble("cornerRadius", 16);
      cornerRadius = cornerRadius * context.getResources().getDisplayMetrics().density;

      RelativeLayout.LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      addView(background, bgParams);

      RelativeLayout.LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      titleParams.setMargins(inset, inset, inset, inset);
      // top and bottom pin the title to the background's edges, which works because addBackground
      // gave background an id; any other value centers it vertically.
      if ("top".equalsIgnoreCase(align)) {
        titleParams.addRule(ALIGN_TOP, background.getId());
      } else if ("center".equalsIgnoreCase(align)) {
        titleParams.addRule(CENTER_VERTICAL);
      } else if ("bottom".equalsIgnoreCase(align)) {
        titleParams.addRule(ALIGN_BOTTOM, background.getId());
      } else {
        titleParams.addRule(CENTER_VERTICAL);
      }
      addView(title, titleParams);
      
      // Being clickable without a listener makes the hero consume taps, so they don't reach the
      // click listener on the enclosing CardView2.
      this.setId(random.nextInt());
      // ViewGroups default to willNotDraw, and then the framework may call dispatchDraw directly
      // and skip the overridden draw along with its clip.
      this.setWillNotDraw(false);
      this.setClickable(true);

      // This close button is a local, separate from the shared closeButton field, and it toggles
      // the card rather than hiding the overlay.
      if (notification.optBoolean("creativeCloseButton", false) == true) {
        final CloseButton closeButton = new CloseButton(context);
        closeButton.setDrawable(false);
        closeButton.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            toggleExpanded();
          }
        });

        Dimension cardD = new Dimension(context);
        // The button's size comes from Dimension; it sits in the top end corner with a closeInset
        // margin on the top and end sides.
        int closeSize = (int) cardD.getCloseButtonSize();
        RelativeLayout.LayoutParams crossButtonParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
        crossButtonParams.addRule(ALIGN_PARENT_TOP);
        crossButtonParams.addRule(ALIGN_PARENT_END);
        int m = Logger.dpToPx(closeInset);
        crossButtonParams.setMargins(0, m, m, 0);
        this.addView(closeButton, crossButtonParams);
      }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
      // Children are laid out first, then the clip path is rebuilt from the new bounds.
      super.onLayout(changed, left, top, right, bottom);
      applyRoundedClip(changed, left, top, right, bottom, clipRect, clipPath, clipFlags, cornerRadius);
    }

    @Override
    public void draw(final Canvas canvas) {
      // Clipping before super.draw cuts the background, title and close button all to the rounded
      // shape.
      clipCanvas(canvas, clipFlags, clipPath);
      super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      if (background != null && title != null) {
        // Make the background at least as tall as the title plus padding
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) background.getLayoutParams();
        if (params == null) {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          return;
        }
        // Reset to MATCH_PARENT on every pass so the fixed height from the previous pass doesn't
        // feed into this measurement.
        params.height = LayoutParams.MATCH_PARENT;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int assetHeight = background.getMeasuredHeight();
        // Example: a 60 pixel title gives contentHeight 70; a 40 pixel background is then fixed at
        // 70, while a 200 pixel one stays at 200.
        final int alpha = contentPadding * 2;
        int contentHeight = title.getMeasuredHeight() + alpha;
        Logger.log(LogLevel.DEBUG, "InAppContainer", "assetHeight : " + assetHeight);
        Logger.log(LogLevel.DEBUG, "InAppContainer", "contentHeight : " + contentHeight);
        params.height = Math.max(assetHeight, contentHeight);
        Logger.log(LogLevel.DEBUG, "InAppContainer", "params height : " + params.height);
      }
      // The second measure applies the adjusted background height.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

  }

  /**
   * Middle section: text with a background layer stretched to exactly the text's bounds, rounded
   * only on edges that form the card's outer edge.
   */
  class BodyView extends RelativeLayout {

    int clipFlags;
    final RectF clipRect;
    final Path clipPath;
    float cornerRadius;

    BodyView(Context context) {
      super(context);

      final int inset = (int) Math.round(card.optDouble("contentInset", 10) * displayMetrics.density);
      final JSONObject body = card.optJSONObject("body");

      final JSONObject background = body.optJSONObject("background");
      final JSONObject content = body.optJSONObject("content");

      // Top corners are rounded only when no hero sits above, and bottom corners only when no
      // actions sit below; with all three sections the body has square corners.
      clipFlags = 0;
      if (!card.has("hero")) {
        clipFlags |= 0x3;
      }
      if (!card.has("actions")) {
        clipFlags |= 0xc;
      }
      clipRect = new RectF();
      clipPath = new Path();
      cornerRadius = (float) card.optDouble("cornerRadius", 16);
      cornerRadius = cornerRadius * context.getResources().getDisplayMetrics().density;

      FrameLayout bgLayout = new FrameLayout(context);
      addBackground(context, bgLayout, background);

      TextView text = new TextView(context);
      text.setContentDescription("inapp_message");
      styleText(text, content);
      text.setPadding(inset, inset, inset, inset);

      // The background aligns to the top and bottom of the text, using the id styleText assigned,
      // so it matches the padded text height.
      RelativeLayout.LayoutParams bgparam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      bgparam.addRule(RelativeLayout.ALIGN_TOP, text.getId());
      bgparam.addRule(RelativeLayout.ALIGN_BOTTOM, text.getId());
      addView(bgLayout, bgparam);

      // Added after the background so the text draws on top of it.
      addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      this.setId(random.nextInt());
      // As in the hero, draw must run for the clip to apply, and being clickable keeps body taps
      // from reaching CardView2's listener.
      this.setWillNotDraw(false);
      this.setClickable(true);

    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      applyRoundedClip(changed, left, top, right, bottom, clipRect, clipPath, clipFlags, cornerRadius);
    }

    @Override
    public void draw(final Canvas canvas) {
      clipCanvas(canvas, clipFlags, clipPath);
      super.draw(canvas);
    }
  }

  /**
   * Button built from one entry of the actions list: text styled like styleText, a rounded
   * rectangle with a stroke, and a darker fill while pressed.
   */
  class ActionButton extends AppCompatButton {

    ActionButton(final Context context, final JSONObject json, final float cornerRadius, final int contentInset) {
      super(context, null, android.R.attr.borderlessButtonStyle);

      // Replacing the transformation method drops any all-caps transform from the button style, so
      // the text shows as sent.
      setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      setPadding(0, 0, 0, 0);

      // Defaults are a black fill, no border width and a light grey border color; parseColor
      // throws on strings it can't parse.
      final int bgColor = Color.parseColor(json.optString("backgroundColor", "#000000"));
      final int borderWidth = (int) Math.round(json.optDouble("borderWidth", 0) * displayMetrics.density);
      final int borderColor = Color.parseColor(json.optString("borderColor", "#EEEEEE"));

      setPadding(contentInset, contentInset, contentInset, contentInset);

      applyContent(json.optJSONObject("content"));

      // Halves the HSV value to get the pressed color; for example, pure red #FF0000 has value 1.0
      // and becomes value 0.5, roughly #800000.
      final float[] hsv = new float[3];
      Color.colorToHSV(bgColor, hsv);
      hsv[2] = (float) (hsv[2] * 0.5); // brightness
      final int bgPressed = Color.HSVToColor(bgColor >> 24, hsv);

      final Drawable normal = new GradientDrawable();
      ((GradientDrawable) normal).setCornerRadius(cornerRadius * displayMetrics.density);
      ((GradientDrawable) normal).setShape(GradientDrawable.RECTANGLE);
      ((GradientDrawable) normal).setStroke(borderWidth, borderColor);
      ((GradientDrawable) normal).setColor(bgColor);

      final Drawable pressed = new GradientDrawable();
      ((GradientDrawable) pressed).setCornerRadius(cornerRadius * displayMetrics.density);
      ((GradientDrawable) pressed).setShape(GradientDrawable.RECTANGLE);
      ((GradientDrawable) pressed).setStroke(borderWidth, borderColor);
      ((GradientDrawable) pressed).setColor(bgPressed);

      // The pressed entry is added before the wildcard because StateListDrawable uses the first
      // matching entry; in the other order the normal drawable would always win.
      final StateListDrawable drawable = new StateListDrawable();
      drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
      drawable.addState(StateSet.WILD_CARD, normal);

      // setBackground needs API 16; older versions use setBackgroundDrawable.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        this.setBackground(drawable);
      } else {
        this.setBackgroundDrawable(drawable);
      }
      this.setWillNotDraw(false);
    }

    /**
     * Mirrors styleText for the button itself but assigns no id; a null content leaves the button
     * without text.
     */
    private void applyContent(final JSONObject content) {
      if (content == null) {
        return;
      }

      this.setText(content.optString("text", ""));
      this.setTextColor(Color.parseColor(content.optString("color", "#000000")));
      this.setTextSize((float) content.optDouble("size", 18));

      Typeface font = Typeface.DEFAULT;
      final String fontFamily = content.optString("font", "system-regular");
      if ("system-regular".equalsIgnoreCase(fontFamily)) {
        font = Typeface.DEFAULT;
      } else if ("system-light".equalsIgnoreCase(fontFamily)) {
        font = Typeface.create("sans-serif-light", Typeface.NORMAL);
      } else if ("system-bold".equalsIgnoreCase(fontFamily)) {
        font = Typeface.DEFAULT_BOLD;
      } else if ("system-italic".equalsIgnoreCase(fontFamily)) {
        font = Typeface.defaultFromStyle(Typeface.ITALIC);
      } else if ("system-bolditalic".equalsIgnoreCase(fontFamily)) {
        font = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
      }
      this.setTypeface(font);

      final String align = content.optString("align", "center");
      if ("left".equalsIgnoreCase(align)) {
        this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      } else if ("center".equalsIgnoreCase(align)) {
        this.setGravity(Gravity.CENTER);
      } else if ("right".equalsIgnoreCase(align)) {
        this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
      } else {
        this.setGravity(Gravity.CENTER);
      }
    }
  }

  /**
   * Bottom section: a LinearLayout of ActionButtons in a row or column over a background stretched
   * to the row's bounds; it handles its buttons' clicks itself.
   */
  class ActionsView extends RelativeLayout implements OnClickListener {

    ActionButton[] buttons;
    final JSONArray actionList;
    final JSONObject fbPushPayload;
    final RectF clipRect;
    final Path clipPath;
    final JSONObject actions;
    final LinearLayout buttonRow;
    float cornerRadius;
    int flags = 0;

    ActionsView(Context context) {
      super(context);

      // Bottom corners are always rounded because actions come last; top corners are rounded only
      // when this is the card's only section.
      flags |= 0xc;
      if (!card.has("hero") && !card.has("body")) {
        flags |= 0x3;
      }

      clipRect = new RectF();
      clipPath = new Path();
      cornerRadius = (float) card.optDouble("cornerRadius", 16);
      cornerRadius = cornerRadius * context.getResources().getDisplayMetrics().density;

      actions = card.optJSONObject("actions");
      final int contentInset = (int) Math.round(actions.optDouble("contentInset", 0) * displayMetrics.density);
      final int topInset = (int) Math.round(actions.optDouble("topInset", 0) * displayMetrics.density);
      final int height = (int) Math.round(actions.optDouble("height", 44) * displayMetrics.density);
      // This local shadows the field: buttons get the actions' own radius, default 0, while the
      // field keeps the card radius used for clipping.
      final int cornerRadius = (int) Math.round(actions.optDouble("cornerRadius", 0) * displayMetrics.density);

      buttonRow = new LinearLayout(context);
      int width = LayoutParams.MATCH_PARENT;

      // vertical stacks full-width buttons with contentInset as the gap above each one.
      // horizontal, and any other value, gives zero-width, weight 1 buttons that split the row
      // equally, with contentInset as the gap before each one.
      final String layoutStyle = actions.optString("layoutStyle", "horizontal");
      int start = contentInset, top = 0, bottom = 0, end = 0;
      if ("vertical".equalsIgnoreCase(layoutStyle)) {
        buttonRow.setOrientation(LinearLayout.VERTICAL);
        start = 0;
        top = contentInset;
      } else if ("horizontal".equalsIgnoreCase(layoutStyle)) {
        width = 0;
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
      } else {
        width = 0;
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
      }

      actionList = actions.optJSONArray("actions");
      // Converted to intent extras when one of these buttons opens a deep link.
      fbPushPayload = creative.optJSONObject("fb_push_payload");
      if (actionList != null) {
        // buttons stays null when actions has no actions array.
        buttons = new ActionButton[actionList.length()];
        for (int i = 0; i < actionList.length(); i++) {
          buttons[i] = new ActionButton(context, actionList.optJSONObject(i), cornerRadius, contentInset);
          buttons[i].setOnClickListener(this);
          buttons[i].setContentDescription("inapp_button" + (i + 1));
          LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
          param.weight = 1;
          // Gaps go only before the second and later buttons, so the first button sits against the
          // row padding.
          if (i > 0) {
            param.setMargins(start, top, end, bottom);
          }
          buttonRow.addView(buttons[i], param);
        }
      }

      FrameLayout bgLayout = new FrameLayout(context);
      addBackground(context, bgLayout, actions.optJSONObject("background"));

      // The row needs its id before the background's alignment rules refer to it.
      buttonRow.setId(random.nextInt());
      LayoutParams bgparam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      bgparam.addRule(RelativeLayout.ALIGN_TOP, buttonRow.getId());
      bgparam.addRule(RelativeLayout.ALIGN_BOTTOM, buttonRow.getId());
      addView(bgLayout, bgparam);

      // topInset pads only above the buttons; the sides and bottom use contentInset.
      buttonRow.setPadding(contentInset, topInset, contentInset, contentInset);
      addView(buttonRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

      this.setId(random.nextInt());
      this.setWillNotDraw(false);

    }

    /**
     * With one button it picks the first entry, for button 0 the first entry, and for any other
     * button the second entry with actionId 2. lastClickNotification is stored on every click, the
     * clicked event only when the chosen url is non-empty; then the link opens, the card toggles,
     * and killOnDeepLinkClick hides the overlay.
     */
    @Override
    public void onClick(final View v) {
      String deepLink = "";
      String qgTag = "";
      tracker.putLong("lastClickNotification", notificationId);
      if (buttons.length == 1) {
        deepLink = actionList.optJSONObject(0).optString("url", "");
        qgTag = actionList.optJSONObject(0).optString("qgTag", "");
        if (!deepLink.isEmpty())
          trackAction("qg_inapp_clicked", 1, qgTag);
      } else if (v == buttons[0]) {
        deepLink = actionList.optJSONObject(0).optString("url", "");
        qgTag = actionList.optJSONObject(0).optString("qgTag", "");
        if (!deepLink.isEmpty())
          trackAction("qg_inapp_clicked", 1, qgTag);
      } else {
        deepLink = actionList.optJSONObject(1).optString("url", "");
        qgTag = actionList.optJSONObject(1).optString("qgTag", "");
        if (!deepLink.isEmpty())
          trackAction("qg_inapp_clicked", 2, qgTag);

      }

      Logger.log(LogLevel.DEBUG, "InAppContainer", "deepLink: `%s`", deepLink);
      if (!deepLink.equals("")) {
        // A payload that fails to convert leaves extras null, and the link still opens.
        Bundle extras = null;
        if (fbPushPayload != null) {
          try {
            extras = Logger.jsonToBundle(fbPushPayload);
          } catch (JSONException ex) {
            Logger.log(LogLevel.DEBUG, "InAppContainer", "JSONException - %s", ex);
          }
        }
        openDeepLink(deepLink, extras);
      }
      // Runs whether or not a link was present, so every button press toggles the card.
      toggleExpanded();
      if (notification.optBoolean("killOnDeepLinkClick", false)) {
        hide();
      }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // Same clip steps as the other sections, driven by flags instead of clipFlags.
      applyRoundedClip(changed, left, top, right, bottom, clipRect, clipPath, flags, cornerRadius);
    }

    @Override
    public void draw(final Canvas canvas) {
      clipCanvas(canvas, flags, clipPath);
      super.draw(canvas);
    }
  }

  // for card
  class CardView2 extends LinearLayout {

    /**
     * Each section is null when card lacks the matching object, and onMeasure checks for null
     * before using one.
     */
    HeroView hero;
    BodyView body;
    ActionsView actions;

    CardView2(Context context) {
      super(context);

      // random must exist before any section is built, because addBackground, styleText and the
      // section constructors all take ids from it.
      try {
        random = SecureRandom.getInstance("SHA1PRNG");
      } catch (NoSuchAlgorithmException e) {
        random = new SecureRandom();
      }

      // creative and card are shared fields that every section constructor reads, so they are set
      // first; both objects must be present, since the chain dereferences them directly.
      creative = notification.optJSONObject("fbCreative");
      card = creative.optJSONObject("fb_push_card");
      // size is also read by addBackground to choose the image's content description.
      size = card.optString("size", "medium");
      setOrientation(VERTICAL);
      setGravity(Gravity.CENTER_VERTICAL);

      // Sections are added top to bottom as hero, body, actions; their corner flags assume this
      // order.
      if (card.optJSONObject("hero") != null) {
        hero = new HeroView(context);
        addView(hero, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      }

      if (card.optJSONObject("body") != null) {
        body = new BodyView(context);
        addView(body, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      }

      if (card.optJSONObject("actions") != null) {
        actions = new ActionsView(context);
        addView(actions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      }

      this.setId(random.nextInt());
    }

    /**
     * Caps the size at 400 by 700 dp, then scales it: small to 75% by 70%, medium to 83% by 90%,
     * and large or any unknown value stays unchanged.
     */
    private float[] scaleSize(float[] size, String scaleToSize) {
      float width = Math.min(400, size[0]);
      float height = Math.min(700, size[1]);

      if ("small".equalsIgnoreCase(scaleToSize)) {
        width *= 0.75;
        height *= 0.70;
      } else if ("medium".equalsIgnoreCase(scaleToSize)) {
        width *= 0.83;
        height *= 0.9;
      } else if ("large".equalsIgnoreCase(scaleToSize)) {
        // no scale
      } else {
        // no scale
      }

      return new float[]{width, height};
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

      final DisplayMetrics metrics = getResources().getDisplayMetrics();

      final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

      final float[] size = new float[2];
      // Converted to dp so the caps in scaleSize apply in dp, then converted back to pixels below.
      size[0] = widthSize / metrics.density;
      size[1] = heightSize / metrics.density;

      final String scaleToSize = card.optString("size", "medium");
      final float[] scaledSize = scaleSize(size, scaleToSize);

      scaledSize[0] *= metrics.density;
      scaledSize[1] *= metrics.density;

      // The horizontal padding centers the card at the scaled width. Example: 1080 pixels at
      // density 3 is 360 dp, and medium gives 298.8 dp or 896.4 pixels, so each side gets
      // round(91.8) = 92 pixels.
      final int hInsets = Math.round((widthSize - scaledSize[0]) / 2f);

      this.setPadding(hInsets, 0, hInsets, 0);

      if (hero != null) {

        int containerHeight;
        float aspectRatio;
        // Without a hero height, the hero is measured at wrap_content to get its natural height,
        // which later serves as a cap, and the factor is 1. With a height, that value becomes the
        // factor and there is no cap.
        if (card.optJSONObject("hero").optDouble("height", -1) == -1) {
          aspectRatio = 1f;
          hero.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          containerHeight = hero.getMeasuredHeight();
        } else {
          aspectRatio = (float) card.optJSONObject("hero").optDouble("height", 1f);
          containerHeight = Integer.MAX_VALUE;
        }

        // Measuring with a zero hero height gives the heights of body and actions alone.
        hero.getLayoutParams().height = 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int bodyHeight = 0, actionsHeight = 0;
        if (body != null) {
          bodyHeight = body.getMeasuredHeight();
        }
        if (actions != null) {
          actionsHeight = actions.getMeasuredHeight();
        }

        // Example: a scaled height of 1800 with body 300 and actions 150 leaves 1350, and a hero
        // height factor of 0.5 makes it 675.
        int heroHeight = Math.round(Math.round(scaledSize[1]) - bodyHeight - actionsHeight);
        heroHeight = Math.round(heroHeight * Math.abs(aspectRatio));

        // Medium cards get a square hero as tall as its measured width. Otherwise an image hero
        // takes the smaller of heroHeight and its natural height, and a non-image hero takes the
        // title height plus 80 pixels. Here _type defaults to Image, unlike the Color default in
        // addBackground.
        if (card.optString("size", "medium").equals("medium")) {
          hero.getLayoutParams().height = hero.getMeasuredWidth();
        } else if (card.optJSONObject("hero").optJSONObject("background").optString("_type", "Image").equals("Image")) {
          hero.getLayoutParams().height = Math.min(heroHeight, containerHeight);
        } else {
          hero.getLayoutParams().height = hero.title.getMeasuredHeight() + 80;
        }
      }

      // Final pass with the chosen hero height.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  // for html
  class HtmlView extends RelativeLayout {

    /**
     * Shows htmlCreative over a dimmed background; clicks in the page reach sendData through a
     * JavaScript interface.
     */
    private final WebView webView;
    /**
     * Margin around the WebView before it goes through Logger.dpToPx; the close button adds
     * closeInset to it.
     */
    private int padding = 20;

    /**
     * Read from creativeCloseButton; after a slide-in, the close button is shown only when this is
     * true.
     */
    private boolean closeButtonEnabled;

    private HtmlView(final Context context) {
      super(context);

      closeButtonEnabled = notification.optBoolean("creativeCloseButton", false);

      setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      setGravity(Gravity.CENTER);

      webView = new WebView(context);
      webView.setContentDescription("inapp_custom");
      webView.setBackgroundColor(Color.TRANSPARENT);

      // addView turns these LinearLayout params into RelativeLayout params, which is why the cast
      // below succeeds.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      addView(webView, layoutParams);

      RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) webView.getLayoutParams();
      int m = Logger.dpToPx(padding);
      param.setMargins(m, m, m, m);
      webView.getSettings().setUseWideViewPort(true);
      webView.getSettings().setLoadWithOverviewMode(true);
      EventTracker.getInstance(context).setUpWebView(webView);

      // Exposes this view's @JavascriptInterface methods, only sendData here, to page scripts
      // under the name aiqMobileSdk.
      webView.addJavascriptInterface(HtmlView.this, "aiqMobileSdk");

      webView.getSettings().setJavaScriptEnabled(true);
      webView.setWebChromeClient(new WebChromeClient());
      webView.setWebViewClient(new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
          // After each page load, a viewport meta tag is appended and a document click listener is
          // installed.
          webView.loadUrl("javascript:var meta = document.createElement('meta');" +
              "meta.setAttribute('name', 'viewport');" +
              "meta.setAttribute('content', 'width=device-width, initial-scale=0.95, maximum-scale=0.95, user-scalable=no');" +
              "document.getElementsByTagName('head')[0].appendChild(meta);");

          // The listener cancels the default action of every click. It reports the clicked
          // element's aiq-deeplink and aiq-event-name values, empty when absent, and whether it
          // has aiq-close or aiq-close-kill. Only the element clicked is inspected, not its
          // ancestors.
          webView.loadUrl(
              "javascript:document.addEventListener('click',function(e) {" +
                  "e.preventDefault();" +
                  "var target = e.target || e.srcElement;" +
                  "var dl = \"\";" +
                  "if (target.hasAttribute(\"aiq-deeplink\")) {" +
                  "dl = target.getAttribute('aiq-deeplink');" +
                  "}" +
                  "var close = target.hasAttribute(\"aiq-close\");" +
                  "var closePermanent = target.hasAttribute('aiq-close-kill');" +
                  "var eventName = \"\";" +
                  "if (target.hasAttribute(\"aiq-event-name\")) {" +
                  "eventName = target.getAttribute(\"aiq-event-name\");" +
                  "}" +
                  "aiqMobileSdk.sendData(dl, eventName, close, closePermanent);" +
                  "},false);");
          super.onPageFinished(view, url);
        }
      });

      webView.setLongClickable(true);
      // Returning true consumes long presses, so the WebView's own long-press handling doesn't
      // run.
      webView.setOnLongClickListener(new OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          return true;
        }
      });

      // Loads the creative HTML as UTF-8 text with an empty base URL.
      webView.loadDataWithBaseURL("", notification.optString("htmlCreative"), "text/html", "UTF-8", "");

      // Starts hidden; toggle expands it.
      setVisibility(GONE);

      // Black at alpha 128 gives a half-transparent dim layer behind the page.
      setBackgroundColor(0xFF000000);
      getBackground().setAlpha(128);

      // The close button is created once and kept in the shared field; its listener is the outer
      // container, whose onClick toggles when it sees this button.
      if (closeButton == null) {
        closeButton = new CloseButton(context);
        closeButton.setDrawable(false);
        closeButton.setContentDescription("inapp_dismiss_button");
        closeButton.setOnClickListener(InAppContainer.this);

        Dimension cardD = new Dimension(context);
        int closeSize = (int) cardD.getCloseButtonSize();

        RelativeLayout.LayoutParams crossButtonParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
        crossButtonParams.addRule(ALIGN_PARENT_TOP);
        crossButtonParams.addRule(ALIGN_PARENT_END);
        int m1 = Logger.dpToPx(padding + closeInset);
        crossButtonParams.setMargins(0, m1, m1, 0);
        addView(closeButton, crossButtonParams);
      }
      // Stays hidden until slideIn finishes.
      closeButton.setVisibility(GONE);

      setContentDescription("inapp_html");

    }

    /**
     * The close button hides at once. The container stays visible while the WebView slides left,
     * and goes GONE, with the badge shown again, only when the animation ends.
     */
    private void slideOut() {
      Animation anim = slideAnimation(0, -displayMetrics.widthPixels);
      anim.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          htmlContainer.setVisibility(GONE);
          if (badge != null) {
            badge.setVisibility(VISIBLE);
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
      });
      closeButton.setVisibility(GONE);
      webView.startAnimation(anim);
    }

    /**
     * The container must be visible before the animation starts, or the slide would not be seen.
     */
    private void slideIn() {
      htmlContainer.setVisibility(VISIBLE);

      Animation anim = slideAnimation(-displayMetrics.widthPixels, 0);
      anim.setAnimationListener(new Animation.AnimationListener() {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
          if (closeButtonEnabled && closeButton != null) {
            closeButton.setVisibility(VISIBLE);
          }
        }

        public void onAnimationRepeat(Animation animation) {
        }
      });

      webView.startAnimation(anim);
    }

    /**
     * Called from page script with values taken from the clicked element.
     */
    @JavascriptInterface
    public void sendData(final String deepLink, final String eventName, final boolean close, final boolean closePermanent) {

      // JavaScript calls arrive off the main thread
      new Handler(context.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          try {
            // A close request and a deep link both toggle the container; the non-short-circuit
            // operator evaluates both sides, and neither side has effects.
            if (close | !deepLink.isEmpty()) {
              toggle();
            }

            if (!eventName.isEmpty()) {
              trackEvent(eventName);
            }

            // The whole overlay is hidden for aiq-close-kill, or for a link when
            // killOnDeepLinkClick is set.
            if (closePermanent | (!deepLink.isEmpty() && notification.optBoolean("killOnDeepLinkClick", false))) {
              hide();
            }

            if (closePermanent) {
              // The flag is written into notification itself; put can throw JSONException, which
              // the catch below logs.
              notification.put("closePermanent", true);
              appState.onClosedPermanently();
            }

            // A link from the page is tracked with an empty tag and opened without extras. A click
            // with no link and no close attribute falls back to handleClick, which uses the
            // notification's own deepLink and qgPayload.
            if (!deepLink.isEmpty()) {
              tracker.putLong("lastClickNotification", notificationId);
              trackStateWithTag("qg_inapp_clicked", null, "");
              openDeepLink(deepLink, null);
            } else if (!close && !closePermanent) {
              handleClick();
            }
          } catch (JSONException e) {
            Logger.logException(e, "InAppContainer", "Send custom inApp data exception");
          }
        }
      });
    }

    /**
     * Collapses when visible and expands when GONE; an INVISIBLE container is left as it is.
     * killOnCollapse hides the overlay right after the slide-out starts. Expanding records the
     * notification id with appState only while the activity state is RESUMED.
     */
    void toggle() {
      final int visibility = htmlContainer.getVisibility();
      if (visibility == View.VISIBLE) {
        // Collapse.
        trackState("qg_inapp_toggled", "close");
        slideOut();
        if (notification.optBoolean("killOnCollapse", false)) {
          hide();
        }
      } else if (visibility == View.GONE) {
        // Expand.
        trackState("qg_inapp_toggled", "open");
        if (badge != null) {
          badge.setVisibility(GONE);
        }
        slideIn();
        if (appState.getActivityState(context) == AppLifecycle.ActivityState.RESUMED) {
          appState.expandedNotificationIds.add(notification.optLong("notificationId"));
        }

      }
    }
  }

  // for card
  class CardContainer extends RelativeLayout {

    /**
     * Card view built from the shared card fields; this container centers it over a
     * half-transparent black background.
     */
    private final CardView2 card;

    private CardContainer(final Context context) {
      super(context);

      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
      layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      setLayoutParams(layoutParams);

      card = new CardView2(context);

      LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      addView(card, param);

      setVisibility(GONE);

      setBackgroundColor(0xFF000000);
      getBackground().setAlpha(128);

      // large maps to inapp_full, medium to inapp_medium, and any other value to inapp_small.
      String size = notification.optJSONObject("fbCreative").optJSONObject("fb_push_card").optString("size", "medium");
      setContentDescription(size.equals("large") ? "inapp_full" : size.equals("medium") ? "inapp_medium" : "inapp_small");
    }

    /**
     * No close button to hide here; the container goes GONE and the badge returns only when the
     * slide ends.
     */
    private void slideOut() {
      Animation anim = slideAnimation(0, -displayMetrics.widthPixels);
      anim.setAnimationListener(new Animation.AnimationListener() {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
          cardContainer.setVisibility(GONE);
          if (badge != null) {
            badge.setVisibility(VISIBLE);
          }
        }

        public void onAnimationRepeat(Animation animation) {
        }
      });
      card.startAnimation(anim);
    }

    /**
     * No listener is attached, because nothing waits for the slide-in to finish.
     */
    private void slideIn() {
      cardContainer.setVisibility(VISIBLE);

      Animation anim = slideAnimation(-displayMetrics.widthPixels, 0);

      card.startAnimation(anim);
    }

    /**
     * Same steps as the HTML toggle, applied to cardContainer.
     */
    void toggle() {
      final int visibility = cardContainer.getVisibility();
      if (visibility == View.VISIBLE) {
        // Collapse.
        trackState("qg_inapp_toggled", "close");
        slideOut();
        if (notification.optBoolean("killOnCollapse", false)) {
          hide();
        }
      } else if (visibility == View.GONE) {
        // Expand.
        trackState("qg_inapp_toggled", "open");
        if (badge != null) {
          badge.setVisibility(GONE);
        }
        slideIn();
        if (appState.getActivityState(context) == AppLifecycle.ActivityState.RESUMED) {
          appState.expandedNotificationIds.add(notification.optLong("notificationId"));
        }


      }
    }
  }

  /**
   * The outer class is the container's click listener. A notification with expanded true is
   * toggled open at once, since the container starts GONE.
   */
  private void addHtmlView() {
    htmlContainer = new HtmlView(getContext());
    htmlContainer.setOnClickListener(this);
    addView(htmlContainer);
    if (notification.optBoolean("expanded")) {
      htmlContainer.toggle();
    }
  }

  private void addCardView() {
    cardContainer = new CardContainer(getContext());
    // The listener goes on the inner card, and hero and body consume their own taps, so only taps
    // that reach the card itself, for example in its padding, toggle it.
    cardContainer.card.setOnClickListener(this);
    addView(cardContainer);
    if (notification.optBoolean("expanded")) {
      cardContainer.toggle();
    }
  }

  /**
   * Type 1 has no container, so toggling does nothing for it.
   */
  private void toggleExpanded() {
    if (type == 3) {
      cardContainer.toggle();
    } else if (type == 5) {
      htmlContainer.toggle();
    }
  }

  /**
   * Three sources toggle: the card, the HTML container or its WebView, and the shared close
   * button.
   */
  @Override
  public void onClick(final View view) {
    if (cardContainer != null && cardContainer.card == view) {
      toggleExpanded();
    } else if (htmlContainer != null && (htmlContainer.webView == view || htmlContainer == view)) {
      toggleExpanded();
    } else if (closeButton == view) {
      toggleExpanded();
    }
  }

  /**
   * Success from the Callback toggles the active container.
   */
  @Override
  public void onSuccess() {
    toggleExpanded();
  }

  /**
   * Failure from the Callback hides the whole overlay.
   */
  @Override
  public void onFailure() {
    hide();

  }

  /**
   * Must run before anything else; it sets appState, notification, notificationId and type. A
   * missing notificationId makes getLong throw, and type 0 returns with no children. Types 1, 3
   * and 5 get a badge, whose ConditionException is only logged, then their container; any other
   * type ends in an exception after the badge step.
   */
  void bind(final JSONObject notification, final AppLifecycle lifecycle) throws Exception {
    appState = lifecycle;
    this.notification = notification;
    notificationId = notification.getLong("notificationId");
    type = notification.optInt("type", -1);
    if (type == 0) {
      return;
    }


    try {
      badge = new InAppBadge(context, notification, this);
      addView(badge);
    } catch (ConditionException e) {
      Logger.logException(e, "InAppContainer", "Create in-app badge failed.");
    }

    switch (type) {
      case 1:
        /*
          Message
          No UI
         */
        break;
      case 3:
        /*
          Card
         */
        addCardView();
        break;
      case 5:
        /*
          HTML
         */
        addHtmlView();
        break;
      default:
        throw new Exception("Not a valid message type");
    }
  }

  private void openDeepLink(final String deepLink, final Bundle extras) {

    // A null or empty link does nothing.
    if (deepLink == null || deepLink.equals("")) {
      return;
    }

    final Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(deepLink));
    if (extras != null) {
      intent.putExtras(extras);
    }

    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that may not be an
    // Activity; REORDER_TO_FRONT brings an existing instance of the target forward instead of
    // stacking a new one.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // A failure, such as no activity matching the link, is logged and not rethrown.
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      Logger.log(LogLevel.DEVELOPER_ERRORS, "DEVELOPER_ERROR", "Exception `%s`", e);
    }
  }

  /**
   * Uses the notification-level deepLink, qgTag and qgPayload. lastClickNotification is stored
   * even without a link, the clicked event only with one, and openDeepLink does nothing for an
   * empty link.
   */
  private void handleClick() throws JSONException {
    final String deepLink = notification.optString("deepLink", "");
    final String qgTag = notification.optString("qgTag", "");
    Logger.log(LogLevel.DEBUG, "InAppContainer", "deepLink: `%s`", deepLink);

    tracker.putLong("lastClickNotification", notificationId);
    if (!deepLink.isEmpty())
      trackStateWithTag("qg_inapp_clicked", null, qgTag);

    Bundle extras = null;
    // isNull is true for a missing key or a JSON null; any other value that is not an object makes
    // getJSONObject throw JSONException to the caller.
    if (!notification.isNull("qgPayload")) {
      extras = Logger.jsonToBundle(notification.getJSONObject("qgPayload"));
    }

    openDeepLink(deepLink, extras);
  }

}
