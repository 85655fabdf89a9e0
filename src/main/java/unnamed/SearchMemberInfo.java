/*
 * Carries one store member found by search. fromModel copies the fields from a
 * SearchRetailMemberModel, converting uid to a long. toUserProfile builds a UserProfileObject from
 * only the uid, avatar and nick. Fields marked @Expose are the ones Gson includes when it is set
 * to honor that annotation.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.search.model.idl.models.SearchRetailMemberModel;
import com.google.gson.annotations.Expose;

/**
 * @Description 门店-会员信息
 */
public class SearchMemberInfo {

    /**
     * 用户昵称
     */
    @Expose
    public String nick;

    /**
     * 用户uid
     */
    @Expose
    public long uid;

    /**
     * 用户头像
     */
    @Expose
    public String avatarUrl;

    /**
     * 外部身份Id
     */
    @Expose
    public String outerId;

    @Expose
    public String followerOuterId;

    public static SearchMemberInfo fromModel(SearchRetailMemberModel searchRetailMemberModel) {
        // A null model gives a null result, so callers must check before using it.
        if (searchRetailMemberModel == null) {
            return null;
        }
        SearchMemberInfo searchMemberInfo = new SearchMemberInfo();
        searchMemberInfo.nick = searchRetailMemberModel.nick;
        // uid arrives in a form that needs NumberUtils2.toLong before it fits the long field.
        searchMemberInfo.uid = NumberUtils2.toLong(searchRetailMemberModel.uid);
        searchMemberInfo.avatarUrl = searchRetailMemberModel.avatar;
        searchMemberInfo.outerId = searchRetailMemberModel.outerId;
        searchMemberInfo.followerOuterId = searchRetailMemberModel.followerOuterId;
        return searchMemberInfo;
    }

    public UserProfileObject toUserProfile(){
        UserProfileObject userProfileObject = new UserProfileObject();
        userProfileObject.uid = this.uid;
        // The avatar URL is stored in avatarMediaId as is; outerId and followerOuterId are not
        // carried into the profile.
        userProfileObject.avatarMediaId = this.avatarUrl;
        userProfileObject.nick = this.nick;
        return userProfileObject;
    }
}
