package se.melnenex.util;

/**
 * Holds the fields of a cookie sent by a server in a HTTP header
 * 
 */
public class ServerCookie {
    // The cookie name
    public String mName = null;
    // The cookie value
    public String mValue = null;
    // The cookie path
    public String mPath = null;
    // When does the cookie expire
    public String mExpires = null;
    // What domain the cookie belongs to
    public String mDomain = null;
    // Is this a secure cookie
    public boolean mSecure = false;
}
