// Stand-in for SmartMediaPicker (me.bzcoder.mediapicker, JitPack-only, not served; the camera is a device): what the picker opens.
package me.bzcoder.mediapicker.config;

public enum MediaPickerEnum {
    CAMERA, BOTH
}
