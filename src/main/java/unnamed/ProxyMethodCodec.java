package unnamed;

import io.flutter.plugin.common.MethodCodec;

/**
 * The codec of the Flutter pages' proxy method channel ("com.dingtalk.proxy.method"). The engine
 * of this build hands calls over as objects, so the codec has nothing to encode.
 */
public final class ProxyMethodCodec implements MethodCodec {
    public static final ProxyMethodCodec INSTANCE = new ProxyMethodCodec();

    private ProxyMethodCodec() {
    }
}
