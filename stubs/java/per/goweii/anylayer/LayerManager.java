package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for AnyLayer's listener and hook types (per.goweii.anylayer), which no registry here
 * serves.
 */
public class LayerManager {
    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    public interface OnLayerDismissListener {
        void onDismissing(AnyLayer anyLayer);

        void onDismissed(AnyLayer anyLayer);
    }
}
