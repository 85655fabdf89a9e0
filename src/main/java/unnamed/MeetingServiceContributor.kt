/*
 * Supplies the service registrations for a conference session, each pairing an interface class
 * with an implementation class. Peer-to-peer sessions get an empty list. Other sessions get a list
 * built from feature switches, some of which consult the session. The DisconnectAudio, CommonConf
 * and MultiClient services are registered whatever the switches say.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.service.ServiceContributors
import com.alibaba.android.teleconf.ad.AdService
import com.alibaba.android.teleconf.dev.PerformanceSamplerService
import com.alibaba.android.teleconf.mozi.biz.diconnectaudio.DisconnectAudioService
import com.alibaba.android.teleconf.mozi.biz.multiclient.MultiClientService
import com.alibaba.android.teleconf.mozi.mirror.IVideoMirrorService
import com.alibaba.android.teleconf.org.CurrentOrgService
import com.alibaba.android.teleconf.org.CurrentOrgServiceImpl

class MeetingServiceContributor : ServiceContributors.ServiceContributor {
    override fun createRegistries(confSession: IConfSession): List<ServiceContributors.ServiceRegistry> {
        // The P2P check alone decides which builder runs.
        return if (confSession.isP2P()) {
            buildP2pServices(confSession)
        } else {
            buildServices(confSession)
        }
    }

    /**
     * Registrations are appended in a fixed order, and a gated entry is left out when its switch
     * is off. Seven entries are gated and three are not, so the list holds 3 to 10 registrations.
     */
    protected fun buildServices(confSession: IConfSession): List<ServiceContributors.ServiceRegistry> {
        val ret = ArrayList<ServiceContributors.ServiceRegistry>()
        // 性能面板
        if (PerformancePanelConfig.isEnabled(confSession)) {
            ret.add(ServiceContributors.ServiceRegistry(PerformanceSamplerService::class.java, PerformanceSamplerServiceImpl::class.java))
        }

        // 注册当前组织服务
        if (ConfBizSwitches.isCurrentOrgServiceEnabled()) {
            ret.add(ServiceContributors.ServiceRegistry(CurrentOrgService::class.java, CurrentOrgServiceImpl::class.java))
        }

        // 投屏
        if (ConfBizSwitches.isVideoMirrorEnabled(confSession)) {
            ret.add(ServiceContributors.ServiceRegistry(IVideoMirrorService::class.java, VideoMirrorServiceImpl::class.java))
        }

        if (ConfBizSwitches.isAdEnabled(confSession)) {
            ret.add(ServiceContributors.ServiceRegistry(AdService::class.java, AdServiceImpl::class.java))
        }

        if (ConferenceFlags.isInviteLimitDialogEnabled()) {
            // The same class serves as both the key and the implementation here, as it does for
            // OtherCameraCmd, CommonConf and AdGuide.
            ret.add(ServiceContributors.ServiceRegistry(InviteLimitDialogService::class.java, InviteLimitDialogService::class.java))
        }

        if (ConferenceFlags.isOtherCameraCmdReceiveEnabled()) {
            ret.add(ServiceContributors.ServiceRegistry(OtherCameraCmdService::class.java, OtherCameraCmdService::class.java))
        }
        ret.add(ServiceContributors.ServiceRegistry(DisconnectAudioService::class.java, DisconnectAudioServiceImpl::class.java))
        ret.add(ServiceContributors.ServiceRegistry(CommonConfService::class.java, CommonConfService::class.java))
        if (ConferenceFlags.isAdGuideEnabled()) {
            ret.add(ServiceContributors.ServiceRegistry(AdGuideService::class.java, AdGuideService::class.java))
        }
        ret.add(ServiceContributors.ServiceRegistry(MultiClientService::class.java, MultiClientServiceImpl::class.java))
        return ret
    }

    /**
     * Returns a new, empty, mutable list, so P2P sessions register none of these services.
     */
    protected fun buildP2pServices(confSession: IConfSession): List<ServiceContributors.ServiceRegistry> {
        return ArrayList<ServiceContributors.ServiceRegistry>()
    }
}
