/*
 * Declares the calls for a media player on another device: media source, transport, seek,
 * position, duration, status and media info return a media.player.Future that completes once the
 * player answers, status listeners are added and removed the same way, and getUuid and getName
 * return plain strings.
 */
package device;

import media.player.Future;

import playback.DeviceStatus;
import playback.DeviceStatusListener;
import playback.MediaDetails;
import playback.SeekMode;

/**
 * A media player on another device. Every call is queued and answered through a Future.
 */
public interface PlayerDevice {

    String getUuid();

    String getName();

    Future<Void> setMediaSource(String mediaLoc, String mimeType, boolean autoPlay, boolean loop);

    Future<Void> play();

    Future<Void> pause();

    Future<Void> stop();

    Future<Void> seek(SeekMode mode, long position);

    Future<Long> getPosition();

    Future<Long> getDuration();

    Future<DeviceStatus> getStatus();

    Future<MediaDetails> getMediaInfo();

    Future<Void> addStatusListener(DeviceStatusListener listener);

    Future<Void> removeStatusListener(DeviceStatusListener listener);
}
