package unnamed;

import com.alibaba.wukong.im.conversation.SubDomain;

/** What a screen's business domain allows: outside the standard (work) domain, work features are restricted. */
public final class DomainChecker {
    private DomainChecker() {
    }

    public static boolean isRestricted(SubDomain domain) {
        return domain != null && domain != SubDomain.STANDARD;
    }

    /** The domain's name as a page's "sub_domain" extra carries it; null for none. */
    public static String check(SubDomain domain) {
        return domain == null ? null : domain.name();
    }

    /** As isRestricted, for the domain's name (a screen's "sub_domain" extra). */
    public static boolean matches(String domainName) {
        return domainName != null && !domainName.isEmpty() && isRestricted(SubDomain.fromName(domainName));
    }

    /** Work features are blocked outside the standard domain: as isRestricted. */
    public static boolean isDomainBlocked(SubDomain domain) {
        return isRestricted(domain);
    }

    public static boolean isEmpty(SubDomain domain) {
        return domain == null;
    }
}
