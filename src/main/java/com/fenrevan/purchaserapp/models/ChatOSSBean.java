/*
 * Holds seven strings, mediaId, host, key, callback, policy, OSSAccessKeyId and signature, each
 * read through a getter, with no setters.
 */
package com.fenrevan.purchaserapp.models;

public class ChatOSSBean {
    private String mediaId;
    private String host;
    private String key;
    private String callback;
    private String policy;
    /**
     * The field keeps its upper-case start, so its getter is getOSSAccessKeyId and a name-matching
     * mapper must use that exact spelling.
     */
    private String OSSAccessKeyId;
    private String signature;

    public String getMediaId() { return mediaId; }
    public String getHost() { return host; }
    public String getKey() { return key; }
    public String getCallback() { return callback; }
    public String getPolicy() { return policy; }
    public String getOSSAccessKeyId() { return OSSAccessKeyId; }
    public String getSignature() { return signature; }
}
