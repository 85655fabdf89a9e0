package unnamed;

import io.flutter.plugin.common.MethodCodec;

/**
 * The codec of the second proxy method channel ("com.dingtalk.proxy.method2"). The engine of this
 * build hands calls over as objects, so the codec has nothing to encode.
 */
public final class ProxyMethodCodecV2 implements MethodCodec {
    public static final ProxyMethodCodecV2 INSTANCE = new ProxyMethodCodecV2();

    private ProxyMethodCodecV2() {
    }
}
