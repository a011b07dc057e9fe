/*
 * Sends a GET request to a URL and returns the text between the first Label1"> marker and the next
 * < in the response. Network and parse errors end in an empty string, not an exception.
 */
package net.norbenia.celldialer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class GetAPIAnswer {

	/**
	 * Last extracted answer, shared by every call; it is only overwritten when both the request
	 * and the parse finish.
	 */
	private static String finalResult = "";
	public static String getAPIAnswer(String url){
		String answer = "";
		
		try {
		     URL connectURL = new URL(url);
		     URLConnection connection = connectURL.openConnection();
		     connection.setRequestProperty ("Accept-Charset", "utf-8");
		     
		     //Execute GET request for the API
		     //Get response as an HTML page
		     InputStream response = connection.getInputStream();
		     // readLine drops line breaks, so lines are joined with nothing between them.
		     String responseHTML = inputStreamToString(response).toString();
		     response.close();
		     finalResult = getAPIAnswerString(responseHTML);
		     answer = finalResult;
		}
		catch(Exception e) {
		}
		
		return answer;
	}
	
	protected static String getAPIAnswerString(String apiHTML){
		
		String midStartLabel = "Label1\">";
		String midEndLabel = "<";
		String gotTokenHTML = "";
		String gotToken = "";
		int tokenStart;
		int tokenEnd;
		try{
			int labelStart = apiHTML.indexOf(midStartLabel);
			if (labelStart < 0) {
				return "";
			}
			tokenStart = labelStart + midStartLabel.length();
			gotTokenHTML = apiHTML.substring(tokenStart);
			// For "<span id="Label1">42</span>", tokenStart points just past the marker and the
			// token is "42". If no < follows, indexOf returns -1 and substring throws; the catch
			// then turns that into "".
			tokenEnd = gotTokenHTML.indexOf(midEndLabel);
			gotToken = gotTokenHTML.substring(0, tokenEnd);
		}
		catch(Exception e) {
			gotToken = "";
		}
		return gotToken;
	}
	
	private static StringBuilder inputStreamToString(InputStream is) {
	    String line = "";
	    StringBuilder total = new StringBuilder();
	    
	    // Wrap a BufferedReader around the InputStream
	    BufferedReader rd = new BufferedReader(new InputStreamReader(is));

	    // Read response until the end
	    try {
			while ((line = rd.readLine()) != null) { 
			    total.append(line); 
			}
		} catch (IOException e) {
			e.printStackTrace();
		} 
	    
	    // Return full string
	    return total;
	}
}
