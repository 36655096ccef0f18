/*
 * Receives Yixin SDK callbacks, forwards each to the event handler of the Yixin handler registered
 * in the shared SocializeConfig for the selected platform, then closes the activity.
 */
package com.umeng.socialize.yixin.entry;

import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.yixin.controller.UMYXHandler;

import im.yixin.sdk.api.BaseReq;
import im.yixin.sdk.api.BaseResp;
import im.yixin.sdk.api.BaseYXEntryActivity;
import im.yixin.sdk.api.IYXAPI;

public abstract class YixinEntryActivity extends BaseYXEntryActivity {
   protected UMYXHandler shareHandler;

   @Override
   public void onReq(BaseReq req) {
      // The handler is looked up again on every callback, so it follows the platform selected at
      // that moment; with no handler the request is simply dropped.
      this.shareHandler = this.getYixinShareHandler();
      if (this.shareHandler != null) {
         this.shareHandler.getEventHandler().onReq(req);
      }

      // Finishing whether or not a handler was found keeps the activity from staying open after
      // the callback.
      this.finish();
   }

   @Override
   public void onResp(BaseResp resp) {
      Log.d("", "#### 易信 onResp");
      this.shareHandler = this.getYixinShareHandler();
      if (this.shareHandler != null) {
         this.shareHandler.getEventHandler().onResp(resp);
      }

      this.finish();
   }

   @Override
   protected IYXAPI getIYXAPI() {
      Log.d("", "#### get 易信 API");
      return UMYXHandler.getYXAPI();
   }

   protected UMYXHandler getYixinShareHandler() {
      // The registered handler differs for Yixin circle and the other Yixin platform
      short handlerCode;
      // YIXIN_CIRCLE selects code 10090; any other selection, including none, selects 10087.
      if(SocializeConfig.getSelectedPlatfrom() == SHARE_MEDIA.YIXIN_CIRCLE) {
         handlerCode = 10090;
      } else {
         handlerCode = 10087;
      }

      UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(handlerCode);
      UMYXHandler yixinHandler;
      // instanceof is false for null, so a missing registration or a handler of another type
      // returns null, which both callbacks skip.
      if(ssoHandler instanceof UMYXHandler) {
         yixinHandler = (UMYXHandler)ssoHandler;
      } else {
         yixinHandler = null;
      }

      return yixinHandler;
   }
}
