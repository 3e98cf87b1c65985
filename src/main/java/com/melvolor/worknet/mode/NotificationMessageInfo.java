/*
 * Holds a push message as nested body, custom and type levels. Reading type takes
 * getBody().getCustom().getType(), and either of the first two steps can return null when that
 * level was never set.
 */
package com.melvolor.worknet.mode;

/**
 * 友盟推送消息 UMessage.getRaw() 的内容
 */
public class NotificationMessageInfo {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private CustomBean custom;

        public CustomBean getCustom() {
            return custom;
        }

        public void setCustom(CustomBean custom) {
            this.custom = custom;
        }

        public static class CustomBean {
            /**
             * A string, so it must be compared with "1" rather than the number 1.
             */
            private String type;//1:打开我的消息

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
