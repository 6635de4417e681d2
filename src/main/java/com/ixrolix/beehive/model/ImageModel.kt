package com.ixrolix.beehive.model

/** Answer of the face-comparison service: `data.score` is the similarity, `msg` the failure text. */
data class ImageModel(val data: Data?, val msg: String) {
    data class Data(val score: Double)
}
