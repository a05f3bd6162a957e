package com.valtevel.woworker.utils.network.api;

import i.i0;

import retrofit2.d_2;
import retrofit2.z.a_2;
import retrofit2.z.l;

/**
 * Each call takes params as its only argument and gets a response typed as String.
 */
public interface AwardsApi {

    @l("/api/awards/perform_conversion")
    d_2<String> performConversion(@a_2 i0 params);

    @l("/api/awards/get_awards")
    d_2<String> getAwards(@a_2 i0 params);

    @l("/api/awards/get_conversions")
    d_2<String> getConversions(@a_2 i0 params);

    @l("/api/awards/get_catalog")
    d_2<String> getCatalog(@a_2 i0 params);
}
