// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudcore.common.mode.LocalAudioStreamError).
// Only a parameter type of AudioService.AudioControlListener; the stand-in never reports one.
package com.volcengine.cloudcore.common.mode;

public class LocalAudioStreamError {
}
