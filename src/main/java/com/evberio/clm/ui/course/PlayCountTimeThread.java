package com.evberio.clm.ui.course;

import com.evberio.clm.service.util.PlayCountTimeThreadUtils;

/**
 * 学习时长计时, the same timer as PlayCountTimeThreadUtils.
 */
public class PlayCountTimeThread extends PlayCountTimeThreadUtils {
}
