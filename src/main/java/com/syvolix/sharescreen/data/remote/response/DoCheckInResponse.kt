package com.syvolix.sharescreen.data.remote.response

/** rewards.justReached: the streak milestones reached by this check-in, e.g. [7, 30]. */
data class DoCheckInResponse(
    val rewards: Rewards
) {
    data class Rewards(
        val justReached: List<Int>
    )
}
