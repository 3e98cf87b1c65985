// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: request type constants.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
