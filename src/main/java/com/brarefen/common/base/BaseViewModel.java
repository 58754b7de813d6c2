package com.brarefen.common.base;

/**
 * Marks a screen's presenter; screens without one use this type itself.
 */
public interface BaseViewModel {
}
