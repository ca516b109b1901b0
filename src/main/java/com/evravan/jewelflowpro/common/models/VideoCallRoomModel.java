/*
 * Holds the details of one video call room and its participant as twelve private Strings, with
 * getters and setters. Parcelable support lets an instance be passed between Android components.
 * The no-arg constructor leaves every field null for callers to fill through the setters. The
 * protected Parcel constructor, reached through CREATOR, reads the twelve strings in the same
 * order writeToParcel writes them, so adding or reordering a field means changing both methods
 * together.
 */
package com.evravan.jewelflowpro.common.models;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCallRoomModel implements Parcelable {

    private String room_id, room_code, room_name, room_authority_user_id, room_authority_identity, participant_id, participant_identity, participant_type, access_token, action, call_type, room_status;

    /**
     * Needed alongside the Parcel constructor, because declaring that constructor removes the
     * implicit default one.
     */
    public VideoCallRoomModel() {
    }

    /**
     * Protected rather than private, so subclasses can chain to it. Each read consumes the next
     * string in the Parcel, so room_id must come first here, as it does in writeToParcel.
     */
    protected VideoCallRoomModel(Parcel in) {
        room_id = in.readString();
        room_code = in.readString();
        room_name = in.readString();
        room_authority_user_id = in.readString();
        room_authority_identity = in.readString();
        participant_id = in.readString();
        participant_identity = in.readString();
        participant_type = in.readString();
        access_token = in.readString();
        action = in.readString();
        call_type = in.readString();
        room_status = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so renaming it or
     * making it non-public breaks reading instances back.
     */
    public static final Creator<VideoCallRoomModel> CREATOR = new Creator<VideoCallRoomModel>() {
        @Override
        public VideoCallRoomModel createFromParcel(Parcel in) {
            return new VideoCallRoomModel(in);
        }

        @Override
        public VideoCallRoomModel[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new VideoCallRoomModel[size];
        }
    };

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_code() {
        return room_code;
    }

    public void setRoom_code(String room_code) {
        this.room_code = room_code;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_authority_user_id() {
        return room_authority_user_id;
    }

    public void setRoom_authority_user_id(String room_authority_user_id) {
        this.room_authority_user_id = room_authority_user_id;
    }

    public String getRoom_authority_identity() {
        return room_authority_identity;
    }

    public void setRoom_authority_identity(String room_authority_identity) {
        this.room_authority_identity = room_authority_identity;
    }

    public String getParticipant_id() {
        return participant_id;
    }

    public void setParticipant_id(String participant_id) {
        this.participant_id = participant_id;
    }

    public String getParticipant_identity() {
        return participant_identity;
    }

    public void setParticipant_identity(String participant_identity) {
        this.participant_identity = participant_identity;
    }

    public String getParticipant_type() {
        return participant_type;
    }

    public void setParticipant_type(String participant_type) {
        this.participant_type = participant_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCall_type() {
        return call_type;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public String getRoom_status() {
        return room_status;
    }

    public void setRoom_status(String room_status) {
        this.room_status = room_status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the case this flag bitmask
        // exists to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and read back as null, so an unset field survives a
        // round trip unchanged.
        dest.writeString(room_id);
        dest.writeString(room_code);
        dest.writeString(room_name);
        dest.writeString(room_authority_user_id);
        dest.writeString(room_authority_identity);
        dest.writeString(participant_id);
        dest.writeString(participant_identity);
        dest.writeString(participant_type);
        dest.writeString(access_token);
        dest.writeString(action);
        dest.writeString(call_type);
        dest.writeString(room_status);
    }
}
