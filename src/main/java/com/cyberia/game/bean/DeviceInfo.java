package com.cyberia.game.bean;

/**
 * Data of v3/getDeviceId. Not the cloud-device bean of ui.game.bean; no field is read.
 */
public class DeviceInfo {
}
