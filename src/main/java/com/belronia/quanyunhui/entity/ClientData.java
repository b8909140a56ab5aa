/*
 * Maps the client registration response, which is cached and read back later. ac, mode, dict and
 * regions arrive together. dict groups several key/value lists, and regions is a four-level name
 * tree nested through ChildrenDTO, ChildrenDTO1 and ChildrenDTO2. Each level is its own static
 * class because the JSON mapper binds nested lists by their declared element type, so adding a
 * level means adding another class.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

import java.util.List;

/**
 * 客户端注册结果（POST client），缓存为 client_data：ac 令牌、登录模式、字典和地区树
 */
public class ClientData extends BaseData {
    /**
     * Token issued at registration, kept as an opaque string.
     */
    private String ac;
    /** "audit" switches login to phone + password */
    private String mode;
    /**
     * Null if the response has no dict; every list inside may be null as well.
     */
    private DictDTO dict;
    /** only the first entry, the root, is used */
    private List<RegionsDTO> regions;

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public DictDTO getDict() {
        return dict;
    }

    public void setDict(DictDTO dict) {
        this.dict = dict;
    }

    public List<RegionsDTO> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionsDTO> regions) {
        this.regions = regions;
    }

    /**
     * Dictionaries as key/value lists.
     */
    public static class DictDTO extends BaseData {
        /**
         * Typed as Object, so whatever JSON shape arrives, whether list, map or scalar, is kept as
         * the parser's generic value and must be cast by readers.
         */
        private Object activity_status;
        /**
         * Entries pair a key, as stored in the type field of ActivityListRes rows, with its value.
         */
        private List<ActivityTypeDTO> activity_type;
        private List<GoodsCateDTO> goods_cate;
        private List<SubjectTypeDTO> subject_type;

        public Object getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(Object activity_status) {
            this.activity_status = activity_status;
        }

        public List<ActivityTypeDTO> getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(List<ActivityTypeDTO> activity_type) {
            this.activity_type = activity_type;
        }

        public List<GoodsCateDTO> getGoods_cate() {
            return goods_cate;
        }

        public void setGoods_cate(List<GoodsCateDTO> goods_cate) {
            this.goods_cate = goods_cate;
        }

        public List<SubjectTypeDTO> getSubject_type() {
            return subject_type;
        }

        public void setSubject_type(List<SubjectTypeDTO> subject_type) {
            this.subject_type = subject_type;
        }

        /**
         * ActivityTypeDTO, GoodsCateDTO and SubjectTypeDTO share one key/value shape but are
         * separate types, so a list of one cannot be passed where another is expected.
         */
        public static class ActivityTypeDTO extends BaseData {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class GoodsCateDTO extends BaseData {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class SubjectTypeDTO extends BaseData {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Region tree: province, city, district, street.
     */
    public static class RegionsDTO extends BaseData {
        private String name;
        /**
         * Next level down; null at a leaf or when the key is absent, so walking the tree must
         * check each level.
         */
        private List<ChildrenDTO> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }

        public static class ChildrenDTO extends BaseData {
            private String name;
            private List<ChildrenDTO1> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenDTO1> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenDTO1> children) {
                this.children = children;
            }

            /**
             * Third level. ChildrenDTO2 below it has only a name, so the tree ends after four
             * levels counting the root.
             */
            public static class ChildrenDTO1 extends BaseData {
                private String name;
                private List<ChildrenDTO2> children;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<ChildrenDTO2> getChildren() {
                    return children;
                }

                public void setChildren(List<ChildrenDTO2> children) {
                    this.children = children;
                }

                /**
                 * Leaf level with no children field, so any deeper levels in the JSON are ignored
                 * by the parser.
                 */
                public static class ChildrenDTO2 extends BaseData {
                    private String name;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }
    }
}
