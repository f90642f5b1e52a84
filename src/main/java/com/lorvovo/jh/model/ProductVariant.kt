package com.lorvovo.jh.model

import java.io.Serializable

/**
 * The product a variant belongs to, and the answer to a wait-list request; no field of it is read.
 */
class ProductVariant : Serializable
