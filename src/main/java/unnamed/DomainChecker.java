package unnamed;

import com.alibaba.wukong.im.conversation.SubDomain;

/** What a screen's business domain allows: outside the standard (work) domain, work features are restricted. */
public final class DomainChecker {
    private DomainChecker() {
    }

    public static boolean isRestricted(SubDomain domain) {
        return domain != null && domain != SubDomain.STANDARD;
    }
}
