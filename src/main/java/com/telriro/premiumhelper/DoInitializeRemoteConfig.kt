package com.telriro.premiumhelper

/**
 * Initializes the remote config
*/
internal suspend fun PremiumHelper.doInitializeRemoteConfig() =
    remoteConfig.init(application, configuration.isDebugMode)
