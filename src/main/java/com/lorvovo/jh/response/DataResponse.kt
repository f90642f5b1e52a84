package com.lorvovo.jh.response

import com.google.gson.annotations.SerializedName

/**
 * One payload wrapped in "data".
 */
class DataResponse<T>(@SerializedName("data") var data: T)
