/*
 * Holds the result of a login as plain mutable objects: a token string and a nested user record,
 * which in turn nests a membership record, an avatar record and a list of order records. Every
 * class here extends BaseData and gives each private field a getter and setter pair that stores
 * and returns the value as given, with no validation, conversion or copying. Every field is a
 * String or an object reference, so any value never set reads back as null. That includes counts
 * and flags such as login_count and is_master, which callers must parse themselves.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

import java.util.List;

/**
 * Top-level holder: token and user are set independently, so setting one never touches the other,
 * and either reads null until its setter is called.
 */
public class LoginData extends BaseData {
    /**
     * Kept as an opaque string; nothing here checks its format or whether it is empty.
     */
    private String token;
    private UserDTO user;

    public String getToken() {
        return token;
    }

    /**
     * Returns the stored UserDTO itself, so changes made through the result are seen by every
     * later getUser call on this object.
     */
    public UserDTO getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    /**
     * Static nested class, so it has no link to an enclosing LoginData and can be built or reused
     * on its own. It shares many field names with NewUserData but is a separate type, and nothing
     * here converts one into the other.
     */
    public static class UserDTO extends BaseData {
        /**
         * Null until set; callers must check it before reading the membership fields.
         */
        private ActiveMemberDTO active_member;
        private AvatarDTO avatar;
        private String avatar_id;
        private String city_name;
        private String create_time;
        private String gender;
        private String id;
        private String last_login_ip;
        private String last_login_time;
        /**
         * Held as text rather than a number, so a value such as "3" must be parsed by the caller,
         * and a non-numeric string is stored without complaint.
         */
        private String login_count;
        private String mobile;
        private String nickname;
        /**
         * Can be null as well as empty, and this class does not tell the two apart, so callers
         * need to check for both.
         */
        private List<PendingActiveMemberOrdersDTO> pending_active_member_orders;
        private String province_name;
        private String real_name;
        private String reg_date;
        private String reg_ip;
        private String update_time;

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

        public String getLogin_count() {
            return login_count;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing entries through
         * the result changes this object's state.
         */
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

        public String getUpdate_time() {
            return update_time;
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

        public void setLogin_count(String login_count) {
            this.login_count = login_count;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * show through the getter.
         */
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

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        /**
         * Carries only id and sn, fewer fields than the class of the same simple name in
         * NewUserData. The two are unrelated types, so code that needs member_end_time or
         * paid_time must use the other one.
         */
        public static class PendingActiveMemberOrdersDTO extends BaseData {
            private String id;
            private String sn;

            public String getId() {
                return id;
            }

            public String getSn() {
                return sn;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }
        }

        /**
         * Unlike the same-named class in NewUserData, is_master here is a String and there is no
         * is_open field, so instances of the two cannot be assigned to each other.
         */
        public static class ActiveMemberDTO extends BaseData {

            private String end_time;
            private String face_id;
            private String face_status;
            private String id;
            private String id_card;
            /**
             * Kept as text, so a caller testing it must compare or parse the string, and an unset
             * value is null rather than false or 0.
             */
            private String is_master;
            private String member_group_id;
            private String mobile;
            private String nickname;
            /**
             * start_time and end_time are plain strings; this class enforces no date format and no
             * ordering between them.
             */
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

            public String getIs_master() {
                return is_master;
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

            public void setIs_master(String is_master) {
                this.is_master = is_master;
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
         * Pairs an id with a url. UserDTO's avatar_id is a separate field, and nothing here keeps
         * it equal to avatar.id.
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
    }
}
