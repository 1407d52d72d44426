/*
 * Answers native shell callbacks for seed bytes, exclusive card access and the device locale.
 * Seeds combine SecureRandom output with bytes read from /dev/urandom. Card access is reached
 * through reflective handles held in ViewUtils and is set up lazily before first use. When no card
 * access is present, both access calls report success.
 */
package app.ui;

import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.core.BaseShellListener;

import utils.ViewUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * Shell listener that provides random seeds, exclusive card access and the device language.
 */

public class SeedingShellListener extends BaseShellListener {

   public final SecureRandom secureRandom = new SecureRandom();

   // mixes the SecureRandom seed with bytes read from /dev/urandom
   @Override
   public final SecretString onSeed(long size) {
      System.currentTimeMillis();

      // The size is narrowed to int, so it must fit that range.
      byte[] seed = secureRandom.generateSeed((int) size);
      byte[] urandom = new byte[(int) size];

      // A failed or short read is ignored; positions left zero keep the SecureRandom byte
      // unchanged after the XOR.
      try {
         InputStream is = new FileInputStream("/dev/urandom");

         is.read(urandom);
         is.close();
      } catch (Exception ignored) {
      }

      int len = Math.max(seed.length, (int) size);
      byte[] res = new byte[len];

      // Each output byte is the XOR of the two sources at the same index.
      for (int i = 0; i < len; i++) {
         res[i] = (byte) (seed[i] ^ urandom[i]);
      }

      SecretString s = new SecretString();

      s.setData(res);
      System.currentTimeMillis();

      return s;
   }

   /**
    * Reports true when no card access exists. Otherwise it returns the reflective release result,
    * or false if the call throws.
    */
   @Override
   public final boolean onReleaseExclusiveCardAccess() {
      boolean released = true;
      if (ViewUtils.hasCardAccess()) {
         if (!ViewUtils.cardAccessInitialized) {
            ViewUtils.initCardAccess();
         }
         try {
            released = (boolean) ViewUtils.releaseCardAccessMethod.invoke(ViewUtils.cardAccessTarget);
         } catch (Exception ignored) {
            released = false;
         }
      }
      return released;
   }

   /**
    * Makes up to 50 attempts 100 ms apart, about five seconds at most. It returns false if access
    * is not ready or if an attempt throws.
    */
   @Override
   public final boolean onAcquireExclusiveCardAccess() {
      boolean acquired = true;
      if (ViewUtils.hasCardAccess()) {
         if (!ViewUtils.cardAccessInitialized) {
            ViewUtils.initCardAccess();
         }
         acquired = false;
         if (ViewUtils.isCardAccessReady()) {
            int retries = 0;
            do {
               acquired = false;
               try {
                  acquired = (boolean) ViewUtils.acquireCardAccessMethod.invoke(ViewUtils.cardAccessTarget);
                  if (!acquired) {
                     Thread.sleep(100L);
                     retries++;
                  }
               } catch (Exception ignored) {
                  // a failed attempt ends the retries
                  break;
               }
               if (acquired) {
                  break;
               }
            } while (retries < 50);
         }
      }
      return acquired;
   }

   // reports the system's default locale
   @Override
   public final String onGetDeviceLanguageCode() {
      // Gives the Locale string form, for example "de_DE" with language and country joined by an
      // underscore.
      return Locale.getDefault().toString();
   }
}
