package com.mfpplvivo;

import android.app.Activity;

import com.mfpplvivo.entity.GameRoleInfo;
import com.mfpplvivo.entity.OrderInfo;

/**
 * Stand-in for the channel SDK's billing (not rebuilt): every order answers unpaid, unless a
 * test's own call to setPaid says otherwise. The last order and role are kept for tests.
 */
public class Payment {
    private static final Payment INSTANCE = new Payment();
    private boolean paid;
    private OrderInfo lastOrder;
    private GameRoleInfo lastRole;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        lastRole = roleInfo;
        if (paid) {
            Platform.getInstance().getPayNotifier().onSuccess("sdk-" + orderInfo.getCpOrderID(),
                    orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    public GameRoleInfo getLastRole() {
        return lastRole;
    }
}
