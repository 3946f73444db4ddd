/*
 * Captures the generic type List<ScencektVO> for Gson deserialization.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import com.sellavio.sceneGuide.ui.entities.ScencektVO
import com.google.gson.reflect.TypeToken

class ScencektVOListTypeToken : TypeToken<List<ScencektVO>>() {
}
