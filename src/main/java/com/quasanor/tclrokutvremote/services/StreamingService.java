/*
 * A foreground service that mirrors the device screen. onStartCommand turns the projection grant
 * in the intent extras into a MediaProjection, which renders into a virtual display backed by an
 * ImageReader whose frames arrive on a background handler thread. onImageAvailable throttles
 * frames to maxFps, converts them to Bitmaps and sends them to a WebStreamer when DeviceManager
 * reports a Roku device, or otherwise to an MjpegStream served by an HttpServer on port 8084. On
 * the Roku path a main-thread timer asks the TV every 200 ms to display a fresh JPEG URL on port
 * 8085. An orientation listener rebuilds the reader and display on rotation, and onDestroy
 * releases all of it.
 */
package com.quasanor.tclrokutvremote.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import streaming.MjpegStream;
import streaming.HttpServer;
import streaming.ViewStreamHandler;
import streaming.WebStreamer;

import com.quasanor.tclrokutvremote.R;
import com.quasanor.tclrokutvremote.activities.MainActivity;

import java.security.SecureRandom;
import java.util.List;

import app.remote2.DeviceManager;
import remote.NetworkUtils;

public class StreamingService extends Service implements ImageReader.OnImageAvailableListener {
    /**
     * Used both by the foreground notification builder and by createNotificationChannel, which
     * deletes and recreates the channel with this id.
     */
    private String channelId = "example.universal.tv.remote.control.services.StreamingServiceChannel";


    // MediaProjection
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    /**
     * Created only on the Roku path, inside startStreaming's delayed runnable; stopStreaming
     * cancels it and clears it.
     */
    private CountDownTimer frameTimer;


    /**
     * Last quantized orientation, from 0 to 3. A change in this value triggers
     * recreateImageReader.
     */
    private int rotation = 0;

    private ImageReader imageReader;



    // Streaming Details
    private MjpegStream mjpegStream;
    private HandlerThread captureThread;
    private Handler captureHandler;
    private HttpServer httpServer;
    private int screenDensity;
    /**
     * Set by updateScreenSize. Because the field is static, its value is shared by every instance
     * of the service.
     */
    private static int captureWidth;
    private static int captureHeight;
    /**
     * Time in ms of the last frame that was forwarded. Frames arriving closer than 1000 / maxFps
     * ms after it are dropped.
     */
    Long lastFrameTime = 0L;
    /**
     * Six-letter id that, together with frameCount, forms the JPEG file name sent to the Roku
     * device.
     */
    private String streamId = null;
    private WebStreamer webStreamer =null;
    private String ipAddress = null;
    /**
     * Integer division makes 1000 / 30 equal 33, so forwarded frames are at least 33 ms apart.
     */
    private int maxFps = 30;
    /**
     * Reset to 0 in startStreaming and incremented on every frameTimer tick, so each displayImage
     * call gets a new URL.
     */
    private int frameCount = 0;
    private OrientationEventListener orientationListener;
    /**
     * Reused by imageToBitmap for frames whose rows are padded. recreateImageReader sets it to
     * null so the next frame allocates one at the new size.
     */
    private Bitmap reusableBitmap;


    // Stop MediaProjection
    private void stopProjection() {
        if (mediaProjection != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaProjection.stop();
            }
            mediaProjection = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Create the capture thread
        captureThread = new HandlerThread("BitmapCapture", Process.THREAD_PRIORITY_BACKGROUND);

        // Run as a foreground service
        createNotificationChannel();
        // Builds an ongoing, minimum-priority notification whose tap opens MainActivity.
        // createNotificationChannel must run first so the channel exists on API 26 and above.
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setOngoing(true)
                .setContentText("Screen Mirroring is Active")
                .setContentTitle("UniMote")
                .setSound(null)
                .setSmallIcon(R.drawable.ic_cast2)
                .setPriority(-2)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentIntent(PendingIntent.getActivity(this,0,new Intent(this,MainActivity.class),PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        // Promotes the service to the foreground before capture starts; 100 is this notification's
        // id.
        startForeground(100, notification);

        // Start Bitmap Capture Thread
        captureThread.start();
        // This must come after captureThread.start(), because getLooper only yields a looper for a
        // started thread. Both the ImageReader callbacks and the virtual display use this handler.
        captureHandler = new Handler(captureThread.getLooper());

        orientationListener= new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int i) {
                // Rounds to the nearest quarter turn. For example, 100 gives 145/90 = 1, and 350
                // gives 395/90 = 4, and 4 % 4 = 0. An unknown orientation (-1) gives 44/90 = 0.
                int newRotation = ((i + 45) / 90) % 4; // Convert to 0,1,2,3
                if (rotation != newRotation) {
                    rotation = newRotation;
                    // This can fire before onStartCommand has created a projection; in that case
                    // only the reader is rebuilt.
                    recreateImageReader();
                }
            }


        };
        // The listener is enabled only if the device can detect orientation. onDestroy calls
        // disable either way.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        // Mute is set when the service is created; onDestroy makes the matching setMuted(false)
        // call.
        DeviceManager.getInstance(this).setMuted(true);

    }

    @Override
    public void onDestroy() {
        DeviceManager.getInstance(this).setMuted(false);
        orientationListener.disable();

        // Stop resource capture
        releaseCapture();
        stopForeground(true);
        super.onDestroy();
    }

    // Converts each captured frame to a bitmap and hands it to the active streamer
    @Override
    public void onImageAvailable(ImageReader imageReader) {
        // The outer catch stops any exception from one frame from reaching the capture thread's
        // looper; the frame is simply lost.
        try {
            Image image;
            Long now;
            try {
                // acquireLatestImage returns the newest buffered frame and discards older ones.
                image = imageReader.acquireLatestImage();
                now = System.currentTimeMillis();
            }
            catch (Exception e){
                e.printStackTrace();
                return;
            }
            // With a 33 ms gap, a frame at 1020 ms after one forwarded at 1000 ms is closed and
            // dropped. Closing returns its buffer to the reader, which holds only two images.
            if (now - lastFrameTime < 1000 / maxFps) {
                image.close();
                return;
            }
            lastFrameTime = now;

            // Conversion must happen before close, because the plane buffer belongs to the image.
            Bitmap bitmap = imageToBitmap(image);

            if (image != null) {
                image.close();
            }

            // The Roku path feeds the WebStreamer; any other device feeds the MJPEG stream behind
            // httpServer.
            if(DeviceManager.getInstance(this).isRoku()){
                webStreamer.updateFrame(bitmap);
            }else {
                mjpegStream.pushFrame(bitmap);
            }
        }

        catch (Exception e){
            e.printStackTrace();
        }
    }

    // Convert MediaProjection Frames to Bitmap
    private Bitmap imageToBitmap(Image image) {
        // RGBA_8888 images have one plane, and its rows may be padded past width × pixelStride.
        Image.Plane plane = image.getPlanes()[0];
        int pixelStride = plane.getPixelStride();
        int rowStride = plane.getRowStride();

        Bitmap bitmap;
        // Example: width 1080, pixelStride 4 and rowStride 4352 give 1088 pixels per row, which is
        // more than 1080. The data is copied into a 1088-wide bitmap and then cropped to 1080.
        if (rowStride / pixelStride > image.getWidth()) {
            if (reusableBitmap == null) {
                // Allocated once at the padded size and reused for later frames until
                // recreateImageReader clears it.
                reusableBitmap = Bitmap.createBitmap(rowStride / pixelStride, image.getHeight(), Bitmap.Config.ARGB_8888);
            }

            if (reusableBitmap != null) {
                reusableBitmap.copyPixelsFromBuffer(plane.getBuffer());
                bitmap = Bitmap.createBitmap(reusableBitmap, 0, 0, image.getWidth(), image.getHeight());
            } else {
                return null;
            }
        } else {
            // Without padding, the buffer layout matches the bitmap exactly, so the pixels are
            // copied in directly.
            bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            if (bitmap != null && plane.getBuffer() != null) {
                bitmap.copyPixelsFromBuffer(plane.getBuffer());
            }
        }
        return bitmap;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Ensure valid intent
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return START_STICKY;
        }
        // A start without the projection extras, such as a sticky restart with a null intent,
        // leaves the service running with no capture.
        if (intent == null || !hasProjectionExtras(intent)) {
            return START_STICKY;
        }


        // Setup MediaProjection
        mediaProjection = ((MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .getMediaProjection(intent.getIntExtra("RESULT_CODE", 0), (Intent) intent.getParcelableExtra("DATA"));
        // Must run before the reader and display are created, because they use the capture size
        // and density it sets.
        updateScreenSize();

        // Setup ImageReader
        imageReader = ImageReader.newInstance(captureWidth,captureHeight, PixelFormat.RGBA_8888, 2);
        // Frames are delivered on captureThread through captureHandler.
        imageReader.setOnImageAvailableListener(this, captureHandler);
        virtualDisplay = mediaProjection.createVirtualDisplay("Screen Mirroring",captureWidth,captureHeight, screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, imageReader.getSurface(), null, captureHandler);

        // Start Streaming
        startStreaming();

        return START_STICKY;
    }

    // Release the image reader, virtual display, projection and server
    private void releaseCapture() {
        // Release happens only when a virtual display exists, so if onStartCommand never set up
        // capture, nothing is released here.
        if (virtualDisplay != null) {
            if (imageReader != null)  imageReader.close();
            virtualDisplay.release();
            stopProjection();
            stopStreaming();
        }
    }

    // Check that the intent carries the projection result
    private static boolean hasProjectionExtras(Intent intent) {
        // onStartCommand reads these same two extras to pass to getMediaProjection.
        return intent.hasExtra("RESULT_CODE") && intent.hasExtra("DATA");
    }

    // Update the capture size from the display, scaled so the longer side is 1920
    private void updateScreenSize() {

        // Get Display Information
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        screenDensity = metrics.densityDpi;

        // Get Display Resolution
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;



        // Scale by the longer side
        if (screenWidth > screenHeight) {
            // The longer side is scaled to 1920 and the aspect ratio is kept. For example,
            // 2400×1080 gives scale 1.25 and a capture size of 1920×864; in portrait, 1080×2400
            // gives 864×1920.
            float scale = screenWidth / 1920f;
            captureWidth = (int) (screenWidth / scale);
            captureHeight = (int) (screenHeight / scale);
        }else {
            float scale = screenHeight / 1920f;
            captureWidth = (int) (screenWidth / scale);
            captureHeight = (int) (screenHeight / scale);
        }
    }

    // Start the frame server
    private void startStreaming() {

        // isRoku is queried twice: the first check resets the state for the chosen path, and the
        // second builds it.
        if(DeviceManager.getInstance(this).isRoku()){
            webStreamer = null;
            frameCount = 0;
        }else {
            mjpegStream = new MjpegStream();
            httpServer = null;
        }
        try {
            if(DeviceManager.getInstance(this).isRoku()){
                streamId = randomString(6);
                webStreamer = new WebStreamer();
                webStreamer.start();
                ipAddress = NetworkUtils.getIpAddress(true);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DeviceManager.getInstance(StreamingService.this).displayImage("Screen Mirroring", "image/jpeg", "http://" + ipAddress + ":8085/" + streamId  + "_" + frameCount + ".jpg");
                    }
                }, 500);

                // After 4000 ms, this starts the ticker, unless stopStreaming has already cleared
                // webStreamer.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webStreamer == null) return;
                        // Ticks every 200 ms for Long.MAX_VALUE ms. Each tick advances frameCount
                        // and sends the next URL, and onFinish restarts the timer.
                        frameTimer = new CountDownTimer(Long.MAX_VALUE, 200) {
                            @Override
                            public void onTick(long l) {
                                frameCount++;
                                DeviceManager.getInstance(StreamingService.this).displayImage("Screen Mirroring", "image/jpeg", "http://" + ipAddress + ":8085/" + streamId + "_" + frameCount + ".jpg");
                            }
                            @Override
                            public void onFinish() {
                                start();
                            }
                        }.start();
                    }
                }, 4000);

            }else {
                // Serves the MJPEG stream under stream.mjpeg and a ViewStreamHandler under
                // viewStream, both on port 8084.
                httpServer = new HttpServer(8084);
                httpServer.addHandler("stream.mjpeg", mjpegStream);
                httpServer.addHandler("viewStream", new ViewStreamHandler(getApplicationContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Function to Stop HTTP Server
    private void stopStreaming() {
        // Chooses which path to tear down by querying isRoku again at stop time.
        if(DeviceManager.getInstance(this).isRoku()){
            if(webStreamer != null){
                webStreamer.stop();
                webStreamer = null;
            }
            if (frameTimer != null){
                frameTimer.cancel();
                frameTimer = null;
            }
        }else {
            if (httpServer != null) {
                // The stream handler is detached before the server stops.
                if(mjpegStream != null)
                    httpServer.removeHandler("stream.mjpeg", mjpegStream);
                httpServer.stop();
                httpServer = null;
            }

        }
    }


    // Recreate the notification channel used by the foreground notification
    public void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Any existing channel with this id is deleted, and
        // failures are ignored, before a fresh one is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                for (NotificationChannel multirunChannel : channels) {
                    if (multirunChannel.getId().equals(channelId)) {
                        notificationManager.deleteNotificationChannel(channelId);
                    }
                }
            } catch (Exception e) {

            }

            String channelId = this.channelId;
            String channelName = "Screen Mirroring";
            // Importance 0, the value NotificationManager defines as IMPORTANCE_NONE. Lights,
            // vibration, badge and sound are all turned off.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, 0);
            notificationChannel.enableLights(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    // Function to generate Random String
    private static String randomString(int len) {
        // Each character is drawn uniformly from 26 lowercase letters, so six characters give 26^6
        // = 308,915,776 possible ids.
        String str = "qwertyuiopasdfghjklzxcvbnm";
        SecureRandom rnd = new SecureRandom();
        StringBuilder sb = new StringBuilder(len);
        for(int i = 0; i < len; i++) {
            sb.append(str.charAt(rnd.nextInt(str.length())));
        }
        return sb.toString();
    }

    public  void recreateImageReader() {
        updateScreenSize();
        // Uses the new capture size from updateScreenSize for both the reader and the display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                if (imageReader != null) {
                    // The listener is detached before close so that no callback reaches a reader
                    // that is being closed.
                    imageReader.setOnImageAvailableListener(null, null);
                    imageReader.close();
                    imageReader = null;

                }
                imageReader = ImageReader.newInstance(captureWidth, captureHeight, PixelFormat.RGBA_8888, 2);
                imageReader.setOnImageAvailableListener(this, captureHandler);
                 // Dropped so that imageToBitmap allocates a bitmap matching the new dimensions.
                 reusableBitmap = null;
                if (mediaProjection != null && imageReader != null) {
                    // Makes a new display aimed at the new reader's surface; the display in the
                    // field before is released first.
                    if (virtualDisplay != null) virtualDisplay.release();
                    virtualDisplay = mediaProjection.createVirtualDisplay("Screen Mirroring", captureWidth, captureHeight, screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, imageReader.getSurface(), null, captureHandler);
                }
            } catch (Exception e) {
                 }
        }
    }
}
