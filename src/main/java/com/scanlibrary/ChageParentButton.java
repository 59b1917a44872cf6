/*
 * A single callback by which a list page updates its host's sort button label.
 */
package com.scanlibrary;

/**
 * Told by the list fragments after a sort, so the parent's sort button can show the chosen order.
 */
public interface ChageParentButton {
    void changeSortButton(String sortMode);
}
