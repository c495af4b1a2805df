/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface, from which Retrofit builds
 * the implementation. Every method returns a Call of the raw ResponseBody, so callers must execute
 * or enqueue each Call and parse the bytes themselves. GET endpoints take the mobile number as a
 * path segment, and POST endpoints send a Gson JsonObject as the request body.
 */
package com.belnofen.saral.retrofit;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ServiceRequest {

  /**
   * The mobile string replaces {mobile} in the path after URL encoding, and Retrofit rejects a
   * null value when it builds the request.
   */
  @GET("services/apexrest/getCustomerID/{mobile}")
  Call<ResponseBody> getUserData(@Path("mobile") String mobile);

  //service api
  @POST("services/apexrest/CustomerServiceInfo")
  Call<ResponseBody> getCustomerServiceInfo(@Body JsonObject myCustomData);

  @GET("services/apexrest/servicedetails/{mobile}")
  Call<ResponseBody> getServiceList(@Path("mobile") String mobile);

  /**
   * Shares its path with the GET list above but uses POST; a JsonObject body needs a converter
   * that can write Gson types, registered on the Retrofit instance.
   */
  @POST("services/apexrest/servicedetails")
  Call<ResponseBody> getSubmitservicedetails(@Body JsonObject myCustomData);

  //Solution Provide
  @GET("services/apexrest/solutiondetails/{mobile}")
  Call<ResponseBody> getSolutionList(@Path("mobile") String mobile);

  @POST("services/apexrest/solutiondetails")
  Call<ResponseBody> getSubmitImplementation(@Body JsonObject myCustomData);

  //FeedBack
  @GET("services/apexrest/feedbackdetails/{mobile}")
  Call<ResponseBody> getfeedbackdetailsList(@Path("mobile") String mobile);

  @POST("services/apexrest/feedbackdetails")
  Call<ResponseBody> getSubmitserviceFeedBackdetails(@Body JsonObject myCustomData);


  //Lead Manager API
  @POST("/services/apexrest/createLead")
  Call<ResponseBody> sendCreateLeadsPostData(@Body JsonObject myCustomData);

  /**
   * The leading slash here and on createLead makes these paths resolve from the host root and drop
   * any path in the base URL, unlike the relative paths elsewhere.
   */
  @POST("/leads/services/apexrest/CreateLeadAPI")
  Call<ResponseBody> sendCreateLeadsByReferencePostData(@Body JsonObject myCustomData);

  @POST("services/apexrest/confirmASDSlots")
  Call<ResponseBody> confirmASDSlots(@Body JsonObject myCustomData);

  @GET("cgp-lead/v2/get-problems")
  Call<ResponseBody> getProblems();

  @GET("cgp-lead/v2/times")
  Call<ResponseBody> getTimes();

  @GET("cgp-lead/v2/states")
  Call<ResponseBody> getStates();

  @POST("cgp-lead/v2/get-slots")
  Call<ResponseBody> getTimeSlots(@Body JsonObject myCustomData);

  @POST("cgp-lead/v2/book-appointment")
  Call<ResponseBody> confirmTimeSlots(@Body JsonObject myCustomData);

  @POST("cgp-lead/v2/create-lead")
  Call<ResponseBody> createlead(@Body JsonObject myCustomData);


  @POST("services/apexrest/updateVisitDetails")
  Call<ResponseBody> updateVisitDetails(@Body JsonObject myCustomData);

  @POST("cgp-lead/v2/send-otp")
  Call<ResponseBody> otpsendservice(@Body JsonObject myCustomData);

  @POST("cgp-lead/v2/resend-otp")
  Call<ResponseBody> otpresendservice(@Body JsonObject myCustomData);

  @POST("cgp-lead/v2/verify-otp")
  Call<ResponseBody> otpverifyservice(@Body JsonObject myCustomData);

}
