/*
 * Callback with one method that receives a survey as a string.
 */
package com.MelvaRex.listeners;

public interface LikeValueListener {

    void onUploadSurvey(String survey);
}
