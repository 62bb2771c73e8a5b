/*
 * Keeps the home screen's selected list name and card in static fields, so they outlive any
 * adapter or fragment; tests reset them before each run. SelectionViewHolder exposes a list row's
 * card.
 */
package app.task.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.cylaren.furkan.modernnotepad.R;

/**
 * The task list selected on home, shared by all holders.
 */
public final class SelectionState {

    public static String selectedName = "";
    public static CardView selectedCard;

    public static final class SelectionViewHolder extends RecyclerView.ViewHolder {

        public final CardView card;

        public SelectionViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.taskList_card);
        }
    }
}
