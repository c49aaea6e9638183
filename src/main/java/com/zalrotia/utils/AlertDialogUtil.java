/*
 * Shows simple list dialogs over an Activity. One writes the chosen item into a TextView and
 * closes itself; the other passes clicks to a listener supplied by the caller.
 */
package com.zalrotia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

public class AlertDialogUtil {
    
	public static void alertOrder(Activity context,final TextView textv,final String[] items){
    	
    	AlertDialog.Builder alertb=new AlertDialog.Builder(context);
    	
    	alertb.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
            	// position indexes into the same array given to setItems, so it always falls
            	// within items.
            	textv.setText(items[position]);//设置选中
            	dialog.dismiss();
            }
        }); 
    	
    	alertb.show();
    }
    
    public static void alertSelectProcess(Activity context,final String[] items,DialogInterface.OnClickListener onClickListener){
    	AlertDialog.Builder alertb=new AlertDialog.Builder(context);
    	alertb.setItems(items, onClickListener); 
    	alertb.show();
    }  
    
}
