/*
 * Holds two lists of the same NewMessageDTO type, newMessage and revokeMessage, each entry giving
 * type, sessionId, messageId and content strings. Because both lists share one DTO, an entry's
 * messageId can be matched across them.
 */
package com.fenrevan.purchaserapp.models;

import java.util.List;

public class NewMessageBean {
    private List<NewMessageDTO> newMessage;
    private List<NewMessageDTO> revokeMessage;

    public List<NewMessageDTO> getNewMessage() { return newMessage; }
    public List<NewMessageDTO> getRevokeMessage() { return revokeMessage; }

    public static class NewMessageDTO {
        private String type;
        private String sessionId;
        private String messageId;
        private String content;

        public String getType() { return type; }
        public String getSessionId() { return sessionId; }
        public String getMessageId() { return messageId; }
        public String getContent() { return content; }
    }
}
