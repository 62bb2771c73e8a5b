/*
 * Handles a tap on a task-list card while one selection is tracked in the shared static fields
 * SelectionState.selectedName and selectedCard. A tap with nothing selected highlights this card.
 * A tap on the card whose name matches the selection, ignoring case, clears it. A tap on any other
 * card restores the previous card's color and moves the highlight here. Every path ends in
 * notifyAdded on the listener, with the tapped list's name when it becomes selected and an empty
 * string when the selection is cleared.
 */
package app.task.ui;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import app.cylaren.furkan.modernnotepad.R;
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import d.a.a.a.dao.Listener;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionClickListener implements View.OnClickListener {

    public final SelectionState.SelectionViewHolder holder;
    public final Object taskList;
    public final Listener itemClick;

    public SelectionClickListener(SelectionState.SelectionViewHolder holder, Object taskList,
                                  Listener itemClick) {
        this.holder = holder;
        this.taskList = taskList;
        this.itemClick = itemClick;
    }

    @Override
    public final void onClick(View view) {
        // Stays empty unless this tap selects a list, so a deselect reports an empty name.
        String name = "";
        Listener listener;

        // This branch runs only when selectedName equals the empty string. A deselect sets it to
        // null instead, so the next tap falls through to the last branch, where the null
        // selectedCard is skipped and this card becomes selected.
        if (Intrinsics.areEqual(SelectionState.selectedName, "")) {

            CardView card = holder.card;
            View itemView = holder.itemView;
            card.setCardBackgroundColor(
                    ResourcesCompat.getColor(itemView.getResources(), R.color.colorAccent, null));
            SelectionState.selectedName = ((TaskList) taskList).getName();
            SelectionState.selectedCard = holder.card;
            listener = itemClick;
            // throw null raises a NullPointerException, and by this point the card color and the
            // selection fields have already changed.
            if (listener == null) {
                throw null;
            }
            name = ((TaskList) taskList).getName();

        } else if (kotlin.text.StringsKt.equals(SelectionState.selectedName,
                ((TaskList) taskList).getName(), true)) {

            CardView card = holder.card;
            View itemView = holder.itemView;
            card.setCardBackgroundColor(
                    ResourcesCompat.getColor(itemView.getResources(), R.color.colorPrimaryDark, null));
            SelectionState.selectedName = null;
            SelectionState.selectedCard = null;
            listener = itemClick;
            if (listener == null) {
                throw null;
            }
        } else {
            CardView previousCard = SelectionState.selectedCard;
            // After a deselect no card is recorded, so there is no previous color to restore.
            if (previousCard != null) {
                View itemView = holder.itemView;
                previousCard.setCardBackgroundColor(
                        ResourcesCompat.getColor(itemView.getResources(), R.color.colorPrimaryDark, null));
            }
            CardView card = holder.card;
            View itemView = holder.itemView;
            card.setCardBackgroundColor(
                    ResourcesCompat.getColor(itemView.getResources(), R.color.colorAccent, null));
            SelectionState.selectedName = ((TaskList) taskList).getName();
            SelectionState.selectedCard = holder.card;
            listener = itemClick;
            if (listener == null) {
                throw null;
            }
            name = ((TaskList) taskList).getName();
        }
        listener.notifyAdded(name);
    }
}
