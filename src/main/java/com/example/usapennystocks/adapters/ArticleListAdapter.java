/*
 * Feeds a RecyclerView from a list of articles in which null entries mark ad slots.
 * getItemViewType picks the row kind from the entry, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills only article rows and wires each row's tap to the OnListClick
 * callback. The caller's list is held by reference, so the caller's later edits show up once the
 * adapter is notified.
 */
package com.example.usapennystocks.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.usapennystocks.R;
import com.example.usapennystocks.models.ArticleListItem;

import java.util.ArrayList;

/**
 * Shows one row per article with its title and date; a null entry is an ad slot and gets the
 * plain ad row.
 */
public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;

    private ArrayList<ArticleListItem> arrayList;
    Context context;
    OnListClick onListClick;

    public interface OnListClick {
        /**
         * Receives the tapped article's title and HTML content with its position in the list,
         * counting ad slots.
         */
        void onclick(String title, String content, int i);
    }

    public ArticleListAdapter(Context context, OnListClick onListClick, ArrayList<ArticleListItem> arrayList) {
        this.context = context;
        this.onListClick = onListClick;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemViewType(int position) {
        return arrayList.get(position) == null ? TYPE_AD : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            // RecyclerView.ViewHolder is abstract, so the ad row gets an empty anonymous subclass,
            // and nothing is bound to it.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.ad_item, parent, false)) {
            };
        }
        return new ViewHolder(inflater.inflate(R.layout.article_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Ad rows are not ViewHolder instances and need no binding. Returning here also keeps
        // their null entry from being read below.
        if (!(holder instanceof ViewHolder)) {
            return;
        }
        final ArticleListItem item = arrayList.get(position);
        ((ViewHolder) holder).titleTv.setText(item.getTitle());
        ((ViewHolder) holder).dateTv.setText(item.getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the row is tapped, not when it was bound, so it stays
                // correct after rows shift. It is RecyclerView.NO_POSITION if the row has just
                // been removed.
                onListClick.onclick(item.getTitle(), item.getContent(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, dateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTv);
            dateTv = itemView.findViewById(R.id.dateTv);
        }
    }
}
