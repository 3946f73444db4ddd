/*
 * Scope marker: each binding it tags is built once per component that carries it.
 */
package com.sellavio.sceneGuide.dagger2.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
