/*
 * The builder setters only record options. show inflates the layout into a full-screen FrameLayout
 * added to android.R.id.content, runs the data binders, then wires the click ids. dismiss marks
 * the layer closed at once but removes the view only after the out animation ends. A dismissed
 * layer can be shown again, and that inflates a fresh content view.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AnyLayer (per.goweii.anylayer), which no registry here serves: a dialog layer laid
 * over the activity's content view. The content is inflated into a full-screen background that
 * closes it on an outside tap or the back key when those are allowed.
 */
public class AnyLayer {
    public final Activity activity;
    public int layoutId;
    public int backgroundColor;
    public int gravity = Gravity.CENTER;
    public boolean cancelableOnTouchOutside = true;
    public boolean cancelableOnClickKeyBack = true;
    public long animDuration = -1;
    public LayerManager.IAnim contentAnim;
    public LayerManager.OnLayerDismissListener dismissListener;
    public final List<LayerManager.IDataBinder> binders = new ArrayList<>();
    public final SparseArray<LayerManager.OnLayerClickListener> clicks = new SparseArray<>();
    public final SparseArray<Boolean> dismissOnClick = new SparseArray<>();
    public FrameLayout container;
    public View content;
    public boolean showing;

    public AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer defaultContentAnimDuration(long duration) {
        animDuration = duration;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        binders.add(binder);
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId) {
        dismissOnClick.put(viewId, true);
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        dismissOnClick.put(viewId, true);
        return onClick(viewId, listener);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return content == null ? null : (V) content.findViewById(viewId);
    }

    public boolean isShow() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        container = new FrameLayout(activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // The layer keeps the back key while it shows, and closes only when allowed to.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                        dismiss();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        container.setBackgroundColor(backgroundColor);
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        // Taps on the content itself must not reach the background.
        content.setClickable(true);
        container.addView(content, params);
        ViewGroup parent = activity.findViewById(android.R.id.content);
        parent.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        for (LayerManager.IDataBinder binder : binders) {
            binder.bind(this);
        }
        bindClicks();
        container.requestFocus();
        if (contentAnim != null) {
            start(contentAnim.inAnim(content));
        }
    }

    public void bindClicks() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < clicks.size(); i++) {
            ids.add(clicks.keyAt(i));
        }
        for (int i = 0; i < dismissOnClick.size(); i++) {
            ids.add(dismissOnClick.keyAt(i));
        }
        for (int id : ids) {
            View view = content.findViewById(id);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(v -> {
                if (dismissOnClick.get(id, false)) {
                    dismiss();
                }
                LayerManager.OnLayerClickListener listener = clicks.get(id);
                if (listener != null) {
                    listener.onClick(this, v);
                }
            });
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dismissListener != null) {
            dismissListener.onDismissing(this);
        }
        if (contentAnim == null) {
            remove();
            return;
        }
        Animator out = contentAnim.outAnim(content);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove();
            }
        });
        start(out);
    }

    public void start(Animator animator) {
        if (animDuration >= 0) {
            animator.setDuration(animDuration);
        }
        animator.start();
    }

    public void remove() {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }
}
