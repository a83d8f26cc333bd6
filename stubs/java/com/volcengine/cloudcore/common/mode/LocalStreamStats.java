// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudcore.common.mode.LocalStreamStats).
// Only a parameter type of IStreamListener; the stand-in never reports one.
package com.volcengine.cloudcore.common.mode;

public class LocalStreamStats {
}
