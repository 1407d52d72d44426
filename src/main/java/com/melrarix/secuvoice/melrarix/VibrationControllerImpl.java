/*
 * Builds the single vibration controller from the application context and fills its fields: the
 * vibrator and audio services, the app singleton, the shared sound player and the sensor
 * controller. Only the first call builds it; later calls return that instance and ignore their
 * argument. If the SensorController singleton does not exist yet, it is created here with its
 * SensorManager. The current ActivityHelper is cleared around each build and restored afterwards.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.Context;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Vibrator;

import com.melrarix.secuvoice.SecuVOICE_;
import helper.ActivityHelper;
import v6.SensorController;

public final class VibrationControllerImpl extends VibrationController {
    public final Context context5;
    public VibrationControllerImpl(Context context) {

        super();

        context5 = context;
    }

    public static VibrationControllerImpl instance;

    public static VibrationControllerImpl getInstance(Context context) {
        if(VibrationControllerImpl.instance == null) {
            // Suspend the current notifier while the singleton is built.
            ActivityHelper previous = ActivityHelper.current;
            ActivityHelper.current = null;

            final VibrationControllerImpl object = new VibrationControllerImpl(context.getApplicationContext());
            // Publishing the instance before the fields are filled means a nested getInstance sees
            // the same object with null fields.
            VibrationControllerImpl.instance = object;

            final Context appContext = object.context5;

            object.vibrator = (Vibrator)appContext.getSystemService(Context.VIBRATOR_SERVICE);
            object.audioManager = (AudioManager) appContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // Whatever SecuVOICE_.instance holds at this moment is copied, and it stays null if
            // that singleton is not built yet.
            object.secuVoice = SecuVOICE_.instance;
            object.soundPlayer = SoundPlayer.getInstance(appContext);

            // The sensor controller is built only when absent, so an existing one is reused and
            // kept shared.
            if (SensorController.instance == null) {
                ActivityHelper previousSensor = ActivityHelper.current;
                ActivityHelper.current = null;

                SensorController sensorController = new SensorController(appContext.getApplicationContext());
                SensorController.instance = sensorController;
                sensorController.sensorManager = (SensorManager) sensorController.context.getSystemService(Context.SENSOR_SERVICE);

                ActivityHelper.current = previousSensor;
            }

            object.sensorController = SensorController.instance;
            object.context = appContext;

            ActivityHelper.current = previous;
        }

        return instance;
    }
}
