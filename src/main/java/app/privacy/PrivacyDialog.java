/*
 * Shows a two-step consent flow with AnyLayer dialogs whose body text embeds tappable agreement
 * and policy links. showPrivacyDialog opens the first notice; accepting reports onAction, while
 * refusing replaces it with showSecondNoticeDialog, which forwards its own accept or refuse back
 * to the same listener. Both dialogs build their text with makeLinkText, which wraps a label in a
 * LinkSpan; the span opens a WebActivity page only when the dialog's context is a SplashActivity.
 * The context must be a BaseActivity, since both dialogs cast it to add scale-on-touch feedback to
 * their buttons.
 */
package app.privacy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.web.WebActivity;

import com.blankj.utilcode.util.AppUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PrivacyDialog {

    /**
     * Neither outside taps nor the back key can close the dialog, so it ends only through one of
     * its two buttons.
     */
    public static void showPrivacyDialog(Context context, ActionListener listener) {
        //第一层弹窗
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {

                })
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        layer.dismiss();
                        listener.onAction();
                    }
                })
                .onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        // Refusal is not reported yet: the first notice closes and a second notice
                        // takes over, so onCancel reaches the caller only if the user refuses
                        // again.
                        layer.dismiss();
                        showSecondNoticeDialog(context, new ActionListener() {
                            @Override
                            public void onAction() {
                                listener.onAction();
                            }

                            @Override
                            public void onCancel() {
                                listener.onCancel();
                            }
                        });
                    }
                })
                .bindData(layer -> {
                    TextView tvKnow = layer.getView(R.id.tvKnow);
                    TextView tvRefuse = layer.getView(R.id.tvRefuse);
                    // Throws ClassCastException if the dialog was opened from a context that is
                    // not a BaseActivity.
                    BaseActivity activity = (BaseActivity) context;
                    activity.addScaleTouch(tvKnow);
                    activity.addScaleTouch(tvRefuse);
                    String appName = AppUtils.getAppName();

                    //设置点击的文字
                    SpannableStringBuilder content = new SpannableStringBuilder();
                    content.append("感谢您使用").append(appName).append("!\n为了更好的保护您的个人信息安全，希望您仔细阅读");
                    //模拟超链接
                    content.append(makeLinkText(context, "《用户协议》", 1));
                    content.append("和").append(makeLinkText(context, "《隐私政策》", 2)).append("。");
                    content.append("如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");

                    TextView tvContent = layer.getView(R.id.tvContent);
                    // Without LinkMovementMethod the TextView would not pass taps to the
                    // ClickableSpans, so the links would be inert.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    // A zero highlight color is fully transparent, so a pressed link shows no
                    // background flash.
                    tvContent.setHighlightColor(0);
                    tvContent.setText(content);
                })
                .show();
    }

    /**
     * Same blocking setup as the first notice, with shorter text and no further fallback: its
     * buttons report straight to the listener.
     */
    public static void showSecondNoticeDialog(Context context, ActionListener listener) {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice_two)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        layer.dismiss();
                        listener.onAction();
                    }
                })
                .onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        // Refusal calls onCancel without dismissing, so the dialog remains showing
                        // unless the listener's handling removes the screen.
                        listener.onCancel();
                    }
                })
                .bindData(layer -> {
                    TextView tvKnow = layer.getView(R.id.tvKnow);
                    TextView tvRefuse = layer.getView(R.id.tvRefuse);
                    BaseActivity activity = (BaseActivity) context;
                    activity.addScaleTouch(tvKnow);
                    activity.addScaleTouch(tvRefuse);
                    //设置点击的文字
                    SpannableStringBuilder content = new SpannableStringBuilder();
                    content.append("需同意");
                    //模拟超链接
                    content.append(makeLinkText(context, "《用户协议》", 1));
                    content.append("和").append(makeLinkText(context, "《隐私政策》", 2)).append("后我们才能继续为您提供服务");
                    TextView tvContent = layer.getView(R.id.tvContent);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setHighlightColor(0);
                    tvContent.setText(content);
                }).show();
    }

    /*
     * 将文字设置为链接
     * 用户协议：1  打开用户协议
     * 隐私政策：2  打开隐私政策
     */
    @NonNull
    public static SpannableString makeLinkText(Context context, String text, int type) {
        // The span covers the whole label, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text the caller
        // appends next to it from joining the link.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new LinkSpan(context,
                ContextCompat.getColor(context, R.color.cl_00A938), type), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Each instance debounces its own clicks, draws its text bold, underlined and in the given
     * color, and routes to a page chosen by linkType.
     */
    public static class LinkSpan extends ClickableSpan {
        public long lastClickTime;

        public Context context;
        public int color;
        public int linkType;

        public LinkSpan(Context context, int color, int linkType) {
            this.context = context;
            this.color = color;
            this.linkType = linkType;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Clicks less than 500 ms after the last accepted one are dropped; e.g. last at 10000
            // ms, a click at 10400 gives 400 < 500 and is ignored, while one at 10600 proceeds.
            if ((System.currentTimeMillis() - lastClickTime) < 500) {
                //连续两次点击间距太小不执行
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // Outside a SplashActivity the click still updates the timestamp, but nothing opens.
            if (context instanceof SplashActivity) {
                if (linkType == 1) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", "https://www.appsite.example/fund/zysx/zysx.html");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", "https://www.appsite.example/fund/privacy/index-cn/yszc2.txt");
                    context.startActivity(intent);
                }
            }

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The superclass sets the link color and underline; the lines after it replace the
            // color, force bold and drop any shadow.
            super.updateDrawState(ds);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setColor(color);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }

}
