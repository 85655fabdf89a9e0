package unnamed

/** The in-meeting panel's and the engine companion's names of [NoiseMusicMode]. */
typealias NoiseSetting = NoiseMusicMode
typealias NoiseMusicSetting = NoiseMusicMode
