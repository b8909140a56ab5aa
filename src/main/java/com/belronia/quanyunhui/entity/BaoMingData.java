/*
 * Holds a list of entry rows together with a separate total count. Each row links an activity, a
 * member and a user by id, and it also embeds nested objects for them. Data moves only through
 * plain setters and getters, and nothing fills, validates or cross-checks fields, so a row's
 * activity_id, member_id and user_id are independent of the ids inside its nested objects. Flags
 * and limits are ints in the activity and member holders, but ids and times are Strings. Every
 * nested class is static, so each can be built and filled on its own.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

import java.util.List;

public class BaoMingData extends BaseData {

    /**
     * rows : [{"activity":{"cover":{"id":"封面上传文件id","url":"封面地址"},"cover_id":"封面，上传文件id","end_time":"时间","id":"活动id","is_member":"是否会员活动（0否，1是）","max_count":"活动最大可报名会员数量","name":"活动名称","start_time":"时间","type":"活动类型（app)"},"activity_id":"所属活动id","create_time":"时间","id":"id","member":{"end_time":"时间","face_id":"会员头像，上传文件id","face_status":"人脸识别状态（0未采集人脸，1已采集人脸）","id":"会员id","id_card":"会员身份证号","is_active":"会员激活状态（0否，1是）","is_master":"是否主会员（0否，1是）","mobile":"会员手机号","nickname":"会员昵称","start_time":"时间"},"member_group_id":"所属会员组id","member_id":"所属会员id","update_time":"时间","user":{"id":"所属用户id","mobile":"所属用户手机号"},"user_id":"所属用户id","venue_id":"场馆id"}]
     * total : 总数
     */

    private int total;
    /**
     * total is stored apart from rows, and nothing ties it to rows.size(): a total of 25 alongside
     * a list of 10 rows is accepted as is, so neither can be derived from the other.
     */
    private List<RowsDTO> rows;

    /**
     * This returns the held list itself, not a copy, so adding or removing items changes this
     * object. It returns null until setRows is called, so check before iterating.
     */
    public List<RowsDTO> getRows() {
        return rows;
    }

    /**
     * This returns 0 when setTotal was never called, which cannot be told apart from an explicit
     * total of 0.
     */
    public int getTotal() {
        return total;
    }

    /**
     * The caller's list reference is kept, so later changes the caller makes to that list show up
     * here.
     */
    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * In one entry, the scalar ids are stored apart from the nested activity, member and user
     * objects, so getActivity_id() and getActivity().getId() can differ if only one was set.
     */
    public static class RowsDTO extends BaseData {
        /**
         * activity : {"cover":{"id":"封面上传文件id","url":"封面地址"},"cover_id":"封面，上传文件id","end_time":"时间","id":"活动id","is_member":"是否会员活动（0否，1是）","max_count":"活动最大可报名会员数量","name":"活动名称","start_time":"时间","type":"活动类型（app)"}
         * activity_id : 所属活动id
         * create_time : 时间
         * id : id
         * member : {"end_time":"时间","face_id":"会员头像，上传文件id","face_status":"人脸识别状态（0未采集人脸，1已采集人脸）","id":"会员id","id_card":"会员身份证号","is_active":"会员激活状态（0否，1是）","is_master":"是否主会员（0否，1是）","mobile":"会员手机号","nickname":"会员昵称","start_time":"时间"}
         * member_group_id : 所属会员组id
         * member_id : 所属会员id
         * update_time : 时间
         * user : {"id":"所属用户id","mobile":"所属用户手机号"}
         * user_id : 所属用户id
         * venue_id : 场馆id
         */

        private ActivityDTO activity;
        private String activity_id;
        private String create_time;
        private String id;
        /**
         * The nested member holds face_id but no face object, group object or user object, unlike
         * the member records in AllMembersData and CurActiveVipData.
         */
        private MemberDTO member;
        /**
         * Only the group's id is kept for a row; there is no nested group object in this class.
         */
        private String member_group_id;
        private String member_id;
        private String update_time;
        /**
         * RowsDTO.UserDTO holds only id and mobile, and it is a different type from
         * AllMembersData.UserDTO. Because the simple names clash, qualify it as
         * BaoMingData.RowsDTO.UserDTO when both are used in one file.
         */
        private UserDTO user;
        private String user_id;
        private String venue_id;

        /**
         * A chain such as getActivity().getCover().getUrl() passes through references that are
         * each null until set, and any null link throws NullPointerException.
         */
        public ActivityDTO getActivity() {
            return activity;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public MemberDTO getMember() {
            return member;
        }

        public String getMember_group_id() {
            return member_group_id;
        }

        public String getMember_id() {
            return member_id;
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
         * Setters overwrite fields without checks; a nested object passed in is shared with the
         * caller, not copied.
         */
        public void setActivity(ActivityDTO activity) {
            this.activity = activity;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMember(MemberDTO member) {
            this.member = member;
        }

        public void setMember_group_id(String member_group_id) {
            this.member_group_id = member_group_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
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
         * This class is static at both nesting levels, so it is created as new
         * BaoMingData.RowsDTO.ActivityDTO() with no outer instance.
         */
        public static class ActivityDTO extends BaseData {
            /**
             * cover : {"id":"封面上传文件id","url":"封面地址"}
             * cover_id : 封面，上传文件id
             * end_time : 时间
             * id : 活动id
             * is_member : 是否会员活动（0否，1是）
             * max_count : 活动最大可报名会员数量
             * name : 活动名称
             * start_time : 时间
             * type : 活动类型（app)
             */

            private CoverDTO cover;
            /**
             * This field is held apart from cover.getId(): setCover_id does not touch the cover
             * object, and setCover does not update this id.
             */
            private String cover_id;
            private String end_time;
            private String id;
            /**
             * Because is_member and max_count are ints, unset values read 0, so a max_count of 0
             * may mean either an explicit zero or a value never set.
             */
            private int is_member;
            private int max_count;
            private String name;
            private String start_time;
            /**
             * The type field is free text, and no set of allowed values is checked.
             */
            private String type;

            public CoverDTO getCover() {
                return cover;
            }

            public String getCover_id() {
                return cover_id;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getId() {
                return id;
            }

            /**
             * This can be compared as an int directly, e.g. getIs_member() == 1, with no parsing,
             * unlike the text flags in AllMembersData.
             */
            public int getIs_member() {
                return is_member;
            }

            public int getMax_count() {
                return max_count;
            }

            public String getName() {
                return name;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getType() {
                return type;
            }

            public void setCover(CoverDTO cover) {
                this.cover = cover;
            }

            public void setCover_id(String cover_id) {
                this.cover_id = cover_id;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_member(int is_member) {
                this.is_member = is_member;
            }

            public void setMax_count(int max_count) {
                this.max_count = max_count;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * This has the same shape as the face holders in the member classes but is a distinct
             * type, so values move across only by copying id and url.
             */
            public static class CoverDTO extends BaseData {
                /**
                 * id : 封面上传文件id
                 * url : 封面地址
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
        }

        /**
         * Here is_active and is_master are ints while face_status stays a String, so the status
         * fields need different tests: getIs_active() == 1, but "1".equals(getFace_status()).
         */
        public static class MemberDTO extends BaseData {
            /**
             * end_time : 时间
             * face_id : 会员头像，上传文件id
             * face_status : 人脸识别状态（0未采集人脸，1已采集人脸）
             * id : 会员id
             * id_card : 会员身份证号
             * is_active : 会员激活状态（0否，1是）
             * is_master : 是否主会员（0否，1是）
             * mobile : 会员手机号
             * nickname : 会员昵称
             * start_time : 时间
             */

            private String end_time;
            private String face_id;
            private String face_status;
            private String id;
            private String id_card;
            private int is_active;
            private int is_master;
            private String mobile;
            private String nickname;
            private String start_time;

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

            public int getIs_active() {
                return is_active;
            }

            public int getIs_master() {
                return is_master;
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

            public void setIs_active(int is_active) {
                this.is_active = is_active;
            }

            public void setIs_master(int is_master) {
                this.is_master = is_master;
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
        }

        public static class UserDTO extends BaseData {
            /**
             * id : 所属用户id
             * mobile : 所属用户手机号
             */

            private String id;
            private String mobile;

            public String getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
