/*
 * Holds a tab's Button together with the drawable resource ids for its normal and selected looks;
 * all three are set once in the constructor and only read afterwards.
 */
package com.scanlibrary;

import android.widget.Button;

public class TabButtonObj {

    private Button btn_tab;
    private  int Drawable_id_normal;
    private int Drawable_id_selected;

    public TabButtonObj(Button btn_tab, int drawable_id_normal, int drawable_id_selected) {
        this.btn_tab =btn_tab;
        this.Drawable_id_normal = drawable_id_normal;
        this.Drawable_id_selected = drawable_id_selected;
    }

    public Button getBtn_tab() {
        return btn_tab;
    }

    public int getDrawable_id_normal() {
        return Drawable_id_normal;
    }

    public int getDrawable_id_selected() {
        return Drawable_id_selected;
    }
}
