/*
 * Plain public fields with no behaviour; nickname and nickName, and avatarUrl and headImgUrl, are
 * separate fields, and expiresIn is kept as a string.
 */
package unnamed;

/**
 * 第三方（微信）授权得到的用户信息
 */
public class AuthInfo {
    public String openId;
    public String accessToken;
    public String refreshToken;
    public String expiresIn;
    public String unionId;
    public String nickname;
    public String nickName;
    public String gender;
    public String avatarUrl;
    public String headImgUrl;
    public String city;
    public String province;
    public String country;
}
