/*
 * Static helpers for the app's screens: dip conversion, bitmap masking, JSON loading, status bar
 * and brightness setup, network and activity checks, dialing, and showing HTML in a WebView. No
 * fields are kept, so calls are independent. loadJsonAsset reads through readAsset, parseJsonList
 * builds its list type with ListTypeToken, applyMask scales its image with fitBitmap first, and
 * the two-argument setTranslucentStatusBar adjusts the root view and then calls the one-argument
 * form.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 本项目通用工具
 */
public class AppUtils {


    /**
     * dip转换px
     */
    public static int dipToPx(Context context, int dip) {
        // The product is truncated, not rounded: at density 1.5, 15 dip gives 22.5 and returns 22.
        float density = DisplayUtils.getDensity(context);
        return  (int)((float)dip * density);
    }

    /**
     * 按比例压缩图片,以适应指定大小
     */
    private static Bitmap fitBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        // Scales uniformly so the width (portrait or square input) or the height (landscape input)
        // matches the target, then centres along the other axis; overflow is cropped. Example:
        // 100x200 into 50x50 gives ratio 0.5, a 50x100 image, shifted by (50 - 100) / 2 = -25 so
        // the middle rows show.
        Bitmap result = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);

        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        Canvas canvas = new Canvas(result);

        float ratio;
        if (bitmapHeight >= bitmapWidth) {
            ratio = dstWidth / bitmapWidth;
        } else {
            ratio = dstHeight / bitmapHeight;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);

        if (bitmapHeight >= bitmapWidth) {
            matrix.postTranslate(0f, (dstHeight - ratio * bitmapHeight) / 2f);
        } else {
            matrix.postTranslate((dstWidth - ratio * bitmapWidth) / 2f, 0f);
        }

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, matrix, paint);
        return result;
    }

    /**
     * The fitted bitmap is drawn first, then the mask with DST_IN, which keeps the existing pixels
     * scaled by the mask's alpha, so the result is the image cut to the mask's opaque area and the
     * mask's colours never show.
     */
    public static Bitmap applyMask(Bitmap bitmap, Bitmap mask) {
        bitmap = fitBitmap(bitmap, mask.getWidth(), mask.getHeight());

        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);

        return result;
    }

    /**
     * 加载asset里面的 json 文件, 装换成对象
     */
    public static <T> T loadJsonAsset(Context context, String file, Class<T> clazz) {
        // Yields null for an empty asset and also for a read failure, because readAsset turns an
        // IOException into an empty string.
        Gson gson;
        String json;
        if (TextUtils.isEmpty(json = readAsset(context, file))) {
            return null;
        } else {
            gson = new Gson();
            return gson.fromJson(json, clazz);
        }
    }

    /**
     * The ListTypeToken makes Gson build elements of clazz instead of generic maps; a null result
     * from Gson is replaced by a new empty ArrayList, so callers never receive null.
     */
    public static <T> List<T> parseJsonList(String json, Class<T> clazz) {
        Gson gson;
        return (gson = new Gson()).fromJson(json, new ListTypeToken<T>(clazz)) != null ?
                (List) gson.fromJson(json, new ListTypeToken<T>(clazz)) : new ArrayList();
    }

    /**
     * 设置屏幕亮度
     */
    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // Maps the value linearly onto the window's 0-to-1 brightness: 255 gives about 1.0 and 128
        // about 0.5.
        attributes.screenBrightness = 0.003921569F * (float) brightness;
        activity.getWindow().setAttributes(attributes);
    }


    public static void loadHtml(final Context context, WebView webView, String html) {
        loadHtml(context, webView, html, null);
    }

    /**
     * JavaScript is switched on so the appended script can run; the listener may be null, and when
     * given it hears each page start and finish.
     */
    public static void loadHtml(final Context context, WebView webView, String html, final PageListener listener) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page tries to follow is sent to another app through a VIEW
                // intent, and returning true keeps the WebView on the loaded HTML.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                context.startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null)
                    listener.onFinish();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (listener != null)
                    listener.onStart();
            }
        };
        webView.setWebViewClient(webViewClient);

        // Placed after the HTML, the script runs once and gives only the img elements already
        // present a click handler that passes their src to window.android.sendUrl.
        String script = "<script type=\"text/javascript\">var myImage = document.getElementsByTagName('img') ;for(i=0;i<myImage.length;i++){myImage[i].onclick = function() {var mySrc = this.getAttribute('src');window.android.sendUrl(mySrc);}}</script>";
        webView.loadDataWithBaseURL(null, html + script, "text/html", "UTF-8", null);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
     */
    public static void dialPhone(Context mContext, String phone) {
        // 获取电话号码的Uri
        Uri uri = Uri.parse("tel:" + phone);
        // 实例化Intent
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // 为Intent设置Uri
        intent.setData(uri);

        mContext.startActivity(intent);
    }

    /**
     * 设置透明状态栏,当系统版本大于等于19时有效
     */
    public static boolean setTranslucentStatusBar(Activity activity) {
        // Returns true from API 19 on, whichever branch runs, and false with nothing changed below
        // that.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= 21) {

                // From API 21 the translucent flag just set is removed again; the window instead
                // draws a transparent status bar itself, and the layout flags let content run
                // beneath it.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(activity,android.R.color.transparent));
                // 内容延伸到状态栏下方
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            return true;
        }
        return false;
    }


    /**
     * 设置透明状态栏, 当系统版本低于19时加延距
     */
    public static boolean setTranslucentStatusBar(Activity activity, View rootView) {
        // Below API 19 the root view gets wrap-content RelativeLayout params with 16 dp top and
        // left margins instead of system-window padding; the result comes from the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= 19) {
            rootView.setFitsSystemWindows(true);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.setMargins(dipToPx(activity, 16), dipToPx(activity, 16), 0, 0);
            rootView.setLayoutParams(params);
        }
        return setTranslucentStatusBar(activity);
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        NetworkInfo mNetworkInfo = mConnectivityManager != null ? mConnectivityManager.getActiveNetworkInfo() : null;
        return mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.isAvailable();
    }

    /**
     * 读取asset文件夹下的文件
     */
    public static String readAsset(Context context, String fileName) {
        try {
            InputStream stream;
            byte[] buffer = new byte[(stream = context.getAssets().open(fileName)).available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            // Any IOException, such as a missing asset, is printed and becomes an empty string.
            e.printStackTrace();
            return "";
        }
    }


    public static boolean isActivityDestroyed(Context context) {
        // A null context counts as destroyed; a context that is not an Activity counts as alive.
        if (null == context)
            return true;
        if (context instanceof Activity) {
            // Activity.isDestroyed exists only from API 17, so older versions rely on isFinishing
            // alone.
            if (Build.VERSION.SDK_INT > 16) {
                Activity activity = (Activity) context;
                return activity.isDestroyed() || activity.isFinishing();
            } else {
                return ((Activity) context).isFinishing();
            }
        }
        return false;
    }


    /**
     * 在亮色top bar 的情况下，将字体黑色显示
     */
    @TargetApi(23)
    public static void setLightStatusBar(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The context must be an Activity. ORing keeps flags already set, such as the layout
            // flags from setTranslucentStatusBar; below API 23 nothing changes.
            Activity activity= (Activity) context;
            View decorView =activity .getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }

    }
}
