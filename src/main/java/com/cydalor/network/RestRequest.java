/*
 * Holds a base URL and operation name strings as public static fields that any caller can
 * reassign.
 */
package com.cydalor.network;

public class RestRequest {

	public static String BaseUrl = "http://exam-service.example/index.php";

	public static String AddExamScore = "AddExamScore";
	public static String ForgotPassword = "ForgotPassword";
	public static String UserLogin = "UserLogin";
	public static String UserRegister = "UserRegister";
}
