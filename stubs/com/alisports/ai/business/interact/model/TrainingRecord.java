/*
 * Stand-in for the AI sport SDK's training record (the SDK's pose engine does not run here).
 */
package com.alisports.ai.business.interact.model;

public class TrainingRecord {
}
