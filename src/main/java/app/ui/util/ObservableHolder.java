package app.ui.util;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Items are the same, and have the same contents, when they are equal.
 */
public final class ObservableHolder<T> extends DiffUtil.ItemCallback<T> {

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return oldItem.equals(newItem);
    }
}
