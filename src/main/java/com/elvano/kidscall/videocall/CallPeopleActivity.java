package com.elvano.kidscall.videocall;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.elvano.kidscall.MainActivity;
import com.elvano.kidscall.R;

/**
 * The video call: the character fills the screen and talks while the front camera's preview shows
 * the child in a corner.
 */
public class CallPeopleActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    Camera camera;
    private MediaPlayer mMediaPlayer;

    void gotoHome() {

        startActivity(new Intent(this, MainActivity.class));
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before setContentView, as in CallActivity.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_people);

        SurfaceView preview = findViewById(R.id.camera_preview);
        preview.getHolder().addCallback(this);
    }

    /**
     * The camera and the voice start each time the screen becomes visible and stop in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        camera = Camera.open(frontCameraId());

        mMediaPlayer = MediaPlayer.create(this, R.raw.caller_voice);
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();
    }

    /**
     * The id of the first front-facing camera, or 0 when the device has none.
     */
    int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return id;
        }
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        camera.stopPreview();
        camera.release();
        mMediaPlayer.stop();
        mMediaPlayer.release();
    }

    public void endCall(View view) {
        gotoHome();
    }
}
