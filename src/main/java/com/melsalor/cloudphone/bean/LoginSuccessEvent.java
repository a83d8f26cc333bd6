package com.melsalor.cloudphone.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Posted after a login, registration or password change; it carries nothing.
 */
public class LoginSuccessEvent extends BaseBean implements LiveEvent {
}
