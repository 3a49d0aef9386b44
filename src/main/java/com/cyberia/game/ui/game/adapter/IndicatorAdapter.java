/*
 * Renders a row of text tabs for the game details banner and marks one as selected. Selection
 * lives in selectedPosition, set from outside through setSelected, which rebinds every item so
 * only the tab at that position is in the selected state. A tap does not change selectedPosition;
 * it forwards the tapped position to the OnIndicatorClick listener, so the highlight moves only
 * when setSelected is called.
 */
package com.cyberia.game.ui.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;

import java.util.List;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.Holder> {

    private final List<String> titles;
    private final OnIndicatorClick listener;
    private int selectedPosition = 0;  // 当前选中位置

    public IndicatorAdapter(List<String> titles, OnIndicatorClick listener) {
        this.titles = titles;
        this.listener = listener;
    }

    /**
     * 供外部设置选中状态
     */
    public void setSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_of_game_details_banner_indicator, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(titles.get(position), position == selectedPosition);
        // On tap, compares the position captured at bind time with the current selectedPosition.
        // The tapped tab stays highlighted only if it is already the selected one; otherwise it is
        // cleared until setSelected rebinds.
        holder.itemView.setOnClickListener(v -> {
            if (position == selectedPosition){
                holder.indicator.setSelected(true);
            }else{
                holder.indicator.setSelected(false);
            }

            listener.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView indicator;

        Holder(@NonNull View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.text_indicator);
        }

        void bind(String title, boolean isSelected) {
            indicator.setText(title);
            indicator.setSelected(isSelected);
            // 核心：手动更新状态
        }
    }

    public interface OnIndicatorClick {
        void onClick(int position);
    }
}
