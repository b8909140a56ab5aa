package com.cyratro.library.mvp;

/**
 * 标识Model
 *
 */
public interface BaseModel {
}
