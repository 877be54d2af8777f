/*
 * Turns a list of GrammarItem objects into list rows, each showing the item's title in the Futura
 * asset font. getView inflates a row only when no recycled view is offered, caches its title
 * TextView in a WordHolder tag, and then fills in the title from the list entry at the given
 * position.
 */
package com.cydarel.englishgrammar.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cydarel.englishgrammar.R;

import java.util.List;

public class GrammarItemAdapter extends ArrayAdapter<GrammarItem> {
    Context context;
    int layoutResourceId;
    List<GrammarItem> contents;

    public GrammarItemAdapter(Context context, int layoutResourceId, List<GrammarItem> contents) {
        super(context, layoutResourceId, contents);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.contents = contents;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The ViewHolder will buffer the access to the individual fields of the row
        // layout
        WordHolder holder = null;
        View row = convertView;
        if (row == null) {
            // The context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new WordHolder();

            holder.name = row.findViewById(R.id.item_title);
            // The font is loaded only for newly inflated rows; recycled rows keep the typeface set
            // here.
            holder.name.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/futura.ttf"));

            row.setTag(holder);
        } else {
            holder = (WordHolder) row.getTag();
        }
        // Reads the list held by this adapter, so a position outside it throws
        // IndexOutOfBoundsException.
        GrammarItem itemName = contents.get(position);
        holder.name.setText(itemName.title);
        return row;
    }

    @Override
    public GrammarItem getItem(int position) {
        return contents.get(position);
    }

    public List<GrammarItem> getContents() {
        return contents;
    }

    static class WordHolder {
        TextView name;
    }
}
