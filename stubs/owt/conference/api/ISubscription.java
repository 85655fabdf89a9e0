/*
 * Stand-in for the media SDK's subscription to a remote stream (owt.conference.api.ISubscription). No media engine runs here.
 */
package owt.conference.api;

public interface ISubscription {
}
