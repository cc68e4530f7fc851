/*
 * A lazily created singleton whose notifier fields stay null until set; Sdk, User and Payment read
 * them at call time, so each notifier must be set before the call that answers through it.
 */
package com.ledoutanghuawei;

import com.ledoutanghuawei.notifier.ExitNotifier;
import com.ledoutanghuawei.notifier.InitNotifier;
import com.ledoutanghuawei.notifier.LoginNotifier;
import com.ledoutanghuawei.notifier.LogoutNotifier;
import com.ledoutanghuawei.notifier.PayNotifier;
import com.ledoutanghuawei.notifier.SwitchAccountNotifier;

/**
 * Stand-in for the channel SDK's platform, which can't be had here: it keeps the game's notifiers,
 * which the other stand-in classes answer through. The channel shows no exit dialog of its own.
 */
public class Platform {
    private static Platform instance;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static synchronized Platform getInstance() {
        if (instance == null) {
            instance = new Platform();
        }
        return instance;
    }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public void setInitNotifier(InitNotifier initNotifier) { this.initNotifier = initNotifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public void setLoginNotifier(LoginNotifier loginNotifier) { this.loginNotifier = loginNotifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public void setLogoutNotifier(LogoutNotifier logoutNotifier) { this.logoutNotifier = logoutNotifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { this.switchAccountNotifier = notifier; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public void setPayNotifier(PayNotifier payNotifier) { this.payNotifier = payNotifier; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }
    public void setExitNotifier(ExitNotifier exitNotifier) { this.exitNotifier = exitNotifier; }

    public boolean isShowExitDialog() {
        return false;
    }
}
