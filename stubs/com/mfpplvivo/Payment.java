package com.mfpplvivo;

import android.app.Activity;

import com.mfpplvivo.entity.GameRoleInfo;
import com.mfpplvivo.entity.OrderInfo;

/**
 * Stand-in for the channel SDK's billing (not rebuilt): every order answers unpaid. The last
 * order and role are kept for tests.
 */
public class Payment {
    private static final Payment INSTANCE = new Payment();
    private OrderInfo lastOrder;
    private GameRoleInfo lastRole;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        lastRole = roleInfo;
        Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    public GameRoleInfo getLastRole() {
        return lastRole;
    }
}
