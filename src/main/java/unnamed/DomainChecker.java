package unnamed;

import com.alibaba.wukong.im.conversation.SubDomain;

/** What a screen's business domain allows: outside the standard (work) domain, work features are restricted. */
public final class DomainChecker {
    private DomainChecker() {
    }

    public static boolean isRestricted(SubDomain domain) {
        return domain != null && domain != SubDomain.STANDARD;
    }

    /** As isRestricted, for the domain's name (a screen's "sub_domain" extra). */
    public static boolean matches(String domainName) {
        return domainName != null && !domainName.isEmpty() && isRestricted(SubDomain.fromName(domainName));
    }
}
