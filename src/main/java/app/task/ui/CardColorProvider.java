/*
 * Supplies a card background color on demand as a no-argument function. The index given at
 * construction picks which color resource is resolved, through the given view's context, each time
 * invoke runs. TaskAdapter wraps two instances in lazy values, so each view holder resolves its
 * normal and its selected color once.
 */
package app.task.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import app.cylaren.furkan.modernnotepad.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardColorProvider extends Lambda implements Function0 {

    public final int index;
    public final Object itemView;

    @Override
    public final Object invoke() {
        int index = this.index;
        View itemView;
        Context context;
        Resources resources;
        // Index 0 yields colorPrimaryDark, used as the normal card color, and 1 yields
        // colorAccent, used as the selected color, both boxed as Integer. Any other index throws,
        // because throw null raises a NullPointerException.
        switch (index) {
            case 0:
                itemView = (View) this.itemView;
                context = itemView.getContext();
                resources = context.getResources();
                return ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, null);
            case 1:
                itemView = (View) this.itemView;
                context = itemView.getContext();
                resources = context.getResources();
                return ResourcesCompat.getColor(resources, R.color.colorAccent, null);
            default:
                throw null;
        }
    }

    public CardColorProvider(int index, Object itemView) {
        // Arity 0 matches Function0, the no-argument function this class implements.
        super(0);
        this.index = index;
        this.itemView = itemView;
    }
}
