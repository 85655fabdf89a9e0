/*
 * Exposes LUIInteractionI.recognizeIntent as one function object that is both a Function3 and a
 * callable reference carrying the method name and its JVM signature.
 */
package com.alibaba.odyssey.rpc

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to LUIInteractionI.recognizeIntent.
object RecognizeIntentFunction: FunctionReferenceImpl(3, com.alibaba.odyssey.rpc.client.LUIInteractionI::class.java, "recognizeIntent", "recognizeIntent(Lcom/alibaba/odyssey/rpc/models/IntentRecognizeRequestModel;Lcom/laiwang/idl/client/RequestHandler;)V", 0), Function3<com.alibaba.odyssey.rpc.client.LUIInteractionI, com.alibaba.odyssey.rpc.models.IntentRecognizeRequestModel, com.laiwang.idl.client.RequestHandler<com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel>, Any?> {
    /**
     * Sends the intent request and handler to the given client; the response model reaches the
     * caller through the handler.
     */
    override operator fun invoke(p1: com.alibaba.odyssey.rpc.client.LUIInteractionI, p2: com.alibaba.odyssey.rpc.models.IntentRecognizeRequestModel, p3: com.laiwang.idl.client.RequestHandler<com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel>) {
        return p1.recognizeIntent(p2, p3)
    }
}
