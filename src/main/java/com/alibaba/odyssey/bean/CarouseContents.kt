/*
 * Pairs a nullable CarouselContent with a nullable content-type string.
 */
package com.alibaba.odyssey.bean

data class CarouseContents(
    val carouselContent: CarouselContent?,
    val contentType: String?)
