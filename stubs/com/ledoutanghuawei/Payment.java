package com.ledoutanghuawei;

import android.app.Activity;

import com.ledoutanghuawei.entity.GameRoleInfo;
import com.ledoutanghuawei.entity.OrderInfo;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's billing, which is not rebuilt here. It keeps the order and role it
 * was given and answers unpaid; only a test's own call to letNextPaySucceed makes the next pay
 * succeed.
 */
public class Payment {
    private static Payment instance;
    private boolean nextPaySucceeds;
    private OrderInfo orderInfo;
    private GameRoleInfo gameRoleInfo;

    public static synchronized Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        orderInfo = order;
        gameRoleInfo = roleInfo;
        if (nextPaySucceeds) {
            nextPaySucceeds = false;
            Platform.getInstance().getPayNotifier().onSuccess(UUID.randomUUID().toString(), order.getCpOrderID(), order.getExtrasParams());
        } else {
            Platform.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", "");
        }
    }

    public void letNextPaySucceed() {
        nextPaySucceeds = true;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}
