// Stand-in for the host's user core: the fields of a user that this module reads.
package com.yymobile.core.user;

public class UserInfo {
    public long userId;
    public String iconUrl;
}
