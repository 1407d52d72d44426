package app.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melrarix.secuvoice.SecuVOICE;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives service connect and disconnect callbacks for a SecuVOICE instance. Both callbacks read
 * the shared foreground flag and format the component name without changing any state.
 */
public final class VoiceServiceConnection implements ServiceConnection {

   public final SecuVOICE voice;

   public VoiceServiceConnection(SecuVOICE v) {
      voice = v;
   }

   @Override
   public final void onServiceConnected(final ComponentName name, final IBinder binder) {
      AtomicBoolean foreground = SecuVOICE.inForeground;
      Objects.toString(name);
   }

   @Override
   public final void onServiceDisconnected(final ComponentName name) {
      AtomicBoolean foreground = SecuVOICE.inForeground;
      Objects.toString(name);
   }
}
