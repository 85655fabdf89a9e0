package unnamed

/** The animation library's composition, the parsed form of an animation file. */
typealias LottieComposition = com.airbnb.lottie.LottieComposition
