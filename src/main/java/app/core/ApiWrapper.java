/*
 * Adds nothing to ApiClientBase except a type parameter bounded by Api.ApiOptions.
 */
package app.core;

import com.google.android.gms.common.api.Api;

public final class ApiWrapper<O extends Api.ApiOptions> extends ApiClientBase {}
