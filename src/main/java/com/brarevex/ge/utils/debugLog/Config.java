package com.brarevex.ge.utils.debugLog;

import com.brarevex.ge.base.DangerConfig;

import java.util.List;

/**
 * Label lists for the danger screens: the same lists as DangerConfig.
 */
public class Config {

    /**
     * 隐患级别, indexed by level - 1
     */
    public static final List<String> COMMON_RISK_LIST = DangerConfig.COMMON_RISK_LIST;

    /**
     * 风险等级 Ⅰ-Ⅳ
     */
    public static final List<String> COMMON_DANGER_LIST = DangerConfig.COMMON_DANGER_LIST;
}
