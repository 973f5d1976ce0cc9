package com.evberio.clm.service.bean.base;

import java.io.Serializable;

/**
 * Root of the entity beans (answers, questions); it only makes them Serializable.
 */
public class BaseBean implements Serializable {
}
