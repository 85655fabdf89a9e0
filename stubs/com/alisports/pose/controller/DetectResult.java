package com.alisports.pose.controller;

/**
 * Stands in for the pose detector's result: how many people were found in a frame.
 */
public class DetectResult {
    public int personCount;
}
