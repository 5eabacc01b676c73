/*
 * Adapter for the crop-ratio strip that wraps the caller's list without copying it, so selection
 * flags the caller changes appear after notifyDataSetChanged. Each row shows the entry's label and
 * a marker that is visible only on the selected entry. Rows are recycled through a holder kept in
 * the view's tag.
 */
package com.valberex.photo.asmae.adapter;

import android.content.Context;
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
 * EffectsListAdapterCrop
 * Clase con la que se maneja la vista de las proporciones de recorte posibles.
 */
public class EffectsListAdapterCrop extends BaseAdapter {

    private List<EffectContainer> listaEffectos;
    private Context mContext;

    public EffectsListAdapterCrop(List<EffectContainer> effectos, Context mContext) {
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
        // The position serves as the id, so ids shift if the list is reordered; CropActivity
        // dispatches on EffectContainer ids instead.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolderItem viewHolder;
        // A row is inflated only when no recycled view is offered; its child lookups are cached
        // once in the holder.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.effect_element_crop, parent, false);

            viewHolder = new ViewHolderItem();
            viewHolder.imagenEffecto = vi.findViewById(R.id.imgEffect);
            viewHolder.txtCropR = vi.findViewById(R.id.txtCropRatio);
            viewHolder.selectedElement = vi.findViewById(R.id.imgSelectedElement);

            vi.setTag(viewHolder);

        } else {
            // A recycled view carries the holder that was stored when it was inflated.
            viewHolder = (ViewHolderItem) vi.getTag();
        }

        EffectContainer unEffecto = (EffectContainer) getItem(position);
        if (unEffecto != null) {
            MainActivity.setTypeFace(viewHolder.txtCropR, mContext);
            // The label is a string resource id, so this overload of setText resolves it to text.
            viewHolder.txtCropR.setText(unEffecto.getLabel());
            if(unEffecto.isSelected()){
                viewHolder.selectedElement.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected
                // rows keep the same size.
                viewHolder.selectedElement.setVisibility(View.INVISIBLE);
            }
        }
        return vi;
    }

    static class ViewHolderItem{
        ImageView imagenEffecto;
        TextView txtCropR;
        ImageView selectedElement;
    }
}
