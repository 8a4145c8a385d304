/*
 * Fills each row of a list with one stock record's symbol and price figures, colours a marker view
 * by the sign of the percentage change, and opens StockDeatilsActivity for the tapped row. The
 * adapter holds the caller's list, so getItemCount and onBindViewHolder read whatever that list
 * contains at bind time. Two constructor strings shape every row: graphoption only decides whether
 * the graph button is shown, and extension, when not empty, is appended after a dot to the symbol
 * sent to the detail screen.
 */
package com.example.usapennystocks.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.usapennystocks.R;
import com.example.usapennystocks.activites.StockDeatilsActivity;
import com.example.usapennystocks.models.StockdataModal;

import java.util.ArrayList;

public class StockDataAdapter extends RecyclerView.Adapter<StockDataAdapter.ViewHolder> {

    /**
     * Assigned directly from the constructor argument, so the adapter and the caller share one
     * list.
     */
    private ArrayList<StockdataModal> arrayList;
    Context context;

    String graphoption;
    String extension;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_data_item, parent, false)
        );
    }

    public StockDataAdapter(Context context, ArrayList<StockdataModal> arrayList, String graphoption, String extension) {
        this.arrayList = arrayList;
        this.context = context;
        this.graphoption = graphoption;
        this.extension = extension;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StockdataModal model = arrayList.get(position);
        // replace removes every occurrence of "predictions" anywhere in the symbol, but the result
        // is not trimmed here, unlike the symbol sent on tap.
        holder.itemNameTv.setText(model.getSymbol().replace("predictions", ""));
        holder.upItemText.setText(model.getHigh());
        holder.downItemText.setText(model.getLow());
        holder.openItemText.setText(model.getOpen());
        holder.closeItemText.setText(model.getClose());
        holder.percentText.setText(model.getPercentage());
        holder.volumeText.setText(model.getVolume().trim());

        // An empty percentage skips colouring, so a recycled row keeps the background colour from
        // its previous item.
        if (!model.getPercentage().equals("")) {

            try {
                // The percent sign is stripped before parsing: "-1.25%" gives -1.25, which is red,
                // and "0%" gives 0, which is green. Text that still fails to parse is caught below
                // and leaves the colour unchanged.
                float percentage = Float.parseFloat(model.getPercentage().replace("%",""));
                if (percentage < 0)
                    holder.view.setBackgroundColor(context.getResources().getColor(R.color.red));
                else
                    holder.view.setBackgroundColor(context.getResources().getColor(R.color.green));

            } catch (NumberFormatException e) {
            }


        }
        // Only emptiness matters here; any non-empty graphoption shows the button.
        if (graphoption.equals("")) {
            holder.graphbtn.setVisibility(View.GONE);
        } else {
            holder.graphbtn.setVisibility(View.VISIBLE);
        }

        // The listener is set on viewgraph, while the visibility above is set on graphbtn. With
        // symbol " ABC predictions" and extension "X" the extra is "ABC.X"; with an empty
        // extension it is "ABC".
        holder.viewgraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (extension.equals(""))
                    context.startActivity(new Intent(context, StockDeatilsActivity.class).putExtra("symbol", model.getSymbol().replace("predictions", "").trim()));
                else
                    context.startActivity(new Intent(context, StockDeatilsActivity.class).putExtra("symbol", model.getSymbol().replace("predictions", "").trim()+"."+extension));
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Each view is looked up once when the row is created, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemNameTv, upItemText, downItemText, openItemText, closeItemText, percentText, volumeText;
        ImageView viewgraph;
        LinearLayout graphbtn;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);

            view = itemView.findViewById(R.id.view);

            itemNameTv = itemView.findViewById(R.id.itemNameTv);
            upItemText = itemView.findViewById(R.id.upItemText);
            downItemText = itemView.findViewById(R.id.downItemText);
            openItemText = itemView.findViewById(R.id.openItemText);
            closeItemText = itemView.findViewById(R.id.closeItemText);
            percentText = itemView.findViewById(R.id.percentText);
            volumeText = itemView.findViewById(R.id.volumeText);
            viewgraph = itemView.findViewById(R.id.viewgraph);
            graphbtn = itemView.findViewById(R.id.graphbtn);

        }
    }
}
