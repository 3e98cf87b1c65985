/*
 * Carries one boolean flag, set once in the constructor and only readable afterwards, since no
 * setter exists.
 */
package com.melvolor.worknet.mode;

/**
 * EventBus 事件：收到新的推送消息（主界面据此刷新小红点）
 */
public class EBNotificationMessage {

    private boolean visible;

    public EBNotificationMessage(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
