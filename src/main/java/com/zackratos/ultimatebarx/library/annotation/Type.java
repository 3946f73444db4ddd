package com.zackratos.ultimatebarx.library.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 已废弃
 */
@Retention(RetentionPolicy.SOURCE)
@Deprecated
public @interface Type {
}
