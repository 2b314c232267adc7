package com.tf.luckcow.adlib

// 广告平台波比点上报的监听
interface IAdBerryPointListener
