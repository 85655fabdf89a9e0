package unnamed;

/*
 * The start-up tasks that StartupTaskRegistrar names and that have no code of their own here:
 * each sets up an SDK or service (security, storage, IM engine, push, statistics, ...) that this
 * build runs without. They are registered by class and carry no work.
 */

final class SpLoadTask {
}

final class ConfigTask {
}

final class DingTalkBaseTask {
}

final class HealthTask {
}

final class UserTrackTask {
}

final class DoraemonTask {
}

final class DoraemonDecoderInitTask {
}

final class PreLoginGaeaInitTask {
}

final class DingTalkFrameworkTask {
}

final class BundleFrameworkTask {
}

final class MobanTask {
}

final class DutterCustomizeInitTask {
}

final class SecAopInitTask {
}

final class SecAopInitLegacyTask {
}

final class HolmesTask {
}

final class VendorRelayTask {
}

final class DBBLeakFixTask {
}

final class ANRCanaryInitTaskV2 {
}

final class SecurityGuardTask {
}

final class SecurityGuardPluginPreloadTask {
}

final class LocationInitTask {
}

final class DBTask {
}

final class WKTask {
}

final class AliveTask {
}

final class ServerInfoTask {
}

final class SyncTaskV2 {
}

final class NetworkInitTask {
}

final class AuthInitTask {
}

final class PushAuthInitTask {
}

final class IMEngineTask {
}

final class GaeaInterfaceInitTask {
}

final class DynamicSoInitTask {
}

final class RokidPreloadTask {
}

final class NestEngineInitTask {
}

final class NestManagerInitTask {
}

final class NestModulePreloadTask {
}

final class MessageMultiDBTask {
}

final class LaunchStatisticTask {
}

final class MediaCoreTask {
}

final class MonitorInitTask {
}

final class AbortCrashFixTask {
}

final class LoadLibraryTask {
}

final class EmojInitTask {
}

final class TaoBaoNetworkInitTask {
}

final class TelephonyApiInitTask {
}

final class McsRemoteInitTask {
}

final class OpenHealthTask {
}

final class StatisticParamInitTask {
}

final class AuthInfoInjectTask {
}

final class PrintProviderListTask {
}

final class CurrentUserPreloadTask {
}

final class GWPAsanInitTask {
}
