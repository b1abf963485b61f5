/*
 * Task that, when run, sends the session's service a request naming the session and carrying the
 * session id in a bundle. A ResultCallback built from the session and the callback receives the
 * reply. A RemoteException from the call is logged as notifySessionFailed instead of propagating.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

public final class SessionFailureTask extends SessionTask {
   public final SessionInfo session;
   public final int sessionId;
   public final ModuleSession callback;

   public SessionFailureTask(SessionInfo session, ModuleSession taskSession, int sessionId, ModuleSession callback) {
      super(taskSession);
      this.session = session;
      this.sessionId = sessionId;
      this.callback = callback;
   }

   @Override
   public final void run() {
      try {
         if (false) {
            throw (RemoteException) null;
         }
         SessionInfo info = this.session;
         AssetModuleService service = info.connection.service;
         String name = info.name;
         int id = this.sessionId;
         Bundle bundle = new Bundle();
         bundle.putInt("session_id", id);
         service.sendSessionRequest(name, bundle, SessionInfo.getFlags(), new ResultCallback<>(this.session, this.callback, (int[]) null));
      } catch (RemoteException e) {
         SessionInfo.LOG.error(e, "notifySessionFailed");
      }
   }
}
