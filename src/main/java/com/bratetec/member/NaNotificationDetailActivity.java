/*
 * Shows one push notification passed in the launching Intent: its Content as text, an optional
 * image loaded off the main thread, and its Detail HTML in a WebView. Before display, every number
 * written just before "px" in the HTML is multiplied by five, and its http links are wrapped in
 * anchor tags. setLayout must run first because it reads the notification that the later steps
 * use.
 */
package com.bratetec.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evlavan.easyclass.imageloader.ImageLoader;
import com.evlavan.utils.LogUtils;
import com.evlavan.utils.MonitorUtils;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.config.AppConfig;
import com.bratetec.member.model.api.entity.NotificationsObj;
import com.bratetec.member.ui.layout.NaNotificationDetailLayout;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tw.com.bratetec.member.R;

public class NaNotificationDetailActivity extends NaBaseActivity
        implements View.OnClickListener {

    private NaNotificationDetailLayout notificationDetailLayout;
    private FreeTextView titleText;
    private ImageView photoImage;
    private WebView contentWeb;

    private NotificationsObj.Notification notification;
    private static final String URL_REGEX = "^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout();
        findView();
        setView();
        setListener();
    }


    private void setLayout() {
        // The activity must be started through createIntent; without the extra this returns null
        // and the next line fails.
        notification = getBundleNotification();

        setTitle(notification.Title);
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getMainTabBar().setVisibility(View.GONE);
        notificationDetailLayout = new NaNotificationDetailLayout(this);
        setContentView(notificationDetailLayout);
    }

    private void findView() {
        titleText = notificationDetailLayout.titleText;
        photoImage = notificationDetailLayout.photoImage;
        contentWeb = notificationDetailLayout.contentWeb;
    }


    private void setView() {
        // The toolbar shows the Title, so the body text shows Content.
        titleText.setText(notification.Content);
        photoImage.setImageResource(R.drawable.bubble);
        // The placeholder image stays hidden unless PushImageUrl is non-empty.
        photoImage.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(notification.PushImageUrl)) {
            try {
                photoImage.setVisibility(View.VISIBLE);
                // A leading slash is dropped and relative paths are joined to the configured
                // domain, so "/img/a.png" becomes domain + "img/a.png"; any path starting with
                // "http" is used as is.
                String imagePath = notification.PushImageUrl.startsWith("/") ? notification.PushImageUrl.substring(1) : notification.PushImageUrl;
                final String imageUrl = !imagePath.startsWith("http") ? AppConfig.getDomain() + imagePath : imagePath;
                // The bitmap is fetched on a background thread, and the views are touched only
                // inside runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = ImageLoader.getInstance(activity, R.drawable.bubble).getBitmap(imageUrl, false);
                        // A missing or zero-width bitmap leaves the visible placeholder in place.
                        if(bitmap == null || bitmap.getWidth() == 0) {
                            return;
                        }
                        int bWidth = bitmap.getWidth();
                        int bHeight = bitmap.getHeight();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The image box gets fixed sizes, 660 by 400 scaled against a 750
                                // reference, whatever the bitmap's own dimensions are.
                                int maxWidth660 = MonitorUtils.resizeByMonitor(activity, 660, 750);
                                int maxHeight400 = MonitorUtils.resizeByMonitor(activity, 400, 750);
                                photoImage.getLayoutParams().width = maxWidth660;
                                photoImage.getLayoutParams().height = maxHeight400;
                                photoImage.requestLayout();
                                photoImage.setImageBitmap(bitmap);
                            }
                        });
                    }
                }).start();
            } catch(Exception e) {
                // Only errors raised while preparing the URL and starting the thread reach here;
                // the failing URL is recorded as a Crashlytics custom key.
                FirebaseCrashlytics.getInstance().setCustomKey("NaNotificationDetailActivity", notification.PushImageUrl);
            }
        }

        // The processed detail is wrapped in a body with a fixed 320px width and word wrapping,
        // and it is loaded with no base URL.
        String detail = "<head></head><body width=320px style=\"word-wrap:break-word; font-family:Arial\">" + getProperHtmlFormat(notification.Detail) + "</body>";
        contentWeb.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
        LogUtils.v("ActivityBase","[Detail] " + detail);
    }

    // 將每個 "px" 前的整串數字字級放大5倍，並將 http 網址轉成連結
    private String getProperHtmlFormat(String origHtml) {
        String keywordSize = "px";
        // Splitting on "px" leaves each size number at the end of a segment, so "a:30px;b" gives
        // ["a:30", ";b"]; String.split drops trailing empty segments.
        String[] stringArr = origHtml.split(keywordSize);  // 每段結尾的整串數字為字級
        ArrayList<String> resultArr = new ArrayList<>();
        String result = "";
        // The last segment is never rescaled, because it is not followed by "px".
        for(int i=0; i<stringArr.length-1;i++)  {
            String str = stringArr[i];
            if(str.length() >= 2) {
                // cut is the length of the trailing digit run but never less than 2: for "a:30",
                // removing "30" leaves "a:", so cut is 2.
                int cut = Math.max(2, str.length() - str.replaceFirst("\\d+$", "").length());  // 結尾整串數字，至少2字元
                str = str.substring(str.length() - cut);            // str: "30" | "26" | "320"
                try {
                    int sizeX = Integer.parseInt(str) * 5;          // ex: 150 | 130
                    resultArr.add(sizeX + "px");                    // ex: 150px | 130px
                } catch(Exception e) {
                    // When the last two characters are not all digits, as in "ab", parsing fails
                    // and the segment is rebuilt unchanged as "abpx".
                    resultArr.add(str + "px");
                }
                String start = stringArr[i].substring(0, stringArr[i].length()-cut);   // <br><p><font size="
                stringArr[i] = start;
            }
            else {
                // Segments shorter than two characters get an empty suffix.
                resultArr.add("");
            }
        }

        for(int i=0; i<stringArr.length; i++)  {
            if(i < stringArr.length-1) {
                // Each trimmed segment is followed by its scaled size, so "a:" + "150px" + ";b"
                // gives "a:150px;b".
                result += stringArr[i] + resultArr.get(i);
            } else {
                result += stringArr[i];
            }
        }

        // Linkify
        String http = "http";
        Pattern webUrlPattern = Patterns.WEB_URL;
        // The matcher scans the string as it was before any link was added, so later replacements
        // do not shift its positions.
        Matcher matcher = webUrlPattern.matcher(result);
        ArrayList<String> linkedArr = new ArrayList<>();
        while (matcher.find()) {
            String find = matcher.group();
            LogUtils.v("ActivityBase", "[getProperHtmlFormat] matcher.group() -> " + find);
            // Only matches starting with "http" are linked, and each distinct URL only once.
            // replace wraps every occurrence at once, so repeated matches must be skipped to avoid
            // nested anchors.
            if(find.startsWith(http) && !linkedArr.contains(find)) {
                linkedArr.add(find);
                result = result.replace(find, "<a href=\"" + find + "\">" + find + "</a>");
            }
        }
        return result;
    }

    public NotificationsObj.Notification getBundleNotification() {
        return getIntent().getParcelableExtra("notification");
    }

    /**
     * The notification travels as a Parcelable extra under the key that getBundleNotification
     * reads.
     */
    public static Intent createIntent(Context context, NotificationsObj.Notification notification) {
        Intent intent = new Intent(context, NaNotificationDetailActivity.class);
        intent.putExtra("notification", notification);
        return intent;
    }


    private void setListener() {
    }


    @Override
    public void onClick(View v) {
    }


}
