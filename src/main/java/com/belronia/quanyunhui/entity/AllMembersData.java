/*
 * Holds one member record as plain fields, each with a getter and a setter, plus three nested
 * holders for the member's face upload, member group and owning user. Nothing is computed or
 * checked here. Each setter stores its argument as given, and each getter returns the stored
 * reference, so a field that was never set reads null. Every scalar field, flags and counts
 * included, is a String, so callers parse or compare text. The parent's id fields are stored apart
 * from the nested objects' own ids.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

public class AllMembersData extends BaseData {

    /**
     * create_time : 时间
     * end_time : 时间
     * face : {"id":"上传文件id","url":"上传文件地址"}
     * face_id : 会员头像，上传文件id
     * face_status : 人脸识别状态（0未采集人脸，1已采集人脸）
     * id : 会员id
     * id_card : 会员身份证号
     * is_active : 会员激活状态（0否，1是）
     * is_master : 是否主会员（0否，1是）
     * member_group : {"current_count":"所属会员组当前会员数量","end_time":"所属会员组到期时间","id":"所属会员组id","max_count":"所属会员组最大会员数量","member_goods_id":"所属会员组使用会员商品id","start_time":"所属会员组起始时间"}
     * member_group_id : 所属会员组id
     * mobile : 会员手机号
     * nickname : 会员昵称
     * start_time : 时间
     * update_time : 时间
     * user : {"id":"所属用户id","mobile":"所属用户手机号","nickname":"所属用户昵称","real_name":"所属用户真实姓名"}
     * user_id : 所属用户id
     * venue_id : 场馆id
     */

    private String create_time;
    private String end_time;
    /**
     * The nested face object and face_id below are separate fields, and neither setter touches the
     * other, so code that replaces the image must set both.
     */
    private FaceDTO face;
    private String face_id;
    /**
     * This is text, not a number, so test it with "1".equals(getFace_status()), which returns
     * false instead of throwing when the field is null; == on Strings compares references, not
     * content.
     */
    private String face_status;
    private String id;
    private String id_card;
    /**
     * These flags are text here, while CurActiveVipData holds the same keys as int, so moving
     * values between the two needs conversion: Integer.parseInt("1") gives 1, and non-numeric text
     * throws NumberFormatException.
     */
    private String is_active;
    private String is_master;
    /**
     * Setting member_group leaves member_group_id unchanged and the reverse, so the two ids can
     * disagree if only one is set.
     */
    private MemberGroupDTO member_group;
    private String member_group_id;
    private String mobile;
    private String nickname;
    private String start_time;
    private String update_time;
    /**
     * The user object and user_id are likewise independent fields with no link kept between them.
     */
    private UserDTO user;
    private String user_id;
    private String venue_id;

    /**
     * Getters never substitute a default, so a chain such as getMember_group().getMax_count()
     * throws NullPointerException when the group was never set.
     */
    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public FaceDTO getFace() {
        return face;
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

    public String getIs_active() {
        return is_active;
    }

    public String getIs_master() {
        return is_master;
    }

    public MemberGroupDTO getMember_group() {
        return member_group;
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

    public String getUpdate_time() {
        return update_time;
    }

    public UserDTO getUser() {
        return user;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVenue_id() {
        return venue_id;
    }

    /**
     * Setters accept null and do no validation or copying; a nested DTO passed in stays shared
     * with the caller, so later changes to it show through this record.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFace(FaceDTO face) {
        this.face = face;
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

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setIs_master(String is_master) {
        this.is_master = is_master;
    }

    public void setMember_group(MemberGroupDTO member_group) {
        this.member_group = member_group;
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

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVenue_id(String venue_id) {
        this.venue_id = venue_id;
    }

    /**
     * This class is static, so it is built without an outer instance. It is a distinct type from
     * CurActiveVipData.FaceDTO despite having the same fields, so values pass between them only by
     * copying id and url.
     */
    public static class FaceDTO extends BaseData {
        /**
         * id : 上传文件id
         * url : 上传文件地址
         */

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
     * The counts are text, so parse both before comparing: "3" and "5" become 3 and 5, whereas
     * "10".compareTo("9") is negative because Strings order by character.
     */
    public static class MemberGroupDTO extends BaseData {
        /**
         * current_count : 所属会员组当前会员数量
         * end_time : 所属会员组到期时间
         * id : 所属会员组id
         * max_count : 所属会员组最大会员数量
         * member_goods_id : 所属会员组使用会员商品id
         * start_time : 所属会员组起始时间
         */

        private String current_count;
        private String end_time;
        private String id;
        private String max_count;
        private String member_goods_id;
        private String start_time;

        public String getCurrent_count() {
            return current_count;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getId() {
            return id;
        }

        public String getMax_count() {
            return max_count;
        }

        public String getMember_goods_id() {
            return member_goods_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setCurrent_count(String current_count) {
            this.current_count = current_count;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMax_count(String max_count) {
            this.max_count = max_count;
        }

        public void setMember_goods_id(String member_goods_id) {
            this.member_goods_id = member_goods_id;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }

    /**
     * This class carries real_name besides id, mobile and nickname. The outer record's own mobile
     * and nickname are separate fields, not synced with these.
     */
    public static class UserDTO extends BaseData {
        /**
         * id : 所属用户id
         * mobile : 所属用户手机号
         * nickname : 所属用户昵称
         * real_name : 所属用户真实姓名
         */

        private String id;
        private String mobile;
        private String nickname;
        private String real_name;

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }
    }
}
