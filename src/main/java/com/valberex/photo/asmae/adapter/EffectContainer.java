package com.valberex.photo.asmae.adapter;

import android.graphics.Bitmap;

/**
 * EffectContainer
 * Clase que contiene la informacion de efectos para mostrar en la vista de efectos.
 */
public class EffectContainer {


    /**
     * False until set. The adapters use it to draw the selection highlight.
     */
    private boolean isSelected;

    /**
     * May stay null. The crop adapter never reads it.
     */
    private Bitmap preview;

    /**
     * A string resource id, passed to TextView.setText(int).
     */
    private int label;
    /**
     * Used to match list entries and to choose the action. The list position is not used for this.
     */
    private int effectId;

    /**
     * Constructor de la clase EffectContainer.
     */
    public EffectContainer(int id, int label) {
        this.label =  label;
        this.effectId = id;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getEffectId() {
        return effectId;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    public Bitmap getPreview() {
        return preview;
    }

    public void setPreview(Bitmap preview) {
        this.preview = preview;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
