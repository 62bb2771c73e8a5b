package app.ui.util;

import f.t.d.q;

/**
 * Adds nothing to q.d_2; it only fixes the type parameter.
 */
public final class ObservableHolder<T> extends q.d_2<T> {


}
