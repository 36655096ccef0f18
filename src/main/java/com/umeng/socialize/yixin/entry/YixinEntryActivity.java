package com.umeng.socialize.yixin.entry;

import android.util.Log;

import com.umeng.socialize.bean.h;
import com.umeng.socialize.bean.m;
import com.umeng.socialize.sso.ae;

import im.yixin.sdk.api.a_2;
import im.yixin.sdk.api.b_2;
import im.yixin.sdk.api.c;
import im.yixin.sdk.api.d;

public abstract class YixinEntryActivity extends c {
   protected com.umeng.socialize.yixin.a.a_2 shareHandler;

   @Override
   public void a(a_2 req) {
      // Looked up afresh on every callback rather than reused.
      this.shareHandler = this.getYixinShareHandler();
      if (this.shareHandler != null) {
         this.shareHandler.k().a(req);
      }

      // Always closes, even when no handler is found, so the activity never lingers.
      this.finish();
   }

   @Override
   public void a(b_2 resp) {
      Log.d("", "#### 易信 onResp");
      this.shareHandler = this.getYixinShareHandler();
      if (this.shareHandler != null) {
         this.shareHandler.k().a(resp);
      }

      this.finish();
   }

   @Override
   protected d a() {
      Log.d("", "#### get 易信 API");
      return com.umeng.socialize.yixin.a.a_2.l();
   }

   protected com.umeng.socialize.yixin.a.a_2 getYixinShareHandler() {
      // The registered handler differs for Yixin circle and the other Yixin platform
      short handlerCode;
      // The code depends on which platform is selected at call time.
      if(m.o() == h.YIXIN_CIRCLE) {
         handlerCode = 10090;
      } else {
         handlerCode = 10087;
      }

      ae ssoHandler = m.b().a(handlerCode);
      com.umeng.socialize.yixin.a.a_2 yixinHandler;
      // Null when the lookup finds nothing or a handler of another type; callers then skip
      // forwarding.
      if(ssoHandler instanceof com.umeng.socialize.yixin.a.a_2) {
         yixinHandler = (com.umeng.socialize.yixin.a.a_2)ssoHandler;
      } else {
         yixinHandler = null;
      }

      return yixinHandler;
   }
}
