/*
 * Initializes YvLoginInit at application start, passing the application object from
 * MainApplication and a fixed app id string.
 */
package com.elnera.wdj;

import com.beldaza.MainApplication;
import com.yunva.im.sdk.lib.YvLoginInit;

public class WdjYY {
    public static void Init() {
        System.out.println("WdjYY 初始化 ：initApplicationOnCreate appid = ");
        YvLoginInit.initApplicationOnCreate(MainApplication.getInstance().getApplication(), "YOUR_YUNVA_APP_ID");
    }
}
