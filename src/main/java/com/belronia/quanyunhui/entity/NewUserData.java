/*
 * Describes a user profile as mutable objects for Gson to fill. The top-level class holds profile
 * strings plus an avatar, a membership record, a list of pending orders and a list of unread
 * messages, each modeled by a static nested class that also extends BaseData. Under Gson's default
 * naming, a field without an annotation matches the JSON key spelled exactly as the field name.
 * The message class instead maps its camelCase fields through SerializedName. Getters and setters
 * store and return values unchanged, with no checks or copying.
 */
package com.belronia.quanyunhui.entity;

import com.google.gson.annotations.SerializedName;
import com.belronia.quanyunhui.base.BaseData;

import java.util.List;

/**
 * Overlaps LoginData.UserDTO in field names but adds date_of_birth, lat, lng and
 * un_read_user_messages. The two are separate types, and nothing here converts between them.
 */
public class NewUserData extends BaseData{


    private ActiveMemberDTO active_member;
    private AvatarDTO avatar;
    private String avatar_id;
    private String city_name;
    private String create_time;
    private String date_of_birth;
    private String gender;
    private String id;
    private String last_login_ip;
    private String last_login_time;
    /**
     * lat and lng are held as strings, so callers must parse them before any arithmetic; a null
     * means the value was never set.
     */
    private String lat;
    private String lng;
    private String login_count;
    private String mobile;
    private String nickname;
    /**
     * A different element type from LoginData's list of the same name: elements here also carry
     * member_end_time and paid_time.
     */
    private List<PendingActiveMemberOrdersDTO> pending_active_member_orders;
    private String province_name;
    private String real_name;
    private String reg_date;
    private String reg_ip;
    /**
     * Null until set; otherwise the getter returns this same list, so edits through it change this
     * object.
     */
    private List<UnReadUserMessageDTO> un_read_user_messages;

    public ActiveMemberDTO getActive_member() {
        return active_member;
    }

    public AvatarDTO getAvatar() {
        return avatar;
    }

    public String getAvatar_id() {
        return avatar_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLogin_count() {
        return login_count;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public List<PendingActiveMemberOrdersDTO> getPending_active_member_orders() {
        return pending_active_member_orders;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getReg_date() {
        return reg_date;
    }

    public String getReg_ip() {
        return reg_ip;
    }

    /**
     * No copy is made, so removing a message from the returned list removes it from this object
     * too.
     */
    public List<UnReadUserMessageDTO> getUn_read_user_messages() {
        return un_read_user_messages;
    }

    public void setActive_member(ActiveMemberDTO active_member) {
        this.active_member = active_member;
    }

    public void setAvatar(AvatarDTO avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_id(String avatar_id) {
        this.avatar_id = avatar_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLogin_count(String login_count) {
        this.login_count = login_count;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPending_active_member_orders(List<PendingActiveMemberOrdersDTO> pending_active_member_orders) {
        this.pending_active_member_orders = pending_active_member_orders;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setReg_date(String reg_date) {
        this.reg_date = reg_date;
    }

    public void setReg_ip(String reg_ip) {
        this.reg_ip = reg_ip;
    }

    public void setUn_read_user_messages(List<UnReadUserMessageDTO> un_read_user_messages) {
        this.un_read_user_messages = un_read_user_messages;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Declared after its accessors; Java allows members in any order, so this placement has no
     * effect on how the field is read or written.
     */
    private String update_time;


    /**
     * Same shape as LoginData.UserDTO.AvatarDTO but a distinct class, so an instance of one cannot
     * be passed where the other is expected.
     */
    public static class AvatarDTO extends BaseData {

        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Differs from the same-named class in LoginData: is_master is an int here, and is_open is
     * added.
     */
    public static class ActiveMemberDTO extends BaseData {

        private String end_time;
        private String face_id;
        private String face_status;
        private String id;
        private String id_card;
        /**
         * is_master and is_open are primitive ints, so they read 0 when unset and can never be
         * null; a missing value looks the same as an explicit 0.
         */
        private int is_master;
        private int is_open;
        private String member_group_id;
        private String mobile;
        private String nickname;
        private String start_time;
        private String venue_id;

        public String getEnd_time() {
            return end_time;
        }

        public String getFace_id() {
            return face_id;
        }

        public String getFace_status() {
            return face_status;
        }

        public String getId() {
            return id;
        }

        public String getId_card() {
            return id_card;
        }

        public int getIs_master() {
            return is_master;
        }

        public int getIs_open() {
            return is_open;
        }

        public String getMember_group_id() {
            return member_group_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getVenue_id() {
            return venue_id;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setFace_id(String face_id) {
            this.face_id = face_id;
        }

        public void setFace_status(String face_status) {
            this.face_status = face_status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public void setIs_master(int is_master) {
            this.is_master = is_master;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public void setMember_group_id(String member_group_id) {
            this.member_group_id = member_group_id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setVenue_id(String venue_id) {
            this.venue_id = venue_id;
        }
    }


    /**
     * Adds member_end_time and paid_time to the id and sn that LoginData's version carries; both
     * are kept as unparsed strings.
     */
    public static class PendingActiveMemberOrdersDTO extends BaseData {

        private String id;
        private String member_end_time;
        private String paid_time;
        private String sn;

        public String getId() {
            return id;
        }

        public String getMember_end_time() {
            return member_end_time;
        }

        public String getPaid_time() {
            return paid_time;
        }

        public String getSn() {
            return sn;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMember_end_time(String member_end_time) {
            this.member_end_time = member_end_time;
        }

        public void setPaid_time(String paid_time) {
            this.paid_time = paid_time;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }


    /**
     * The only class in this file whose fields carry SerializedName, which lets a Java name differ
     * from its JSON key, as readTime differs from read_time.
     */
    public static class UnReadUserMessageDTO extends BaseData {

        /**
         * Each annotation fixes the exact JSON key. For action, content, id and mobile the key
         * equals the field name, so those Java fields can be renamed without changing the key they
         * read, as long as the annotation stays.
         */
        @SerializedName("action")
        private String action;
        @SerializedName("content")
        private String content;
        @SerializedName("id")
        private String id;
        @SerializedName("mobile")
        private String mobile;
        /**
         * Typed Object, so Gson picks the Java type from the JSON value: a string becomes a
         * String, a number a Double, an object a map and null stays null. Callers must check the
         * type before casting.
         */
        @SerializedName("read_time")
        private Object readTime;
        /**
         * Same Object typing as readTime, so the same type checks apply before use.
         */
        @SerializedName("sms_sent_time")
        private Object smsSentTime;

        public String getAction() {
            return action;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Returns whatever object was stored; for example, a JSON number 5 comes back as the
         * Double 5.0, not an Integer or a String.
         */
        public Object getReadTime() {
            return readTime;
        }

        public Object getSmsSentTime() {
            return smsSentTime;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setReadTime(Object readTime) {
            this.readTime = readTime;
        }

        public void setSmsSentTime(Object smsSentTime) {
            this.smsSentTime = smsSentTime;
        }
    }
}
