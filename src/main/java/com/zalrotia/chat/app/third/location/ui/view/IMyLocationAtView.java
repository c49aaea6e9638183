/*
 * Lets callers reach the RecyclerView returned by getRvPOI for this location view.
 */
package com.zalrotia.chat.app.third.location.ui.view;

import androidx.recyclerview.widget.RecyclerView;

public interface IMyLocationAtView {

    RecyclerView getRvPOI();

}
