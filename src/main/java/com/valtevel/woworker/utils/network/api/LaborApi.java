package com.valtevel.woworker.utils.network.api;

import i.i0;

import retrofit2.d_2;
import retrofit2.z.a_2;
import retrofit2.z.l;

/**
 * Single call under /api/labor/, taking one params argument.
 */
public interface LaborApi {

    @l("/api/labor/get_calendar")
    d_2<String> getCalendar(@a_2 i0 params);
}
