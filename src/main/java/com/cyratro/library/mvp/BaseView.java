package com.cyratro.library.mvp;

/**
 * 标识View
 */
public interface BaseView {

}
