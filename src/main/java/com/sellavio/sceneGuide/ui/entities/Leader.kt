/*
 * Carries one optional leader flag.
 */
package com.sellavio.sceneGuide.ui.entities

/**
 * null is distinct from false here, so callers must handle all three states.
 */
data class Leader(val leader:Boolean?)
