// Stand-in for the iOSDialog library's button listener (com.gdacciaro.iOSDialog).
package com.gdacciaro.iOSDialog;

public interface iOSDialogClickListener {

    void onClick(iOSDialog dialog);
}
