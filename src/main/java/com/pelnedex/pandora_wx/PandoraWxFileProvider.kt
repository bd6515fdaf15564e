/*
 * Supplies FileProvider's content URI file sharing under its own class, adding no behavior.
 */
package com.pelnedex.pandora_wx

import androidx.core.content.FileProvider

internal class PandoraWxFileProvider : FileProvider()
