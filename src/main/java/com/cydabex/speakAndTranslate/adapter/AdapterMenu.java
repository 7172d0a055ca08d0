/*
 * Shows a list of menu entries as rows of text and icon, giving the first and last rows their own
 * backgrounds. It reports a tapped row's position to the listener supplied at construction.
 */
package com.cydabex.speakAndTranslate.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.customkeyboard.R;
import com.cydabex.speakAndTranslate.pojo.MenuItemModel;

import java.util.List;

public class AdapterMenu extends RecyclerView.Adapter<AdapterMenu.ViewHolder> {

    public interface MenuItemClickListener {

        void menuItemClicked(int itemIndex);

    }

    /**
     * Kept by reference, so later changes to the caller's list only show after a notify call on
     * this adapter.
     */
    private List<MenuItemModel> listItems;
    private MenuItemClickListener menuItemClickListener;

    public AdapterMenu(List<MenuItemModel> listItems, MenuItemClickListener menuItemClickListener) {

        this.listItems = listItems;
        this.menuItemClickListener = menuItemClickListener;

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text_menu);
            imageView = itemView.findViewById(R.id.icon_menu);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time and can be RecyclerView.NO_POSITION (-1) if
                    // the row is no longer in the adapter.
                    menuItemClickListener.menuItemClicked(getAdapterPosition());
                }
            });

        }

        void bind(int position) {

            textView.setText(listItems.get(position).getText());
            imageView.setBackgroundResource(listItems.get(position).getIconResource());

            // With five items, row 0 gets the top background, row 4 the bottom one and rows 1 to 3
            // the center one. A lone item is row 0 and gets the top background, because that test
            // runs first.
            if (position == 0)
                itemView.setBackgroundResource(R.drawable.top_menu_bg);
            else if (position == listItems.size() - 1)
                itemView.setBackgroundResource(R.drawable.bottom_menu_bg);
            else
                itemView.setBackgroundResource(R.drawable.center_menu_bg);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nav_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.bind(position);

    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }
}
