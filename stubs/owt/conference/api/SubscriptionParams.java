/*
 * Stand-in for the media SDK's subscription parameters (owt.conference.api.SubscriptionParams). No media engine runs here.
 */
package owt.conference.api;

public class SubscriptionParams {
}
