/*
 * Robolectric test of the video call: the tap asks for the camera permission first, then the test
 * grants it and feeds the result back, and the video screen is queued next. It registers a back
 * and a front camera with ShadowCamera and gathers the media players before it builds
 * CallPeopleActivity from the queued intent. It then fires the preview's surface callbacks and
 * checks the preview, the looping caller voice and that both are released after End.
 */
package com.elvano.kidscall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elvano.kidscall.Host;
import com.elvano.kidscall.MainActivity;
import com.elvano.kidscall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** Video call. */
@RunWith(RobolectricTestRunner.class)
public class CallPeopleActivityTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void videoCallAsksForTheCameraThenShowsTheCallerBesideTheFrontCamera() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layVideoCall).performClick();
        assertEquals(CAMERA[0], shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());

        // The grant comes before the result callback, so any permission check the activity makes
        // then succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        main.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        // peek leaves the intent queued instead of taking it.
        Intent video = shadowOf(main).peekNextStartedActivity();
        assertEquals(CallPeopleActivity.class.getName(), Host.next(main));

        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            // The facing constant doubles as the camera id, back 0 and front 1, so an opened id of
            // 1 below means the front camera.
            ShadowCamera.addCameraInfo(facing, info);
        }
        List<MediaPlayer> players = Host.registerSounds();

        ActivityController<CallPeopleActivity> controller = Robolectric.buildActivity(CallPeopleActivity.class, video).setup();
        CallPeopleActivity call = controller.get();
        SurfaceView preview = call.findViewById(R.id.camera_preview);
        // The fake surface holder only stores callbacks, so the test calls surfaceCreated itself
        // to start the camera preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = call.camera;
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());
        MediaPlayer voice = players.get(0);
        assertEquals(R.raw.caller_voice, shadowOf(voice).getSourceResId());
        assertTrue(voice.isPlaying() && voice.isLooping());

        Host.tap(call, "End");
        assertEquals(MainActivity.class.getName(), Host.next(call));
        // Pausing and stopping after End is what must free both resources: the camera is released
        // and the player reaches END.
        controller.pause().stop();
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(voice).getState());
    }
}
