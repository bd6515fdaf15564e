/*
 * Copies launch-intent extras into a Share2CouponActivityTencentX5 when the router injects it,
 * casting the target to that activity type.
 */
package com.calderio.activities.banner;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Share2CouponActivityTencentX5$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        Share2CouponActivityTencentX5 substitute = (Share2CouponActivityTencentX5) target;
        // A missing activityId extra leaves the field at its current value, which the activity
        // declares as -1; missing string extras come back null.
        substitute.activityId = substitute.getIntent().getIntExtra("activityId", substitute.activityId);

        substitute.linkUrl = substitute.getIntent().getStringExtra("linkUrl");

        substitute.title = substitute.getIntent().getStringExtra("title");
    }
}
