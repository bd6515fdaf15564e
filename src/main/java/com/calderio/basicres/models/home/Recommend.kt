package com.calderio.basicres.models.home

import com.calderio.home.models.League
import com.calderio.home.models.Pt

/**
 * 推荐
 */
data class Recommend(
        val league: List<League>,
        val pt: List<Pt>
)
