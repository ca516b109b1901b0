/*
 * Defines string constants that name video-call actions and events. They cover call controls, room
 * connection states, local track and camera changes, remote participants, orientation and volume.
 * Every value is distinct, so each action can be told apart by its string alone.
 */
package com.evravan.jewelflowpro.utils

object VideoCallUtil {
    const val ACTION_HIDE_VIDEO = "hide_video"
    const val ACTION_SHOW_VIDEO = "show_video"
    const val ACTION_PAUSE_CALL = "pause_call"
    const val ACTION_RESUME_CALL = "resume_call"
    const val ACTION_STOP_VIDEO_CALL = "stop_video_call"
    const val ACTION_SWITCH_CAMERA = "switch_camera"
    const val ACTION_START_VIDEO_CALL = "start_video_call"
    const val ACTION_MUTE_VIDEO_CALL = "mute_video_call"
    const val ACTION_UN_MUTE_VIDEO_CALL = "un_mute_video_call"
    const val ACTION_CONNECTED_TO_ROOM = "connected_to_room"
    const val ACTION_RECONNECTED_TO_ROOM = "reconnected_to_room"
    const val ACTION_DISCONNECTED_TO_ROOM = "disconnected_to_room"
    /**
     * The value reads reconnection_to_room rather than following the constant's name, so code that
     * matches on the raw string must use it exactly.
     */
    const val ACTION_RECONNECTING_TO_ROOM = "reconnection_to_room"
    const val ACTION_CANNOT_CONNECT_TO_ROOM = "cannot_connect_to_room"
    const val ACTION_LOCAL_TRACKS_CREATED = "local_tracks_created"
    const val ACTION_LOCAL_CAMERA_CHANGED = "local_camera_change"
    const val ACTION_REMOTE_PARTICIPANT_ADDED = "remote_participant_added"
    const val ACTION_REMOTE_PARTICIPANT_REMOVED = "remote_participant_removed"

    const val ACTION_REQUEST_ORIENTATION = "request_orientation"
    const val ACTION_VOLUME_CONTROL = "volume_control"
    const val ACTION_ORIENTATION_CHANGE = "orientation_change"
}
