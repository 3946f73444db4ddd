/*
 * Holds a list of session entries. Each entry has its own read flag, an optional last chat item
 * and a list of participants, and each participant wraps one nested user-info record. All the
 * classes are plain Serializable beans with getters and setters and no logic. Every object field
 * starts as null and the boolean starts as false until a setter runs. Serializing the whole tree
 * works only if every non-null object it references, including the ChatInfoVO.ListBean held per
 * entry, is itself serializable.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class SessionListVO implements Serializable {
    /**
     * Null until setList is called, so callers must check for null before iterating. The getter
     * returns the stored list itself, so changes made through it show up in this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * No serialVersionUID is declared here or in the nested classes, so the runtime derives one
     * from each class's shape. Adding, removing or renaming a field then makes earlier serialized
     * copies fail to load.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String channelUserId;
        private String type;
        private String content;
        /**
         * Primitive boolean, so an entry whose flag was never set reads as false rather than as
         * absent.
         */
        private boolean readState;
        /**
         * Typed as the nested item class of ChatInfoVO, so an item taken from a ChatInfoVO list
         * can be stored here directly without conversion.
         */
        private ChatInfoVO.ListBean lastChatContent;
        private List<ParticipantsBean> participants;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChannelUserId() {
            return channelUserId;
        }

        public void setChannelUserId(String channelUserId) {
            this.channelUserId = channelUserId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isReadState() {
            return readState;
        }

        public void setReadState(boolean readState) {
            this.readState = readState;
        }

        public ChatInfoVO.ListBean getLastChatContent() {
            return lastChatContent;
        }

        public void setLastChatContent(ChatInfoVO.ListBean lastChatContent) {
            this.lastChatContent = lastChatContent;
        }

        public List<ParticipantsBean> getParticipants() {
            return participants;
        }

        public void setParticipants(List<ParticipantsBean> participants) {
            this.participants = participants;
        }

        /**
         * The participant's own id is a separate field from the id inside the nested user-info
         * object, and nothing here keeps the two in step.
         */
        public static class ParticipantsBean implements Serializable {
            private String id;
            private SgpChannelUserInfoBean sgpChannelUserInfo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public SgpChannelUserInfoBean getSgpChannelUserInfo() {
                return sgpChannelUserInfo;
            }

            public void setSgpChannelUserInfo(SgpChannelUserInfoBean sgpChannelUserInfo) {
                this.sgpChannelUserInfo = sgpChannelUserInfo;
            }

            public static class SgpChannelUserInfoBean implements Serializable {
                private String id;
                private String createBy;
                private String nickName;
                private String avatarUrl;
                private String remark;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCreateBy() {
                    return createBy;
                }

                public void setCreateBy(String createBy) {
                    this.createBy = createBy;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getAvatarUrl() {
                    return avatarUrl;
                }

                public void setAvatarUrl(String avatarUrl) {
                    this.avatarUrl = avatarUrl;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

            }

        }

    }

}
