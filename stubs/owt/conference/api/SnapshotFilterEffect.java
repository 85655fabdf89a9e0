/*
 * Stand-in for the media SDK's snapshot filter (owt.conference.api.SnapshotFilterEffect). No media engine runs here.
 */
package owt.conference.api;

public class SnapshotFilterEffect {
}
