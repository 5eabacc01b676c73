/*
 * Adapter for the filter strip, built the same way as the crop adapter: it wraps the caller's list
 * without copying it and recycles rows through a holder in the view's tag. Each row shows the
 * entry's label and preview bitmap. The background and text colour are chosen by the entry's
 * selection flag, so flag changes made by the caller show after notifyDataSetChanged.
 */
package com.valberex.photo.asmae.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberex.photo.asmae.MainActivity;
import com.valberex.photo.asmae.R;

import java.util.List;

/**
 * EffectsListAdapterFilter
 * Clase con la que se maneja la vista de los efectos posibles a aplicar.
 */
public class EffectsListAdapterFilter extends BaseAdapter {

    private List<EffectContainer> listaEffectos;
    private Context mContext;

    public EffectsListAdapterFilter(List<EffectContainer> effectos, Context mContext) {
        this.listaEffectos = effectos;
        this.mContext= mContext;
    }


    @Override
    public int getCount() {
        return listaEffectos.size();
    }

    @Override
    public Object getItem(int position) {
        return listaEffectos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so the id says nothing about the effect itself and
        // changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolderItem viewHolder;
        // Rows are inflated only when no recycled view is offered; the holder saves repeated child
        // lookups on later binds.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.effect_element_filter, parent, false);

            viewHolder = new ViewHolderItem();
            viewHolder.imagenEffecto = vi.findViewById(R.id.imgEffect);
            viewHolder.nombreEffecto = vi.findViewById(R.id.txtEffect);

            vi.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolderItem) vi.getTag();
        }

        EffectContainer unEffecto = (EffectContainer) getItem(position);
        if (unEffecto != null) {
            // The label is a string resource id, resolved by this overload of setText.
            viewHolder.nombreEffecto.setText(unEffecto.getLabel());
            MainActivity.setTypeFace(viewHolder.nombreEffecto, mContext);
            // The preview is set on every bind, so a recycled row never shows the image of the
            // entry it held before; a null preview clears it.
            viewHolder.imagenEffecto.setImageBitmap(unEffecto.getPreview());
            // Both branches set the background and the text colour, so a recycled row never keeps
            // the selected look of its previous entry.
            if(unEffecto.isSelected()){
                viewHolder.imagenEffecto.setBackgroundResource(R.drawable.mydotagreen);
                // set green text color
                viewHolder.nombreEffecto.setTextColor(Color.parseColor("#5cd622"));
            }else{
                viewHolder.imagenEffecto.setBackgroundResource(R.drawable.mydota);
                viewHolder.nombreEffecto.setTextColor(Color.WHITE);
            }
        }
        return vi;
    }

    static class ViewHolderItem{
        ImageView imagenEffecto;
        TextView nombreEffecto;
    }
}
