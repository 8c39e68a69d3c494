/*
 * Shows one row per city with its name, a count followed by 家, and a right arrow, reading from the
 * list given to the constructor. onCreateViewHolder and onBindViewHolder only delegate to
 * createCityHolder and bindCity, which do the inflating and filling. Each bind installs a row
 * click handler that forwards to the listener set through setOnItemClickListener. The listener is
 * read at click time, so it may be set before or after rows are bound.
 */
package com.meldarel.family.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldarel.family.R;
import com.meldarel.family.data.bean.MapCityBean;
import com.meldarel.family.listener.ItemClickListener;

import java.util.List;

/**
 * Description:各城市家族数量Adapter
 */
public class FamilyCityAdapter extends RecyclerView.Adapter<FamilyCityAdapter.CityViewHolder> {

    /**
     * Kept by reference, not copied, so later changes to it show only after the caller notifies
     * the adapter. It must not be null, since getItemCount reads its size.
     */
    private final List<MapCityBean> cities;
    private ItemClickListener itemClickListener;

    class CityViewHolder extends RecyclerView.ViewHolder{
        private final TextView cityNameView;
        private final TextView cityCountView;
        private final ImageView arrowView;

        public CityViewHolder(View view){
            super(view);
            cityNameView = view.findViewById(R.id.tv_city_name);
            cityCountView = view.findViewById(R.id.tv_city_count);
            arrowView = view.findViewById(R.id.iv_right_back);
        }
    }

    public FamilyCityAdapter(List<MapCityBean> cities){
        this.cities = cities;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityHolder(parent,viewType);
    }

    public CityViewHolder createCityHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout's own size parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_city,parent,false);
        return new CityViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        bindCity(holder,position);
    }

    public void bindCity(final CityViewHolder holder, final int position) {
        holder.arrowView.setVisibility(View.VISIBLE);
        holder.cityNameView.setText(cities.get(position).getCity());
        holder.cityCountView.setText(cities.get(position).getNum()+"家");
        // The position is captured when the row is bound, so a click reports the index the row had
        // at its last bind.
        holder.itemView.setOnClickListener(view -> handleItemClick(holder,position,view));
    }

    private void handleItemClick(final CityViewHolder holder, final int position, View view) {
        // With no listener set, a click does nothing.
        if(itemClickListener != null){
            itemClickListener.onItemClick(this,holder.itemView,position);
        }
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
