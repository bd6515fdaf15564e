package com.calderio.third.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class LoginProxyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginProxyActivity substitute = (LoginProxyActivity)target;
    // Read through BaseActivity, so the module route's params (ThirdAppModule) are seen as well as ARouter's extras.
    substitute.type = substitute.getIntExtra("type", substitute.type);
  }
}
