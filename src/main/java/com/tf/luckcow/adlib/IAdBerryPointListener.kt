package com.tf.luckcow.adlib

// Receiver of berry-point reports for an ad platform (ADConfig.setADBerryPointCode).
interface IAdBerryPointListener
